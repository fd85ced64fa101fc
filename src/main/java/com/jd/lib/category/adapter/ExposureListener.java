package com.jd.lib.category.adapter;

import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.core.model.Catelogy;

import org.json.JSONObject;

/**
 * Receives the list's exposures and binds the click of each catalog cell.
 */
public interface ExposureListener {
    /**
     * 三级分类曝光
     */
    void onCatalogExposed(JSONObject json);

    /**
     * 专题曝光（99999999）
     */
    void onRecommendExposed(JDJSONObject json);

    /**
     * 热门分类曝光（44449999）
     */
    void onHotCategoryExposed(JDJSONObject json);

    /**
     * 已上报过时返回 true，否则记下并返回 false
     */
    boolean isCached(String level3Cid);

    /**
     * 绑定分类格子的点击
     */
    void bindCatalogView(View view, Catelogy catalog);
}
