/*
 * Shows a web page from the launching Intent in a WebView and hands the page's links to
 * JumpActivityUtil.judge. init reads the "title" and "Url" extras, then getH5 prepares the WebView
 * with WebviewUtil, installs a WebViewClient that pulls appFlag and title out of each intercepted
 * link's query parameters, and loads the Url. The back bar finishes the activity and the search
 * icon opens SearchActivity.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.activity.homepage.SearchActivity;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;

public class EnterprisesSearchActivity extends BaseViewActivity {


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
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.iv_search_f3)
    ImageView searchF3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprises_search);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        searchF3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The search screen is opened with a fixed "title" extra of 搜索企业; nothing from
                // this page's URL is passed along.
                Intent intent=new Intent(EnterprisesSearchActivity.this, SearchActivity.class);
                intent.putExtra("title","搜索企业");
                startActivity(intent);
            }
        });
    }

    @Override
    public void init() {
        webview = (WebView) findViewById(R.id.webview);
        // Keeps the Intent's title only until the first intercepted link, which overwrites the
        // title field with that link's title or null.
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
                // The parameter named url shadows the field, so the clicked link is what gets
                // parsed and forwarded.
                Map<String, String> map=WebviewUtil.getParameters(url);
                // Only the appFlag and title keys matter. When the link has no parameters, both
                // stay null.
                appFlag = null;
                title = null;
                for (String key:map.keySet()) {
                    appFlag=map.get("appFlag");
                    title =map.get("title");
                }
                JumpActivityUtil.judge(webview,EnterprisesSearchActivity.this,appFlag,title,url);
                // True keeps the WebView from loading the link on its own.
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
    private String appFlag;






}
