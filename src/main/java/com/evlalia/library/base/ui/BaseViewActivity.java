/*
 * Base for screens. Calling setContentView(int) runs the whole setup in a fixed order: context,
 * settings prefs, view binding, toolbar and title lookup, the optional page-state controller,
 * presenter(), init() and initViewsAndEvents(). onDestroy undoes it: the subclass hook runs first,
 * then the shared loading dialog is hidden if this screen owns it, then the presenter is destroyed
 * and the views are unbound. onResume and onPause report page start and end to analytics under the
 * class's canonical name.
 */
package com.evlalia.library.base.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evlalia.library.R;
import com.evlalia.library.base.bean.Constants;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.contract.IBaseView;
import com.evlalia.library.component.loading.LoadingViewHelper;
import com.evlalia.library.component.loading.VaryViewHelperController;

/**
 * Function: 基类 ACTIVITY, the mirror of BaseViewFragment
 */
public abstract class BaseViewActivity<T extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    /**
     * Assigned in setContentView(int). It is null before that call.
     */
    protected Context context = null;
    // 设置信息
    protected SharedPreferences setting = null;
    private Unbinder unbinder;
    private T presenter;
    // 页面加载控制器
    private VaryViewHelperController mVaryViewHelperController = null;
    public Toolbar toolbar;
    public TextView title;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        context = this;
        // Settings come from the file named by Constants.SpFileName.SETTING in private mode.
        setting = getSharedPreferences(Constants.SpFileName.SETTING, MODE_PRIVATE);
        // Views are bound before initResource and init, so subclasses can use bound fields there.
        unbinder = ButterKnife.bind(this);
        initResource();
        // This is called after binding, so it may return a bound view. If it returns null,
        // showError(listener), showEmpty, showPageLoading and hidePageLoading do nothing.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(context, getLoadingTargetView());
        }
        // The presenter is created before init, so init and initViewsAndEvents can use
        // getPresenter.
        setPresenter(presenter());
        init();
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        // The subclass hook runs while the presenter and bound views are still in place.
        onDestoryActivity();
        // The loading dialog is kept in static fields: release it with the screen that made it.
        View loading = LoadingViewHelper.laodingView != null ? LoadingViewHelper.laodingView : LoadingViewHelper.laodingTimerView;
        // The context is compared so that a loading dialog opened by another screen is left
        // showing.
        if (loading != null && loading.getContext() == this)
            hideLoadingView();
        if (presenter != null)
            getPresenter().destroy();
        // The unbinder is null if setContentView(int) never ran.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 初始化 Presenter
     */
    public abstract T presenter();

    public abstract void init();

    /**
     * 初始化数据和事件回调
     */
    public abstract void initViewsAndEvents();

    /**
     * 控制页面加载的控件
     */
    protected abstract View getLoadingTargetView();

    /**
     * 页面销毁
     */
    public abstract void onDestoryActivity();

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * findViewById returns null when the layout lacks these ids, so toolbar and title may be null.
     */
    public void initResource() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
    }

    @Override
    public void showError(String errMsg) {
        // A null or empty message shows no Toast.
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

    @Override
    public void showLoadingView(String msg) {
        // Uses the shared LoadingViewHelper dialog. onDestroy hides it only when this screen's
        // context owns it.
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

    @Override
    protected void onPause() {
        super.onPause();
        // End and start are paired through pause and resume under the same canonical class name.
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
    }
}
