package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.RightRowBase;

/**
 * Holder of one right-list row; a row type without its own holder shows nothing.
 */
public class BaseCategoryViewHolder extends RecyclerView.ViewHolder {
    protected final Context context;

    public BaseCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * 绑定一行数据
     */
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
    }
}
