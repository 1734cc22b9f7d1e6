/*
 * Fragment base that fixes the order of setup and teardown. onAttach stores the context,
 * onCreateView inflates the subclass layout, and onViewCreated binds ButterKnife, calls
 * initResource, builds the page-loading controller, stores the presenter from presenter(), then
 * calls init and initViewsAndEvents. onDestroyView runs subclass cleanup, destroys the presenter,
 * then unbinds. The IBaseView methods route errors to a toast, loading to LoadingViewHelper and
 * page states to the controller, and resume and pause report page start and end to JAnalytics.
 */
package com.evlalia.library.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evlalia.library.R;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.contract.IBaseView;
import com.evlalia.library.component.loading.LoadingViewHelper;
import com.evlalia.library.component.loading.VaryViewHelperController;

/**
 * Function: 基类 FRAGMENT
 */
public abstract class BaseViewFragment<T extends IBasePresenter> extends Fragment implements IBaseView{

    // initialize in onAttach(context)
    protected Context context = null;
    // initialize in onViewCreated(View, Bundle)
    private Unbinder unbinder;
    /**
     * Null until onViewCreated calls setPresenter, and still null if presenter() returns null.
     */
    private T presenter;
    // 页面加载控制器
    private VaryViewHelperController mVaryViewHelperController = null;
    public Toolbar toolbar;
    public TextView title;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A layout id of 0 falls back to the default view. The layout is inflated with a null
        // parent, so the root element's layout params from the XML are not applied.
        return getContentViewLayoutID() != 0 ? inflater.inflate(getContentViewLayoutID(), null):
                super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so injected fields exist when initResource, init and
        // initViewsAndEvents run.
        unbinder = ButterKnife.bind(this, view);
        initResource(view);
        // Without a target view, showPageLoading, hidePageLoading, showError(listener) and
        // showEmpty do nothing.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(context, getLoadingTargetView());
        }
        setPresenter(presenter());
        init();
        initViewsAndEvents();
    }

    @Override
    public void onDestroyView() {
        // Subclass cleanup runs before the presenter is destroyed and views are unbound, so it can
        // still use both.
        onDestoryFragment();
        if (presenter != null)
            getPresenter().destroy();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void init();

    /**
     * 初始化 Presenter
     */
    protected abstract T presenter();

    /**
     * 初始化数据和事件回调
     */
    protected abstract void initViewsAndEvents();

    /**
     * 设置 Presenter
     */
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void showError(String errMsg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
        }
    }

    public void showError(View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showError(onClickListener);
    }

    public void showEmpty(String reason, View.OnClickListener onClickListener) {

        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showEmpty(reason, onClickListener);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 控制页面加载的控件
     */
    protected abstract View getLoadingTargetView();

    public void initResource(View view) {
        // Either lookup returns null when the layout lacks that id.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        title = view.findViewById(R.id.title);
    }

    public void setAppTitle(int title) {
        this.title.setText(title);
    }

    @Override
    public void showLoadingView(String msg) {
        LoadingViewHelper.showLoading(context, msg);
    }

    @Override
    public void hideLoadingView() {
        LoadingViewHelper.hideLoading();
    }

    @Override
    public void showPageLoading(String msg) {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showLoading(msg);
    }

    @Override
    public void hidePageLoading() {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.restore();
    }

    /**
     * 页面销毁
     */
    protected abstract void onDestoryFragment();

    @Override
    public void onPause() {
        super.onPause();
        // The canonical class name identifies the page, so each subclass is reported separately;
        // onResume opens the page record and this call closes it.
        JAnalyticsInterface.onPageEnd(context,getClass().getCanonicalName());
    }

    @Override
    public void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(context,getClass().getCanonicalName());
    }
}
