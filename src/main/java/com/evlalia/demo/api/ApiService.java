/*
 * Retrofit interface declaring the backend endpoints, all sent as POST. Most calls return a Call
 * of JSONObject, while goLogin returns an RxJava Observable of Result that callers subscribe to.
 * Arguments travel as query strings, multipart parts or url-encoded form fields, depending on the
 * method.
 */
package com.evlalia.demo.api;

import com.evlalia.library.base.bean.Result;

import java.util.HashMap;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    //    获取个人中心信息
    @POST("jsee-interface/user/person_center.do")
    Call<JSONObject> queryPersonsInfo(@Query("token") String token, @Query("user_id") String user_id,@Query("sign") String sign);

    //获取用户的关注数目
    @POST("jsee-interface/cfs/get_cfs.do")
    Call<JSONObject> queryCollectCount(@Query("token") String token, @Query("user_id") String user_id,@Query("sign") String sign);

    /**
     * Takes no arguments, so the whole request is just the path.
     */
    @POST("jsee-interface/stks/get_stkshareipoRank_list.do")
    Call<JSONObject> queryCompaiesTotlesNumber();


    /**
     * All four filters go as query parameters; Retrofit leaves out any query parameter whose value
     * is null.
     */
    @POST("jsee-interface/etv/get_etvl_list.do")
    Call<JSONObject> searchCompaiesWithCityID(@Query("citycode") String citycode,@Query("sx_comtype") String sx_comtype,@Query("territory") String territory,@Query("comname") String comname);


    //    通过关键字搜索公司
    @POST("jsee-interface/company/search_company_list.do")
    Call<JSONObject> searchCompaies(@Query("operation_type") String operation_type, @Query("version_id") String version_id, @Query("page_no") String page_no, @Query("page_size") String page_size, @Query("keywords") String keywords);


    //app更新
    @POST("jsee-interface/app/get_pre_version_info.do")
    Call<JSONObject> checkAppVersion(@Query("app_type") String app_type);



    //    上传文件请求
    @Multipart
    @POST("jsee-interface/ocr/upload_file_img.do")
    Call<JSONObject> uploadfile(@Part MultipartBody.Part file, @Part("report_type") RequestBody report_type, @Part("finacial_type") RequestBody finacial_type);


    /**
     * Each TreeMap entry becomes a form field, and because a TreeMap keeps its keys sorted, the
     * fields go out in key order. GetH5UrlModel passes this Observable to HttpUtils.exec.
     */
    @FormUrlEncoded
    @POST("index/transf.do")
    Observable<Result> goLogin(
           @FieldMap TreeMap<String,Object> map
    );


    /**
     * Each map entry becomes one form-encoded field.
     */
    @FormUrlEncoded
    @POST("jsee-interface/ocr/submit_report_info.do")
    Call<JSONObject> submitRptInfo(@FieldMap HashMap<String, String> params);

}
