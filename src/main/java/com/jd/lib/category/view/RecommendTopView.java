/*
 * Lays out the top of a recommendation area: a swipeable card banner in its own container and a
 * month card below it. setBanners builds a fresh banner on each call, stopping the old one's auto
 * play, and passes it to showBannerView. showBannerView swaps the banner into the container or
 * hides the container when there is nothing to show. setMonthCard binds only the first card,
 * onScreenChanged relays screen changes to the current banner, and touch interception takes mostly
 * vertical drags away from the children.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.BannerCardCallback;
import com.jd.lib.category.core.utils.CategoryUtils;
import com.jd.lib.category.core.model.BannerEntity;
import com.jd.lib.category.core.model.DotIndex;
import com.jd.lib.category.core.model.MonthCardItem;
import com.jd.lib.category.listener.BannerClickListener;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public class RecommendTopView extends RelativeLayout implements ScreenAwareView {

    private Context context;
    private SwipeCardBannerView swipeBanner;
    private FrameLayout monthCardContainer;
    private BannerClickListener bannerListener;
    private MonthCardItemView monthCardView;
    private RelativeLayout topContainer;
    private FrameLayout swipeBannerContainer;

    public RecommendTopView(Context context) {
        this(context, null);
    }

    public RecommendTopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RecommendTopView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        View rootView = ImageUtil.inflate(getContext().getApplicationContext(), R.layout.recommend_top_layout, RecommendTopView.this);
        monthCardContainer = rootView.findViewById(R.id.fl_moon_card_container);
        topContainer = rootView.findViewById(R.id.rl_top_container);
        // In the new banner style the top container is hidden and the banner container gets 16dp
        // margins on every side, but only when its layout params are RelativeLayout params; both
        // branches use the same container.
        if(CategoryDisplayUtil.isNewBannerStyle()){
            swipeBannerContainer = rootView.findViewById(R.id.fl_swipe_banner_container);
            if (swipeBannerContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                CategoryUtils.hideView(topContainer);
                ((RelativeLayout.LayoutParams) swipeBannerContainer.getLayoutParams()).setMargins(DPIUtil.dip2px(16), DPIUtil.dip2px(16), DPIUtil.dip2px(16), DPIUtil.dip2px(16));
            }
        }else{
            swipeBannerContainer = rootView.findViewById(R.id.fl_swipe_banner_container);
        }
        monthCardView = rootView.findViewById(R.id.month_card_item_view);
    }

    public final void setBannerListener(BannerClickListener listener) {
        this.bannerListener = listener;
    }

    public final void showBannerView(List<BannerEntity> banners, View bannerView) {
        // On null or empty input the container is hidden, but its old child stays in place.
        if (banners == null || banners.size() <= 0 || bannerView == null) {
            swipeBannerContainer.setVisibility(View.GONE);
            return;
        }
        // The banner replaces the one shown before.
        swipeBannerContainer.removeAllViews();
        swipeBannerContainer.addView(bannerView);
        CategoryUtils.showView(swipeBannerContainer);
    }

    public final void setBanners(List<BannerEntity> banners, Fragment fragment, BannerCardCallback callback, DotIndex indicator, boolean autoPlay) {
        // The replaced banner stops rotating.
        if (swipeBanner != null) {
            swipeBanner.stopAutoPlay();
        }
        //初始化banner组件
        swipeBanner = new SwipeCardBannerView(context, autoPlay);
        // The click listener is read at this point, so setBannerListener must be called before
        // setBanners for it to reach this banner.
        swipeBanner.setClickListener(bannerListener);
        // Height, fragment and data are set only for a non-empty list; with an empty list,
        // showBannerView hides the container.
        if (banners != null && banners.size() > 0) {
            swipeBanner.updateContainerHeight();
            swipeBanner.setFragment(fragment);
            swipeBanner.setBanners(banners, callback, indicator);
        }
        this.showBannerView(banners, swipeBanner);
    }

    public final void setMonthCard(List<MonthCardItem> items) {
        boolean isShowCard = false;
        // The card shows only when the first item exists and has a non-empty name. Further items
        // are ignored, and both views are hidden otherwise.
        if (items != null && items.size() > 0) {
           MonthCardItem cardItem = items.get(0);
           if(cardItem != null && !TextUtils.isEmpty(cardItem.cardName)){
               isShowCard = true;
           }
        }
        if (isShowCard) {
            MonthCardItem cardItem = items.get(0);
            monthCardView.bindCardItem(cardItem);
            monthCardView.setVisibility(VISIBLE);
            monthCardContainer.setVisibility(VISIBLE);
        } else {
            monthCardContainer.setVisibility(GONE);
            monthCardView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        switch(ev.getAction()){
            case  MotionEvent.ACTION_DOWN:
                break;
            case  MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event seen here. For example, a move from
                // (100,200) to (103,215) gives dy 15 against dx 3, so the move is intercepted and
                // the children lose the gesture. Equal deltas or a wider horizontal move pass
                // through.
                int deltaX = x - lastTouchX;
                int deltaY = y - lastTouchY;
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // The last point is not updated on an intercepted move, because the method has already
        // returned.
        lastTouchX = x;
        lastTouchY = y;
        return super.onInterceptTouchEvent(ev);
    }

    private int lastTouchX = 0;
    private int lastTouchY = 0;

    @Override
    public void onScreenChanged() {
        refreshBannerLayout();
    }

    public final void refreshBannerLayout() {
        // Before the first setBanners call there is no banner, so this does nothing.
        if(swipeBanner != null){
            swipeBanner.refreshLayout();
        }
    }
}
