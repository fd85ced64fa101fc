/*
 * Adds no behaviour to BaseNavigator; construction only calls its no-argument constructor, so any
 * navigation comes from the base class.
 */
package com.jd.lib.category.navigator;

import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * Navigator of the category page.
 */
public class CategoryNavigator extends BaseNavigator {

    /**
     * @param managerKey the fragment's manager key; no move of the page needs it
     */
    public CategoryNavigator(String managerKey) {
        super();
    }
}
