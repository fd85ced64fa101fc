/*
 * Holds state for the merged-category screen: a plain list of merged categories, LiveData for
 * promotion data and for the paging-append loading and error flags, and page counters. Loading
 * codes are forwarded to a LoadingControlViewModel supplied through setLoadingControl.
 */
package com.jd.lib.category.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.MergePromotionData;

import java.util.List;

public class MergeViewModel extends ViewModel {
    /**
     * A plain field rather than LiveData, so setting it notifies no observers.
     */
    private List<Catelogy.MergedCatelogy> mergedCatelogies;

    public final List<Catelogy.MergedCatelogy> getMergedCatelogies() {
        return this.mergedCatelogies;
    }

    public final void setMergedCatelogies(List<Catelogy.MergedCatelogy> data) {
        this.mergedCatelogies = data;
    }

    public MutableLiveData<MergePromotionData> promotionData = new MutableLiveData<>();

    /**
     * 是否正在翻页追加
     */
    public MutableLiveData<Boolean> promotionLoading = new MutableLiveData<>();

    /**
     * 是否正在翻页追加发生异常
     */
    public MutableLiveData<Boolean> promotionError = new MutableLiveData<>();

    public int pageIndex = 0;
    public int totalPages = 0;
    public int pageStep = 1;

    private LoadingControlViewModel loadingControl;

    public final void setLoadingControl(LoadingControlViewModel loadingControlViewModel) {
        this.loadingControl = loadingControlViewModel;
    }

    /**
     * loading状态管理入口
     *
     * @param loadingState 1-showDialogLoading 2-dismiss 3-showSecondaryLoading
     *                     4-dismissSecondaryLoading
     */
    public final void setLoadingState(int loadingState) {
        // Calls made before setLoadingControl has supplied a controller are silently dropped.
        if (this.loadingControl != null) {
            this.loadingControl.setLoadingState(loadingState);
        }
    }

    /**
     * 更新翻页加载状态
     */
    public final void postPromotionLoading(boolean promotionLoading) {
        if (this.promotionLoading != null) {
            // postValue lets this be called from a background thread; the new value reaches
            // observers later, on the main thread.
            this.promotionLoading.postValue(promotionLoading);
        }
    }
}
