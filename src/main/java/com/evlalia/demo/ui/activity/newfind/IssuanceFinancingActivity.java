/*
 * Shows the Intent's title in the toolbar and its Url in a WebView, and sends the page's links to
 * JumpActivityUtil.judge. init reads the "title" and "Url" extras, sets the toolbar text and calls
 * getH5, which prepares the WebView with WebviewUtil, installs a WebViewClient that pulls appFlag
 * and title from each intercepted link, and loads the page. The back bar finishes the activity and
 * the search icon opens SearchActivity.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.activity.homepage.SearchActivity;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;

public class IssuanceFinancingActivity extends BaseViewActivity {
    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }

    @BindView(R.id.webview)
    WebView webview;
    private String title;
    private String url;
    Unbinder unbinder;
    @BindView(R.id.toolbar_intenttitle)
    TextView toolTitles;


    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.iv_search_f3)
    ImageView searchF3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issuance_financing);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchF3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // SearchActivity always receives the fixed title 搜索企业, whatever page is shown
                // here.
                Intent intent=new Intent(IssuanceFinancingActivity.this, SearchActivity.class);
                intent.putExtra("title","搜索企业");
                startActivity(intent);
            }
        });
    }

    @Override
    public void init() {

        webview = (WebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        // The toolbar is set now, so later link clicks that overwrite the title field leave the
        // shown title as it is.
        toolTitles.setText(title);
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
                // The url parameter hides the field: the clicked link is parsed and forwarded, not
                // the page Url.
                Map<String, String> map= WebviewUtil.getParameters(url);
                // Reads only appFlag and title. With no query parameters, both stay null.
                appFlag = null;
                title = null;
                for (String key: map.keySet()) {
                    appFlag= map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview,IssuanceFinancingActivity.this,appFlag,title,url);
                // Returning true stops the WebView from loading the link; judge decides what
                // happens next.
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
     * Set fresh on each intercepted link and read only inside that callback.
     */
    private String appFlag;

}
