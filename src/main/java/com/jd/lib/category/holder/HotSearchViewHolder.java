/*
 * Lays out a row of hot-search words as a grid built in code: each bind clears the container and
 * adds one horizontal line per mColumnNum words, each word being a cell inflated from the
 * hot-search item layout and filled by bindCatalogCell without an image.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;

/**
 * Hot-search words (type 10): mColumnNum words to a line, at most hotWordLineCount lines when it
 * is above 0.
 */
public class HotSearchViewHolder extends BaseCategoryViewHolder {
    private final LinearLayout lines;

    public HotSearchViewHolder(View itemView, Context context) {
        super(itemView, context);
        lines = itemView.findViewById(R.id.hot_search_view);
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        if (!(row instanceof RightListRow)) {
            return;
        }
        RightListRow listRow = (RightListRow) row;
        int columns = listRow.mColumnNum;
        // Ceiling division: 7 words in 3 columns give (7 + 2) / 3 = 3 lines.
        int lineCount = (listRow.catalogs.size() + columns - 1) / columns;
        // With hotWordLineCount 2 the 7 words above show on 2 lines, 6 words in all; 0 or less
        // means no limit.
        if (listRow.hotWordLineCount > 0) {
            lineCount = Math.min(lineCount, listRow.hotWordLineCount);
        }
        // Views are rebuilt on every bind, so a recycled holder never keeps the lines of an
        // earlier row.
        lines.removeAllViews();
        for (int line = 0; line < lineCount; line++) {
            LinearLayout lineView = new LinearLayout(this.context);
            lines.addView(lineView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < columns; i++) {
                View cell = LayoutInflater.from(this.context).inflate(R.layout.lib_category_hot_search_item, lineView, false);
                lineView.addView(cell);
                // line * columns + i walks the words left to right, line by line; when
                // getCatalogByIndex gives null past the last word, the cell turns invisible and
                // the line keeps its column widths.
                bindCatalogCell(cell, cell.findViewById(R.id.text_hot_search), null, listRow.getCatalogByIndex(line * columns + i), exposureListener);
            }
        }
    }
}
