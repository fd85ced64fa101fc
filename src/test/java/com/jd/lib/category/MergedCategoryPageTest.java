/*
 * Tests the merged right-hand page shown for the fifth left entry. Pulling up at the end of the
 * list moves to the next merged category, and pulling down at the top moves back. openMergedEntry
 * opens the page, taps that entry, waits for a title row and keeps the fragment's
 * SmartPullableLayout. pull feeds nested-scroll calls to the layout as the content list would, and
 * settle runs the layout's pending scroll, because nothing draws frames under Robolectric. FOOD
 * and DRINKS are the expected endings of the show text for the two merged categories.
 */
package com.jd.lib.category;

import static com.jd.lib.category.CategoryPageStart.open;
import static com.jd.lib.category.CategoryPageStart.show;
import static com.jd.lib.category.CategoryPageStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.jd.lib.category.fragment.MergedCategoryFragment;
import com.jd.lib.category.view.SmartPullableLayout;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.LocalPortal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The merged page of the sample's 食品酒类 entry (merged categories 食品 and 酒类).
 */
@RunWith(RobolectricTestRunner.class)
public class MergedCategoryPageTest {
    /**
     * Compared with endsWith, so the left entries and the tip lines before them do not matter.
     */
    private static final String FOOD = "Right: MergedCategoryFragment\n  tabs         休闲零食, 粮油调味\n  title        休闲零食\n"
            + "  image        休闲零食: 饼干蛋糕, 坚果炒货, 糖果巧克力\n  title        粮油调味\n  text         粮油调味: 米面杂粮, 食用油\n";
    private static final String DRINKS = "Right: MergedCategoryFragment\n  tabs         白酒, 葡萄酒\n  title        白酒\n"
            + "  text         白酒: 浓香型, 酱香型\n  title        葡萄酒\n  image        葡萄酒: 红葡萄酒\n";
    private JDCategoryFragment page;
    private SmartPullableLayout pullLayout;

    @Before
    public void openMergedEntry() throws Exception {
        JDMtaUtils.EVENTS.clear();
        page = open(Robolectric.buildActivity(MainFrameActivity.class), null);
        page.mRecyclerViewLeft.findViewHolderForAdapterPosition(4).itemView.performClick();
        waitFor(() -> show(page).contains("  title"));
        Fragment child = page.getChildFragmentManager().findFragmentById(R.id.id_content);
        assertTrue(child instanceof MergedCategoryFragment);
        pullLayout = child.getView().findViewById(R.id.smart_pull_layout);
    }

    /** What the content list does with scroll it cannot use (dy > 0 at its end, dy < 0 at its top). */
    private void pull(int dy) {
        settle();
        View list = pullLayout.findViewById(R.id.listView);
        // The layout must accept the vertical axis, otherwise the nested scroll that follows would
        // not reach it.
        assertTrue(pullLayout.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL));
        // All of dy is passed as unconsumed (the last argument), that is, scroll the list itself
        // could not use.
        pullLayout.onNestedScroll(list, 0, 0, 0, dy);
        pullLayout.onStopNestedScroll(list);
    }

    /** Nothing draws under Robolectric: run the layout's scroll to its end as the frames would. */
    private void settle() {
        // One second of looper time lets animations and posted work finish before the single
        // manual computeScroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) pullLayout.findViewById(id)).getText().toString();
    }

    @Test
    public void pullUpAtTheEndShowsTheNextMergedCategoryUntilTheLast() throws Exception {
        assertTrue(show(page), show(page).endsWith("  > 食品酒类\n" + FOOD));
        assertEquals("上拉继续浏览酒类", text(R.id.tv_footer_text));

        pull(400);
        waitFor(() -> show(page).endsWith(DRINKS));
        assertTrue(show(page), show(page).endsWith(DRINKS));
        assertEquals("已经到底了", text(R.id.tv_footer_text));
        // The move to the next category is reported with the slide event as the most recent event.
        assertEquals("Classification_CoCategory_Slide", JDMtaUtils.EVENTS.get(JDMtaUtils.EVENTS.size() - 1).eventId);

        // At the last category a further pull must request nothing. The test waits a wall-clock
        // second because any request would answer on the worker.
        LocalPortal.ASKED.clear();
        pull(400);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(LocalPortal.ASKED.isEmpty());
        assertTrue(show(page).endsWith(DRINKS));
    }

    @Test
    public void pullDownAtTheTopGoesBackAndTheLayoutIsReadyAgain() throws Exception {
        pull(400);
        waitFor(() -> show(page).endsWith(DRINKS));
        pull(-400);
        // During the pull down, the label already names the previous category.
        assertEquals("向下拉继续浏览食品", text(R.id.tv_smart_ui_tv_pull_down_des));
        waitFor(() -> show(page).endsWith(FOOD));
        assertTrue(show(page), show(page).endsWith(FOOD));

        // The pull-down left the layout refreshing (state 3) until the load ended.
        pull(400);
        waitFor(() -> show(page).endsWith(DRINKS));
        assertTrue(show(page), show(page).endsWith(DRINKS));

        // At rest the layout stops asking for frames.
        settle();
        // Clears the invalidation flag and runs computeScroll once more; a layout at rest must not
        // invalidate itself again.
        shadowOf(pullLayout).clearWasInvalidated();
        pullLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(pullLayout).wasInvalidated());
    }
}
