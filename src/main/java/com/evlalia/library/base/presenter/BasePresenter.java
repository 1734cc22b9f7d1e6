package com.evlalia.library.base.presenter;

import android.content.Context;

import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.contract.IBaseView;

/**
 * Function: 基类 PRESENTER, holds the page's context and view
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected Context context;
    private V view;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void showError(String errMsg) {
        if (view != null)
            view.showError(errMsg);
    }

    /**
     * Releases the view, so a destroyed page is not kept alive by its presenter.
     */
    @Override
    public void destroy() {
        view = null;
    }
}
