/*
 * Shows a web page from the "Url" extra and sends every link it tries to open to
 * JumpActivityUtil.judge with that link's appFlag and title. init finds the WebView, reads the
 * extras and calls getH5. No toolbar title or back handler is set here.
 */
package com.evlalia.demo.ui.activity.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;

public class DetailsActivity extends BaseViewActivity {




    WebView webview;
    /**
     * Holds the title extra at first. Each intercepted link overwrites it with that link's title,
     * or null.
     */
    private String title;
    private String url;
    private String appFlag;




    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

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
        getH5();
    }

    @Override
    public void onDestoryActivity() {

    }
    /**
     * 加载H5
     */
    void getH5() {
        WebviewUtil.useWebview(this, webview);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> map = WebviewUtil.getParameters(url);


                // With an empty query, appFlag and title stay null.
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");

                }
                JumpActivityUtil.judge(webview, DetailsActivity.this, appFlag, title, url);

                // Returning true stops the WebView from following the link itself.
                return true;
            }
        });
        // isEmpty covers both null and "", so a missing extra also falls back to the Click_search
        // page. The field keeps the fallback for later calls.
        if(TextUtils.isEmpty(url)){
            url= Url.BASEURL+"/html/Click_search.html";
        }
        webview.loadUrl(url);
    }

}
