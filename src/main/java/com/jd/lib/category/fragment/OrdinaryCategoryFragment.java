package com.jd.lib.category.fragment;

import android.view.View;
import android.widget.ImageView;

import com.jd.lib.category.listener.NavigationReselectable;
import com.jd.lib.category.navigator.CategoryNavigator;
import com.jd.lib.category.rightlist.RightListFragment;
import com.jd.lib.category.viewmodel.CategoryFragmentBaseViewModel;

/**
 * SKELETON: the page of one first-level category.
 */
public class OrdinaryCategoryFragment extends RightListFragment<CategoryFragmentBaseViewModel, CategoryNavigator> implements NavigationReselectable {

    public void setErrorViews(View subErrorView, ImageView subErrorImage) {
    }

    public void loadCategory(String firstLevelId) {
    }

    @Override
    public void onNavigationReselected() {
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
