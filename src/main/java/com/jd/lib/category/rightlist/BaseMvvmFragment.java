/*
 * Base fragment of the right-hand lists. It keeps the list view and its layout manager for
 * subclasses and reads strings even when detached. Every configuration change becomes an
 * onScreenChanged call, which subclasses override.
 */
package com.jd.lib.category.rightlist;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.fragment.ViewModelFragment;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * Base of the right-hand list pages: holds the list and its layout manager.
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel, N extends BaseNavigator> extends ViewModelFragment<VM, N> {
    /**
     * 右侧列表
     */
    protected RecyclerView listView;
    protected LinearLayoutManager layoutManager;

    /**
     * 取字符串资源，未绑定页面时使用宿主Activity
     */
    protected final String getFragmentString(int resId) {
        // getString needs an attached fragment; with no host activity either, an empty string
        // comes back.
        if (isAdded()) {
            return getString(resId);
        }
        return thisActivity != null ? thisActivity.getString(resId) : "";
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called after the base handling, on every configuration change, not only size changes.
        onScreenChanged();
    }

    /**
     * 屏幕尺寸变化时回调
     */
    public void onScreenChanged() {
    }
}
