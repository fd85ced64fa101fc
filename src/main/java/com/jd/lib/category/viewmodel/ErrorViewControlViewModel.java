/*
 * Decides which of three error panels (no data, interface error, network error) should show, using
 * one Boolean LiveData flag per panel plus a numeric error type. Each bind method registers an
 * observer on one flag, tied to a lifecycle owner. setErrorState is the single entry point that
 * changes the flags. A true state raises only the flag for the given type and records that type; a
 * false state resets the type to 0 and lowers all three flags.
 */
package com.jd.lib.category.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.view.View;

import com.jd.lib.category.core.util.RecyclerViewHelper;

/**
 * 错误、空异常情况处理ViewModel
 */
public class ErrorViewControlViewModel extends ViewModel {

    //数据异常
    public MutableLiveData<Boolean> emptyViewVisible = new MutableLiveData<>();
    //接口异常
    public MutableLiveData<Boolean> errorViewVisible = new MutableLiveData<>();
    //网络异常
    public MutableLiveData<Boolean> netErrorViewVisible = new MutableLiveData<>();


    /**
     * 保存当前错误状态类型，0-正常 1-无数据 2-后台返回异常数据 3-网络断开情况
     */
    private MutableLiveData<Integer> errorType = new MutableLiveData<>();

    /**
     * 绑定当前空页异常View
     */
    public final void bindEmptyView(final View view, LifecycleOwner lifecycleOwner) {
        // The observer is tied to lifecycleOwner, so LiveData delivers changes only while that
        // owner is active and drops the observer once the owner is destroyed.
        emptyViewVisible.observe(lifecycleOwner, new EmptyViewObserver(this, view));
    }

    /**
     * 绑定当前接口异常View
     */
    public final void bindErrorView(final View view, LifecycleOwner lifecycleOwner) {
        errorViewVisible.observe(lifecycleOwner, new ErrorViewObserver(this, view));

    }

    /**
     * Binds the network-error view the same way as the two methods above, against
     * netErrorViewVisible.
     */
    public final void bindNetErrorView(final View view, LifecycleOwner lifecycleOwner) {
        netErrorViewVisible.observe(lifecycleOwner, new NetErrorViewObserver(this, view));
    }

    /**
     * 获取当前错误状态类型，未设置时为0
     */
    public final int getErrorType() {
        // Returns the stored type, or 0 when no value has been stored yet, so callers never see
        // null.
        return errorType != null && errorType.getValue() != null ? errorType.getValue() : 0;
    }

    /**
     * 错误的入口
     *
     * @param errorType  错误类型：1-无数据 2-接口异常 3-网络异常
     * @param errorState true-有异常发生；false-正常状态
     */
    public final void setErrorState(int errorType, boolean errorState) {
        // When errorState is false the errorType argument is ignored and everything is reset.
        if (errorState) {
            //有异常发生，根据异常类型区分显示
            switch (errorType) {
                // Raising one flag leaves the other two flags as they were, so several panels can
                // be marked visible at once.
                case 1:
                    //数据异常
                    RecyclerViewHelper.updateLiveData(this.emptyViewVisible, true);
                    RecyclerViewHelper.updateLiveData(this.errorType, 1);
                    break;
                case 2:
                    //接口异常
                    RecyclerViewHelper.updateLiveData(this.errorViewVisible, true);
                    RecyclerViewHelper.updateLiveData(this.errorType, 2);
                    break;
                case 3:
                    //网络异常
                    RecyclerViewHelper.updateLiveData(this.netErrorViewVisible, true);
                    RecyclerViewHelper.updateLiveData(this.errorType, 3);
                    break;
                // Types outside 1 to 3 change nothing; for example, setErrorState(5, true) leaves
                // every flag and the stored type as they were.
                default:
                    break;
            }
        } else {
            RecyclerViewHelper.updateLiveData(this.errorType, 0);
            RecyclerViewHelper.updateLiveData(this.emptyViewVisible, false);
            RecyclerViewHelper.updateLiveData(this.errorViewVisible, false);
            RecyclerViewHelper.updateLiveData(this.netErrorViewVisible, false);
        }
    }
}
