/*
 * The subclass swaps only otherTabLayout; both listeners share state on the fragment.
 * tabSyncPending marks the next selection as a mirror, so the two bars neither echo each other nor
 * scroll twice.
 */
package com.jd.lib.category.rightlist;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.jd.lib.category.core.model.RightRowBase;

/**
 * Listener of the floating second-level tab bar: a tap scrolls the list to the first row of that
 * section and selects the same tab in the other tab bar. A selection made by syncTabWithScroll or
 * mirrored from the other bar (tabSyncPending) only follows, without scrolling.
 */
class NestedTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final RightListFragment fragment;

    NestedTabSelectedListener(RightListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 另一个 tab 栏：列表内的二级 tab 行
     */
    TabLayout otherTabLayout() {
        return fragment.panelHolder != null ? fragment.panelHolder.tabLayout : null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Read and cleared first, so the flag covers exactly one selection.
        boolean following = fragment.tabSyncPending;
        fragment.tabSyncPending = false;
        TabLayout other = otherTabLayout();
        // Mirrors only when the other bar exists, has this tab and is not on it; setting the flag
        // before select() makes the other listener treat that selection as following.
        if (other != null && other.getSelectedTabPosition() != position && other.getTabAt(position) != null) {
            fragment.tabSyncPending = true;
            other.getTabAt(position).select();
        }
        // Following selections and tabs without a tagged custom view stop after mirroring; the tag
        // is the section name matched against each row's secondTitle.
        if (following || tab.getCustomView() == null || tab.getCustomView().getTag() == null) {
            return;
        }
        String name = tab.getCustomView().getTag().toString();
        // Highest tab index the user has selected; mirrored selections return before this.
        fragment.maxExposedTabIndex = Math.max(fragment.maxExposedTabIndex, position);
        // Header rows are skipped, with a negative count clamped to 0; only the first row of the
        // section is used.
        for (int i = Math.max(RightListFragment.headerRowCount, 0); i < fragment.rows.size(); i++) {
            RightRowBase row = (RightRowBase) fragment.rows.get(i);
            if (TextUtils.equals(row.secondTitle, name)) {
                fragment.skipNextTabSelect = true;
                // Uses the in-list tab row's height so the section starts below it, or 0 without
                // that row.
                int offset = fragment.panelHolder != null ? fragment.panelHolder.contentView.getHeight() : 0;
                if (fragment.layoutManager != null) {
                    fragment.layoutManager.scrollToPositionWithOffset(i, offset);
                }
                break;
            }
        }
        // Tracked even when no row matched the name.
        fragment.getMtaUtils().trackRecoFloorNavClick(fragment.getActivity(), name, fragment.loadedCid);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
