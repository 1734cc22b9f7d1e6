/*
 * Shows a news detail web page and passes each link it navigates to to JumpActivityUtil.judge,
 * along with the link's appFlag and title. Before the first load, if the "Url" extra is on the
 * same host as Url.BASEURL, the token and user_id saved in SpUtil1 are appended so the page can
 * identify the user. Addresses on any other host are loaded unchanged, so those values go only to
 * the base host. The back row finishes the activity.
 */
package com.evlalia.demo.ui.activity.homepage;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;
import java.util.Set;

/**
 * 应用-----新闻详情
 */

public class NewsDetailActivity extends BaseViewActivity {
    WebView webview;
    private TextView toolbarIntenttitle;
    private String title;
    private String url;
    private String appFlag;
    private LinearLayout backLl;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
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
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("urlurl", url);
                Map<String, String> map = WebviewUtil.getParameters(url);
                Set<String> keys = map.keySet();
                // Cleared because the loop body never runs for a link without query parameters,
                // and in that case judge receives null for both.
                appFlag = null;
                title = null;
                for (String str : keys) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                    user_id = map.get("user_id");
                }
                JumpActivityUtil.judge(webview, NewsDetailActivity.this, appFlag, title, url);
                return true;
            }
        });
        String loadUrl = url;
        if (isAppHost(url)) {
            loadUrl = url + "&token=" + SpUtil1.getString(this, "token") + "&user_id=" + SpUtil1.getString(this, "user_id");
        }
        webview.loadUrl(loadUrl);
        Log.e("urlurl", url);
    }

    /**
     * Compares only the host parts, ignoring case, so scheme, port and path play no part. A null
     * link, or one with no host such as a relative path, gives false.
     */
    private boolean isAppHost(String link) {
        if (link == null) {
            return false;
        }
        String host = Uri.parse(link).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(Url.BASEURL).getHost());
    }

    @Override
    public void onDestoryActivity() {

    }
}
