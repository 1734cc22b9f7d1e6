/*
 * Shows a web page from the "Url" extra with the "title" extra in its toolbar and a back row that
 * finishes the activity. Links whose appFlag equals JumpActivityUtil.NO_DATA load in place, and
 * every other link goes to JumpActivityUtil.judge. getH5 runs from init and again on every
 * onResume, so coming back to this screen reloads the starting URL.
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

public class DealActivity extends BaseViewActivity {

    WebView webview;
    private String title;
    private String url;
    private String appFlag;
    /**
     * Both are looked up in init rather than bound.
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
                // Logs every intercepted link at error level under the tag "urlurl".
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
                // Links whose appFlag is "nodata" return false so the WebView loads them in place.
                // All other links go to judge, also those without appFlag (null here).
                if (!JumpActivityUtil.NO_DATA.equals(appFlag)) {
                    JumpActivityUtil.judge(webview, DealActivity.this, appFlag, title, url);
                    return true;
                }

                // Returning false lets the WebView load the link itself.
                return false;
            }
        });

        webview.loadUrl(url);

        // Logs the starting URL after the load is requested.
        Log.e("urlurl", url);

    }

    /**
     * Reloads the field url, the starting page, so on each resume any page reached by in-place
     * navigation is replaced by the starting page.
     */
    @Override
    protected void onResume() {
        getH5();
        super.onResume();
    }

}
