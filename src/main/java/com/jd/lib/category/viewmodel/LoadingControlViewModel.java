/*
 * Drives two loading indicators, one for the whole page and one for part of it, through two
 * Boolean LiveData flags. Views subscribe with observeLoading or observeSecondaryLoading, each
 * passing a FrameLayout container. setLoadingState maps an integer code to a flag value. The
 * static helpers add a Lottie loading view to a container or remove it. Before removal they free
 * each loading child's Lottie memory.
 */
package com.jd.lib.category.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.category.core.util.RecyclerViewHelper;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.ui.LottieLoadingView;

/**
 * loading状态转移
 */
public class LoadingControlViewModel extends ViewModel {

    /**
     * 全图loading显示隐藏：true是显示，false是隐藏
     */
    MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();

    /**
     * 部分区域loading显示隐藏：true是显示，false是隐藏
     */
    MutableLiveData<Boolean> secondaryLoadingVisible = new MutableLiveData<>();

    /**
     * 添加loading到FrameLayout，先移除已有的子View
     */
    static void addLoadingView(FrameLayout container) {
        // If either the shared loading view or the container is null, nothing is added and the
        // container is not shown.
        View lottieLoadingView = BaseApplication.getLottieLoadingView();
        if (lottieLoadingView != null && container != null) {
            // Clearing existing children first leaves the container holding only the newly added
            // loading view.
            if (container.getChildCount() > 0) {
                removeLoadingViews(container);
            }
            container.addView(lottieLoadingView);
            RecyclerViewHelper.showContainer(container);
        }
    }

    /**
     * 移除FrameLayout中的loading并隐藏
     */
    static void hideLoadingView(FrameLayout container) {
        if (container != null && container.getChildCount() > 0) {
            removeLoadingViews(container);
        }
        // This runs even when there were no children to remove, so the container is hidden either
        // way.
        RecyclerViewHelper.hideContainer(container);
    }

    /**
     * 对loading标识的观察
     */
    public final void observeLoading(FrameLayout container, LifecycleOwner lifecycleOwner) {

        loadingVisible.observe(lifecycleOwner, new LoadingObserver(this, container));
    }

    /**
     * 对副loading标识的观察
     */
    public final void observeSecondaryLoading(FrameLayout container, LifecycleOwner lifecycleOwner) {
        secondaryLoadingVisible.observe(lifecycleOwner, new SecondaryLoadingObserver(this, container));
    }

    /**
     * loading状态管理入口
     *
     * @param loadingState 1-showDialogLoading 2-dismiss 3-showSecondaryLoading
     *                     4-dismissSecondaryLoading
     */
    public final void setLoadingState(int loadingState) {
        // Codes 1 and 2 show and hide the full loading; codes 3 and 4 show and hide the secondary
        // loading. Any other value is ignored. postValue may be called from any thread and hands
        // the value to the main thread, so rapid calls can collapse into the last value.
        switch (loadingState) {
            case 1:
                if (this.loadingVisible != null) {
                    this.loadingVisible.postValue(true);
                }

                break;
            case 2:
                if (this.loadingVisible != null) {
                    this.loadingVisible.postValue(false);
                }

                break;
            case 3:
                if (this.secondaryLoadingVisible != null) {
                    this.secondaryLoadingVisible.postValue(true);
                }

                break;
            case 4:
                if (this.secondaryLoadingVisible != null) {
                    this.secondaryLoadingVisible.postValue(false);
                }

                break;
        }
    }

    /**
     * 移除FrameLayout中所有的loading view，并释放Lottie内存
     */
    static void removeLoadingViews(FrameLayout container) {
        if (container != null) {
            int childCount = container.getChildCount();
            // childCount is read before the loop and nothing is removed inside it, so every child
            // is visited once.
            for (int j = 0; j < childCount; j++) {
                View child = container.getChildAt(j);
                if (child instanceof LottieLoadingView) {
                    LottieLoadingView.freeLottieMemory(child);
                }
            }
            // Children are removed only after every LottieLoadingView has had its memory freed.
            container.removeAllViews();
        }
    }
}
