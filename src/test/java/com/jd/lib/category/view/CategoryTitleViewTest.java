/*
 * Checks that taps on the title bar's views reach the TitleListener and that some of them record
 * report events. Tap names are collected in a list and JDMtaUtils.EVENTS is cleared after setup.
 * The title switches from type 1 to type 2 so the same left view is tapped under both, and then
 * both sequences are compared.
 */
package com.jd.lib.category.view;

import static org.junit.Assert.assertEquals;

import com.jd.lib.category.R;
import com.jd.lib.category.core.MainCategoryMta;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTitleViewTest {

    @Test
    public void tapsReachListenerAndReport() {
        List<String> taps = new ArrayList<>();
        CategoryTitleView title = new CategoryTitleView(RuntimeEnvironment.getApplication(), null);
        // The report listener is the MainCategoryMta singleton; the events checked below are read
        // back from JDMtaUtils.EVENTS.
        title.setCategoryListener(MainCategoryMta.getInstance());
        title.setTitleListener(new CategoryTitleView.TitleListener() {
            public void onCategoryClick() { taps.add("category"); }
            public void onMessageClick() { taps.add("message"); }
            public void onRightIconClick() { taps.add("right"); }
            public void onSearchBoxClick() { taps.add("search"); }
            public void onBackClick() { taps.add("back"); }
            public void onScanClick() { taps.add("scan"); }
        });
        title.refreshSearchIcon();
        // Cleared after construction and refreshSearchIcon so only events from the taps below are
        // compared.
        JDMtaUtils.EVENTS.clear();

        title.applyTitleType(1, false);
        title.findViewById(R.id.search_box_layout).performClick();
        // Under type 1 this left view is expected to report a scan; after type 2 the same view
        // reports back.
        title.getLeft1ImageView().performClick();
        title.findViewById(R.id.iv_search_type).performClick();
        title.findViewById(R.id.category_message).performClick();
        title.applyTitleType(2, false);
        title.getLeft1ImageView().performClick();
        title.findViewById(R.id.iv_category_right_saoasao_button).performClick();

        assertEquals(Arrays.asList("search", "scan", "right", "message", "back", "right"), taps);
        List<String> events = new ArrayList<>();
        for (JDMtaUtils.Event event : JDMtaUtils.EVENTS) {
            events.add(event.eventId);
        }
        // Six taps give four events in tap order. Of the two taps between scan and back only one
        // reports, and the final right-button tap under type 2 reports none.
        assertEquals(Arrays.asList("Search_Search", "Search_Scan", "Classification_Assistant", "Classification_Back"), events);
    }
}
