/*
 * Loads the page named by the "Url" extra into a WebView and hands each link the user taps to
 * JumpActivityUtil.judge rather than letting the WebView follow it. init finds the WebView, reads
 * the "title" and "Url" extras and calls getH5. getH5 runs WebviewUtil's setup first, then sets
 * the link handler, then loads the page. The handler takes appFlag and title from the tapped
 * link's parameters.
 */
package com.evlalia.demo.ui.activity.compayfeedback;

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
import java.util.Set;

public class ProblemSubmitsActivity extends BaseViewActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLL;

    /**
     * Found with findViewById in init, not bound, so it stays null until init runs.
     */
    WebView webview;
    private String url;
    private String title;
    private String appFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_problem_submits);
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
        webview=(WebView)findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        // A missing "Url" extra leaves url null, and that null is what getH5 later loads.
        url = getIntent().getStringExtra("Url");
        getH5();
    }

    void getH5(){
        WebviewUtil.useWebview(this,webview);

        webview.setWebViewClient(new WebViewClient(){   //在当前页打开网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Here url is the tapped link, which shadows the field holding the start page.
                Map<String, String> map = WebviewUtil.getParameters(url);
                Set<String> keys = map.keySet();
                // Each pass reads the same keys. With no parameters, appFlag and title are null.
                appFlag = null;
                // Resetting both fields first means a link without these parameters passes nulls
                // on; the title from the intent is lost here.
                title = null;
                for (String key : keys) {
                    appFlag=map.get("appFlag");
                    title=map.get("title");
                }

                JumpActivityUtil.judge(webview,ProblemSubmitsActivity.this,appFlag,title,url);

                //return false，由系统自己加载url，返回true，由我们自己处理url
                return true;
            }
        });
        // The client is set before this load, so links on the first page already go through the
        // handler.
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
