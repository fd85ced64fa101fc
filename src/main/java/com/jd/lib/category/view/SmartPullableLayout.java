/*
 * Wraps one content view between an inflated header above it and a footer below it, and turns
 * vertical drags past the content's edges into a damped scroll of this whole layout. Raw touches
 * arrive through onInterceptTouchEvent and onTouchEvent, nested scrolls through the
 * NestedScrollingParent callbacks; both feed dispatchPull while dragging and releasePull on
 * release. setState keeps one state number (0 to 6) that drives the header text, the listener
 * callbacks and snapping back with the Scroller, whose steps computeScroll applies. A pull-down
 * past effectivePullRange starts a refresh that lasts until finishRefresh; a pull-up past it asks
 * the PullListener to load more and can report the next category to the CategorySelectListener.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.jd.lib.category.R;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.listener.CategorySelectListener;
import com.jd.lib.category.rows.CategoryDisplayUtil;

import java.util.List;

public class SmartPullableLayout extends ViewGroup implements NestedScrollingParent {
    /**
     * Y of the previous event in this view's coordinates; both touch handlers overwrite it after
     * every event, so each vertical distance is measured against the last event, not the down
     * point.
     */
    private int lastTouchY;
    /**
     * Set only on ACTION_DOWN, so the horizontal distance in onInterceptTouchEvent is measured
     * from the down point while the vertical one is measured from the previous event.
     */
    private int lastTouchX;
    private View headerView;
    private View contentView;
    private View footerView;
    /**
     * Drives every snap-back; startScroll is called in releasePull, in setState for state 6 and in
     * resetState, and computeScroll applies each step.
     */
    private Scroller scroller;

    // 0 normal, 1 pulling down, 2 release to refresh, 3 refreshing,
    // 4 pulling up, 5 release to load, 6 loading
    private int state;
    /**
     * Backs the isEnabled and setEnabled overrides, which do not call super, so the View's own
     * enabled flag stays untouched. It gates drags, nested pulls and onStartNestedScroll, and
     * state 3 turns it off.
     */
    private boolean enabled = true;

    private PullListener pullListener;
    private TextView pullDownText;
    /**
     * Pull distance in pixels at which a release refreshes or loads; past it, dragging is damped
     * once more, and a refresh parks the header at exactly this offset.
     */
    private int effectivePullRange;
    /**
     * Once the layout is scrolled further than this, onTouchEvent asks the parent not to intercept
     * the rest of the drag.
     */
    private int ignorablePullRange;
    /**
     * Only whether it is set matters: when non-null, canGoingdown is forced true, so
     * onInterceptTouchEvent never takes a downward move.
     */
    private PullDownGuard pullDownGuard;
    /**
     * When set, it replaces the content scroll check for upward moves: canLoadMore() returning
     * true leaves the move to the content, false lets this layout take it.
     */
    private LoadMoreChecker loadMoreChecker;
    /**
     * When non-empty, the header shows a fixed prefix followed by this text instead of the
     * per-state strings.
     */
    private String pullDownDesc;

    private boolean pullDownEnabled;
    private boolean pullUpEnabled;
    private final NestedScrollingParentHelper parentHelper;
    private Context context;
    private Drawable background;
    /**
     * Put before the next category's name in the footer; footerNoMoreText replaces the whole line
     * when no category follows.
     */
    private String footerPreText;
    private String footerNoMoreText;

    /**
     * Both pulls default to enabled when the attributes are absent. Header and footer are only
     * created in onFinishInflate, so changing the flags later does not add or remove them.
     */
    public SmartPullableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmartPullableLayout);
        try {
            this.pullDownEnabled = typedArray.getBoolean(R.styleable.SmartPullableLayout_smart_ui_enable_pull_down, true);
            this.pullUpEnabled = typedArray.getBoolean(R.styleable.SmartPullableLayout_smart_ui_enable_pull_up, true);
            background = typedArray.getDrawable(R.styleable.SmartPullableLayout_smart_ui_background);
        } finally {
            typedArray.recycle();
        }
        
        parentHelper = new NestedScrollingParentHelper(this);
        scroller = new Scroller(context);
        // getDimension returns pixels as a float; the cast truncates any fraction.
        effectivePullRange = (int) getResources().getDimension(R.dimen.smart_ui_effective_pull_range);
        ignorablePullRange = (int) getResources().getDimension(R.dimen.smart_ui_ignorable_pull_range);
        footerPreText = getResources().getString(R.string.smart_pullable_layout_footer_pre);
        footerNoMoreText = getResources().getString(R.string.smart_pullable_layout_footer_no_more);
    }

    /**
     * A pull-up load reports a category only after this is called and a listener, categories and
     * an in-range index are present.
     */
    public final void enableCategorySwitch()
    {
        categoryEnabled = 1;
    }

    public final void setCategoryListener(CategorySelectListener listener) {
        categoryListener = listener;
    }

    public final void setPullDownDesc(String pullDownDesc) {
        this.pullDownDesc = pullDownDesc;
    }

    public final void setFooterPreText(String footerPreText) {
        this.footerPreText = footerPreText;
    }

    /**
     * Hides the footer text until setCategoryIndex fills it in.
     */
    public final void setCategories(List<Catelogy.MergedCatelogy> list)
    {
        categories = list;
        CategoryDisplayUtil.setVisibility(footerText, View.INVISIBLE);
    }

    public final void setCategoryIndex(int index)
    {
        // Stores the position after the given one. With 4 categories, index 2 gives 3 and the
        // footer shows footerPreText plus the name at 3; index 3 gives 4, which is not below the
        // size, so footerNoMoreText is shown.
        categoryIndex = (index+1);
        // The footer names the category a pull-up leads to, or says that none follows.
        if (footerText != null && categories != null) {
            footerText.setText(categoryIndex < categories.size() ? footerPreText + categories.get(categoryIndex).name : footerNoMoreText);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a refresh (state 3) or a load (state 6): the handler resets the layout to state 0. Any
     * thread may call it.
     */
    public final void finishRefresh() {
        // The handler was built without a Looper argument, so setState(0) runs on the thread that
        // constructed this view.
        handler.sendEmptyMessage(0);
    }

    public final void setPullDownEnabled(boolean pullDownEnabled) {
        this.pullDownEnabled = pullDownEnabled;
    }

    public final void setPullUpEnabled(boolean pullUpEnabled) {
        this.pullUpEnabled = pullUpEnabled;
        // Only hides the footer text; the footer view itself stays as added at inflation.
        CategoryDisplayUtil.setVisibility(footerText, View.INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (pullDownEnabled) {
            headerView = LayoutInflater.from(context)
                    .inflate(R.layout.smart_pullable_layout_header, null);
            if(background != null) {
                headerView.setBackgroundDrawable(background);
            }
            this.pullDownText = headerView.findViewById(R.id.tv_smart_ui_tv_pull_down_des);
            // Index 0 puts the header before the content, which is why onMeasure picks child 1 as
            // content when pull-down is enabled.
            addView(headerView, 0);
        }
        if (pullUpEnabled) {
            footerView = LayoutInflater.from(context).inflate(R.layout.lib_category_level_2_category_footer, null);
            if(background != null) {
                footerView.setBackgroundDrawable(background);
            }
            footerText = footerView.findViewById(R.id.tv_footer_text);
            // Appended after the content, so it never shifts the content's index.
            addView(footerView, getChildCount());
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setPullListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    public final void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public final void setPullDownGuard(PullDownGuard pullDownGuard) {
        this.pullDownGuard = pullDownGuard;
    }

    public final void setLoadMoreChecker(LoadMoreChecker loadMoreChecker) {
        this.loadMoreChecker = loadMoreChecker;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Chosen once, at first measure, from the pull-down flag at that moment.
        if (contentView == null) {
            if (pullDownEnabled) {
                contentView = getChildAt(1);
            } else {
                contentView = getChildAt(0);
            }
        }
        if (contentView == null) {
            return;
        }
        // Every child, header and footer included, is measured to the padded size exactly, so each
        // is as tall as the content area.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                            MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            if (child == headerView) {
                // Sits just above the top edge, so it shows only while scrollY is negative.
                child.layout(0, 0 - child.getMeasuredHeight(), child.getMeasuredWidth(), 0);
            } else if (child == footerView) {
                // Sits directly below the content, so it shows only while scrollY is positive.
                child.layout(0, contentView.getMeasuredHeight(), child.getMeasuredWidth(),
                        contentView.getMeasuredHeight() + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    /**
     * Takes a move only when it is at least as vertical as horizontal, the content has nested
     * scrolling off, and the content cannot scroll further that way. Down moves test scrolling up
     * (direction -1), up moves test scrolling down (1). From API 14 only
     * ViewCompat.canScrollVertically decides; below that list positions or scrollY are compared.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int yDiff;
        int xDiff;
        boolean canGoingdown = false;
        boolean canGoingup = false;

        int y = (int) event.getY();
        int x = (int) event.getX();
        boolean intercepted = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = y;
                lastTouchX = x;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                yDiff = y - lastTouchY;
                xDiff = x - lastTouchX;
                if(Math.abs(xDiff) <= Math.abs(yDiff)) {
                    if (contentView != null) {
                        // Content with nested scrolling on reports pulls through the nested
                        // callbacks instead, so its moves are left to it.
                        if (!ViewCompat.isNestedScrollingEnabled(contentView)) {
                            if (y > lastTouchY) {
                                if(pullDownGuard != null) {
                                    canGoingdown = true;
                                } else {
                                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                        if(contentView instanceof AbsListView) {
                                            AbsListView absListView = ((AbsListView)contentView);
                                            if(absListView.getChildCount() > 0) {
                                                int firstVisiblePos = absListView.getFirstVisiblePosition();
                                                // The list can still scroll up when its first
                                                // visible item is past position 0 or the first
                                                // child's top lies above the top padding.
                                                if (firstVisiblePos > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop())
                                                    canGoingdown = true;
                                            }
                                        } else {
                                            canGoingdown = ViewCompat.canScrollVertically(contentView, -1) || contentView.getScrollY() > 0;
                                        }
                                    } else {
                                        canGoingdown = ViewCompat.canScrollVertically(contentView, -1);
                                    }
                                }
                                if (!canGoingdown) {
                                    intercepted = true;
                                }
                            } else if (y < lastTouchY) {
                                if(loadMoreChecker != null) {
                                    canGoingup = loadMoreChecker.canLoadMore();
                                } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                    if(contentView instanceof AbsListView) {
                                        AbsListView absListView = ((AbsListView)contentView);
                                        if(absListView.getChildCount() > 0) {
                                            int lastVisiblePos = absListView.getLastVisiblePosition();
                                            int lastPosition = absListView.getCount() - 1;
                                            int lastChildBottom = absListView.getChildAt(absListView.getChildCount() - 1).getBottom();
                                            // The list is at its end when the last item is visible
                                            // and its bottom fits inside the list's height.
                                            if (((lastVisiblePos == lastPosition) && (lastChildBottom <= absListView.getMeasuredHeight()))) {
                                                canGoingup = false;
                                            } else {
                                                canGoingup = true;
                                            }
                                        }
                                    } else {
                                        // For a ViewGroup, scrollY is compared with the first
                                        // child's height minus the content's own height; for other
                                        // views, with the content height minus this layout's
                                        // height.
                                        canGoingup = contentView instanceof ViewGroup ? ViewCompat.canScrollVertically(contentView, 1) || contentView.getScrollY() < ((ViewGroup)contentView).getChildAt(0).getMeasuredHeight() - contentView.getMeasuredHeight() : ViewCompat.canScrollVertically(contentView, 1) || contentView.getScrollY() < contentView.getMeasuredHeight() - getMeasuredHeight();
                                    }
                                } else {
                                    canGoingup = ViewCompat.canScrollVertically(contentView, 1);
                                }
                                if (!canGoingup) {
                                    intercepted = true;
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Updated on every event, intercepted or not, so the next move measures from here.
        lastTouchY = y;
        return intercepted;
    }


    /**
     * dis is lastTouchY minus y, so a finger moving down 40 px passes -40 to dispatchPull.
     * Returning true keeps the rest of the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Once the pull exceeds the ignorable range, the parent is told not to steal the
                // drag.
                if (Math.abs(getScrollY()) > ignorablePullRange) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (enabled) {
                    dispatchPull(lastTouchY - y);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Like the drag above, the release waits while refreshing (state 3).
                if (enabled) {
                    releasePull();
                }
                // Releases the parent's intercept lock after every gesture, whether or not a pull
                // happened.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        lastTouchY = y;
        return true;
    }

    /**
     * Positive dis moves the layout up (closing the header or opening the footer), negative moves
     * it down. The final scroll is half of dis: a 40 px drag moves 20 px, and past
     * effectivePullRange dis is halved first, so it moves 10.
     */
    private void dispatchPull(int dis) {
        if (dis > 0) {//up or left
            // Closing the header: inside the range it sets state 1 and caps dis at the remaining
            // gap, e.g. scrollY -30 and dis 50 give dis 30 and a 15 px scroll, so it never crosses
            // 0.
            if (getScrollY() < 0) {
                if (Math.abs(getScrollY()) < effectivePullRange) {
                    if (state != 1) {
                        setState(1);
                    }
                    if (dis > Math.abs(getScrollY())) {
                        dis = -getScrollY();
                    }
                }
            } else {
                if(!pullUpEnabled) {
                    return;
                }
                // States 1 to 3 mean a pull-down is in progress, which blocks a pull-up.
                if (state < 4 && state != 0) {
                    return;
                }
                // Strictly beyond the range, state 5 is entered and the move is damped to a
                // quarter.
                if (getScrollY() > effectivePullRange) {
                    dis = (int) (dis / 2f);
                    if (state != 5) {
                        setState(5);
                    }
                }
            }
        } else if (dis < 0) {//down or right
            // Closing the footer within the range sets state 4 and caps dis at scrollY, as for the
            // header.
            if(getScrollY() > 0) {
                if (getScrollY() < effectivePullRange) {
                    if (state != 4) {
                        setState(4);
                    }
                    if (Math.abs(dis) > getScrollY()) {
                        dis = -getScrollY();
                    }
                }
            } else {
                // Notified on every downward step at or above the top edge, even when pull-down is
                // off.
                if(this.scrollListener != null) {
                    this.scrollListener.onPullDown();
                }
                if(!pullDownEnabled) {
                    return;
                }
                // States 3 to 6 block a new pull-down.
                if(state > 2) {
                    return;
                }
                // Uses >= where the pull-up uses >, so being exactly at effectivePullRange already
                // counts as releasable on this side.
                if (Math.abs(getScrollY()) >= effectivePullRange) {
                    dis = (int) (dis / 2f);
                    if (state != 2) {
                        setState(2);
                    }
                }
            }
            // With a description set, the header text is rewritten on every downward step.
            if (!TextUtils.isEmpty(this.pullDownDesc) && this.pullDownText != null) {
                this.pullDownText.setText("\u5411\u4e0b\u62c9\u7ee7\u7eed\u6d4f\u89c8" + this.pullDownDesc);
            }
        }
        scrollBy(0, (int) (dis / 2f)); //拖动阻尼效果
    }


    /**
     * At or past the range, a pull-down scrolls back to exactly -effectivePullRange so the header
     * stays in view (scrollY -150 with range 100 scrolls by 50) and enters state 3; a pull-up
     * enters state 6. Short of the range, it scrolls to 0 and returns to state 0.
     */
    private void releasePull() {
        if (Math.abs(getScrollY()) >= effectivePullRange) {
            if (getScrollY() < 0) {
                scroller.startScroll(0, getScrollY(), 0, -(getScrollY() + effectivePullRange));//回弹
                setState(3);
            } else if(getScrollY() > 0) {
                setState(6);
            }
        } else {
            if (getScrollY() != 0) {
                scroller.startScroll(0, getScrollY(), 0, -getScrollY());//回弹
            }
            setState(0);
        }
    }


    /**
     * Only 0, 1, 2, 3 and 6 have cases; any other number, including 4 and 5, just redraws and is
     * stored.
     */
    final void setState(int state) {
        // Without a header (pull-down off at inflation) there is no text to update.
        if (!TextUtils.isEmpty(this.pullDownDesc) && this.pullDownText != null) {
            this.pullDownText.setText("\u5411\u4e0b\u62c9\u7ee7\u7eed\u6d4f\u89c8" + this.pullDownDesc);
        }
        switch (state) {
            case 0: {
                resetState();
                break;
            }
            case 1: {
                // Without a description, each state shows its own resource string.
                if (TextUtils.isEmpty(this.pullDownDesc)) {
                    this.pullDownText.setText(R.string.smart_ui_pull_down_normal);
                }
                break;
            }
            case 2: {
                if (TextUtils.isEmpty(this.pullDownDesc)) {
                    this.pullDownText.setText(R.string.smart_ui_pull_down_release_able);
                }
                break;
            }
            case 3: {
                // Turns off drag and nested pulls until finishRefresh resets to state 0. That
                // re-enables them and scrolls back to 0.
                setEnabled(false);
                if (TextUtils.isEmpty(this.pullDownDesc)) {
                    this.pullDownText.setText(R.string.smart_ui_pull_down_release);
                }
                if (pullListener != null) {
                    pullListener.onPullRelease();
                }
                break;
            }
            case 6: {
                // A load scrolls the footer away at once instead of holding it in view.
                if (getScrollY() != 0) {
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                }
                // The index must be below the list size, e.g. with 5 categories an index of 5
                // skips the listener. The category is reported before onLoadMore.
                if(categoryEnabled == 1 && categoryListener != null && categories != null && categoryIndex < categories.size()) {
                    categoryListener.onCategorySelected(categoryIndex);
                }
                if (pullListener != null) {
                    pullListener.onLoadMore();
                }
                break;
            }
            default:
                break;
        }
        // Draws again, so that computeScroll runs a scroll started above.
        invalidate();
        // Stored last, so resetState and the cases above still read the state being left through
        // the field.
        this.state = state;
    }

    /**
     * Header text is restored only when leaving states 1 to 3; leaving 4 to 6 keeps it.
     * Re-enabling and scrolling back to 0 happen in every case.
     */
    private void resetState() {
        if (this.state != 0 && this.state <= 3) {
            if (!TextUtils.isEmpty(this.pullDownDesc)) {
                this.pullDownText.setText("\u5411\u4e0b\u62c9\u7ee7\u7eed\u6d4f\u89c8" + this.pullDownDesc);
            } else {
                this.pullDownText.setText(R.string.smart_ui_pull_down_normal);
            }
        }
        setEnabled(true);
        if (getScrollY() != 0) {
            scroller.startScroll(0, getScrollY(), 0, -getScrollY());
        }
    }


    /**
     * Each frame while the Scroller runs, this jumps to its current Y and requests another frame;
     * it stops once computeScrollOffset returns false.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }


    /**
     * Drops a child's request when the content is a list below API 21 or has nested scrolling off,
     * so this layout can still intercept pulls; it is passed up for nested-scrolling content or
     * before the content is known.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        boolean ignoreRequest;
        boolean oldListContent = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && (contentView instanceof AbsListView);
        if(oldListContent) {
            ignoreRequest = true;
        } else {
            ignoreRequest = contentView != null && !ViewCompat.isNestedScrollingEnabled(contentView);
        }
        if (!ignoreRequest) {

            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }


    /**
     * Accepts only vertical nested scrolls, and only while enabled.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return isEnabled() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    /**
     * Runs before the child scrolls: while the layout is pulled away from 0, it takes dy first so
     * the header or footer closes before the content moves. With scrollY -40 and dy 30,
     * dispatchPull(30) scrolls 15 and 30 is reported consumed.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (getScrollY() != 0) {
            // If dy would cross 0, the view snaps to 0 and reports the distance it moved, in dy's
            // direction, as consumed.
            if (dy > 0 && getScrollY() < 0 && Math.abs(dy) >= Math.abs(getScrollY())) { //需要不断隐藏间隙
                consumed[1] = -getScrollY();
                scrollTo(0, 0);
                return;
            }
            if (dy < 0 && getScrollY() > 0 && Math.abs(dy) >= Math.abs(getScrollY())) { //需要不断隐藏间隙
                consumed[1] = -getScrollY();
                scrollTo(0, 0);
                return;
            }
            // The cases crossing 0 returned above, so this cap applies when dy points away from 0:
            // scrollY -20 and dy -60 give _dy -20; dispatchPull then moves 10 while 20 is reported
            // consumed.
            final int _dy = Math.abs(dy) > Math.abs(getScrollY()) ? getScrollY() : dy;
            dispatchPull(_dy);
            consumed[1] = _dy;
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return this.parentHelper.getNestedScrollAxes();
    }

    /**
     * The end of a nested scroll is treated like lifting a finger, so it may start a refresh or a
     * load.
     */
    @Override
    public void onStopNestedScroll(View target) {
        releasePull();
        this.parentHelper.onStopNestedScroll(target);
    }

    /**
     * Whatever the child could not scroll becomes pull, e.g. 30 px left unconsumed at the top
     * pulls the header down 15 px.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (enabled) {
            dispatchPull(dyUnconsumed);
        }
    }

    /**
     * Returning false leaves every fling to the child.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }


    public interface PullDownGuard {

    }

    /**
     * onPullRelease is called on entering state 3, onLoadMore on entering state 6.
     */
    public interface PullListener {

        void onPullRelease();


        void onLoadMore();
    }

    public interface LoadMoreChecker {
        boolean canLoadMore();
    }

    /**
     * Called on every downward step while the layout is at or above its top edge.
     */
    public interface ScrollListener {

        void onPullDown();
    }

    /**
     * Ignores the message contents; any message resets to state 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setState(0);
        }
    };

    private CategorySelectListener categoryListener;
    /**
     * One past the index given to setCategoryIndex.
     */
    private int categoryIndex = 0;
    /**
     * 1 turns category reporting on; only enableCategorySwitch sets it.
     */
    private int categoryEnabled = 0;
    private List<Catelogy.MergedCatelogy> categories;
    private TextView footerText;
    private ScrollListener scrollListener;
}
