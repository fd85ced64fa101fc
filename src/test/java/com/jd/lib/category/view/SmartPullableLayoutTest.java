/*
 * Checks SmartPullableLayout. Its pull-down and pull-up attributes decide whether a header and
 * footer are added around the content. Pulls made of nested scrolls the content could not use
 * trigger refresh or load more. A nested pre-scroll closes an open header, and a pull-up past
 * range first selects the next merged category. Each test builds the layout with inflate and
 * drives it with pull or with direct nested-scroll calls.
 */
package com.jd.lib.category.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.category.R;
import com.jd.lib.category.core.model.Catelogy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartPullableLayoutTest {
    /**
     * Collects listener calls from every layout a test builds; JUnit makes a new instance per
     * test, so it starts empty in each.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by each inflate call, so pull must follow the inflate of the layout it pulls.
     */
    private View content;

    /** Builds the layout as LayoutInflater does: attributes, the content child, onFinishInflate. */
    private SmartPullableLayout inflate(String pullDown, String pullUp) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.smart_ui_enable_pull_down, pullDown)
                .addAttribute(R.attr.smart_ui_enable_pull_up, pullUp)
                .build();
        SmartPullableLayout layout = new SmartPullableLayout(RuntimeEnvironment.getApplication(), attrs);
        content = new View(RuntimeEnvironment.getApplication());
        layout.addView(content);
        // Called by hand because the layout is not built from XML; the header and footer checks
        // below depend on it.
        layout.onFinishInflate();
        layout.setPullListener(new SmartPullableLayout.PullListener() {
            @Override
            public void onPullRelease() {
                events.add("refresh");
            }

            @Override
            public void onLoadMore() {
                events.add("loadMore");
            }
        });
        return layout;
    }

    /** Scroll the content could not use (dy < 0 at its top, dy > 0 at its end), then the finger lifts. */
    private void pull(SmartPullableLayout layout, int dy) {
        // Five steps of dy, so pull(layout, -40) offers -200 px in total before the release.
        for (int i = 0; i < 5; i++) {
            layout.onNestedScroll(content, 0, 0, 0, dy);
        }
        layout.onStopNestedScroll(content);
    }

    @Test
    public void attributesDecideHeaderAndFooter() {
        SmartPullableLayout both = inflate("true", "true");
        // With both enabled, the children are in the order header, content, footer.
        assertEquals(3, both.getChildCount());
        assertNotNull(both.getChildAt(0).findViewById(R.id.tv_smart_ui_tv_pull_down_des));
        assertEquals(content, both.getChildAt(1));
        assertNotNull(both.getChildAt(2).findViewById(R.id.tv_footer_text));

        SmartPullableLayout none = inflate("false", "false");
        // Only the content is left, and the two pulls below must then report nothing.
        assertEquals(1, none.getChildCount());
        pull(none, -40);
        pull(none, 40);
        assertEquals(Collections.emptyList(), events);

        // without a header, a pull-down description changes no text
        SmartPullableLayout footerOnly = inflate("false", "true");
        footerOnly.setPullDownDesc("手机");
        pull(footerOnly, 40);
        // events is still empty after the two pulls on none, so exactly one load more is expected.
        assertEquals(Collections.singletonList("loadMore"), events);
    }

    @Test
    public void pullDownPastRangeRefreshes() {
        SmartPullableLayout layout = inflate("true", "true");
        pull(layout, -40);
        assertEquals(Collections.singletonList("refresh"), events);
        TextView text = layout.findViewById(R.id.tv_smart_ui_tv_pull_down_des);
        // After the release, the header shows the release text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.smart_ui_pull_down_release), text.getText().toString());

        // a finger lifted while refreshing starts no second refresh
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(layout);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so these
        // are a move and then an up at 0, 0.
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(Collections.singletonList("refresh"), events);
    }

    @Test
    public void nestedScrollThatClosesTheHeaderConsumesWhatItMoved() {
        SmartPullableLayout layout = inflate("true", "true");
        // A scroll Y of -30 leaves the header 30 px open.
        layout.scrollTo(0, -30);
        int[] consumed = new int[2];
        layout.onNestedPreScroll(content, 0, 50, consumed);
        assertEquals(0, layout.getScrollY());
        // Of the 50 px offered, 30 close the header and are reported consumed. Scroll Y stops at 0
        // rather than going past it, and the other 20 px stay with the content.
        assertEquals(30, consumed[1]);
    }

    @Test
    public void pullUpPastRangeSelectsNextMergedCategoryThenLoadsMore() {
        SmartPullableLayout layout = inflate("true", "true");
        // Three references to one MergedCatelogy, in a fixed-size list.
        layout.setCategories(Collections.nCopies(3, new Catelogy.MergedCatelogy()));
        layout.setCategoryIndex(0);
        layout.enableCategorySwitch();
        layout.setCategoryListener(index -> events.add("category " + index));
        pull(layout, 40);
        // The switch to category index 1 is reported before load more.
        assertEquals(List.of("category 1", "loadMore"), events);
    }
}
