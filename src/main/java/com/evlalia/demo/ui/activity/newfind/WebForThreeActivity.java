/*
 * Shows the page given by the "Url" extra in a WebView, with the "title" extra as toolbar text and
 * a back row that finishes the activity. All setup happens in init, which looks up its views by id
 * and so needs the layout set in onCreate. getH5 then configures the WebView through WebviewUtil
 * and loads the URL.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

public class WebForThreeActivity extends BaseViewActivity {
    WebView webview;
    private LinearLayout backLl;
    private String title;
    private String url;
    private TextView toolbarIntenttitle;
    private String appFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_for_three);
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
        webview = findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        // The key is "Url" with a capital U, the same key SponsorAgenciesActivity reads.
        url = getIntent().getStringExtra("Url");
        toolbarIntenttitle = findViewById(R.id.toolbar_intenttitle);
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
        // getH5 sets no WebViewClient of its own, so how link taps behave depends on what
        // WebviewUtil.useWebview configures.
        WebviewUtil.useWebview(this, webview);
        webview.loadUrl(url);
        Log.e("urlurl", url);
    }

    @Override
    public void onDestoryActivity() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
