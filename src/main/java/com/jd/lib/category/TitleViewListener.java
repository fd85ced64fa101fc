/*
 * Routes taps on the title bar. Most handlers build a JumpEntity that carries only a destination
 * name and pass it to JumpUtil.execJump; search goes to the fragment, and back finishes the
 * activity. Every handler reads fragment.thisActivity at tap time, so each acts on the activity
 * the fragment holds at that moment.
 */
package com.jd.lib.category;

import com.jd.lib.category.view.CategoryTitleView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JumpUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

/**
 * Opens what the title bar's parts lead to through the host's jumps: search, photo buy or the
 * assistant, the scanner, the message centre; back closes the page's activity.
 */
final class TitleViewListener implements CategoryTitleView.TitleListener {
    private final JDCategoryFragment fragment;

    TitleViewListener(JDCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick() {
    }

    @Override
    public void onMessageClick() {
        // The tap is reported before the jump starts.
        fragment.getMtaUtils().trackMyMessageClick(fragment.thisActivity, fragment);
        JumpUtil.execJump(fragment.thisActivity, jump("messagecenter"));
    }

    /**
     * With no stored iconType the default "2" applies, so the assistant opens; only the exact
     * string "1" picks photo buy.
     */
    @Override
    public void onRightIconClick() {
        // The title view shows the photo-buy icon for type "1" and the assistant otherwise.
        if ("1".equals(SharedPreferencesUtil.getString("iconType", "2"))) {
            JumpUtil.execJump(fragment.thisActivity, fragment.getPhotoBuyJumpEntity());
        } else {
            JumpUtil.execJump(fragment.thisActivity, jump("assistant"));
        }
    }

    @Override
    public void onSearchBoxClick() {
        fragment.gotoSearch();
    }

    @Override
    public void onBackClick() {
        // Does nothing when the fragment holds no activity.
        if (fragment.thisActivity != null) {
            fragment.thisActivity.finish();
        }
    }

    @Override
    public void onScanClick() {
        JumpUtil.execJump(fragment.thisActivity, jump("native_scan"));
    }

    /**
     * Builds a fresh entity on every tap with only des set; all other fields keep their defaults.
     */
    private static JumpEntity jump(String des) {
        JumpEntity jumpEntity = new JumpEntity();
        jumpEntity.des = des;
        return jumpEntity;
    }
}
