/*
 * Base for models. It keeps the page context and its presenter, and collects Rx subscriptions so
 * that destroy cancels every request still running.
 */
package com.evlalia.library.base.model;

import android.content.Context;

import com.evlalia.library.base.contract.IBaseModel;
import com.evlalia.library.base.contract.IBasePresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Function: 基类 MODEL, 持有 context 和 presenter, 管理网络请求的订阅, destroy 时全部取消
 */
public class BaseModel<P extends IBasePresenter> implements IBaseModel {

    protected Context context;
    private P presenter;
    private CompositeSubscription compositeSubscription;

    public BaseModel(Context context, P presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * 添加订阅, 页面销毁时统一取消
     */
    protected void addSubscription(Subscription subscription) {
        // The composite is created on the first add. If nothing was ever added, destroy does
        // nothing.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void destroy() {
        if (compositeSubscription != null) {
            // After this, a subscription added to the same composite is unsubscribed at once.
            compositeSubscription.unsubscribe();
        }
    }
}
