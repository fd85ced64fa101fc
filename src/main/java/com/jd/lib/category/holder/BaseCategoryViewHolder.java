/*
 * Base holder for the right list: bind is the per-row entry point, and subclasses fill fixed
 * groups of cells by view id through bindCatalogCells, which passes the row's catalog at each
 * index to bindCatalogCell. A cell without a catalog turns invisible, so the row's columns keep
 * their widths. Holders that do not override bind, such as the footer, show only their layout.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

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

    /**
     * 按 id 绑定一行的分类格子：第 i 个格子显示第 i 个分类，imageIds 为 null 时没有图片
     */
    protected final void bindCatalogCells(RightRowBase row, int[] cellIds, int[] nameIds, int[] imageIds, ExposureListener exposureListener) {
        // Any other row type leaves the cells as they were.
        if (!(row instanceof RightListRow)) {
            return;
        }
        // nameIds, and imageIds when given, must be at least as long as cellIds; cell i pairs with
        // name i and image i.
        for (int i = 0; i < cellIds.length; i++) {
            // Example: with three cell ids and a row holding two catalogs, cells 0 and 1 show
            // catalogs 0 and 1, and cell 2 turns invisible when getCatalogByIndex gives null for
            // index 2.
            bindCatalogCell(itemView.findViewById(cellIds[i]), itemView.findViewById(nameIds[i]),

                    imageIds == null ? null : (ImageView) itemView.findViewById(imageIds[i]),
                    ((RightListRow) row).getCatalogByIndex(i), exposureListener);
        }
    }

    /**
     * 绑定一个分类格子：名称、图片、气泡提示（catalog.showTip 时显示 catalog.tips）与点击；
     * 没有分类时格子留空（保留列宽）
     */
    protected final void bindCatalogCell(View cell, TextView nameView, ImageView imageView, Catelogy catalog, ExposureListener exposureListener) {
        // findViewById gives null when the id is missing from the layout, and such a cell is
        // skipped.
        if (cell == null) {
            return;
        }
        if (catalog == null) {
            // INVISIBLE rather than GONE keeps the empty slot's width; the click listener is
            // cleared so a recycled cell does not act on its previous catalog.
            cell.setVisibility(View.INVISIBLE);
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        nameView.setText(catalog.name);
        // The colour is set on every bind, so a recycled cell follows the current dark mode.
        CategoryDisplayUtil.setTextColor(nameView, CategoryDisplayUtil.isDarkMode() ? R.color.lib_category_c_ECECEC : R.color.lib_category_c_262626);
        if (imageView != null) {
            // imageView is null for text-only cells such as hot-search words, which skip the
            // image.
            JDImageUtils.displayImage(catalog.imgUrl, imageView, new JDDisplayImageOptions());
        }
        TextView bubble = cell.findViewById(R.id.lib_category_bubble_content);
        if (bubble != null) {
            // Both the flag and non-empty text are needed; text and visibility are always reset,
            // so a recycled cell never keeps an old bubble.
            boolean showTip = catalog.showTip && !TextUtils.isEmpty(catalog.tips);
            bubble.setText(showTip ? catalog.tips : null);
            bubble.setVisibility(showTip ? View.VISIBLE : View.GONE);
        }
        if (exposureListener != null) {
            // Without a listener the cell is shown but not registered for exposure.
            exposureListener.bindCatalogView(cell, catalog);
        }
    }
}
