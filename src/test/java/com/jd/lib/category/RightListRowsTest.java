/*
 * Checks the right-hand list as its view holders render it, using the data in
 * right-list-portal.json. Tests open the page and lay the RecyclerView out at a fixed size so that
 * the rows are bound. They then read the rows through shown and texts, or tap cells found by their
 * text through find and tap. Results are read from DeepLinkRecord.OPENED, JDMtaUtils.EVENTS and
 * JDImageUtils.SHOWN. The portal data property is set before each test and cleared after it, so
 * other test classes get the sample data again.
 */
package com.jd.lib.category;

import static com.jd.lib.category.CategoryPageStart.open;
import static com.jd.lib.category.CategoryPageStart.rows;
import static com.jd.lib.category.CategoryPageStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jd.lib.category.core.utils.CategoryUtils;

import com.jd.lib.category.fragment.OrdinaryCategoryFragment;
import com.jd.lib.category.holder.HeaderBannerViewHolder;
import com.jd.lib.category.holder.RightPanelHolder;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkRecord;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The right list as the holders show it, on the pages loaded from src/test/resources/right-list-portal.json.
 */
@RunWith(RobolectricTestRunner.class)
public class RightListRowsTest {
    private final ActivityController<MainFrameActivity> controller = Robolectric.buildActivity(MainFrameActivity.class);

    @Before
    public void useTestData() {
        // Must be set before open, because the portal's answers to the page's first requests come
        // from this file.
        System.setProperty("category.portal.data", "src/test/resources/right-list-portal.json");
        JDMtaUtils.EVENTS.clear();
        DeepLinkRecord.OPENED.clear();
    }

    @After
    public void useSampleData() {
        System.clearProperty("category.portal.data");
    }

