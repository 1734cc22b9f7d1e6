/*
 * Activity base for a pull-to-refresh list. initResource looks up the refresh layout and recycler
 * view; setAdaptor then styles them, wires end-of-list loading and sets a wrapping adapter. A
 * swipe calls refresh. Reaching the end calls loadMore only while the presenter's hasMore is true;
 * otherwise the footer switches to its no-more state. Subclasses supply refresh and loadMore and
 * must call setAdaptor after initResource has run.
 */
package com.evlalia.library.base.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.evlalia.library.R;
import com.evlalia.library.base.adaptor.BaseRecyclerAdapter;
import com.evlalia.library.base.contract.IBaseListPresenter;
import com.evlalia.library.component.list.interfaces.OnLoadMoreListener;
import com.evlalia.library.component.list.recyclerview.LuRecyclerView;
import com.evlalia.library.component.list.recyclerview.LuRecyclerViewAdapter;
import com.evlalia.library.utils.AppUtils;

/**
 * Function: 基类 ACTIVITY, 处理列表数据加载
 */
public abstract class BaseListActivity<T extends IBaseListPresenter> extends BaseViewActivity<T> implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout mSwipeRefreshLayout = null;

    public LuRecyclerView mRecyclerView = null;

    public LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;


    @Override
    public void initResource() {
        super.initResource();
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    private void initStyle() {
        // Styling is skipped when no refresh layout was found. The 48dp offset is converted to
        // pixels for the screen's density.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, AppUtils.dip2px(context, 48));
            mSwipeRefreshLayout.setColorSchemeResources(R.color.maozhuadj_colorPrimary);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mRecyclerView.setFooterViewColor(R.color.maozhuadj_colorPrimary, R.color.maozhuadj_colorPrimary, android.R.color.white);
            mRecyclerView.setFooterViewHint("加载中...", "已经全部加载完", "网络不给力啊，点击再试一次吧");
        }
    }

    private void initListView() {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // hasMore is checked on every scroll to the end, so the presenter's setTotal
                    // must be updated after each page arrives or this keeps loading or stops
                    // early.
                    if(getPresenter().hasMore()) {
                        loadMore();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                }
            });
        }
    }

    public void setAdaptor(BaseRecyclerAdapter baseRecyclerAdapter) {

        initStyle();
        initListView();

        // The recycler view gets the wrapper, not the given adapter, and mLuRecyclerViewAdapter
        // keeps the only field reference to it.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(baseRecyclerAdapter);
        mRecyclerView.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 刷新数据
     */
    public abstract void refresh();

    /**
     * 加载更多数据
     */
    public abstract void loadMore();

}
