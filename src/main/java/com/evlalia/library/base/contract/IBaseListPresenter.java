package com.evlalia.library.base.contract;

/**
 * Function: BaseListPresenter 基类
 */
public interface IBaseListPresenter extends IBasePresenter {

    /**
     * 是否有更多
     */
    boolean hasMore();

    /**
     * 设置分页参数
     */
    void setTotal(int page ,int num, float total);


}
