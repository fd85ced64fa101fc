package com.jd.lib.category.fragment;

import android.view.View;
import android.widget.ImageView;

import com.jd.lib.category.navigator.CategoryNavigator;
import com.jd.lib.category.rightlist.SingleCornerRightListFragment;
import com.jd.lib.category.viewmodel.CategoryFragmentBaseViewModel;

import java.util.ArrayList;

/**
 * SKELETON: the recommend page (left entry 0).
 */
public class RecommendCategoryFragment extends SingleCornerRightListFragment<CategoryFragmentBaseViewModel, CategoryNavigator> {

    public void setUserInfo(String uid, String guid) {
    }

    public void setCacheKeyList(ArrayList<String> cacheKeyList) {
    }

    public void setErrorViews(View mainErrorView, ImageView mainErrorImage, View mainLayout) {
    }

    public void loadData(String param, boolean force) {
    }

    @Override
    protected CategoryNavigator createNavigator() {
        return new CategoryNavigator(getManagerKey());
    }

    @Override
    protected CategoryFragmentBaseViewModel createViewModel() {
        return getViewModel(CategoryFragmentBaseViewModel.class);
    }
}
