/*
 * Bridges the list's cells to the page. Each exposure appends its JSON to one of three arrays the
 * page owns. A set local to this listener answers whether a level-3 cid was seen before. Each
 * bound catalog view gets a click that hands the catalog to the page.
 */
package com.jd.lib.category.rightlist;

import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.Catelogy;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The right list's ExposureListener: a catalog tap goes to handleCatalogClick, exposures collect in
 * the page's MTA arrays (hot rows in the hot exposure array, special rows in the exposure array).
 */
final class AdapterItemListener implements ExposureListener {
    private final RightListFragment fragment;
    /**
     * Cids seen by isCached for this listener's life; nothing here clears it.
     */
    private final Set<String> reportedCids = new HashSet<>();

    AdapterItemListener(RightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCatalogExposed(JSONObject json) {
        fragment.getMtaCatalogExposureArray().put(json);
    }

    @Override
    public void onRecommendExposed(JDJSONObject json) {
        fragment.getMtaExposureArray().add(json);
    }

    @Override
    public void onHotCategoryExposed(JDJSONObject json) {
        fragment.getMtaHotExposureArray().add(json);
    }

    @Override
    public boolean isCached(String level3Cid) {
        // add returns false for a cid already present, so the first call for a cid returns false
        // and every later call true; cid "5" gives false, then true.
        return !reportedCids.add(level3Cid);
    }

    @Override
    public void bindCatalogView(View view, final Catelogy catalog) {
        // Final catalog captured per view, so a rebound view's new listener replaces the old one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.handleCatalogClick(catalog, v);
            }
        });
    }
}
