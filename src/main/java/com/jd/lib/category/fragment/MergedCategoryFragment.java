package com.jd.lib.category.fragment;

import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.navigator.CategoryNavigator;
import com.jd.lib.category.rightlist.RightListFragment;
import com.jd.lib.category.viewmodel.CategoryFragmentBaseViewModel;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 * SKELETON: the page of a first-level entry with merged categories.
 */
public class MergedCategoryFragment extends RightListFragment<CategoryFragmentBaseViewModel, CategoryNavigator> {

    public void setSortInfo(String catalogSortEventId, int currentItem) {
    }

    public void setActivity(BaseActivity activity) {
    }

    public void setMergedCatalogs(List<Catelogy.MergedCatelogy> mergedCatalogs) {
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
