/*
 * Tests the category page end to end against the local portal: first load, tapping left entries,
 * the main and sub error views with their retry buttons, reloads on resume after a login or an
 * expired cache, the title-bar links, and rotation. Each test opens the page through
 * CategoryPageStart.open. It then checks the page text, the analytics events in JDMtaUtils.EVENTS,
 * the deep links in DeepLinkRecord.OPENED and the portal requests in LocalPortal.ASKED. The portal
 * switch and the cache time are process-wide, so portalUp restores them after every test.
 */
package com.jd.lib.category;

import static com.jd.lib.category.CategoryPageStart.open;
import static com.jd.lib.category.CategoryPageStart.rows;
import static com.jd.lib.category.CategoryPageStart.show;
import static com.jd.lib.category.CategoryPageStart.shown;
import static com.jd.lib.category.CategoryPageStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.core.model.CategoryConstants;
import com.jd.lib.category.fragment.OrdinaryCategoryFragment;
import com.jd.lib.category.view.CategoryTitleView;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkRecord;
import com.weltetia.common.ui.LottieLoadingView;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.network.toolbox.LocalPortal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity controller.
     */
    private final ActivityController<MainFrameActivity> controller = Robolectric.buildActivity(MainFrameActivity.class);

    @Before
    public void clearRecords() {
        JDMtaUtils.EVENTS.clear();
        DeepLinkRecord.OPENED.clear();
    }

    @After
    public void portalUp() {
        System.clearProperty("category.portal.down");
        // One day in milliseconds; loginChangeAndExpiredCacheReloadOnTheNextResume lowers it to
        // 1000.
        CategoryConstants.CLIENT_CACHETIME1 = 86400000L;
    }

    private static long count(String id) {
        // Matches either the method name or the event id, so calls recorded as sendPagePv and
        // events recorded by id both count.
        return JDMtaUtils.EVENTS.stream().filter(event -> id.equals(event.method) || id.equals(event.eventId)).count();
    }

    private static void tapLeft(JDCategoryFragment page, int position) {
        // Only works for a position whose holder is bound in the laid-out left list.
        page.mRecyclerViewLeft.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void opensWithRecommendRowsAndTheFirstLevelList() throws Exception {
        List<String> names = new ArrayList<>();
        // The listener's list is appended to names, which then holds every left entry name in
        // order.
        JDCategoryFragment page = open(controller, names::addAll);
        assertEquals("[推荐, 手机, 电脑, 家电, 食品酒类]", names.toString());
        String shown = show(page);
        // Only the beginning of the text is compared here; the hot row further down is checked
        // separately with contains.
        assertTrue(shown, shown.startsWith("Left:\n  > 推荐\n    手机\n    电脑\n    家电\n    食品酒类\nRight: RecommendCategoryFragment\n"
                + "  header       2 banners, month card 本月精选\n  tabs         常用分类, 品牌精选, 热卖分类, 热门搜索, 频道广场, 榜单与充值\n"));
        assertTrue(shown, shown.contains("  hot          热卖分类: 游戏手机 [热卖], 拍照手机, 轻薄本\n"));
        // The recommend fragment's rows are the same content as the page's recommendData.
        assertEquals(rows(page), page.recommendData);
        assertEquals("1_1", page.getPageParam());
        // The page reports its own page view, its child pages none.
        assertEquals(1L, count("sendPagePv"));
        assertEquals(1L, count("Classification_PageResume"));
    }

    @Test
    @Config(qualifiers = "night")
    public void tappingAnEntryShowsItsSectionsAndReselectScrollsUp() throws Exception {
        final JDCategoryFragment page = open(controller, null);
        // the portal's worker answers in order: a held request keeps the page loading
        final CountDownLatch held = new CountDownLatch(1);
        HttpSetting hold = new HttpSetting();
        hold.setFunctionId("entranceCatalog");
        hold.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                try {
                    held.await();
                } catch (InterruptedException ignored) {
                }
            }

            @Override
            public void onError(HttpError error) {
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
        controller.get().getHttpGroupaAsynPool().add(hold);
        tapLeft(page, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rightProgress = controller.get().findViewById(R.id.fl_progress_bar_right);
        // While that request is held, the right progress container is visible and holds a
        // LottieLoadingView as its first child.
        assertTrue(shown(rightProgress) && rightProgress.getChildAt(0) instanceof LottieLoadingView);
        // Releasing the latch lets the worker answer the tap's request.
        held.countDown();
        // The fragment check is needed because the old recommend rows alone would already make
        // rows non-empty.
        waitFor(() -> rows(page).size() > 0 && page.getChildFragmentManager().findFragmentById(R.id.id_content) instanceof OrdinaryCategoryFragment);
        assertFalse(shown(rightProgress));
        String shown = show(page);
        assertTrue(shown, shown.contains("  > 手机\n"));
        assertTrue(shown, shown.contains("  header       1 banners\n  tabs         手机通讯, 运营商, 手机配件\n  title        手机通讯\n"
                + "  text         手机通讯: 手机, 游戏手机, 拍照手机 [新品]\n  text         手机通讯: 老人机, 对讲机, 展开全部\n"));
        assertTrue(shown, shown.contains("  text         运营商: 装宽带\n  text         运营商: 展开全部\n"));

        RecyclerView list = page.getChildFragmentManager().findFragmentById(R.id.id_content).getView().findViewById(R.id.listView);
        // Scrolls to the last row, then reselects entry 1; the page must bring the list back so
        // that row 0 is first visible.
        list.scrollToPosition(rows(page).size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        page.clickNavigation(1, 1, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void failedFirstLevelListShowsTheMainErrorAndItsButtonReloads() throws Exception {
        // Set before open, so the very first left-list request fails and the left list keeps its
        // single entry.
        System.setProperty("category.portal.down", "true");
        final JDCategoryFragment page = open(controller, null);
        assertTrue(shown(page.mMainErrorView));
        assertEquals(1, page.leftCategories.size());

        System.clearProperty("category.portal.down");
        // Clears the switch first, so the retry made by the error's button succeeds and fills all
        // five entries.
        page.mMainErrorView.findViewById(R.id.jd_tip_button).performClick();
        waitFor(() -> page.leftCategories.size() > 1 && !rows(page).isEmpty());
        assertFalse(shown(page.mMainErrorView));
        assertEquals(5, page.leftCategories.size());
    }

    @Test
    public void failedRightListShowsTheSubErrorAndItsButtonReloads() throws Exception {
        final JDCategoryFragment page = open(controller, null);
        // Switched on only after the first load, so only the right list requested by the tap
        // fails.
        System.setProperty("category.portal.down", "true");
        tapLeft(page, 2);
        waitFor(() -> shown(page.mSubErrorView));
        // With the right list failed, no rows follow the fragment name and the sub-error line ends
        // the text.
        assertTrue(show(page).endsWith("Right: OrdinaryCategoryFragment\nSub error shown\n"));

        System.clearProperty("category.portal.down");
        page.mSubErrorView.findViewById(R.id.jd_tip_button).performClick();
        waitFor(() -> !rows(page).isEmpty());
        assertFalse(shown(page.mSubErrorView));
        assertTrue(show(page).contains("  brand        电脑整机: 笔记本, 台式机, 平板电脑\n"));
    }

    @Test
    public void loginChangeAndExpiredCacheReloadOnTheNextResume() throws Exception {
        CategoryConstants.CLIENT_CACHETIME1 = 1000L;
        open(controller, null);
        // Within the 1000 ms cache time a pause and resume must request nothing. The test waits a
        // wall-clock second because requests answer on a worker thread.
        LocalPortal.ASKED.clear();
        controller.pause().resume();
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(new ArrayList<String>(), LocalPortal.ASKED);

        // A login broadcast makes the next resume reload only recommendCatalog; entranceCatalog
        // stays cached.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.weltetia.action.user.login.in"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        waitFor(() -> LocalPortal.ASKED.contains("recommendCatalog"));
        assertFalse(LocalPortal.ASKED.contains("entranceCatalog"));

        // Moves the looper clock on 2 s, past the 1000 ms cache time, so the next resume requests
        // entranceCatalog again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.pause().resume();
        waitFor(() -> LocalPortal.ASKED.contains("entranceCatalog"));

        // the page's receiver goes with its view
        controller.pause().stop().destroy();
        // Once the activity is destroyed, no receiver is left for the login action.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.weltetia.action.user.login.in")).size());
    }

    @Test
    public void titleBarPartsOpenTheirPagesAndSearchReportsOnce() throws Exception {
        open(controller, null);
        MainFrameActivity activity = controller.get();
        // Four title-bar taps, in the order their deep links are expected in OPENED.
        activity.findViewById(R.id.search_box_layout).performClick();
        ((CategoryTitleView) activity.findViewById(R.id.category_title_view)).getLeft1ImageView().performClick();
        activity.findViewById(R.id.iv_search_type).performClick();
        activity.findViewById(R.id.category_message).performClick();
        List<String> opened = new ArrayList<>();
        for (DeepLinkRecord record : DeepLinkRecord.OPENED) {
            // The first argument is appended only when it is a String, for example
            // "JumpUtil.execJump native_scan".
            opened.add(record.target + (record.args.get(0) instanceof String ? " " + record.args.get(0) : ""));
        }
        assertEquals("[DeepLinkProductListHelper.categoryToSearchActvity, "
                + "JumpUtil.execJump native_scan, JumpUtil.execJump assistant, JumpUtil.execJump messagecenter]", opened.toString());
        // One tap on the search box is reported once (by the title view, not again by the page).
        assertEquals(1L, count("Search_Search"));
    }

    @Test
    public void aRotationKeepsThePageAndReLaysTheBanner() throws Exception {
        JDCategoryFragment page = open(controller, null);
        String shown = show(page);
        RuntimeEnvironment.setQualifiers("w900dp-h400dp-land");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        // After the configuration change the same fragment instance still sits in
        // android.R.id.content, and its text is unchanged.
        assertSame(page, controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals(shown, show(page));
        // the banner's height is 24/46 of the new width, less the margins and the card offsets
        assertEquals((900 - 18 - CategoryConstants.OFFSET_X_UNIT * 3) * 24 / 46,
                controller.get().findViewById(R.id.rl_container).getLayoutParams().height);
    }
}
