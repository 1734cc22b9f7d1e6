/*
 * Wraps a page adapter and appends one footer row after its items once a footer view is set.
 * Positions below the inner count pass straight through to the inner adapter for view type,
 * creation and binding, and the position equal to the inner count is the footer. An observer on
 * the inner adapter re-announces each of its changes on the wrapper at the same positions, which
 * stay valid because the footer comes last.
 */
package com.evlalia.library.component.list.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Function: 包装页面的适配器，在最后加一行加载更多底部视图
 */
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view type for the footer. Inner adapters must not use this value for their own
     * rows, or onCreateViewHolder builds a footer holder for them.
     */
    private static final int TYPE_FOOTER_VIEW = 10001;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;

    private View mFooterView;

    /**
     * The raw adapter is stored as an adapter of plain ViewHolders, which is unchecked.
     */
    @SuppressWarnings("unchecked")
    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // 页面适配器的数据变化转给外层
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is re-announced as a full data change rather than as a move.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * 由 LuRecyclerView.setAdapter 设置
     */
    void setFooterView(View footerView) {
        // The first footer set inserts a row and later sets redraw it. With 5 inner items, the
        // footer sits at position 5 either way.
        boolean added = mFooterView == null;
        mFooterView = footerView;
        if (added) {
            notifyItemInserted(mInnerAdapter.getItemCount());
        } else {
            notifyItemChanged(mInnerAdapter.getItemCount());
        }
    }

    private boolean isFooter(int position) {
        return mFooterView != null && position == mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER_VIEW : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_VIEW) {
            // Each footer holder wraps the one shared footer view, which updates itself, so the
            // holder has nothing to bind.
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position is skipped, because the inner adapter has no item there.
        if (!isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }
}
