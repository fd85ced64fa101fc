/*
 * Keeps the category activity's page settings in one instance, created on first request, whose
 * private constructor fills the inherited page id, activity name, page name and source type.
 */
package com.jd.lib.category.core;

/**
 * Singleton page configuration for the category activity.
 *
 */
public final class CategoryConfig extends CategoryMtaBase {

    private CategoryConfig(){
        mtaPageId = "Classification_Main";
        activityName = "com.jd.lib.category.CategoryActivity";
        pageName = "com.jd.lib.category.CategoryActivity";
        sourceType = "2";
    }


    private static CategoryConfig instance;
    public static CategoryConfig getInstance(){
        // The first call builds the instance, and later calls return that same object.
        if(instance == null){
            instance = new CategoryConfig();
        }

        return instance;
    }

}
