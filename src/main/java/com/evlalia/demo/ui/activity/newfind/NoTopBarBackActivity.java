/*
 * Loads the Url from the launching Intent into a WebView with only a back bar around it, and
 * forwards links the page opens to JumpActivityUtil.judge. init reads the "title" and "Url" extras
 * and calls getH5, which prepares the WebView with WebviewUtil, installs a WebViewClient that
 * pulls appFlag and title from each link's query parameters, and loads the page. The title extra
 * is stored but not displayed by this class.
 */
package com.evlalia.demo.ui.activity.newfind;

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

/**
 * 可返回的页面
 */
public class NoTopBarBackActivity extends BaseViewActivity {

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }
    @BindView(R.id.webview) WebView webview;
    private String title;
    private String url;
    @BindView(R.id.back_ll) LinearLayout backLL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_top_bar_back);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void init() {
        webview = (WebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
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
                // The url parameter shadows the field, so the clicked link, not the first page, is
                // parsed and forwarded.
                Map<String, String> map= WebviewUtil.getParameters(url);
                // Only appFlag and title are taken. When a link has no parameters, both stay
                // null.
                appFlag = null;
                title = null;
                for (String key: map.keySet()) {
                    appFlag= map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview, NoTopBarBackActivity.this,appFlag,title,url);
                // Returning true keeps the WebView from loading the link; judge handles it.
                return true;
            }
        });
        webview.loadUrl(url);
    }

    @Override
    public void onDestoryActivity() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
    /**
     * Written on each intercepted link and read only inside that callback.
     */
    private String appFlag;
}
