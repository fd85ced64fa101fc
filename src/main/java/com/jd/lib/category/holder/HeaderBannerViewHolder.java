/*
 * Binds the list's header row to a RecommendTopView and handles its banner taps and card closes.
 * The holder registers itself as the banner listener and, inside a RightListFragment, hands the
 * top view to that fragment. headerRow keeps the bound row; the tap and close handlers read it,
 * and a close edits its banner list in place and redraws.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.lib.category.JDCategoryFragment;
import com.jd.lib.category.R;
import com.jd.lib.category.adapter.BannerCardCallback;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.BannerEntity;
import com.jd.lib.category.core.model.RightHeaderRow;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.listener.BannerClickListener;
import com.jd.lib.category.rightlist.RightListFragment;
import com.jd.lib.category.rows.CategoryRowBuilder;
import com.jd.lib.category.view.RecommendTopView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.CommonBridge;

/**
 * The header row (type 13): swipe banners with dots and auto play, and the month card. A banner tap
 * opens its page; a card's close button takes that banner out.
 */
public class HeaderBannerViewHolder extends BaseCategoryViewHolder implements BannerClickListener, BannerCardCallback {
    private final RecommendTopView topView;
    private final Fragment fragment;
    private final BaseActivity activity;
    private RightHeaderRow headerRow;

    public HeaderBannerViewHolder(View itemView, Context context, Fragment fragment, BaseActivity activity) {
        super(itemView, context);
        this.fragment = fragment;
        this.activity = activity;
        topView = itemView.findViewById(R.id.lib_category_right_header);
        topView.setBannerListener(this);
        // Lets the hosting list fragment reach the top view this holder owns.
        if (fragment instanceof RightListFragment) {
            ((RightListFragment) fragment).setRecommendTopView(topView);
        }
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        // 同一行再次绑定时保留正在轮播的 banner
        if (!(row instanceof RightHeaderRow) || row == headerRow) {
            return;
        }
        headerRow = (RightHeaderRow) row;
        showBanners();
        topView.setMonthCard(headerRow.monthCards);
    }

    private void showBanners() {
        topView.setBanners(headerRow.banners, fragment, this, headerRow.dotIndex, true);
    }

    @Override
    public void onBannerClick(BannerEntity banner) {
        CommonBridge.goToMWithUrl(activity, banner.jumpUrl);
        // The tracked index is the banner's current position, which onCardClose renumbers after a
        // removal.
        CategoryRowBuilder.selectHelper(activity).trackActivityClick(activity, JDCategoryFragment.class,
                banner.jumpUrl, headerRow.bannerSource, banner.index, "");
    }

    @Override
    public void onCardClose(BannerEntity banner) {
        // The banner is removed from the row's own list, so the row object keeps the change.
        headerRow.banners.remove(banner);
        // Example: closing banner 1 of [0, 1, 2] leaves two banners renumbered 0 and 1, keeping
        // each index equal to its position for tracking.
        for (int i = 0; i < headerRow.banners.size(); i++) {
            headerRow.banners.get(i).index = i;
        }
        // The dot indicator returns to the first banner, since the old position may no longer
        // exist.
        headerRow.dotIndex.index = 0;
        // Redraws directly, because bind returns early for the same row.
        showBanners();
    }
}
