/*
 * RecyclerView that asks its listener for the next page once scrolling stops with the last row
 * visible, and shows the footer's loading state meanwhile. setAdapter expects an adapter that is
 * already wrapped. It hands that adapter the footer and watches the inner adapter for data
 * changes. A loading flag blocks further requests until the inner adapter reports a change, insert
 * or removal, or until setNoMore is called, and isNoMore blocks requests entirely.
 */
package com.evlalia.library.component.list.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.evlalia.library.component.list.interfaces.OnLoadMoreListener;

/**
 * Function: 带加载更多底部视图的 RecyclerView，适配器须为 LuRecyclerViewAdapter
 * 滚动到最后一行时调用一次 OnLoadMoreListener，页面数据变化后才会再次加载
 */
public class LuRecyclerView extends RecyclerView {

    private OnLoadMoreListener mLoadMoreListener;
    private LoadingFooter mLoadMoreFooter;
    private LuRecyclerViewAdapter mWrapAdapter;
    /**
     * Set when a request is fired, and cleared by loadComplete or setNoMore.
     */
    private boolean mLoadingData = false;
    private boolean isNoMore = false;

    // 页面数据变化即本次加载结束
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadComplete();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadComplete();
        }

        // Item range changes and moves are not overridden, so they leave the loading state on.
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            loadComplete();
        }
    };

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLoadMoreFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching from the previous inner adapter keeps a swapped-out list from ending loads of
        // the new one.
        if (mWrapAdapter != null) {
            mWrapAdapter.getInnerAdapter().unregisterAdapterDataObserver(mDataObserver);
        }
        // Any adapter other than LuRecyclerViewAdapter throws ClassCastException here. A null
        // adapter passes the cast but fails on getInnerAdapter below.
        mWrapAdapter = (LuRecyclerViewAdapter) adapter;
        super.setAdapter(mWrapAdapter);
        mWrapAdapter.getInnerAdapter().registerAdapterDataObserver(mDataObserver);
        // The same footer instance is reused for every adapter set on this view.
        mWrapAdapter.setFooterView(mLoadMoreFooter.getFootView());
    }

    private void loadComplete() {
        // Acts only while a load is running, so ordinary data refreshes leave the footer alone.
        if (mLoadingData) {
            mLoadingData = false;
            mLoadMoreFooter.onComplete();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * true 时底部显示全部加载完，不再加载；false 时恢复加载更多
     */
    public void setNoMore(boolean noMore) {
        // Clearing the flag means a later setNoMore(false) lets the next scroll fire a request
        // again.
        mLoadingData = false;
        isNoMore = noMore;
        if (isNoMore) {
            mLoadMoreFooter.onNoMore();
        } else {
            mLoadMoreFooter.onComplete();
        }
    }

    /**
     * 底部视图颜色，参数为颜色资源 id
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mLoadMoreFooter.setColors(indicatorColor, hintColor, backgroundColor);
    }

    /**
     * 底部视图提示：加载中、全部加载完、网络错误
     */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadMoreFooter.setHintText(loading, noMore, noNetWork);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Requests fire only at rest, with a listener and adapter present, and with no load
        // running and no end reached.
        if (state != SCROLL_STATE_IDLE || mLoadMoreListener == null || mWrapAdapter == null
                || mLoadingData || isNoMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only LinearLayoutManager and its subclasses are handled. The item count includes the
        // footer row: with 20 page items the count is 21, and the request fires once position 20,
        // the footer, is visible.
        if (layoutManager instanceof LinearLayoutManager
                && layoutManager.getChildCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            // The flag is set before the listener runs, so data that the listener inserts
            // synchronously still ends this load through the observer.
            mLoadingData = true;
            mLoadMoreFooter.onLoading();
            mLoadMoreListener.onLoadMore();
        }
    }
}
