/*
 * Loads and shows one first-level category in two chained requests: loadCategory asks for the
 * promotions first, and only when the tip list callback fires does requestRows ask for the section
 * list, so the tips are in CategoryTipHelper before any row is built. setErrorViews must run
 * before loadCategory, since subErrorView is bound to the error model inside it. showSections ends
 * the right-side loading and then chooses between the list and an error.
 */
package com.jd.lib.category.fragment;

import android.view.View;
import android.widget.ImageView;

import com.jd.framework.json.JDJSONArray;
import com.jd.lib.category.core.model.CategoryConstants;
import com.jd.lib.category.core.model.TipList;
import com.jd.lib.category.listener.NavigationReselectable;
import com.jd.lib.category.navigator.CategoryNavigator;
import com.jd.lib.category.rightlist.RightListFragment;
import com.jd.lib.category.rows.CategoryTipHelper;
import com.jd.lib.category.viewmodel.CategoryFragmentBaseViewModel;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.List;

/**
 * The page of one first-level category: its promotions and then its sections, requested before the
 * page is attached and shown once its views exist. Loading shows on the right side (secondary
 * loading); a failed request is error type 3, an empty answer type 2.
 */
public class OrdinaryCategoryFragment extends RightListFragment<CategoryFragmentBaseViewModel, CategoryNavigator> implements NavigationReselectable {
    private View subErrorView;

    /**
     * 右侧错误View：网络异常（类型3）也显示在这里；图片与文字由宿主设置
     */
    public void setErrorViews(View subErrorView, ImageView subErrorImage) {
        this.subErrorView = subErrorView;
    }

    /**
     * 加载一级分类 firstLevelId 的推荐位与楼层
     */
    public void loadCategory(final String firstLevelId) {
        // State 3 starts the right-side loading; showSections ends it with 4.
        if (loadingControlViewModel != null) {
            loadingControlViewModel.setLoadingState(3);
        }
        if (errorViewControlViewModel != null) {
            errorViewControlViewModel.bindNetErrorView(subErrorView, this);
            // Any error left from an earlier category is hidden before the new load starts.
            errorViewControlViewModel.setErrorState(2, false);
        }
        // The section request is sent only from this callback, after the tips have been handed to
        // CategoryTipHelper.
        setTipListCallback(new TipListCallback() {
            @Override
            public void onTipListLoaded(List<TipList> entities) {
                CategoryTipHelper.setTipLists(entities);
                requestRows(firstLevelId);
            }
        });
        loadPromotions(firstLevelId);
    }

    private void requestRows(final String firstLevelId) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("secondCatalog");
        httpSetting.putJsonParam("catelogyId", firstLevelId);
        // Cache key per first-level id, e.g. secondCatalog_655, so each category keeps its own
        // cached answer.
        httpSetting.setMd5("secondCatalog_" + firstLevelId);
        httpSetting.setLocalFileCache(true);
        httpSetting.setLocalFileCacheTime(CategoryConstants.CLIENT_CACHETIME2);
        // Mode 2 only when the global CLEAR_CACHE_FLAG is set, else 0; unlike the recommend page
        // there is no per-call force.
        httpSetting.setCacheMode(CategoryConstants.CLEAR_CACHE_FLAG ? 2 : 0);
        requestSections(httpSetting, new SectionsCallback() {
            @Override
            public void onSections(JDJSONArray sections) {
                showSections(firstLevelId, sections);
            }
        });
    }

    /**
     * 组装并显示楼层；请求失败时显示网络异常（类型3），没有楼层时显示接口异常（类型2）
     */
    private void showSections(String firstLevelId, JDJSONArray sections) {
        // Rows are built before the loading state ends, so the emptiness check below sees the rows
        // of this answer.
        buildSections(firstLevelId, sections);
        if (loadingControlViewModel != null) {
            loadingControlViewModel.setLoadingState(4);
        }
        if (rows.isEmpty()) {
            if (errorViewControlViewModel != null) {
                // A null array from a failed request gives type 3; an array that yields no rows,
                // such as an empty one, gives type 2.
                errorViewControlViewModel.setErrorState(sections == null ? 3 : 2, true);
            }
        } else {
            // Header rows are added only when sections produced rows, so an error page never
            // carries a header.
            addHeaderRows(rows, sections);
        }
        // Runs in both branches, so on an error the list shows the empty rows rather than the
        // previous category's.
        showRows();
    }

    /**
     * 再次点击导航时回到列表顶部
     */
    @Override
    public void onNavigationReselected() {
        // listView is null before the view exists; a reselect then does nothing.
        if (listView != null) {
            listView.scrollToPosition(0);
        }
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
