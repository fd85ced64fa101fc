/*
 * Checks the recommend header. Banner cards show in a swipe stack with a dot row, and taps are
 * passed to the banner listener. A 3 s auto-play rotates the list and moves the checked dot, and
 * new banners replace the old ones. Two headers rotate independently, an empty stack lays out, and
 * the month card shows. Each banner test adds a PageFragment to a resumed FragmentActivity and
 * moves time forward with Robolectric's main-looper shadow.
 */
package com.jd.lib.category.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.BannerPagerAdapter;
import com.jd.lib.category.core.model.BannerEntity;
import com.jd.lib.category.core.model.DotIndex;
import com.jd.lib.category.core.model.MonthCardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendTopViewTest {

    /** A visible page whose view is the header, as the recommend page shows it. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // The header is the fragment's whole view, so page.getView() can be cast straight to
            // RecommendTopView.
            return new RecommendTopView(getContext());
        }
    }

    /** Index of the dot drawn with lib_category_banner_dot_checked (#F0250F). */
    private static int checkedDot(LinearLayout dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = dots.getChildAt(i).findViewById(R.id.iv_dot);
            // Each dot drawable is cast to GradientDrawable, so a dot drawn any other way throws
            // here; -1 means no dot has the checked colour.
            if (((GradientDrawable) dot.getDrawable()).getColor().getDefaultColor() == 0xFFF0250F) {
                return i;
            }
        }
        return -1;
    }

    private static List<BannerEntity> banners(int count) {
        List<BannerEntity> banners = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BannerEntity banner = new BannerEntity();
            banner.imgUrl = "https://img.example/" + i + ".jpg";
            // index starts equal to the list position; the tests read it back to see whether the
            // list has rotated.
            banner.index = i;
            banners.add(banner);
        }
        return banners;
    }

    private static PageFragment page(FragmentActivity activity) {
        PageFragment page = new PageFragment();
        // commitNow runs the transaction at once, so getView() is non-null when page returns;
        // commit would only queue it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void bannersShowCardsAndDotsAndRotate() {
        // setup takes the activity through create, start and resume so the fragment's view gets
        // built.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment page = page(activity);
        RecommendTopView top = (RecommendTopView) page.getView();
        List<BannerEntity> banners = banners(3);
        List<BannerEntity> clicked = new ArrayList<>();
        top.setBannerListener(clicked::add);
        DotIndex dotIndex = new DotIndex();
        top.setBanners(banners, page, null, dotIndex, true);
        // Runs the work queued on the main looper so the cards are in place before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cards = top.findViewById(R.id.rv_swipe_card);
        int shown = 0;
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Only children at full alpha count as shown, and three banners must give three.
            shown += cards.getChildAt(i).getAlpha() == 1f ? 1 : 0;
        }
        assertEquals(3, shown);
        LinearLayout dots = top.findViewById(R.id.ll_dot_container);
        assertEquals(3, dots.getChildCount());
        assertEquals(0, checkedDot(dots));

        // Taps the card at adapter position 0; the listener must receive that same banner object.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_banner).performClick();
        assertEquals(Arrays.asList(banners.get(0)), clicked);

        // Auto play: after 3 s the front card goes to the end and the dots follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After one step the first entity's index is 1 and the shared DotIndex also reads 1, which
        // is why the dot at position 1 is checked.
        assertEquals(1, banners.get(0).index);
        assertEquals(1, dotIndex.index);
        assertEquals(1, checkedDot(dots));

        // new banners replace the shown ones, and a dot row counts only its latest pages
        top.setBanners(banners(2), page, null, new DotIndex(), true);
        // One child after a second setBanners means the new stack replaced the first rather than
        // being added beside it.
        assertEquals(1, ((ViewGroup) top.findViewById(R.id.fl_swipe_banner_container)).getChildCount());
        BannerDotView dotView = new BannerDotView(activity);
        dotView.setDotCount(3);
        dotView.setDotCount(2);
        // Counts of 3 and then 2 leave 2 dots, not 5.
        assertEquals(2, ((ViewGroup) dotView.findViewById(R.id.ll_dot_container)).getChildCount());
    }

    @Test
    public void twoBannerViewsRotateApartAndAnEmptyStackLaysOut() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment first = page(activity);
        // Both pages sit in android.R.id.content of the same activity, so both headers are live at
        // once.
        PageFragment second = page(activity);
        List<BannerEntity> firstBanners = banners(3);
        List<BannerEntity> secondBanners = banners(3);
        ((RecommendTopView) first.getView()).setBanners(firstBanners, first, null, new DotIndex(), true);
        ((RecommendTopView) second.getView()).setBanners(secondBanners, second, null, new DotIndex(), true);
        // One 3 s interval leaves each first index at 1, so each header stepped once and neither
        // stepped twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, firstBanners.get(0).index);
        assertEquals(1, secondBanners.get(0).index);

        RecyclerView empty = new RecyclerView(activity);
        empty.setLayoutManager(new SwipeCardLayoutManager(activity));
        // The adapter is made from the context alone, with no banners, so the layout manager gets
        // zero items.
        empty.setAdapter(new BannerPagerAdapter(activity));
        // EXACTLY specs fix the size at 300 by 100 px without a parent; the layout pass must then
        // add no children and not throw.
        empty.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        empty.layout(0, 0, 300, 100);
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void monthCardShowsFirstNamedCard() {
        // Built on the application context alone; this month card check adds no fragment.
        RecommendTopView top = new RecommendTopView(RuntimeEnvironment.getApplication());
        MonthCardItem card = new MonthCardItem();
        card.cardName = "家电月卡";
        card.keyWordList.addAll(Arrays.asList("冰箱", "空调"));
        top.setMonthCard(Arrays.asList(card));
        assertEquals(View.VISIBLE, top.findViewById(R.id.fl_moon_card_container).getVisibility());
        assertEquals("家电月卡", ((TextView) top.findViewById(R.id.tv_month_card_name)).getText().toString());
        // The two keywords are expected joined by two spaces.
        assertEquals("冰箱  空调", ((TextView) top.findViewById(R.id.tv_month_card_keyword)).getText().toString());
    }
}
