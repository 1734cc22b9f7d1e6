/*
 * Shows a web page from the "Url" extra with the "title" extra in the toolbar. Every link the page
 * tries to open goes to JumpActivityUtil.judge, together with the appFlag and title read from that
 * link's query. Views are bound in onCreate, init reads the extras and calls getH5, and the back
 * row finishes the activity.
 */
package com.evlalia.demo.ui.activity.homepage;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;

public class CityMapActivity extends BaseViewActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.toolbar_intenttitle)
    TextView toolbarIntenttitle;
    private String title;
    private String url;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_map);
        // Binding here fills toolbarIntenttitle and webview, which init uses.
        ButterKnife.bind(this);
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
        url = getIntent().getStringExtra("Url");
        title = getIntent().getStringExtra("title");
        toolbarIntenttitle.setText(title);
        getH5();
    }

    void getH5() {
        WebviewUtil.useWebview(this, webview);
        webview.setWebViewClient(new WebViewClient() {
            // These shadow the activity's title, so clicked links never change the title shown in
            // the toolbar.
            private String appFlag;
            private String title;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> map = WebviewUtil.getParameters(url);
                // Both lookups repeat on every pass. A link without query parameters passes a null
                // appFlag and title to judge.
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");

                }
                JumpActivityUtil.judge(webview, CityMapActivity.this, appFlag, title, url);
                // Returning true keeps the WebView from navigating on its own, so links open only
                // as judge decides.
                return true;
            }
        });

        webview.loadUrl(url);
    }

    @Override
    public void onDestoryActivity() {

    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
