/*
 * Drives the banner card stack through ItemTouchHelper, with the shared banner list's order as the
 * stack and position 0 as the front card. A swipe rotates that list and updates the shared
 * DotIndex and the adapter's dot view. It then redraws the whole adapter and restarts auto-play on
 * the view given to setBannerView.
 */
package com.jd.lib.category.view;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.adapter.BannerPagerAdapter;
import com.jd.lib.category.core.model.BannerEntity;
import com.jd.lib.category.core.model.DotIndex;

import java.util.List;

/**
 * Swiping of the card stack: only the front card moves, left or right. A swiped card goes to the
 * end of the list and the dots move to the new front card, as one auto-play step does.
 */
public class BannerSwipeCallback extends ItemTouchHelper.Callback {
    private final List<BannerEntity> banners;
    private final BannerPagerAdapter adapter;
    private final DotIndex dotIndex;
    /**
     * Set after construction; until then a swipe does not restart auto-play.
     */
    private SwipeCardBannerView bannerView;

    public BannerSwipeCallback(List<BannerEntity> banners, BannerPagerAdapter adapter, DotIndex dotIndex) {
        this.banners = banners;
        this.adapter = adapter;
        this.dotIndex = dotIndex;
    }

    public void setBannerView(SwipeCardBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions at all, and swipes only for the card at adapter position 0.
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Moves the front card to the end: cards a, b, c become b, c, a.
        banners.add(banners.remove(0));
        // The dot follows the new front banner's own index, not its list position.
        dotIndex.index = banners.get(0).index;
        if (adapter.dotView != null) {
            adapter.dotView.setCurrentIndex(dotIndex.index);
        }
        // A full refresh, since every card's position changed.
        adapter.notifyDataSetChanged();
        // The next auto-play step comes a full period after the swipe.
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }
}
