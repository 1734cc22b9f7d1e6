/*
 * Shows a search web page, falling back to Click_search.html under Url.BASEURL when no "Url" extra
 * is given. Each link the page opens is parsed for appFlag and title. Links flagged
 * JumpActivityUtil.NO_DATA load inside the same WebView, and every other link, including one with
 * no appFlag, is handed to JumpActivityUtil.judge. ButterKnife binds the views in onCreate, and
 * init depends on that binding when it sets the toolbar title.
 */
package com.evlalia.demo.ui.activity.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;
import java.util.Set;

/**
 * 搜索界面
 */

public class SearchActivity extends BaseViewActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.toolbar_intenttitle)
    TextView toolbarIntenttitle;
    @BindView(R.id.webview)
    WebView webview;
    private RelativeLayout rl_title;
    private String title;
    private String url;
    private String appFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // activity_search.
        ButterKnife.bind(this);

        rl_title=(RelativeLayout)findViewById(R.id.rl_title);
    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
        toolbarIntenttitle.setText(title);
        getH5();
    }

    void getH5() {
        WebviewUtil.useWebview(this, webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> map = WebviewUtil.getParameters(url);
                Set<String> keys = map.keySet();
                appFlag = null;
                title = null;
                for (String str : keys) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                // "nodata" lets the WebView load the link itself
                if (!JumpActivityUtil.NO_DATA.equals(appFlag)) {
                    // Reached for every appFlag except NO_DATA, including null, because the
                    // constant is the receiver of equals and a null argument simply compares
                    // false.
                    JumpActivityUtil.judge(webview, SearchActivity.this, appFlag, title, url);
                    return true;
                } else {
                    return false;
                }


            }
        });
        // Covers both a missing extra (null) and an empty one. The fallback is stored back into
        // url before it is loaded.
        if (TextUtils.isEmpty(url)) {
            url = Url.BASEURL + "/html/Click_search.html";
        }
        webview.loadUrl(url);
    }

    @Override
    public void onDestoryActivity() {

    }

    /**
     * Bound by ButterKnife to back_ll; it finishes the activity without returning any result.
     */
    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
