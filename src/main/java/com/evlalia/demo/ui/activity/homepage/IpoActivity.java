/*
 * Shows a web page from the "Url" extra with the "title" extra in the toolbar, and a back row that
 * finishes the activity. Every link the page tries to open is passed to JumpActivityUtil.judge
 * with the appFlag and title from its query, so the WebView never navigates on its own. Unlike
 * DealActivity there is no onResume reload, and the page loads once from init.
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

public class IpoActivity extends BaseViewActivity {
    WebView webview;
    private String title;
    private String url;
    private String appFlag;
    /**
     * Both are found by id in init rather than bound.
     */
    private LinearLayout backLl;
    private TextView toolbarIntenttitle;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipo);

    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }

    @Override
    public void init() {
        webview = (WebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
        toolbarIntenttitle = (TextView) findViewById(R.id.toolbar_intenttitle);
        // Set before getH5, so the toolbar shows the extra's title while the page loads. Later
        // link clicks change the title field but not this text.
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
    /**
     * 加载H5
     */

    void getH5() {
        WebviewUtil.useWebview(this, webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Logs each intercepted link at error level under the tag "urlurl".
                Log.e("urlurl", url);
                Map<String, String> map = WebviewUtil.getParameters(url);


                // Both lookups repeat on every pass. With an empty query, appFlag and title stay
                // null.
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");

                }
                JumpActivityUtil.judge(webview, IpoActivity.this, appFlag, title, url);

                return true;
            }
        });

        webview.loadUrl(url);

        // Logs the starting URL after the load is requested.
        Log.e("urlurl", url);

    }

    @Override
    public void onDestoryActivity() {

    }
}