    @Test
    public void recommendRowsShowTheirItemsTipsAndBanners() throws Exception {
        // A 20000-pixel-tall layout binds every row of the recommend page at once.
        RecyclerView list = list(open(controller, null));
        assertEquals("HeaderBannerViewHolder:\nRightPanelHolder: 热卖 热搜 频道\n"
                + "TitleActionViewHolder: 热卖\nMostHotListViewHolder: 游戏手机 [热卖] 拍照手机\n"
                // hotWordLineCount 1: one line of three words
                + "TitleActionViewHolder: 热搜\nHotSearchViewHolder: 耳机 手环 充电宝\n"
                + "TitleActionViewHolder: 频道\nChannelViewHolder: 数码\n", shown(list));
        // findViewById returns the first match, so this is the image of the first hot item.
        assertEquals("http://localhost/655.png", JDImageUtils.SHOWN.get((ImageView) list.findViewById(R.id.iv_most_hot_item)));
        // Two dots, one for each banner.
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.ll_dot_container)).getChildCount());
        assertEquals("本月精选", ((TextView) list.findViewById(R.id.tv_month_card_name)).getText().toString());

        RecyclerView cards = list.findViewById(R.id.rv_swipe_card);
        // Tapping the first card's banner opens its link and is reported as the latest event.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_banner).performClick();
        assertEquals("[CommonBridge.goToMWithUrl [https://m.example/p1]]", DeepLinkRecord.OPENED.toString());
        assertEquals("Classification_activityid", JDMtaUtils.EVENTS.get(JDMtaUtils.EVENTS.size() - 1).eventId);
    }

    @Test
    public void foldedSectionsExpandAndCollapseThroughTheirEntries() throws Exception {
        RecyclerView list = list(openPhonePage());
        // The expected text of the phone page with every section folded; each expand and collapse
        // below must return to exactly this.
        String collapsed = "RightPanelHolder: 手机通讯 运营商 配件\nTitleActionViewHolder: 手机通讯 [上新] 排行榜 新品\n"
                + "NoPictureListViewHolder: A1 A2 [新品] A3\nNoPictureListViewHolder: A4 A5 展开全部 v\n"
                + "TitleActionViewHolder: 运营商\nNoPictureListViewHolder: D1\nNoPictureListViewHolder: D2\n"
                + "NoPictureListViewHolder: D3\nNoPictureListViewHolder: 展开全部 v\n"
                // a section with image and text items: an image row, then a text row
                + "TitleActionViewHolder: 配件\nChannelViewHolder: 耳机\nNoPictureListViewHolder: 贴膜\n";
        assertEquals(collapsed, shown(list));

        // The first "展开全部" belongs to 手机通讯; expanding it lists A6 and A7 and turns the arrow into
        // "收起 ^".
        tap(list, "展开全部", 0);
        assertTrue(shown(list).contains("NoPictureListViewHolder: A4 A5 A6\nNoPictureListViewHolder: A7 收起 ^\nTitleActionViewHolder: 运营商\n"));
        tap(list, "收起", 0);
        assertEquals(collapsed, shown(list));

        // Index 1 is the 运营商 section's "展开全部". Once it is expanded it is the only "收起", so index 0
        // folds it back.
        tap(list, "展开全部", 1);
        assertTrue(shown(list).contains("NoPictureListViewHolder: D3\nNoPictureListViewHolder: D4\nNoPictureListViewHolder: D5\n"
                + "NoPictureListViewHolder: 收起 ^\nTitleActionViewHolder: 配件\n"));
        tap(list, "收起", 0);
        assertEquals(collapsed, shown(list));
    }

    @Test
    public void catalogAndTitleEntriesOpenTheirPages() throws Exception {
        RecyclerView list = list(openPhonePage());
        // Three taps in turn: the A2 item, the ranking link and the activity link; each adds one
        // deep link in this order.
        tap(list, "A2", 0);
        list.findViewById(R.id.ll_right_item_goto_ranking_list).performClick();
        list.findViewById(R.id.ll_right_item_goto_activity).performClick();

        assertEquals(3, DeepLinkRecord.OPENED.size());
        DeepLinkRecord productList = DeepLinkRecord.OPENED.get(0);
        assertEquals("DeepLinkProductListHelper.categoryToProductListActvity", productList.target);
        Bundle extras = (Bundle) productList.args.get(0);
        assertEquals("12 A2 9987 653", extras.getString("cid") + " " + extras.getString("name") + " "
                + extras.getString("levelFirst") + " " + extras.getString("levelSecond"));
        DeepLinkRecord ranking = DeepLinkRecord.OPENED.get(1);
        assertEquals("DeepLinkRankHelper.startRankListActivity", ranking.target);
        // The ranking page receives its arguments as one JSON string under "param".
        assertEquals("{\"rankId\":\"rank3001\",\"categoryIds\":\"653\",\"isLandingPage\":true,\"allCategoryIds\":\"653,655\",\"categoryName\":\"手机通讯\"}",
                ((Bundle) ranking.args.get(0)).getString("param"));
        assertEquals("CommonBridge.goToMWithUrl [https://m.example/act]", DeepLinkRecord.OPENED.get(2).toString());
        List<String> events = new ArrayList<>();
        for (JDMtaUtils.Event event : JDMtaUtils.EVENTS) {
            events.add(event.eventId);
        }
        assertTrue(events.toString(), events.contains("CateCustomize_ProcurementRanking") && events.contains("BCategory_activityid"));
    }

    @Test
    public void tabsScrollToTheirSectionAndFollowTheScroll() throws Exception {
        JDCategoryFragment page = openEntry(1);
        // Only 300 pixels tall, so just a few rows are bound and the list can really scroll.
        RecyclerView list = layOut(list(page), 300);
        TabLayout floating = (TabLayout) ((ViewGroup) page.getView().findViewById(R.id.tablayout_container)).getChildAt(0);
        RightPanelHolder panel = (RightPanelHolder) list.findViewHolderForAdapterPosition(0);

        // rows: 0 tabs, 1 title 手机通讯, 2-3 its items, 4 title 运营商, 5-8 its items, 9 title 配件 ...
        panel.tabLayout.getTabAt(1).view.performClick();
        layOut(list, 300);
        assertEquals(panel.contentView.getHeight(), list.findViewHolderForAdapterPosition(4).itemView.getTop());
        assertEquals(1, floating.getSelectedTabPosition());
        assertTrue(page.getView().findViewById(R.id.tablayout_container).isShown());

        // scrolled back to the first section: its tab is selected in both bars, without a jump
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        layOut(list, 300);
        assertEquals(0, floating.getSelectedTabPosition());
        assertEquals(0, panel.tabLayout.getSelectedTabPosition());
        assertEquals(0, list.findViewHolderForAdapterPosition(1).itemView.getTop());
    }

    @Test
    public void exposuresAreReportedWhenThePageGoesAway() throws Exception {
        JDCategoryFragment page = open(controller, null);
        list(page);
        // Cleared after the recommend page is up, so only events from replacing it and from the
        // pause remain.
        JDMtaUtils.EVENTS.clear();
        page.mRecyclerViewLeft.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> rows(page).size() > 0);
        list(page);
        controller.pause();

        Map<String, String> exts = new HashMap<>();
        // When an event id repeats, a later event's args overwrite the earlier ones.
        for (JDMtaUtils.Event event : JDMtaUtils.EVENTS) {
            exts.put(event.eventId, event.args.toString());
        }
        // the recommend page's hot row when it was replaced, the phone page's catalogs on pause
        assertTrue(exts.toString(), exts.get("Classification_scategoryHotExpo").contains("[{\"cid\":\"655\"},{\"cid\":\"656\"}]"));
        assertTrue(exts.toString(), exts.get("Classification_thirdCategoryExpo").contains("\"cname\":\"A1\""));
    }

    @Test
    public void catalogTargetsOpenTheirHostPages() throws Exception {
        RecyclerView list = list(openEntry(2));
        // lastClickTime is static. It is reset before every tap except the 店铺 ones, so the second
        // 店铺 tap lands within 800 ms of the first and is dropped.
        Field lastClick = CategoryUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        for (String name : new String[]{"店铺", "店铺", "搜索", "M页", "榜单", "充值", "电子书"}) {
            if (!"店铺".equals(name)) {
                lastClick.set(null, 0L);
            }
            List<View> found = new ArrayList<>();
            find(list, name, found);
            ((View) found.get(0).getParent()).performClick();
        }

        List<String> opened = new ArrayList<>();
        for (DeepLinkRecord record : DeepLinkRecord.OPENED) {
            // Keeps the target's part after its last dot. A Bundle argument shows keyWord, or
            // brand.json when keyWord is missing; any other arguments show as the argument list.
            opened.add(record.target.replaceFirst(".*\\.", "") + " " + (record.args.isEmpty() ? "" : record.args.get(0) instanceof Bundle
                    ? ((Bundle) record.args.get(0)).getString("keyWord", ((Bundle) record.args.get(0)).getString("brand.json")) : record.args));
        }
        // a second tap within 800 ms is dropped, so the shop opens once
        assertEquals("[gotoJShopHome {\"shopId\":88}, categoryToProductListActvity 耳机, toBrowserInFrame [to, {to=https://m.example/to}], "
                + "startRankHotListActivity [, 77, , , Classification, rank3008], startQQChargeActivity , gotoEbookM [https://m.example/book]]",
                opened.toString());
    }

    private JDCategoryFragment openPhonePage() throws Exception {
        return openEntry(1);
    }

    private JDCategoryFragment openEntry(int position) throws Exception {
        final JDCategoryFragment page = open(controller, null);
        page.mRecyclerViewLeft.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits for an OrdinaryCategoryFragment as well, because the recommend page's rows alone
        // would already satisfy the row check.
        waitFor(() -> page.getChildFragmentManager().findFragmentById(R.id.id_content) instanceof OrdinaryCategoryFragment
                && rows(page).size() > 0);
        return page;
    }

    /**
     * The page's right list with every row laid out.
     */
    private static RecyclerView list(JDCategoryFragment page) {
        return layOut(page.getChildFragmentManager().findFragmentById(R.id.id_content).getView().findViewById(R.id.listView));
    }

    private static RecyclerView layOut(RecyclerView list) {
        return layOut(list, 20000);
    }

    /**
     * Idling first applies pending adapter changes. Exact 1080-pixel-wide specs then make the
     * RecyclerView bind the rows that fit the given height.
     */
    private static RecyclerView layOut(RecyclerView list, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /**
     * Taps the cell holding the which-th shown text (a tap within 800 ms of the last one is ignored).
     */
    private static void tap(RecyclerView list, String text, int which) throws Exception {
        List<View> found = new ArrayList<>();
        find(list, text, found);
        // Sleeping longer than the 800 ms window keeps this tap from being dropped as a repeat of
        // the previous one.
        Thread.sleep(850);
        ((View) found.get(which).getParent()).performClick();
        // Lays the list out again, so rows added or removed by the tap are bound before the next
        // read.
        layOut(list);
    }

    private static void find(View view, String text, List<View> found) {
        // Only matches a view that is shown and whose full text is equal; isShown also requires
        // all of its ancestors to be visible.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * One line a row: its holder and the texts shown, a tip in [], a spread arrow as v, a pack-up one as ^.
     */
    private static String shown(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            text.append(holder.getClass().getSimpleName()).append(':');
            // The banner holder prints only its class name, with no texts.
            if (!(holder instanceof HeaderBannerViewHolder)) {
                texts(holder.itemView, text);
            }
            text.append('\n');
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The bubble is checked before the generic TextView case so that its tip comes out in
        // brackets.
        if (view.getId() == R.id.lib_category_bubble_content) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof TextView) {
            text.append(' ').append(((TextView) view).getText());
        } else if (view.getId() == R.id.iv_arrow1 || view.getId() == R.id.iv_arrow2 || view.getId() == R.id.iv_arrow3) {
            // The arrow is identified by the drawable's resource id: down arrow prints " v", up
            // arrow " ^", anything else " ?".
            int arrow = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            text.append(arrow == R.drawable.lib_category_icon_down_arrow ? " v" : arrow == R.drawable.lib_category_icon_up_arrow ? " ^" : " ?");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
