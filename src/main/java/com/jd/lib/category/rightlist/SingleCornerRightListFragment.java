package com.jd.lib.category.rightlist;

import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * Right list whose panel has a single rounded top corner (the page beside the first left entry).
 */
public abstract class SingleCornerRightListFragment<VM extends BaseViewModel, N extends BaseNavigator> extends RightListFragment<VM, N> {
}
