/*
 * Shows a web page in a WebView and a count fetched from a JSON service in the toolbar. onCreate
 * sets the layout, makes the back row finish the activity, and starts the count request. init
 * reads the "title" and "Url" extras and calls getH5, which loads the page and hands every tapped
 * link to JumpActivityUtil.judge instead of letting the WebView follow it. The count arrives
 * asynchronously and only writes rightNext, so the page load and the request do not wait on each
 * other.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.ApiService;
import com.evlalia.demo.retrofitJSON.JsonConverterFactory;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SponsorAgenciesActivity extends BaseViewActivity{
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.toolbar_right_next)
    TextView rightNext;
    WebView webview;
    /**
     * Starts as the "title" extra, then is overwritten by each tapped link's "title" parameter, so
     * after the first tap it no longer holds the intent value.
     */
    private String title;
    private String url;
    private String appFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_agencies);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestCompaniesTotles();

        rightNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
        webview = findViewById(R.id.webview);
        // Extra keys are case-sensitive: the URL is read from "Url", with a capital U.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("Url");
        getH5();
    }
    void getH5() {
        WebviewUtil.useWebview(this, webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The loop never reads key, so any non-empty map leaves the "appFlag" and "title"
                // values in the fields, or null where the key is absent. An empty map skips the
                // loop and leaves both null.
                Map<String, String> map = WebviewUtil.getParameters(url);
                // Cleared first so that a link without these parameters never reuses values from
                // an earlier tap.
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview, SponsorAgenciesActivity.this, appFlag, title, url);
                // Returning true tells the WebView not to load the URL itself; the link only leads
                // wherever judge sends it.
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
     * 保荐机构
     */
    private void requestCompaniesTotles() {
        //创建 retrofit 对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.service.example/")
                // 设置解析器（将Json 数据自动解析成 T 对象）
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        // 创建网络请求接口实例
        ApiService apiService = retrofit.create(ApiService.class);
        // 对发送请求进行封装
        Call<JSONObject> call = apiService.queryCompaiesTotlesNumber();

        // enqueue runs the call off the main thread, and on Android Retrofit delivers onResponse
        // and onFailure back on the main thread, so the views can be updated directly.
        call.enqueue(new retrofit2.Callback<JSONObject>() {

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Only 2xx answers reach the parser; any other status shows the toast and leaves
                // the label as it was.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObj = response.body();
                        // getString, getJSONObject and getJSONArray throw JSONException when a key
                        // is missing, and the catch below only prints it, so a malformed body
                        // leaves the label unchanged.
                        String err_msg = jsonObj.getString("err_msg");
                        String result = jsonObj.getString("result_code");
                        // Any result_code other than "0" is ignored without a message.
                        if (result.equals("0")) {
                            JSONObject result_info = jsonObj.getJSONObject("result_info");
                            JSONArray jsonArray = result_info.getJSONArray("stkshareipoRankList");
                            // Both branches show the list size: five entries give "共计:5", and an
                            // empty list gives "共计:0".
                            if(jsonArray.length()>0){
                                rightNext.setText("共计:"+jsonArray.length());
                            }else{
                                rightNext.setText("共计:0");
                            }
                            Log.i("requestCompaniesTotles", result_info.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(SponsorAgenciesActivity.this, "目前网络不通畅，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A network or conversion failure is only printed; unlike a non-2xx answer, it
                // shows no toast.
                t.printStackTrace();
            }
        });

    }
}
