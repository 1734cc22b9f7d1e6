/*
 * Hosts the home page: a WebView that loads Index.html with the stored token, plus native search
 * and city-report entry points. init calls getH5, which configures the WebView, routes every link
 * tap to JumpActivityUtil.judge, loads the page and shows a progress dialog that onPageFinished
 * dismisses. ButterKnife binds the view fields in onCreateView and releases them in onDestroyView,
 * so webview must already be bound when getH5 runs.
 */
package com.evlalia.demo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.PullToRefreshBaseFragment;
import com.evlalia.demo.ui.activity.homepage.CityReportActivity;
import com.evlalia.demo.ui.activity.homepage.SearchActivity;
import com.evlalia.demo.ui.utils.DialogActivity;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;

import java.util.Map;

public class HomePageFragment extends PullToRefreshBaseFragment {
    @BindView(R.id.webview)
    WebView webview;
    Unbinder unbinder;
    @BindView(R.id.search_fl)
    FrameLayout searchFl;
    private String appFlag;
    private String title;
    private DialogActivity progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags below are applied to the host activity, so getContext() must be an
        // Activity or the cast throws; below KitKat the status and navigation bars are left
        // unchanged.
        super.onCreate(savedInstanceState);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) getContext()).getWindow().
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    protected void pullDownToRefresh(int currentPage) {
        // Only records the page number for the base class; nothing is reloaded here.
        this.currentPage = currentPage;
    }

    @Override
    protected void pullUpToRefresh(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    protected void init() {
        getH5();
    }

    void getH5() {
        WebviewUtil.useWebview(getContext(), webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("2urlurl", url);
                Map<String, String> map = WebviewUtil.getParameters(url);
                Log.d("fff", map.toString());
                // The key is unused, so a non-empty map leaves the "appFlag" and "title" values in
                // the fields. An empty map leaves both null.
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                // judge decides where the link leads, using the fields just filled, and returning
                // true keeps the WebView from following it.
                JumpActivityUtil.judge(webview, getContext(), appFlag, title, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can run more than once, for example after redirects, and the
                // isShowing check keeps dismiss from repeating. progressBar is assigned after
                // loadUrl, but this callback is posted to the main thread, so it only arrives
                // after getH5 has returned.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
        });

        // The token comes from SpUtil1 under the key "token" and is appended as the query
        // parameter.
        String url = Url.BASEURL + "/html/Index.html?token=" + SpUtil1.getString(getActivity(), "token");
        webview.loadUrl(url);
        // The log shows the page path without the token.
        Log.e("1urlurl", Url.BASEURL + "/html/Index.html");
        progressBar = new DialogActivity(context, R.style.cu_progressdialog);
        progressBar.show();
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mian_1;
    }

    @Override
    protected IBasePresenter presenter() {
        return null;
    }

    @Override
    protected void onDestoryFragment() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can clear the bound views; webview and the
        // search frames can only be used between these two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.search_fl)
    public void onViewClicked() {
        Intent in1 = new Intent(getContext(), SearchActivity.class);
        // SearchActivity gets its toolbar text through the "title" extra.
        in1.putExtra("title", "搜索企业");
        startActivity(in1);
    }

    @OnClick(R.id.search_fl1)
    public void onCityClicked() {
        Intent in1 = new Intent(getContext(), CityReportActivity.class);
        startActivity(in1);
    }
}
