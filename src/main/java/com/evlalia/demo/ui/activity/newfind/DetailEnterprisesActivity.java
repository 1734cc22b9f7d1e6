/*
 * Shows a web page in a WebView and routes the page's links back into the app. init takes the
 * "title" and "Url" Intent extras and calls getH5, which sets the WebView up through WebviewUtil,
 * installs a WebViewClient and loads the Url. Links the page navigates to are caught by that
 * client: appFlag and title come from the link's query parameters and go, with the link, to
 * JumpActivityUtil.judge. The back bar finishes the activity.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;

/**
 * 企业详情-界面
 */
public class DetailEnterprisesActivity extends BaseViewActivity{

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }
    @BindView(R.id.webview) WebView webview;
    /**
     * Starts as the Intent's "title" extra but is overwritten with the clicked link's title, or
     * null, on every intercepted link.
     */
    private String title;
    /**
     * The Intent extra key is "Url" with a capital U; getStringExtra gives null when that key is
     * absent.
     */
    private String url;
    @BindView(R.id.back_ll) LinearLayout backLL;
    @BindView(R.id.iv_collect_f1) ImageView collectIVF;
    @BindView(R.id.iv_share_f1) ImageView shareIVF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_enterprises);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        collectIVF.setImageResource(R.mipmap.collect_nomorl);
        collectIVF.setImageResource(R.mipmap.collect_seleced);
        collectIVF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击收藏
            }
        });
        shareIVF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击分享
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
                // The url parameter hides the field of the same name, so the clicked link, not the
                // page first loaded, is parsed and handed to judge.
                Map<String, String> map=WebviewUtil.getParameters(url);
                // Every pass reads the same two keys. A link without query parameters skips the
                // loop, so appFlag and title stay null.
                appFlag = null;
                title = null;
                for (String key:map.keySet()) {
                    appFlag=map.get("appFlag");
                    title =map.get("title");
                }
                JumpActivityUtil.judge(webview,DetailEnterprisesActivity.this,appFlag,title,url);
                // Returning true tells the WebView not to load the link itself; any page change is
                // left to judge.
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
