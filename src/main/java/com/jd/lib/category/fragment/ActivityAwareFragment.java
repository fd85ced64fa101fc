package com.jd.lib.category.fragment;

import androidx.fragment.app.Fragment;

import com.weltetia.common.BaseActivity;

/**
 * Fragment that is handed its host activity before it is attached, so that it can load while
 * getActivity() is still null.
 */
public class ActivityAwareFragment extends Fragment {
    /**
     * 宿主Activity，由父页面在加载前设置
     */
    public BaseActivity thisActivity;
}
