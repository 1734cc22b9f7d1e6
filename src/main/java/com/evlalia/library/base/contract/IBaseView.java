/*
 * Lets a presenter show errors and toggle progress, loading-view and page-loading indicators, each
 * as a show/hide pair.
 */
package com.evlalia.library.base.contract;

/**
 * Function: View基类
 */
public interface IBaseView {

    /**
     * 显示错误提示信息，依据实际需求进行显示
     * @param errMsg 错误信息
     */
    void showError(String errMsg);

    void showProgress();

    void hideProgress();

    void showLoadingView(String msg);

    void hideLoadingView();

    void showPageLoading(String msg);

    void hidePageLoading();
}
