/*
 * Ties the fragment lifecycle to the view model and navigator: onCreate builds both through the
 * subclass factories, onCreateView delegates to onCreateViews, and onResume sends the page PV
 * unless a subclass switched it off. The tracking helper is chosen from the attached activity,
 * falling back to thisActivity set by the host, so tracking also works before attach. post queues
 * work on a main-thread handler.
 */
package com.jd.lib.category.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.jd.lib.category.core.CategoryMtaBase;
import com.jd.lib.category.rows.CategoryRowBuilder;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * Base of the category fragments: creates the view model and navigator, builds the view through
 * onCreateViews, sends the page PV on resume unless switched off, and runs posted tasks on the main
 * thread.
 */
public abstract class ViewModelFragment<VM extends BaseViewModel, N extends BaseNavigator> extends ActivityAwareFragment {
    /**
     * Bound to the main looper, so tasks given to post run on the main thread whatever thread
     * calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isUseBasePV = true;
    protected VM viewModel;
    protected N navigator;

    protected abstract N createNavigator();

    protected abstract VM createViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are created in onCreate, before onCreateView, so subclasses can use them while
        // building their views.
        navigator = createNavigator();
        viewModel = createViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViews(inflater, savedInstanceState);
    }

    /**
     * 创建页面View，由子类实现
     */
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // A subclass that does not override this returns null, and the fragment then has no view.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isUseBasePV must be set before onResume, as MergedCategoryFragment does in
        // onCreateViews, for the switch to take effect.
        if (isUseBasePV) {
            getMtaUtils().trackPagePv(getActivity(), null, null);
        }
    }

    /**
     * 为 false 时由页面自己发送PV
     */
    protected final void setIsUseBasePV(boolean isUseBasePV) {
        this.isUseBasePV = isUseBasePV;
    }

    /**
     * 埋点工具，按宿主Activity选择
     */
    public CategoryMtaBase getMtaUtils() {
        Activity activity = getActivity();
        // Before attach getActivity() is null, so the host-provided activity picks the helper.
        return CategoryRowBuilder.selectHelper(activity != null ? activity : thisActivity);
    }

    protected final void post(Runnable task) {
        mainHandler.post(task);
    }

    protected final String getManagerKey() {
        // The concrete class name, e.g. com.jd.lib.category.fragment.OrdinaryCategoryFragment, so
        // each subclass gets its own key.
        return getClass().getName();
    }

    protected final <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this fragment, so repeated calls with the same class return the same instance
        // while the fragment lives.
        return ViewModelProviders.of(this).get(modelClass);
    }
}
