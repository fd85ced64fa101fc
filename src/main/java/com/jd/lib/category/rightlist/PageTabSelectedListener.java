/*
 * Same selection logic as its parent, but mirrors into the page's floating tab bar, which may be
 * null.
 */
package com.jd.lib.category.rightlist;

import com.google.android.material.tabs.TabLayout;

/**
 * Listener of the second-level tab row inside the list; it mirrors into the floating tab bar.
 */
final class PageTabSelectedListener extends NestedTabSelectedListener {

    PageTabSelectedListener(RightListFragment fragment) {
        super(fragment);
    }

    @Override
    TabLayout otherTabLayout() {
        return fragment.tabLayout;
    }
}
