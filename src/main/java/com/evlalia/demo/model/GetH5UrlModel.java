/*
 * Requests personal-center data through the goLogin form endpoint and reports the outcome to its
 * presenter. getH5Url creates the API from HttpUtils using Constants.Url.BASE_URL, hands its
 * Observable and a callback to exec, and passes exec's result to addSubscription. On success, the
 * response's pageAreaInfoList is parsed by Gson into PersonalCenterBean objects and sent to
 * showPersonCenterSuccess; errors go to showError.
 */
package com.evlalia.demo.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlalia.demo.api.ApiService;
import com.evlalia.demo.bean.PersonalCenterBean;
import com.evlalia.demo.contract.GetH5UrlContract;
import com.evlalia.demo.presenter.GetH5UrlPresenter;
import com.evlalia.library.base.bean.Constants;
import com.evlalia.library.base.model.BaseModel;
import com.evlalia.library.utils.http.HttpUtils;

import java.util.EmptyStackException;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//    用来管理请求接口
public class GetH5UrlModel extends
        BaseModel<GetH5UrlPresenter> implements GetH5UrlContract.IGetH5UrlModel {
    public GetH5UrlModel(Context context, GetH5UrlPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public void getH5Url(TreeMap<String, Object> treeMap) {
        addSubscription(HttpUtils.getInstance(context).init(Constants.Url.BASE_URL)
                .exec(HttpUtils.getInstance(context).createApi(ApiService.class).goLogin(treeMap), new HttpUtils.IHttpCallBackListener() {
                    @Override
                    public void onSuccess(String result) {

                        Log.e("===========success==", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString returns an empty string when the key is missing, and Gson
                            // then gives null instead of throwing. When the field is a JSON array,
                            // optString returns its JSON text, which Gson parses into the list.
                            String pageAreaInfoList = jsonObject.optString("pageAreaInfoList");

                            Gson gson = new Gson();
                            // The anonymous TypeToken keeps the generic element type, so Gson
                            // builds PersonalCenterBean objects rather than maps.
                            List<PersonalCenterBean> personalCenterBeans = gson.fromJson(pageAreaInfoList, new TypeToken<List<PersonalCenterBean>>() {
                            }.getType());
                            getPresenter().showPersonCenterSuccess(personalCenterBeans);

                        } catch (JSONException e) {
                            // Only a JSONException from building the JSONObject is handled here;
                            // its message is passed to the presenter.
                            e.printStackTrace();
                            getPresenter().showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        Log.e("===========error==", e);
                        try {
                            Log.e("===========success==", e);
                            // The failure text from HttpUtils goes to the presenter unchanged.
                            getPresenter().showError(e);
                        } catch (EmptyStackException e1) {
                            e1.printStackTrace();
                        }
                    }
                }));
    }
}
