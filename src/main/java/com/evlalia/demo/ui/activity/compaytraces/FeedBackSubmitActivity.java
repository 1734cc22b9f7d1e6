/*
 * Shows a web page in a WebView from the "Url" and "title" intent extras and finishes when the
 * back row is tapped. After the first page loads, each link the page opens is handed to
 * JumpActivityUtil.judge with its appFlag and title, and none is loaded in this WebView.
 */
package com.evlalia.demo.ui.activity.compaytraces;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;

public class FeedBackSubmitActivity extends BaseViewActivity {

    private String appFlag;
    private String url;
    private String title;

    WebView webview;
    @BindView(R.id.back_ll)
    LinearLayout backLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_submit);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        // Looked up by id rather than bound, and it must be set before getH5 uses it.
        webview = (WebView)findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");

        getH5();
    }

    /**
     *  获取H5
     */
    void getH5() {
        WebviewUtil.useWebview(this,webview);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> map = WebviewUtil.getParameters(url);
                // With no query parameters the loop never runs, and appFlag and title stay null.
                appFlag = null;
                title = null;
                // Every pass reads the same keys, so any non-empty map gives one result. The title
                // field read from the intent is overwritten here.
                for (String string:map.keySet()){
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview, FeedBackSubmitActivity.this,appFlag,title,url);
                // Returning true keeps the WebView from loading the link itself, so judge alone
                // decides where the link goes.
                return true;
            }
        });
        // An app-initiated loadUrl skips shouldOverrideUrlLoading, so only links from this page
        // onward reach judge.
        webview.loadUrl(url);
    }

    @Override
    public void onDestoryActivity() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
