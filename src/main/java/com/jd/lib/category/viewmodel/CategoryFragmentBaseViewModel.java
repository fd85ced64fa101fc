package com.jd.lib.category.viewmodel;

import com.weltetia.sdk.aac.model.BaseViewModel;

/**
 * View model of JDCategoryFragment. The page keeps its state in the loading and error view models.
 */
public class CategoryFragmentBaseViewModel extends BaseViewModel {
}
