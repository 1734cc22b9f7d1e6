/*
 * Shows the Intent's title in a toolbar and loads its Url into a WebView, forwarding links the
 * page opens to JumpActivityUtil.judge. It finds every view with findViewById in init, so the view
 * fields and the back listener exist only once init has run. getH5 prepares the WebView through
 * WebviewUtil, installs the intercepting WebViewClient and loads the page, logging each URL under
 * the tag "urlurl".
 */
package com.evlalia.demo.ui.activity.newfind;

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

public class JustTitlesActivity extends BaseViewActivity {

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }


    WebView webview;
    private String title;
    private String url;
    private LinearLayout backLl;
    private TextView toolbarIntenttitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_titles);
    }

    @Override
    public void init() {

        webview = (WebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
        toolbarIntenttitle = (TextView) findViewById(R.id.toolbar_intenttitle);
        // The toolbar keeps this Intent title even after link clicks overwrite the title field.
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
     * 获取H5页面
     */
    void getH5(){
        WebviewUtil.useWebview(this,webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each intercepted link is logged before parsing; the url parameter hides the
                // field, so this is the clicked link.
                Log.e("urlurl",url);
                Map<String, String> map= WebviewUtil.getParameters(url);
                // A link without parameters skips the loop, so appFlag and title stay null.
                appFlag = null;
                title = null;
                for (String key: map.keySet()) {
                    appFlag= map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview,JustTitlesActivity.this,appFlag,title,url);
                // True stops the WebView from loading the link itself.
                return true;
            }
        });
        webview.loadUrl(url);
        // Logs the Intent Url once loadUrl has been called, not once the page has finished
        // loading.
        Log.e("urlurl",url);
    }

    @Override
    public void onDestoryActivity() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
    private String appFlag;


}
