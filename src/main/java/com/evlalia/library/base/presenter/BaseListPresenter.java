/*
 * Presenter base that holds paging state set through setTotal, which hasMore uses to decide
 * whether another page exists.
 */
package com.evlalia.library.base.presenter;

import android.content.Context;

import com.evlalia.library.base.contract.IBaseListPresenter;
import com.evlalia.library.base.contract.IBaseView;

/**
 * Function: 基类 PRESENTER, 处理列表加载
 */
public abstract class BaseListPresenter<V extends IBaseView> extends BasePresenter<V> implements IBaseListPresenter {

    private int page = 1;
    private float total = 1;
    private int num = 1;

    public BaseListPresenter(Context context, V view) {
        super(context,view);
    }

    @Override
    public boolean hasMore() {
        // Page count is ceil(total / num) with float division: total 25 and num 10 give 3, so page
        // 2 has more and page 3 does not. The initial values 1, 1, 1 give false.
        return Math.ceil(total / num) > page;
    }

    @Override
    public void setTotal(int page ,int num, float total) {
        this.page = page;
        this.num = num;
        this.total = total;
    }
}
