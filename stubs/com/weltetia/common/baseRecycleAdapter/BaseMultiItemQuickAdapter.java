// Host stand-in: the host's multi-type RecyclerView adapter. Each item gives its view type
// (MultiItemEntity); a subclass makes the holder per type and binds each item.
package com.weltetia.common.baseRecycleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mData;
    /** The context of the list the holders are made for (set in onCreateViewHolder). */
    protected Context mContext;

    public BaseMultiItemQuickAdapter(List<T> data) {
        this.mData = data;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(RecyclerView.ViewHolder helper, Object item);

    protected abstract RecyclerView.ViewHolder createBaseViewHolder(View view);

    /** Inflates an item layout for the parent, not attached. */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
