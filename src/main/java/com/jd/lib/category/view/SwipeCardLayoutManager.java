/*
 * Lays out banner cards as a stack: up to four items at the same origin, drawn deepest first, each
 * further one shifted right by OFFSET_X_UNIT and shrunk vertically by SCALE_UNIT. The view for the
 * last position is then laid out shifted left off the edge and fully transparent. Vertical
 * scrolling is turned off.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.core.model.CategoryConstants;

public class SwipeCardLayoutManager extends LinearLayoutManager
{
    public SwipeCardLayoutManager(Context context)
    {
        super(context);
    }

    public RecyclerView.LayoutParams generateDefaultLayoutParams()
    {
		// Cards take their own wrapped size rather than filling the list.
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
				RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    //layout children
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // After super lays out, every view is scrapped so only the stack below stays attached.
        super.onLayoutChildren(recycler, state);
        detachAndScrapAttachedViews(recycler);
        int i;
        // Deepest card position is min(count, 4) - 1: 6 items give 3, 2 items give 1.
        if(getItemCount() <= 4) {
            i = getItemCount() - 1;
        } else {
            i = 3;
        }
        // Added from deepest to front, so position 0 is added last and drawn on top.
        for (; i >= 0; i--)
        {
            final View itemView = recycler.getViewForPosition(i);
            addView(itemView);
            measureChildWithMargins(itemView, 0, 0);
			layoutDecorated(itemView, 0, 0,
					getDecoratedMeasuredWidth(itemView), getDecoratedMeasuredHeight(itemView));
            // Card i moves i units right and its height scales by 1 - i * SCALE_UNIT; position 0
            // is unchanged.
            itemView.setTranslationX(i * CategoryConstants.OFFSET_X_UNIT);
            itemView.setScaleY(1 - CategoryConstants.SCALE_UNIT * i);

            itemView.setAlpha(1f);

        }
        // With no items there is no last card to place.
        if (getItemCount() == 0) {
            return;
        }
        // the last card is placed off to the left and hidden
        final View itemView = recycler.getViewForPosition(getItemCount() - 1);
        addView(itemView);
        measureChildWithMargins(itemView, 0, 0);
		int widthSpace = getDecoratedMeasuredWidth(itemView);
		layoutDecorated(itemView, 0, 0,
				widthSpace, getDecoratedMeasuredHeight(itemView));
		// A 900 px wide card moves to -890, leaving 10 px of it over the left edge.
		itemView.setTranslationX(10 - widthSpace);
        itemView.setAlpha(0f);
    }

    /**
     * Returning false keeps the RecyclerView from scrolling vertically.
     */
    @Override
    public boolean canScrollVertically()
    {
        return false;
    }

}
