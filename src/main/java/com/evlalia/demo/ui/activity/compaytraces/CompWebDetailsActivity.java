/*
 * Shows a web page in a WebView, taking the start address and title from the intent extras "Url"
 * and "title", and finishes when the back row is tapped. init reads the extras and the start
 * page's appFlag parameter, then getH5 sets up the WebView and loads the address. Each link the
 * page opens after that passes through shouldOverrideUrlLoading. That method either loads the link
 * here or hands it, with its appFlag and title, to JumpActivityUtil.judge.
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

public class CompWebDetailsActivity extends BaseViewActivity {

    private String appFlag;
    private String url;
    private String title;
    private String curAppFlag;
    private String comcode;
    private String comname;

    WebView webview;
    @BindView(R.id.back_ll)
    LinearLayout backLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_web_details);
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
        // webview has no @BindView, so it is looked up here by id; getH5 uses it, so this
        // assignment must come before the getH5 call.
        webview = (WebView)findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
        comcode = getIntent().getStringExtra("comcode");
        comname = getIntent().getStringExtra("comname");

        // appFlag of the starting page. Later links with the same appFlag load in this WebView;
        // all others go to JumpActivityUtil.judge. Without one, every link goes to judge.
        curAppFlag = WebviewUtil.getParameters(url).get("appFlag");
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
                // If the clicked URL has no parameters, the loop never runs. appFlag and title
                // then stay null.
                appFlag = null;
                title = null;
                // Each pass reads the same two keys, so any non-empty map gives the same result as
                // a single read. These writes also replace the title field that init read from the
                // intent.
                for (String string:map.keySet()){
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                if (curAppFlag != null && curAppFlag.equals(appFlag)){
                    webview.loadUrl(url);
                }else {
                    JumpActivityUtil.judge(webview, CompWebDetailsActivity.this,appFlag,title,url);
                }
                // Returning true stops the WebView from loading the link by itself; without it the
                // link would load here as well as going to judge.
                return true;
            }
        });
        // Loads made by the app through loadUrl do not pass through shouldOverrideUrlLoading, so
        // this first page is always shown here.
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
