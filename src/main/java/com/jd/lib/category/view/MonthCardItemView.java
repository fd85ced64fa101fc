/*
 * Shows one month card: its name and, below it, its keywords joined into one line whose width is
 * capped to the screen width. The keyword row is hidden when there are no keywords.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.category.R;
import com.jd.lib.category.core.model.MonthCardItem;
import com.jd.lib.category.rows.CategoryScreenUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class MonthCardItemView extends LinearLayout {

    private TextView nameText;
    private LinearLayout keywordContainer;
    private TextView keywordText;

    public MonthCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = ImageUtil.inflate(getContext().getApplicationContext(), R.layout.month_card_item_layout, MonthCardItemView.this);
        nameText = rootView.findViewById(R.id.tv_month_card_name);
        keywordText = rootView.findViewById(R.id.tv_month_card_keyword);
        keywordContainer = rootView.findViewById(R.id.ll_keyword_container);
    }

    public final void bindCardItem(MonthCardItem cardItem) {
        // A null item changes nothing, so the view keeps whatever it showed before.
        if (cardItem != null) {
            nameText.setText(cardItem.cardName);
            // The cap leaves 46dp of screen width free; it is skipped while the screen width is
            // not yet known (0 or less).
            if (CategoryScreenUtil.getScreenWidth() > 0) {
                keywordText.setMaxWidth(CategoryScreenUtil.getScreenWidth() - DPIUtil.dip2px(46));
            }
            if (cardItem.keyWordList != null && cardItem.keyWordList.size() > 0) {
                // 关键词之间用两个空格连接
                List<String> keyWordList = cardItem.keyWordList;
                StringBuilder builder = new StringBuilder();
                int size = keyWordList.size();
                for (int i = 0; i < size; i++) {
                    builder.append(keyWordList.get(i));
                    // The separator goes only between items, so ["a", "b", "c"] becomes "a  b  c"
                    // with no trailing spaces.
                    if (i < size - 1) {
                        builder.append("  ");
                    }
                }
                keywordText.setText(builder.toString());
                keywordContainer.setVisibility(View.VISIBLE);
            } else {
                keywordContainer.setVisibility(View.GONE);
            }
        }
    }
}
