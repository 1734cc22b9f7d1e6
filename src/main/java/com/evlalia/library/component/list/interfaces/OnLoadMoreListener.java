package com.evlalia.library.component.list.interfaces;

public interface OnLoadMoreListener {

    /**
     * load more data
     */
    void onLoadMore();

}
