/*
 * Shows the second-level sections of one merged category at a time under a first-level entry.
 * setMergedCatalogs must run before the view is created, because onCreateViews hands that list to
 * the pull layout and loads entry pageIndex straight away. Every switch, from a category tap or a
 * pull-down, goes through loadMergedCategory, which requests the section list, and then
 * showMergedCategory, which rebuilds the rows. mergeViewModel.pageIndex moves only after a
 * non-empty answer, so a failed switch leaves the previous category current.
 */
package com.jd.lib.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.lib.category.R;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.listener.CategorySelectListener;
import com.jd.lib.category.navigator.CategoryNavigator;
import com.jd.lib.category.rightlist.RightListFragment;
import com.jd.lib.category.view.SmartPullableLayout;
import com.jd.lib.category.viewmodel.CategoryFragmentBaseViewModel;
import com.jd.lib.category.viewmodel.MergeViewModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.List;

/**
 * The page of a first-level entry with merged categories: it shows one merged category at a time.
 * A pull-up at the end of its list moves to the next one, a pull-down at the top back to the
 * previous one (at the first one it reloads).
 */
public class MergedCategoryFragment extends RightListFragment<CategoryFragmentBaseViewModel, CategoryNavigator> {
    /**
     * 合并分类，pageIndex 为当前显示的分类
     */
    private final MergeViewModel mergeViewModel = new MergeViewModel();

    public void setSortInfo(String catalogSortEventId, int currentItem) {
        this.catalogSortEventId = catalogSortEventId;
        this.currentItem = currentItem;
    }

    public void setActivity(BaseActivity activity) {
        thisActivity = activity;
    }

    /**
     * totalPages is copied from the list size at this call; adding to the same list later does not
     * change it.
     */
    public void setMergedCatalogs(List<Catelogy.MergedCatelogy> mergedCatalogs) {
        mergeViewModel.setMergedCatelogies(mergedCatalogs);
        mergeViewModel.totalPages = mergedCatalogs.size();
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // Base PV is switched off, so ViewModelFragment.onResume sends no page PV for this page;
        // it tracks slides and refreshes itself.
        setIsUseBasePV(false);
        View root = inflater.inflate(R.layout.lib_category_merge_category_fragment, null);
        initRightList(root);
        // Gives the merge model the inherited loading control, so its setLoadingState calls below
        // reach the shared loading view.
        mergeViewModel.setLoadingControl(loadingControlViewModel);
        // The pull layout gets the same list the merge model holds, so its category indexes match
        // the pageIndex values used here.
        pullLayout.setCategories(mergeViewModel.getMergedCatelogies());
        pullLayout.enableCategorySwitch();
        pullLayout.setCategoryListener(new CategorySelectListener() {
            @Override
            public void onCategorySelected(int index) {
                getMtaUtils().trackCoCategorySlide(thisActivity, MergedCategoryFragment.class);
                loadMergedCategory(index);
            }
        });
        pullLayout.setPullListener(new SmartPullableLayout.PullListener() {
            @Override
            public void onPullRelease() {
                // Pull-down: from entry 2 it loads entry 1; at entry 0 nothing comes before it, so
                // the same entry is requested again and tracked as a refresh.
                int index = mergeViewModel.pageIndex;
                if (index > 0) {
                    getMtaUtils().trackCoCategorySlide(thisActivity, MergedCategoryFragment.class);
                    loadMergedCategory(index - 1);
                } else {
                    getMtaUtils().trackCoCategoryRefresh(thisActivity, MergedCategoryFragment.class, levelFirst);
                    loadMergedCategory(index);
                }
            }

            @Override
            public void onLoadMore() {
                // Pull-up loads nothing here; it only ends the pull state.
                pullLayout.finishRefresh();
            }
        });
        // An entry whose merge list is empty shows nothing.
        if (mergeViewModel.pageIndex < mergeViewModel.totalPages) {
            loadMergedCategory(mergeViewModel.pageIndex);
        }
        return root;
    }

    /**
     * 请求合并分类的二级数据，结果在主线程显示
     */
    private void loadMergedCategory(final int index) {
        // State 3 starts the right-side loading; showMergedCategory ends it with 4.
        mergeViewModel.setLoadingState(3);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("secondCatalog");
        // index must lie within the merged list; an index past its end throws before any request
        // is sent.
        httpSetting.putJsonParam("catelogyId", mergeViewModel.getMergedCatelogies().get(index).id);
        requestSections(httpSetting, new SectionsCallback() {
            @Override
            public void onSections(JDJSONArray sections) {
                showMergedCategory(index, sections);
            }
        });
    }

    /**
     * 显示一个合并分类：各二级分类按普通分类页的方式组装；失败或无数据时显示子错误页
     */
    private void showMergedCategory(int index, JDJSONArray sections) {
        // Loading ends and the pull state is released before the empty check, so both also end on
        // an empty or failed answer.
        mergeViewModel.setLoadingState(4);
        pullLayout.finishRefresh();
        boolean empty = sections == null || sections.isEmpty();
        if (errorViewControlViewModel != null) {
            // Emptiness is passed as the show flag, so a good answer also hides an error left by
            // an earlier failed switch.
            errorViewControlViewModel.setErrorState(2, empty);
        }
        // On an empty answer, pageIndex, levelFirst and the shown rows stay those of the previous
        // category.
        if (empty) {
            return;
        }
        List<Catelogy.MergedCatelogy> mergedCatalogs = mergeViewModel.getMergedCatelogies();
        mergeViewModel.pageIndex = index;
        // levelFirst becomes this merged category's id, so section building and later refresh
        // tracking use this entry.
        levelFirst = mergedCatalogs.get(index).id;
        buildSections(levelFirst, sections);
        addHeaderRows(rows, sections);
        showRows();
        // A new category starts at its top instead of at the previous one's scroll offset.
        listView.scrollToPosition(0);
        pullLayout.setCategoryIndex(index);
        // The pull-down hint names the entry a pull-down would open; at entry 0 it is empty,
        // because a pull-down there reloads the same entry.
        pullLayout.setPullDownDesc(index > 0 ? mergedCatalogs.get(index - 1).name : "");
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
