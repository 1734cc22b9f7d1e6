/*
 * Shows an overseas web page in a WebView, with the toolbar title and starting address taken from
 * the intent's "title" and "Url" extras. Every link the page tries to open is intercepted. Its
 * query is parsed for appFlag and title, and both are handed to JumpActivityUtil.judge, which
 * decides what to open. The back row finishes the activity.
 */
package com.evlalia.demo.ui.activity.homepage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;
import java.util.Set;

/**
 * 海外知产
 */

public class OverseasActivity extends BaseViewActivity {
    WebView webview;
    private TextView toolbarIntenttitle;
    private String title;
    private String url;
    private String appFlag;
    private LinearLayout backLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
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

    /**
     * Views are looked up in activity_other, so this must run after setContentView.
     */
    @Override
    public void init() {
        webview = (WebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
        toolbarIntenttitle = (TextView) findViewById(R.id.toolbar_intenttitle);
        toolbarIntenttitle.setText(title);
        backLl = (LinearLayout) findViewById(R.id.back_ll);
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getH5();
    }

    void getH5() {
        WebviewUtil.useWebview(this, webview);
        webview.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never follows a link on its own; navigation
            // happens only if judge performs it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("urlurl", url);
                Map<String, String> map = WebviewUtil.getParameters(url);
                Set<String> keys = map.keySet();
                // Reset first because the loop body does not run for a link without query
                // parameters, and in that case judge receives null for both.
                appFlag = null;
                title = null;
                for (String str : keys) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview, OverseasActivity.this, appFlag, title, url);
                return true;
            }
        });
        webview.loadUrl(url);
        Log.e("urlurl", url);

    }

    @Override
    public void onDestoryActivity() {

    }
}
