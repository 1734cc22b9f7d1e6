/*
 * Shows Find.html with the stored token in a WebView and opens the native search screen from a
 * search icon. init first calls getH5, which configures the WebView, sends every tapped link
 * through JumpActivityUtil.judge and loads the page, and then wires the icon. ButterKnife binds
 * webview and searchF3 in onCreateView and unbinds them in onDestroyView, so init needs both views
 * bound.
 */
package com.evlalia.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.PullToRefreshBaseFragment;
import com.evlalia.demo.ui.activity.homepage.SearchActivity;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;

import java.util.Map;

public class IMFragment extends PullToRefreshBaseFragment{
    @BindView(R.id.webview)
    WebView webview;
    Unbinder unbinder;
    @BindView(R.id.iv_search_f3)
    ImageView searchF3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void pullDownToRefresh(int currentPage) {

    }

    @Override
    protected void pullUpToRefresh(int currentPage) {

    }

    @Override
    protected void init() {
        getH5();

        searchF3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in1 = new Intent(getContext(), SearchActivity.class);
                // Passes the same "title" extra as the home page's search entry.
                in1.putExtra("title","搜索企业");
                startActivity(in1);
            }
        });
    }

    void getH5() {
        WebviewUtil.useWebview(getContext(),webview);
        webview.setWebViewClient(new WebViewClient() {
            // These fields belong to the client; each tap sets them anew.
            private String appFlag;
            private String title;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> map = WebviewUtil.getParameters(url);
                // Reset so that a link without appFlag or title passes null rather than a value
                // from the previous tap; the loop body ignores key, so any non-empty map gives the
                // same two lookups.
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview,getContext(), appFlag,title,url);
                // Returning true keeps the WebView on the current page; only judge acts on the
                // link.
                return true;
            }
        });

        // The token is read from SpUtil1 under "token" when getH5 runs, so a token stored later is
        // only used the next time getH5 runs.
        String url = Url.BASEURL+"/html/Find.html?token="+SpUtil1.getString(getActivity(),"token");
        webview.loadUrl(url);
    }

    @Override
    protected void initViewsAndEvents() {

    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mian_3;
    }

    @Override
    protected void onDestoryFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This is the Unbinder that onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
