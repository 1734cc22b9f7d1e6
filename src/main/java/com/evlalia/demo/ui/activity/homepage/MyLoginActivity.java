/*
 * Hosts a login web page in a WebView, loading the "Url" extra and intercepting every link the
 * page navigates to. When a link's appFlag equals JumpActivityUtil.GO_BACK, its token and user_id
 * are saved through both SpUtil1 and the setting editor, and a sticky UpdateTakenBean is posted on
 * EventBus. Afterwards the same link is either dialed, if it contains "tel:", through the same
 * permission flow as the other pages, or passed to JumpActivityUtil.judge. Both the toolbar back
 * row and the system back key start MainActivity.
 */
package com.evlalia.demo.ui.activity.homepage;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlalia.demo.R;
import com.evlalia.demo.event.UpdateTakenBean;
import com.evlalia.demo.ui.activity.MainActivity;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MyLoginActivity extends BaseViewActivity {
    WebView webview;
    private TextView toolbarIntenttitle;
    private String title;
    private String url;
    private String appFlag;
    private LinearLayout backLl;
    private String user_id;
    private String tellurl;
    private String token;
    /**
     * Editor taken from setting in init. Changes staged on it are written only by the apply call
     * in the GO_BACK branch.
     */
    SharedPreferences . Editor editorset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login);
    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void init() {
        // Created once here and reused for every intercepted link.
        editorset = setting.edit();
        webview = (WebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
        toolbarIntenttitle = (TextView) findViewById(R.id.toolbar_intenttitle);
        toolbarIntenttitle.setText(title);
        backLl = (LinearLayout) findViewById(R.id.back_ll);
        // Unlike the other web pages, this does not finish the activity. It records typeFrom as
        // "backll" through SpUtil1 and then starts MainActivity.
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpUtil1.putString(MyLoginActivity.this, "typeFrom", "backll");
                startActivity(new Intent(MyLoginActivity.this, MainActivity.class));
            }
        });
        getH5();
    }

    void getH5() {
        WebviewUtil.useWebview(this, webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Log.e("2MyLoginActivityurlurl", url);
                Map<String, String> map = WebviewUtil.getParameters(url);
                Set<String> keys = map.keySet();
                // appFlag and title are cleared here, but user_id and token are not. A link with
                // no query keeps the previous link's user_id and token, while a link that has a
                // query but lacks those keys sets them to null.
                appFlag = null;
                title = null;
                for (String str : keys) {
                    user_id = map.get("user_id");
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                    token = map.get("token");
                }
                // The isEmpty check keeps equals from being called on a null appFlag, which
                // happens for any link without that parameter.
                if (!TextUtils.isEmpty(appFlag)) {
                    if (appFlag.equals(JumpActivityUtil.GO_BACK)) {
                        // The same two values are written to both SpUtil1 and setting. Readers of
                        // SpUtil1, such as NewsDetailActivity, then see the new login.
                        SpUtil1.putString(MyLoginActivity.this, "token", token);
                        SpUtil1.putString(MyLoginActivity.this, "user_id", user_id);
                        editorset.putString("token", token);
                        editorset.putString("user_id", user_id);
                        // apply writes to disk asynchronously, so the event below can be handled
                        // before the file is saved, although the in-memory preferences are already
                        // updated.
                        editorset.apply();
                        UpdateTakenBean updateTakenBean = new UpdateTakenBean();
                        updateTakenBean.setFalg(true);
                        // Posted as sticky, so a subscriber that registers after this point still
                        // receives the flag.
                        EventBus.getDefault().postSticky(updateTakenBean);
                    }
                }
                // The GO_BACK step above does not return early, so the same link is still routed
                // here afterwards.
                if (url.contains("tel:")) {
                    tellurl = url;
                    if (ContextCompat.checkSelfPermission(MyLoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(MyLoginActivity.this, Manifest.permission.CALL_PHONE)) {
                            Toast.makeText(MyLoginActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                            //跳转到应用设置界面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            ActivityCompat.requestPermissions(MyLoginActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        }
                    } else {
                        //有拨号权限时直接拨号
                        CallPhone(url);
                    }


                } else {
                    JumpActivityUtil.judge(webview, MyLoginActivity.this, appFlag, title, url);
                }
                return true;
            }
        });
        webview.loadUrl(url);
        Log.e("1MyLoginActivityurlurl", url);
    }

    private void CallPhone(String url) {
        //创建拨号的意图
        Intent intent = new Intent();
        //设置拨号的动作
        intent.setAction(Intent.ACTION_CALL);
        //设置拨号的号码
        Uri data = Uri.parse(url);
        intent.setData(data);
        //开启打电话的意图
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone(tellurl);
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onDestoryActivity() {

    }

    /**
     * After the default back handling, MainActivity is also started, matching what the toolbar
     * back row does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }
}
