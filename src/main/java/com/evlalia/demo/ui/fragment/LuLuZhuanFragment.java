/*
 * Shows the consultation page, Town_house_consultation.html with the stored token, in a WebView
 * with a native search field above it. init wires the search field first and then calls getH5,
 * which configures the WebView, routes each tapped link to JumpActivityUtil.judge and loads the
 * page. The search field calls judge directly with a URL it builds, without going through the
 * WebView. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.evlalia.demo.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.PullToRefreshBaseFragment;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;

import java.util.Map;

public class LuLuZhuanFragment extends PullToRefreshBaseFragment {
    @BindView(R.id.webview)
    WebView webview;
    Unbinder unbinder;
    @BindView(R.id.zixun_search)
    TextView zixunSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void pullDownToRefresh(int currentPage) {
        // Stores the page number only; the page is not reloaded.
        this.currentPage = currentPage;
    }

    @Override
    protected void pullUpToRefresh(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    protected void init() {
        //资讯首页搜索
        zixunSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appflag = "search_message";
                String searchTitle = "资讯搜索";
                // Builds the same shape of URL that the page's own links carry, so judge receives
                // appflag and searchTitle both as arguments and inside the URL, giving BASEURL +
                // "/html/search_message.html?appFlag=search_message&title=" followed by the search
                // title; judge is then called directly rather than from shouldOverrideUrlLoading.
                String searchUrl = Url.BASEURL + "/html/search_message.html?" + "appFlag=" + appflag + "&" + "title=" + searchTitle;
                JumpActivityUtil.judge(webview, getContext(), appflag, searchTitle, searchUrl);
            }
        });
        getH5();
    }

    void getH5() {
        WebviewUtil.useWebview(getContext(), webview);
        webview.setWebViewClient(new WebViewClient() {
            // Kept in the client; each tap sets them anew.
            private String appFlag;
            private String title;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("urlurl", url);
                Map<String, String> map = WebviewUtil.getParameters(url);
                // Cleared before each lookup so that a link without these parameters never carries
                // the previous tap's values into judge.
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview, getContext(), appFlag, title, url);
                // Returning true stops the WebView from following the link itself.
                return true;
            }
        });
        // The token is read when getH5 runs; a token saved after that is only used the next time
        // getH5 runs.
        String url = Url.BASEURL + "/html/Town_house_consultation.html?token=" + SpUtil1.getString(getActivity(), "token");
        webview.loadUrl(url);
    }

    @Override
    protected void initViewsAndEvents() {
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mian_2;
    }

    @Override
    protected IBasePresenter presenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onDestoryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder that onDestroyView releases; the bound fields are only set between
        // bind and unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
