package com.jd.lib.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jd.framework.json.JDJSONArray;
import com.jd.lib.category.R;
import com.jd.lib.category.core.model.CategoryConstants;
import com.jd.lib.category.core.model.TipList;
import com.jd.lib.category.entity.CategoryLevelInfo;
import com.jd.lib.category.listener.NavigationReselectable;
import com.jd.lib.category.navigator.CategoryNavigator;
import com.jd.lib.category.rightlist.RightListFragment;
import com.jd.lib.category.rows.CategoryRowBuilder;
import com.jd.lib.category.rows.CategoryTipHelper;
import com.jd.lib.category.viewmodel.CategoryFragmentBaseViewModel;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.HashMap;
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
        if (loadingControlViewModel != null) {
            loadingControlViewModel.setLoadingState(3);
        }
        if (errorViewControlViewModel != null) {
            errorViewControlViewModel.bindNetErrorView(subErrorView, this);
            errorViewControlViewModel.setErrorState(2, false);
        }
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
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setFunctionId("secondCatalog");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("catelogyId", firstLevelId);
        httpSetting.setEffect(0);
        httpSetting.setMd5("secondCatalog_" + firstLevelId);
        httpSetting.setLocalFileCache(true);
        httpSetting.setLocalFileCacheTime(CategoryConstants.CLIENT_CACHETIME2);
        httpSetting.setCacheMode(CategoryConstants.CLEAR_CACHE_FLAG ? 2 : 0);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                final JDJSONArray sections = response.getFastJsonObject().optJSONArray("data");
                post(new Runnable() {
                    @Override
                    public void run() {
                        showSections(firstLevelId, sections, 2);
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        showSections(firstLevelId, null, 3);
                    }
                });
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 组装并显示楼层；没有楼层时显示 errorType 类型的错误
     */
    private void showSections(String firstLevelId, JDJSONArray sections, int errorType) {
        CategoryLevelInfo levelInfo = new CategoryLevelInfo();
        levelInfo.level1Cid = firstLevelId;
        levelInfo.catelogyLevel1Cid = firstLevelId;
        levelInfo.chSpreadAllName = getFragmentString(R.string.lib_category_third_level_category_spread_all_data);
        levelInfo.enSpreadAllName = getFragmentString(R.string.lib_category_third_level_category_en_spread_all_data);
        levelInfo.chPackUpAllName = getFragmentString(R.string.lib_category_third_level_category_pack_up_all_data);
        levelInfo.enPackUpAllName = getFragmentString(R.string.lib_category_third_level_category_en_pack_up_all_data);
        rows.clear();
        rowsByCid = new HashMap<>();
        if (sections != null) {
            for (int i = 0; i < sections.size(); i++) {
                CategoryRowBuilder.buildSectionRows(sections.optJSONObject(i), rows, rowsByCid, levelInfo);
            }
        }
        if (loadingControlViewModel != null) {
            loadingControlViewModel.setLoadingState(4);
        }
        if (rows.isEmpty()) {
            if (errorViewControlViewModel != null) {
                errorViewControlViewModel.setErrorState(errorType, true);
            }
        } else {
            addHeaderRows(rows, sections);
        }
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
        if (categoryTabCallback != null) {
            categoryTabCallback.onRowsShown(rows);
        }
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        setIsUseBasePV(false);
        View root = inflater.inflate(R.layout.lib_category_level_2_fragment, null);
        initRightList(root);
        return root;
    }

    /**
     * 再次点击导航时回到列表顶部
     */
    @Override
    public void onNavigationReselected() {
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
