/*
 * Shows the user's personal center as a web page in a WebView, and hands each link the page
 * follows to JumpActivityUtil.judge instead of loading it in place. getH5 sets up the WebView and
 * loads the page with the token and user_id read from SpUtil1. It runs at init, on two EventBus
 * events whose flag is true, and on resume when the last followed link allows it. appFlag and
 * title are shared between the link handler and onResume, so the last followed link decides
 * whether coming back reloads the page.
 */
package com.evlalia.demo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.event.RefreshBean;
import com.evlalia.demo.event.UpdateTakenBean;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewFragment;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseViewFragment {
    Unbinder unbinder;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Query values of the last intercepted link; null before any link is followed or when that
     * link lacks them.
     */
    private String title;
    private String appFlag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {

        getH5();

    }

    /**
     * Each call installs a new WebViewClient and reloads the page, reading the stored token and
     * user_id again.
     */
    void getH5() {
        WebviewUtil.useWebview(getContext(), webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("2Mineurlurl", url);
                Map<String, String> map = WebviewUtil.getParameters(url);
                appFlag = null;
                title = null;
                // The loop body ignores key, so only emptiness matters: with no parameters both
                // values stay null, otherwise they take the appFlag and title entries.
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview, getContext(), appFlag, title, url);
                // Returning true stops the WebView from loading the URL itself.
                return true;
            }
        });
        String url = Url.BASEURL + "/html/Person_center_login.html?token=" + SpUtil1.getString(getActivity(), "token") + "&user_id=" + SpUtil1.getString(getActivity(), "user_id");
        webview.loadUrl(url);

        // The loaded URL carries the token, so only the page path is logged
        Log.e("1Mineurlurl", Url.BASEURL + "/html/Person_center_login.html");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mian_4;
    }

    @Override
    protected IBasePresenter presenter() {
        return null;
    }

    @Override
    protected void onDestoryFragment() {
        // No presenter here: BaseViewFragment destroys one when a page has it.
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // with the view, as onDestroyView unregisters
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {


        // Example: after a link with appFlag=deal, every resume reloads the page, since the reload
        // does not clear appFlag; after login or set, or before any link, it does not.
        if (!TextUtils.isEmpty(appFlag) && !appFlag.equals("login") && !appFlag.equals("set")) {
            getH5();
        }
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    /**
     * ThreadMode.MAIN runs this on the main thread, which the WebView calls in getH5 need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateTakenBean updateTakenBean) {
        if (updateTakenBean.isFalg()) {
            getH5();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Refresh(RefreshBean refreshBean) {
        if (refreshBean.isFlag()) {
            getH5();
        }
    }
}
