/*
 * Loads and shows the recommend page in two chained requests: promotions for id -1, then, from the
 * tip callback, the per-user recommend sections. A loading flag makes a non-forced loadData return
 * early while a request runs, whereas a forced one starts again and selects cache mode 2 for the
 * section request. setUserInfo and setCacheKeyList should run first, since the uid forms the cache
 * key recorded in the shared key list. showSections clears the flag, rebuilds every row from the
 * answer and ends the main loading.
 */
package com.jd.lib.category.fragment;

import android.view.View;
import android.widget.ImageView;

import com.jd.framework.json.JDJSONArray;
import com.jd.lib.category.core.model.CategoryConstants;
import com.jd.lib.category.core.model.TipList;
import com.jd.lib.category.navigator.CategoryNavigator;
import com.jd.lib.category.rightlist.SingleCornerRightListFragment;
import com.jd.lib.category.rows.CategoryRowBuilder;
import com.jd.lib.category.rows.CategoryTipHelper;
import com.jd.lib.category.viewmodel.CategoryFragmentBaseViewModel;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommend page (left entry 0): its promotions ("-1") and then its sections, requested for the
 * user before the page is attached and shown once its views exist. Loading and errors show on the
 * whole page (main loading, error type 1).
 */
public class RecommendCategoryFragment extends SingleCornerRightListFragment<CategoryFragmentBaseViewModel, CategoryNavigator> {
    /**
     * setUserInfo turns null into an empty string, so the cache key and the request never carry
     * the word null.
     */
    private String uid = "";
    private String guid = "";
    /**
     * Replaced by the host's list in setCacheKeyList; keys are added to it in place, so the host
     * sees every key this page has used.
     */
    private ArrayList<String> cacheKeyList = new ArrayList<>();
    /**
     * 请求进行中时，非强制的加载等这次的结果
     */
    private boolean loading;
    /**
     * force of the latest accepted loadData, read later when requestRows picks its cache mode.
     */
    private boolean force;

    public void setUserInfo(String uid, String guid) {
        this.uid = uid == null ? "" : uid;
        this.guid = guid == null ? "" : guid;
    }

    /**
     * 推荐数据的缓存key列表（与宿主共用），每个用户一个key
     */
    public void setCacheKeyList(ArrayList<String> cacheKeyList) {
        this.cacheKeyList = cacheKeyList;
    }

    /**
     * 整页的错误View：宿主已绑定到错误ViewModel（类型1）并设置了图片与文字，本页只改错误状态
     */
    public void setErrorViews(View mainErrorView, ImageView mainErrorImage, View mainLayout) {
    }

    /**
     * 加载推荐页：先取推荐位（-1），再取楼层；force 为 true 时不用缓存
     */
    public void loadData(String param, boolean force) {
        if (errorViewControlViewModel != null) {
            // The page error is hidden first, even when the call then returns early.
            errorViewControlViewModel.setErrorState(1, false);
        }
        // Example: loadData(p, false) while a request runs returns here; loadData(p, true) starts
        // a second request, and loading stays true until an answer reaches showSections.
        if (loading && !force) {
            return;
        }
        loading = true;
        this.force = force;
        if (loadingControlViewModel != null) {
            loadingControlViewModel.setLoadingState(1);
        }
        // Banners of the previous load are dropped before the new promotions request.
        bannerList = null;
        setTipListCallback(new TipListCallback() {
            @Override
            public void onTipListLoaded(List<TipList> entities) {
                CategoryTipHelper.setTipLists(entities);
                requestRows();
            }
        });
        loadPromotions("-1");
    }

    private String getCacheKey() {
        return "recommendCatalog_" + uid;
    }

    private void requestRows() {
        String cacheKey = getCacheKey();
        // Each uid's key is recorded once, so the shared list holds no duplicates.
        if (!cacheKeyList.contains(cacheKey)) {
            cacheKeyList.add(cacheKey);
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("recommendCatalog");
        httpSetting.putJsonParam("uid", uid);
        httpSetting.putJsonParam("guid", guid);
        // The per-user cache key is also the md5 name, so each user's answer is cached apart.
        httpSetting.setMd5(cacheKey);
        httpSetting.setLocalFileCache(true);
        httpSetting.setLocalFileCacheTime(CategoryConstants.CLIENT_CACHETIME_FREQ);
        // A forced loadData or the global flag gives mode 2, the mode the loadData comment ties to
        // skipping the cache; otherwise 0.
        httpSetting.setCacheMode(force || CategoryConstants.CLEAR_COMMON_CACHE_FLAG ? 2 : 0);
        requestSections(httpSetting, new SectionsCallback() {
            @Override
            public void onSections(JDJSONArray sections) {
                showSections(sections);
            }
        });
    }

    /**
     * 组装并显示楼层；没有数据时显示整页错误
     */
    private void showSections(JDJSONArray sections) {
        // The flag clears on every answer, failed or empty included, so the next non-forced
        // loadData is not blocked.
        loading = false;
        // Rows are rebuilt from scratch: each section goes straight to buildRightRows with
        // thisActivity.
        rows.clear();
        if (sections != null) {
            // A null section array leaves rows empty, which leads to the page error below.
            for (int i = 0; i < sections.size(); i++) {
                CategoryRowBuilder.buildRightRows(thisActivity, sections.optJSONObject(i), rows);
            }
        }
        if (loadingControlViewModel != null) {
            // State 2 ends the main loading that loadData started with 1.
            loadingControlViewModel.setLoadingState(2);
        }
        if (rows.isEmpty()) {
            if (errorViewControlViewModel != null) {
                // A failed request and an answer with no rows both show page error type 1; this
                // page does not tell them apart.
                errorViewControlViewModel.setErrorState(1, true);
            }
        } else {
            addHeaderRows(rows, sections);
        }
        showRows();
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
