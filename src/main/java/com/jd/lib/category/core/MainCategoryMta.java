/*
 * A lazily created single instance of CategoryMtaBase whose private constructor fills in the page
 * id, activity name, page name and source type "1" that the inherited methods send.
 */
package com.jd.lib.category.core;

/**
 * 首页分类页面中对各种数据进行上报
 */
public final class MainCategoryMta extends CategoryMtaBase {
    private MainCategoryMta() {
        mtaPageId = "Classification_Main";
        activityName = "com.weltetia.app.mall.MainFrameActivity";
        pageName = "com.weltetia.app.mall.category.JDNewCategoryFragment";
        sourceType = "1";
    }

    private static MainCategoryMta instance;

    public static MainCategoryMta getInstance() {
        if (instance == null) {
            instance = new MainCategoryMta();
        }
        return instance;
    }
}
