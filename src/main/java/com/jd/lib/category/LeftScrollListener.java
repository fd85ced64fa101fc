/*
 * Builds a JSON array of the first-level entries visible in the left list once a scroll settles,
 * and passes it to the fragment's exposure report.
 */
package com.jd.lib.category;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.core.model.Catelogy;

/**
 * Reports the first-level entries in view each time the left list stops scrolling.
 */
final class LeftScrollListener extends RecyclerView.OnScrollListener {
    private final JDCategoryFragment fragment;

    LeftScrollListener(JDCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only an idle list with a linear layout reports, so a scroll reports once, when it stops,
        // and not during the dragging or settling states.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        JDJSONArray exposed = new JDJSONArray();
        // Both visible positions are clamped to the list. When nothing is visible the layout
        // manager returns NO_POSITION (-1), so last is -1 and the loop runs zero times. For
        // example, first 2 and last 9 with 6 entries report positions 2 to 5.
        int last = Math.min(layoutManager.findLastVisibleItemPosition(), fragment.leftCategories.size() - 1);
        for (int i = Math.max(layoutManager.findFirstVisibleItemPosition(), 0); i <= last; i++) {
            Catelogy catelogy = fragment.leftCategories.get(i);
            JDJSONObject item = new JDJSONObject();
            item.put("firstCid", catelogy.cId);
            item.put("name", catelogy.name);
            item.put("pos", i);
            exposed.add(item);
        }
        // An empty array is never sent.
        if (exposed.size() > 0) {
            fragment.getMtaUtils().trackFirstCategoryExposure(fragment.thisActivity, exposed.toJSONString());
        }
    }
}
