/*
 * Shows a row of page-indicator dots for a banner: setDotCount rebuilds one dot view per page
 * inside the inflated container, and setCurrentIndex swaps each dot's image to checked or
 * unchecked. Call setDotCount first, since setCurrentIndex only restyles dots that already exist.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jd.lib.category.R;
import com.weltetia.common.utils.ImageUtil;

public class BannerDotView extends RelativeLayout {
    private LinearLayout dotContainer;
    private int dotCount = 0;
    private int currentIndex = 0;

    public BannerDotView(Context context){
        this(context, null);
    }
    public BannerDotView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        View view = ImageUtil.inflate(getContext().getApplicationContext(), R.layout.banner_dot_view_layout, this);
        dotContainer = view.findViewById(R.id.ll_dot_container);
    }

    public final void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        // Earlier dots are removed first, so a second call shows only the new count.
        dotContainer.removeAllViews();
        // No dots are built when the count is not positive or the stored index falls outside it;
        // for example, with currentIndex 2, setDotCount(2) leaves the row empty.
        if (this.dotCount <= 0 || this.currentIndex < 0 || this.currentIndex >= this.dotCount) {
            return;
        }
        for (int i = 0; i < this.dotCount; i++) {
            View view = ImageUtil.inflate(getContext().getApplicationContext(), R.layout.banner_dot_view_item, null);
            dotContainer.addView(view);
        }
        dotContainer.requestLayout();
    }

    public final void setCurrentIndex(int index) {
        // The index is stored even when out of range, and that value then gates later setDotCount
        // calls; an index that matches no dot leaves every dot unchecked.
        this.currentIndex = index;
        int count = dotContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = dotContainer.getChildAt(i);
            ImageView imageView = view.findViewById(R.id.iv_dot);
            if (imageView != null) {
                imageView.setImageResource(i == index
                        ? R.drawable.lib_category_banner_dot_checked
                        : R.drawable.lib_category_banner_dot_uncheck);
            }
        }
        dotContainer.requestLayout();
    }
}
