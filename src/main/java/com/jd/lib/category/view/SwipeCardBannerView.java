/*
 * Shows a stack of swipeable banner cards in a RecyclerView with a dot indicator and can rotate
 * them every 3000 ms. setBanners builds the dot view, layout manager, adapter and swipe helper,
 * shares one banner list and DotIndex among them, and creates an AutoPlayHandler whose message 1
 * moves the first banner to the end and queues itself again. startAutoPlay and stopAutoPlay flip
 * the adapter's autoPlaying flag and queue or clear that message; touching the list stops rotation
 * and lifting the finger restarts it. setFragment must come before setBanners, since the handler
 * keeps the fragment it gets then and rotates only while it is visible.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.BannerCardCallback;
import com.jd.lib.category.adapter.BannerPagerAdapter;
import com.jd.lib.category.core.model.BannerEntity;
import com.jd.lib.category.core.model.CategoryConstants;
import com.jd.lib.category.core.model.DotIndex;
import com.jd.lib.category.listener.BannerClickListener;
import com.jd.lib.category.rows.CategoryScreenUtil;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

public class SwipeCardBannerView extends RelativeLayout {
    private RelativeLayout containerView;
    private RecyclerView recyclerView;
    private RelativeLayout dotContainer;
    private BannerDotView dotView;
    /**
     * With one banner, no dots, swipe helper or auto play are created.
     */
    private boolean singleBanner = false;
    private BannerPagerAdapter adapter;
    private BannerClickListener clickListener;
    boolean autoPlay;
	private Fragment fragment;

    public SwipeCardBannerView(Context context, boolean autoPlay) {
        this(context, null);
        // Set after construction, so it is read only by setBanners and startAutoPlay.
        this.autoPlay = autoPlay;
    }

    public SwipeCardBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with the application context and attached to this view.
        View view = ImageUtil.inflate(getContext().getApplicationContext(), R.layout.swipe_card_banner_view_layout, this);
        containerView = view.findViewById(R.id.rl_container);
        recyclerView = view.findViewById(R.id.rv_swipe_card);
        dotContainer = view.findViewById(R.id.rl_dot_container);
    }

    public final void setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void updateContainerHeight() {
        if (containerView.getLayoutParams() instanceof LayoutParams) {
            RelativeLayout.LayoutParams params = (LayoutParams) containerView.getLayoutParams();
            // Integer math, multiplied before dividing. For example, if the width were 1080 px, 18
            // dp were 54 px and the offset unit 20 px: (1080 - 54 - 60) * 24 / 46 = 23184 / 46 =
            // 504.
            params.height = (CategoryScreenUtil.getScreenWidth() - CategoryScreenUtil.dip2px(18.0F) - (CategoryConstants.OFFSET_X_UNIT * 3)) * 24 / 46; // 矩形
            containerView.setLayoutParams(params);
        }
    }

    public final void setFragment(Fragment fragment)
    {
		this.fragment = fragment;
    }

    /**
     * Static, so it keeps only the adapter and fragment and not the banner view. Built without a
     * Looper argument, it runs on the looper of the thread that creates it.
     */
    private static final class AutoPlayHandler extends Handler {
        private final BannerPagerAdapter adapter;
        private final Fragment fragment;

        public AutoPlayHandler(androidx.fragment.app.Fragment fragment, BannerPagerAdapter adapter) {
            super();
            this.adapter = adapter;
            this.fragment = fragment;
        }

        @Override
        public final void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                {
                    // Each banner view has its own handler, so the loop continues on this view's.
                    removeCallbacksAndMessages(null);
                    // With no fragment or a hidden one, nothing is queued again, so the loop stops
                    // until startAutoPlay runs.
                    if(this.fragment != null && this.fragment.isVisible()) {
                        if (this.adapter != null) {

                            // Rotation needs autoPlaying and more than one banner; otherwise the
                            // loop still queues itself again.
                            if(adapter.autoPlaying && adapter.banners != null && adapter.banners.size() > 1) {
                                int lastIndex = adapter.banners.size()-1;
                                // Read before removal: the second banner becomes the front, so its
                                // index drives the dots. Indexes [0, 1, 2] become [1, 2, 0] and
                                // the dot shows 1.
                                int nextIndex = adapter.banners.get(1).index;
									BannerEntity bannerEntity = adapter.banners.remove(0);
								if(lastIndex >= 0 && bannerEntity != null) {
                                    // lastIndex was taken before removal, so it equals the new
                                    // size and the banner is appended at the end.
                                    adapter.banners.add(lastIndex, bannerEntity);

                                }
                                if(adapter.dotView != null && adapter.dotIndex != null) {
                                    adapter.dotIndex.index = nextIndex;
                                    adapter.dotView.setCurrentIndex(nextIndex);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            sendEmptyMessageDelayed(1, 3000);
                        }
                    }
                    break;
                }
            }
        }
    }

	/**
	 * This view's own handler; each multi-banner setBanners replaces it.
	 */
	private SwipeCardBannerView.AutoPlayHandler autoPlayHandler;

    /**
     * Does nothing unless entities is non-empty and index is non-null. The caller's list itself
     * goes to the adapter and the swipe callback, so rotation and swipes reorder it in place.
     */
    public final void setBanners(List<BannerEntity> entities, BannerCardCallback callback, DotIndex index) {
        if(entities != null && entities.size() > 0 && index != null) {
            if(entities.size() == 1) {
                singleBanner = true;
            }

            if(!singleBanner) {
                dotView = new BannerDotView(getContext().getApplicationContext());
                dotView.setDotCount(entities.size());
                dotView.setCurrentIndex(index.index);
                dotContainer.addView(dotView);
            }

            SwipeCardLayoutManager layoutManager = new SwipeCardLayoutManager(getContext().getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new BannerPagerAdapter(getContext().getApplicationContext());
            adapter.dotView = dotView;
            adapter.setCardCallback(callback);
            adapter.setClickListener(this.clickListener);
            recyclerView.setAdapter(adapter);
            adapter.banners = entities;
            adapter.dotIndex = index;
            adapter.notifyDataSetChanged();

            if(!singleBanner) {
                BannerSwipeCallback swipeCallback = new BannerSwipeCallback(entities, adapter, index);
                swipeCallback.setBannerView(this);
                new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
                autoPlayHandler = new AutoPlayHandler(this.fragment, adapter);
                if(this.autoPlay) {
                    startAutoPlay();
                } else {
                    stopAutoPlay();
                }
            }
            // Touching pauses rotation and releasing resumes it if auto play is on. Returning false
            // leaves the events to the RecyclerView and swipe helper.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_DOWN:{
                            stopAutoPlay();
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:{
                            startAutoPlay();
                            break;
                        }
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Clears pending messages first, so repeated calls, such as one on every ACTION_UP, leave a
     * single message 3000 ms out.
     */
    final void startAutoPlay()
    {
        if(this.autoPlay && autoPlayHandler != null && this.adapter != null) {
            adapter.autoPlaying = true;
            autoPlayHandler.removeCallbacksAndMessages(null);
            autoPlayHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    final void stopAutoPlay()
    {
        // Acts only while playing, so after the first MOVE event later ones change nothing.
        if(this.adapter != null && this.adapter.autoPlaying && autoPlayHandler != null) {
			this.adapter.autoPlaying = false;
            autoPlayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Recomputes the height from the current screen width and rebinds the cards.
     */
    public final void refreshLayout() {
        updateContainerHeight();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
