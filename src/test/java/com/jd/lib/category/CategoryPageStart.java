/*
 * Runs the category page inside MainFrameActivity under Robolectric and turns what it shows into
 * plain text. open resets the page singleton and other static state, starts the activity, and
 * pumps the main looper through waitFor until both catalog requests have gone out and the page
 * shows either its rows or the main error. rows reads the right-hand fragment's row list by
 * reflection, and show combines the left entries, the right fragment's class name and those rows
 * into one text. The other test classes import these helpers statically and compare against this
 * exact text, so changing its format breaks them.
 */
package com.jd.lib.category;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RightHeaderRow;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.core.model.RightSecondCategoryBean;
import com.jd.lib.category.core.model.RightTabRow;
import com.jd.lib.category.core.model.RightTitleRow;
import com.jd.lib.category.rightlist.RightListFragment;
import com.jd.lib.category.rows.CategoryTipHelper;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.jdsdk.network.toolbox.LocalPortal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start: opens the host's MainFrameActivity with the category page under Robolectric, lets it
 * load from the portal stand-in (stubs/portal-sample.json, or the file named by
 * -Dcategory.portal.data) and prints what the page shows. Run it with
 * {@code mvn -q test -Dtest=CategoryPageStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageStart {
    /**
     * Indexed by RightRowBase.type: a row of type 4 prints as "two-picture", and a type past the
     * end of the table prints as its number.
     */
    private static final String[] ROW_TYPES = {"title", "image", "text", "brand", "two-picture", "hot",
            "merge-footer", "footer", "loading", "error", "hot-search", "channel", "hot-words", "header", "tabs"};

    @Test
    public void start() throws Exception {
        System.out.print(show(open(Robolectric.buildActivity(MainFrameActivity.class), null)));
    }

    /**
     * Starts the activity on a fresh page instance and waits until the page has loaded or shows an
     * error.
     */
    static JDCategoryFragment open(ActivityController<MainFrameActivity> controller,
                                   JDCategoryFragment.LeftDataReadyListener listener) throws Exception {
        // Clears the static jdCategoryFragment before getInstance, so the page is built fresh
        // instead of being one left from an earlier test in the same JVM.
        Field instance = JDCategoryFragment.class.getDeclaredField("jdCategoryFragment");
        instance.setAccessible(true);
        instance.set(null, null);
        // Static state outlives a test. ASKED is cleared so that the wait below only sees requests
        // made by this launch.
        RightListFragment.headerRowCount = 0;
        CategoryTipHelper.setTipLists(null);
        LocalPortal.ASKED.clear();
        final JDCategoryFragment page = JDCategoryFragment.getInstance();
        page.setOnLeftDataReadyListener(listener);
        controller.setup();
        // && binds tighter than ||, so the page counts as settled on the main error alone, or on
        // more than one left entry plus some right rows; one left entry is there even when the
        // portal fails.
        waitFor(() -> LocalPortal.ASKED.contains("recommendCatalog") && LocalPortal.ASKED.contains("entranceCatalog")
                && (shown(page.mMainErrorView) || page.leftCategories.size() > 1 && !rows(page).isEmpty()));
        return page;
    }

    /**
     * Runs the main looper until the condition holds (requests answer on the HttpGroup worker).
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of 20 ms (about 10 s). On timeout it returns without throwing, and the
        // caller's asserts report the failure.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Work the worker posts just after the condition first holds still gets run before the
        // caller looks.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * The rows of the right-hand page in id_content (empty when there is none).
     */
    @SuppressWarnings("unchecked")
    static List<RightRowBase> rows(JDCategoryFragment page) throws Exception {
        // No fragment yet, or a fragment that is not a RightListFragment, gives a new empty list
        // rather than null.
        Fragment child = page.getChildFragmentManager().findFragmentById(R.id.id_content);
        if (!(child instanceof RightListFragment)) {
            return new ArrayList<>();
        }
        Field rows = RightListFragment.class.getDeclaredField("rows");
        rows.setAccessible(true);
        // Returns the fragment's own list object, so tests can compare it with the page's data
        // lists.
        return (List<RightRowBase>) rows.get(child);
    }

    /**
     * The left entries (selected one marked) and the right rows: type, title, item names.
     */
    static String show(JDCategoryFragment page) throws Exception {
        StringBuilder text = new StringBuilder("Left:\n");
        for (int i = 0; i < page.leftCategories.size(); i++) {
            // The entry at currentItem is marked "  > " and the others are indented four spaces,
            // for example "  > 推荐".
            text.append(i == page.currentItem ? "  > " : "    ").append(page.leftCategories.get(i).name).append('\n');
        }
        Fragment child = page.getChildFragmentManager().findFragmentById(R.id.id_content);
        text.append("Right: ").append(child == null ? "-" : child.getClass().getSimpleName()).append('\n');
        for (RightRowBase row : rows(page)) {
            // Pads the type name to 12 columns, so "header" becomes "header" plus six spaces and
            // then one separator space.
            text.append(String.format("  %-12s ", row.type < ROW_TYPES.length ? ROW_TYPES[row.type] : String.valueOf(row.type)));
            List<String> names = new ArrayList<>();
            if (row instanceof RightTitleRow) {
                RightTitleRow title = (RightTitleRow) row;
                // Only the first tip is printed, in brackets after the title.
                text.append(title.tipList == null ? title.title : title.title + " [" + title.tipList.tips.get(0) + "]");
            } else if (row instanceof RightHeaderRow) {
                RightHeaderRow header = (RightHeaderRow) row;
                text.append(header.banners.size()).append(" banners");
                if (!header.monthCards.isEmpty()) {
                    text.append(", month card ").append(header.monthCards.get(0).cardName);
                }
            } else if (row instanceof RightTabRow) {
                for (RightSecondCategoryBean tab : ((RightTabRow) row).secondCategorys) {
                    names.add(tab.name);
                }
            } else if (row instanceof RightListRow) {
                // Each list row starts with its section title, for example "热卖分类: ", followed by
                // the item names.
                text.append(row.secondTitle).append(": ");
                for (Catelogy catalog : ((RightListRow) row).catalogs) {
                    // A catalog whose showTip is set prints its tips in brackets, for example
                    // "拍照手机 [新品]".
                    names.add(catalog.showTip ? catalog.name + " [" + catalog.tips + "]" : catalog.name);
                }
            }
            // Header and title rows leave names empty, so only the text appended above ends up on
            // their line.
            text.append(String.join(", ", names)).append('\n');
        }
        // The error lines always come last, which lets tests check the end of the text with
        // endsWith.
        if (shown(page.mMainErrorView)) {
            text.append("Main error shown\n");
        }
        if (shown(page.mSubErrorView)) {
            text.append("Sub error shown\n");
        }
        return text.toString();
    }
}
