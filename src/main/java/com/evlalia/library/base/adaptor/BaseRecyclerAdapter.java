/*
 * Base for list adapters. It keeps the rows in mDataList and leaves each row's binding to
 * onBindItemHolder. onBindViewHolder also attaches a click listener that reports the row's current
 * position. setDataList replaces all rows and redraws everything. addAll appends rows and reports
 * only the inserted range, so existing rows are not rebound.
 */
package com.evlalia.library.base.adaptor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Function: 列表适配器基类，持有数据并分发条目点击
 * 子类实现 onCreateViewHolder 和 onBindItemHolder
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mDataList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        onBindItemHolder(holder, position);
        // The listener is attached at bind time, so one set later reaches only rows bound after it
        // was set.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so inserts
                    // made since binding are counted.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * 绑定条目数据
     */
    public abstract void onBindItemHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 刷新时替换全部数据
     */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多时追加数据
     */
    public void addAll(Collection<T> list) {
        // Example: with 10 rows, adding 5 reports an insert of 5 rows starting at index 10.
        int lastIndex = mDataList.size();
        // addAll returns false for an empty collection, so nothing is reported then.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
