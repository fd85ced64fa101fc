/*
 * Binds a row of two picture catalog cells by passing its cell, name and image ids to the base
 * holder's bindCatalogCells, which does all the filling.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.RightRowBase;

import java.util.List;

/**
 * Two large picture cells (type 4: styleType "2").
 */
public class TwoPictureDataViewHolder extends BaseCategoryViewHolder {
    /**
     * The three arrays line up by index: entry 0 of each is the left cell, entry 1 the right.
     */
    private static final int[] CELL_IDS = {R.id.ll_two_picture_left, R.id.ll_two_picture_right};
    private static final int[] NAME_IDS = {R.id.tv_category_item_have_picture_text_top, R.id.tv_category_item_have_picture_text_top_2};
    private static final int[] IMAGE_IDS = {R.id.category_item_have_picture_image_1, R.id.category_item_have_picture_image_2};

    public TwoPictureDataViewHolder(View itemView, Context context, List<RightRowBase> rows) {
        super(itemView, context);
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        // One call fills both cells from the row.
        bindCatalogCells(row, CELL_IDS, NAME_IDS, IMAGE_IDS, exposureListener);
    }
}
