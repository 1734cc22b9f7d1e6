/*
 * Shows a web page from the "Url" extra and keeps the user inside it only while links carry the
 * same appFlag as that page. init reads customerno, comname and appFlag from the starting URL's
 * query, then getH5 sets up the WebView and loads the page. The toolbar's right button builds a
 * feedback application URL from customerno and comname and opens FeedBackSubmitActivity with it.
 * The activity registers on EventBus in init and unregisters in onDestoryActivity, and a
 * RefreshBean with its flag set reloads the starting page.
 */
package com.evlalia.demo.ui.activity.compaytraces;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.event.RefreshBean;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class enterpriseTrackingActivity extends BaseViewActivity {


    @BindView(R.id.toolbar_right_next)
    TextView rightNext;
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    WebView webview;
    private String title;
    private String url;
    private String appFlag;
    /**
     * These start empty and are replaced in init by the customerno and comname values from the
     * starting URL's query.
     */
    private String customerno = "";
    private String comname = "";


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_tracking);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time, so it uses the values init read. With customerno C1 and
                // comname N, the query ends in &customerno=C1&comname=N.
                String url = Url.BASEURL + "/html/application.html?appFlag=application&title=反馈申请&add=1&customerno=" + customerno + "&comname=" + comname;
                Intent intent = new Intent(enterpriseTrackingActivity.this, FeedBackSubmitActivity.class);
                intent.putExtra("title", "反馈申请");
                intent.putExtra("Url", url);
                startActivity(intent);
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

        webview = (WebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
        Map<String, String> map = WebviewUtil.getParameters(url);
        customerno = map.get("customerno");
        comname = map.get("comname");
        // curAppFlag is the appFlag of the starting URL. Links with the same appFlag load in this
        // WebView, and the rest go to JumpActivityUtil.judge. Without one, every link goes to
        // judge.
        curAppFlag = map.get("appFlag");

        // Runs after the fields above are set, because the client reads curAppFlag and the load
        // uses url.
        getH5();
        // Registers this activity for refresh events
        EventBus.getDefault().register(this);
    }

    private String curAppFlag;

    /**
     * Called from init and from refresh events. Each call reapplies the WebviewUtil settings,
     * installs a fresh client and loads the starting URL again rather than the page currently
     * shown.
     */
    void getH5() {
        WebviewUtil.useWebview(this, webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> map = WebviewUtil.getParameters(url);
                // Each pass does the same two lookups. If a link has no query, appFlag and title
                // stay null.
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");

                }
                if (curAppFlag != null && curAppFlag.equals(appFlag)) {
                    webview.loadUrl(url);
                } else {
                    JumpActivityUtil.judge(webview, enterpriseTrackingActivity.this, appFlag, title, url);

                }

                // Returning true stops the WebView from following the link itself, so same-flag
                // links load only through the explicit loadUrl above.
                return true;
            }
        });

        webview.loadUrl(url);
    }


    @Override
    public void onDestoryActivity() {
        // Paired with the register in init. The check keeps unregister from running for an
        // activity that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * MAIN delivery keeps the WebView calls in getH5 on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshBean message) {
        if (message.isFlag()) {
            getH5();
        }
    }

    /**
     * 刷新H5
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Refresh(RefreshBean message) {
        if (message.isFlag()) {
            getH5();
        }
    }


}
