/*
 * Uploads one picture named by the intent as a multipart request, with a spinner showing until an
 * answer arrives. If the server returns result_code "0", it opens ReportCongActivity with the
 * figures read from result_info. init() reads the extras and starts the upload, and the enqueued
 * callback decides between the next screen, an error toast, or nothing. The in-flight call is kept
 * in uploadCall, so onDestoryActivity can cancel it. Cancelling makes the callback return without
 * touching the page.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.ApiService;
import com.evlalia.demo.customview.RotationLoadingView;
import com.evlalia.demo.retrofitJSON.JsonConverterFactory;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoadingPicActivity extends BaseViewActivity {

    /**
     * Assigned by LoadingPicActivity_ViewBinding and nulled on unbind, so these fields must stay
     * non-private.
     */
    @BindView(R.id.load_report_back)
    LinearLayout loadRepBack;
    @BindView(R.id.item_loading_info)
    TextView itemLodingInfo;

    /**
     * Found with findViewById, not bound. It spins from onCreate until a response or a failure
     * that was not a cancel.
     */
    private RotationLoadingView mItemLoadingImage;
    /**
     * Full path taken from the intent. Its last '/'-separated segment becomes imageName:
     * "/sdcard/a/b.jpg" gives "b.jpg", and a path without '/' is used whole.
     */
    private String  imagePaths="";
    private String imageName="";
    /** The upload in flight, cancelled when the page goes so its answer opens nothing. */
    private Call<JSONObject> uploadCall;
    /**
     * Both values are sent as plain-text parts. finacial_type is also forwarded to
     * ReportCongActivity.
     */
    private String   report_type="";
    private String  finacial_type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_pic);

        // Closes the page without waiting for the upload to finish.
        loadRepBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingPicActivity.this.finish();
            }
        });
        mItemLoadingImage = (RotationLoadingView) findViewById(R.id.item_loading_image);
        mItemLoadingImage.startRotationAnimation();
        itemLodingInfo.setVisibility(View.VISIBLE);
    }


    @Override
    public void initViewsAndEvents() {

    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void init() {
        // The "imagePaths" extra must be present, or split throws before any upload starts.
        imagePaths=getIntent().getStringExtra("imagePaths");
        String[] pathss=imagePaths.split("/");
        imageName=pathss[pathss.length-1];
        report_type=getIntent().getStringExtra("report_type");
        finacial_type=getIntent().getStringExtra("finacial_type");
        uploadImagesReports();
    }


    @Override
    public void onDestoryActivity() {
        if (uploadCall != null) {
            uploadCall.cancel();
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /** 上传文件到服务器
     * */
    private void uploadImagesReports() {
      // A fresh client and Retrofit instance are built for each upload. Connect, read and write
      // may each take up to 60 seconds before the call fails through onFailure.
      OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        File file = new File(imagePaths);
        /** 发送数据请求部分*/
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.reports.example/")
                .addConverterFactory(JsonConverterFactory.create())
                .client(client)
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The file is sent as raw bytes. The server sees it under field "base_image_value" with
        // filename imageName.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("base_image_value", imageName, photoRequestBody);

        RequestBody report_typess = RequestBody.create(MediaType.parse("text/plain"), report_type);
        RequestBody finacial_typess = RequestBody.create(MediaType.parse("text/plain"), finacial_type);
        /** 传递参数*/
        Call<JSONObject> call = apiService.uploadfile(photo,report_typess,finacial_typess);
        // Stored before enqueue, so a destroy that comes at any point after this can cancel the
        // request.
        uploadCall = call;
        // On Android, Retrofit runs the request off the main thread and delivers these callbacks
        // on the main thread, so toasts and view changes here are allowed.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // isSuccessful() means an HTTP 2xx status. Other statuses reach the network toast
                // below, while transport errors go to onFailure instead.
                if (response.isSuccessful()) {

                    try {
                        /** 创建json对象 jsonobj*/
                        JSONObject jsonObj = new JSONObject(response.body().toString());
                        // err_msg is read before result_code is checked, so it is available for
                        // the toast. Any missing key in this block throws JSONException, which is
                        // caught below and shown as a toast, and then no screen is opened.
                        String err_msg=jsonObj.getString("err_msg");
                        String  result_code=jsonObj.getString("result_code");
                        if(result_code.equals("0")){
                            JSONObject result_info=jsonObj.getJSONObject("result_info");
                              String final_total_assets=result_info.getString("final_total_assets");
                              String final_net_worth=result_info.getString("final_net_worth");
                              String final_total_liabilities=result_info.getString("final_total_liabilities");

                              String current_income=result_info.getString("current_income");
                              String current_total_profits=result_info.getString("current_total_profits");
                              String current_net_profit=result_info.getString("current_net_profit");

                              String current_cash_flow=result_info.getString("current_cash_flow");

                                 // Only its JSON text is passed on, as the "content" extra.
                                 JSONObject ocr_json=result_info.getJSONObject("ocr_json");

                            Intent intent = new Intent(LoadingPicActivity.this, ReportCongActivity.class);
                            // If ReportCongActivity is already in the task, the activities above
                            // it are closed and that instance is reused instead of stacking
                            // another.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            /** 将 所需要的参数传递  */
                            intent.putExtra("final_total_assets",final_total_assets);
                            intent.putExtra("final_net_worth",final_net_worth);
                            intent.putExtra("final_total_liabilities",final_total_liabilities);

                            intent.putExtra("current_income",current_income);
                            intent.putExtra("current_total_profits",current_total_profits);
                            intent.putExtra("current_net_profit",current_net_profit);

                            intent.putExtra("current_cash_flow",current_cash_flow);
                            intent.putExtra("content", ocr_json.toString());
                            intent.putExtra("finacial_type",finacial_type);
                            // This page does not finish itself after starting the next screen.
                            LoadingPicActivity.this.startActivity(intent);

                            Map<String,String> mapRes = new HashMap<String,String>();
                               if(finacial_type.equals("1")){
                                    mapRes.put("final_total_assets",final_total_assets);
                                    mapRes.put("final_net_worth",final_net_worth);
                                    mapRes.put("final_total_liabilities",final_total_liabilities);
                                    mapRes.put("finacial_type","1");
                                    mapRes.put("content", ocr_json.toString());
                                }else if(finacial_type.equals("2")){
                                    mapRes.put("current_income",current_income);
                                    mapRes.put("current_total_profits",current_total_profits);
                                    mapRes.put("current_net_profit",current_net_profit);
                                    mapRes.put("finacial_type",finacial_type);
                                    mapRes.put("content", ocr_json.toString());
                                }else if(finacial_type.equals("3")){
                                   mapRes.put("current_cash_flow",current_cash_flow);
                                   mapRes.put("finacial_type",finacial_type);
                                   mapRes.put("content", ocr_json.toString());
                                }
                            // Logged only on the result_code "0" path.
                            Log.i("uploadImagesReports::",response.body().toString());
                        }else {
                            Toast.makeText(LoadingPicActivity.this,err_msg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(LoadingPicActivity.this,e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                    }
                    // Runs after every outcome of the try, including a caught JSONException.
                    Log.i("LoadingPicActivity","response:"+response.body().toString());

                    // Every onResponse and onFailure path stops the spinner and hides its caption,
                    // except the cancel return.
                    mItemLoadingImage.stopRotationAnimation();
                    itemLodingInfo.setVisibility(View.GONE);
                } else {
                    Toast.makeText(LoadingPicActivity.this, "目前网络不通畅，请稍后再试！", Toast.LENGTH_SHORT).show();
                    mItemLoadingImage.stopRotationAnimation();
                    itemLodingInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A cancel comes from onDestoryActivity, so views and toasts are skipped.
                if (call.isCanceled()) {
                    return; // the page is gone
                }
                t.printStackTrace();
                Toast.makeText(LoadingPicActivity.this,t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                mItemLoadingImage.stopRotationAnimation();
                itemLodingInfo.setVisibility(View.GONE);
            }
        });
    }

}
