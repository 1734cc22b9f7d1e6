/*
 * Holds one shared Retrofit built by init with Gson conversion and the RxJava call adapter.
 * createApi needs init to have run first, because retrofit is null before that. exec turns each
 * Result into exactly one listener call, and an error becomes onFailure. The Subscription it
 * returns lets the caller unsubscribe so that no callback arrives after a page is gone.
 */
package com.evlalia.library.utils.http;

import android.content.Context;

import com.google.gson.Gson;
import com.evlalia.library.base.bean.Constants;
import com.evlalia.library.base.bean.Result;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 网络请求工具 (Retrofit + RxJava): init 设置地址, createApi 生成接口, exec 在 io 线程请求、
 * 主线程回调
 */
public class HttpUtils {

    private static HttpUtils instance;
    /**
     * Replaced on each init. APIs created earlier keep the Retrofit, and so the base URL, they
     * were built with.
     */
    private Retrofit retrofit;

    /**
     * 单例; context 是调用方的, 这里不持有它
     */
    public static synchronized HttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * 设置请求地址
     */
    public HttpUtils init(String baseUrl) {
        // Retrofit's builder throws IllegalArgumentException when the base URL's path does not end
        // with "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return this;
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 执行请求: status 为 HTTP_OK_STATUS 时把 data 的 JSON 交给 onSuccess, 否则把 msg 或错误交给 onFailure
     */
    public Subscription exec(Observable<Result> observable, final IHttpCallBackListener listener) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the message when there is one and the throwable's toString
                        // otherwise, so this path never passes null.
                        listener.onFailure(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.getStatus() == Constants.HttpStatus.HTTP_OK_STATUS) {
                            // data is serialised back to a JSON string so the listener can parse
                            // it into its own type.
                            listener.onSuccess(new Gson().toJson(result.getData()));
                        } else {
                            // The server's msg is passed as-is and may be null.
                            listener.onFailure(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求结果回调
     */
    public interface IHttpCallBackListener {
        void onSuccess(String result);

        void onFailure(String error);
    }
}
