package com.evlalia.library.base.contract;

/**
 * Function: Presenter基类
 */
public interface IBasePresenter {

    /**
     * 显示错误提示信息，依据实际需求进行显示
     * @param errMsg 错误信息
     */
    void showError(String errMsg);

    /**
     * BaseViewFragment calls this from onDestroyView, before the views are unbound.
     */
    void destroy();
}
