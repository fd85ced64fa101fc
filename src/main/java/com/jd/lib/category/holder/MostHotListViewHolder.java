/*
 * Binds the hot row by rebuilding a horizontal strip on every bind. Each catalog of the row gets
 * one inflated cell, which the base holder's bindCatalogCell fills with the catalog's name and
 * image and wires to the exposure listener.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;

/**
 * The hot row (type 5): every hot catalog in one horizontally scrolling line.
 */
public class MostHotListViewHolder extends BaseCategoryViewHolder {
    private final LinearLayout container;

    public MostHotListViewHolder(View itemView, Context context) {
        super(itemView, context);
        container = itemView.findViewById(R.id.ll_container);
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        // Rows of other types leave the strip as it was last bound.
        if (!(row instanceof RightListRow)) {
            return;
        }
        // Clears the cells of whatever row this recycled holder showed before, so cells never pile
        // up across binds.
        container.removeAllViews();
        for (Catelogy catalog : ((RightListRow) row).catalogs) {
            // Inflates against the container with attachToRoot false, so the cell gets the
            // container's layout params and is added only once, by addView below.
            View cell = LayoutInflater.from(this.context).inflate(R.layout.most_hot_child_item_layout, container, false);
            bindCatalogCell(cell, cell.findViewById(R.id.tv_most_hot_child_item_top), cell.findViewById(R.id.iv_most_hot_item), catalog, exposureListener);
            container.addView(cell);
        }
    }
}
