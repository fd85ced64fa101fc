/*
 * Binds a row of up to three text catalog cells. The base holder fills the cells' names first.
 * Then each cell's arrow is shown or hidden by the action of the catalog at the same index.
 * Single-column rows finally hide the middle and right cells.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;

import java.util.List;

/**
 * Text cells (type 2): three to a row, or one when mColumnNum is 1. The spread entries show a down
 * arrow and the pack-up entries an up arrow.
 */
public class NoPictureListViewHolder extends BaseCategoryViewHolder {
    /**
     * The three id arrays line up by index: entry i of each names the cell, text view and arrow
     * for the row's catalog i.
     */
    private static final int[] CELL_IDS = {R.id.ll_no_picture_left, R.id.ll_no_picture_middle, R.id.ll_no_picture_right};
    private static final int[] NAME_IDS = {R.id.tv_category_item_no_picture_text_1, R.id.tv_category_item_no_picture_text_2, R.id.tv_category_item_no_picture_text_3};
    private static final int[] ARROW_IDS = {R.id.iv_arrow1, R.id.iv_arrow2, R.id.iv_arrow3};

    public NoPictureListViewHolder(View itemView, Context context, List<RightRowBase> rows) {
        super(itemView, context);
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        if (!(row instanceof RightListRow)) {
            return;
        }
        RightListRow listRow = (RightListRow) row;
        // Null image ids, since these cells carry no pictures.
        bindCatalogCells(listRow, CELL_IDS, NAME_IDS, null, exposureListener);
        for (int i = 0; i < ARROW_IDS.length; i++) {
            ImageView arrow = itemView.findViewById(ARROW_IDS[i]);
            // arrowOf takes a null catalog and returns 0 for it, which hides the arrow.
            int arrowRes = arrowOf(listRow.getCatalogByIndex(i));
            arrow.setVisibility(arrowRes == 0 ? View.GONE : View.VISIBLE);
            // 0 means no arrow, so only a real drawable is set; a hidden arrow keeps its previous
            // image.
            if (arrowRes != 0) {
                arrow.setImageResource(arrowRes);
            }
        }
        // 单列时只有第一个格子，占满一行
        if (listRow.mColumnNum == 1) {
            // Hiding the other two cells lets the first fill the row; a three-column bind never
            // sets them back to visible here.
            itemView.findViewById(CELL_IDS[1]).setVisibility(View.GONE);
            itemView.findViewById(CELL_IDS[2]).setVisibility(View.GONE);
        }
    }

    /**
     * Maps an action to its arrow. Either spread action gives the down arrow and either pack-up
     * action the up arrow. Anything else, null included, gives 0; for example "enPackUpAllData"
     * returns the up arrow and an empty action returns 0.
     */
    private static int arrowOf(Catelogy catalog) {
        String action = catalog == null ? null : catalog.getAction();
        if (TextUtils.equals(action, "chSpreadAllData") || TextUtils.equals(action, "enSpreadAllData")) {
            return R.drawable.lib_category_icon_down_arrow;
        }
        if (TextUtils.equals(action, "chPackUpAllData") || TextUtils.equals(action, "enPackUpAllData")) {
            return R.drawable.lib_category_icon_up_arrow;
        }
        return 0;
    }
}
