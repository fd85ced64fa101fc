/*
 * Binds each banner to a card holder, sizes every card from the screen width, loads its image, and
 * wires taps on the image and on the close button to optional listeners. The owner fills the
 * public fields and sets the two listeners. Binding reads banners by position, so the list must
 * hold an entry for every position the adapter reports.
 */
package com.jd.lib.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.R;
import com.jd.lib.category.core.model.BannerEntity;
import com.jd.lib.category.core.model.CategoryConstants;
import com.jd.lib.category.core.model.DotIndex;
import com.jd.lib.category.listener.BannerClickListener;
import com.jd.lib.category.rows.CategoryScreenUtil;
import com.jd.lib.category.view.BannerDotView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * Cards of the swipe banner, one per BannerEntity, front card first. SwipeCardBannerView and its
 * swipe callback rotate banners and move the dots through the public fields.
 */
public class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.CardHolder> {
    /**
     * A null list yields no cards.
     */
    public List<BannerEntity> banners;
    public BannerDotView dotView;
    public DotIndex dotIndex;
    public boolean autoPlaying;

    private final Context context;
    /**
     * Both listeners are optional; a tap while one is unset is ignored.
     */
    private BannerCardCallback cardCallback;
    private BannerClickListener clickListener;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setCardCallback(BannerCardCallback cardCallback) {
        this.cardCallback = cardCallback;
    }

    public void setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(ImageUtil.inflate(context, R.layout.swipe_card_rcycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final BannerEntity banner = banners.get(position);
        // The stack is as wide as the banner container minus the three card offsets, and each card
        // as high as the container (SwipeCardBannerView.updateContainerHeight): 46:24.
        int width = CategoryScreenUtil.getScreenWidth() - CategoryScreenUtil.dip2px(18.0F) - CategoryConstants.OFFSET_X_UNIT * 3;
        // For example, a 1080 px screen where 18 dp is 54 px gives a width of 1080 - 54 - 72 = 954
        // px and a height of 954 * 24 / 46 = 497 px after integer division.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, width * 24 / 46));
        JDImageUtils.displayImage(banner.imgUrl, holder.bannerImage, new JDDisplayImageOptions());
        // Listeners are set again on every bind, so a recycled holder reports the banner it now
        // shows, which the final local captures.
        holder.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBannerClick(banner);
                }
            }
        });
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardCallback != null) {
                    cardCallback.onCardClose(banner);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    /**
     * Looks up the image and close views once per holder, so binding does no view search.
     */
    static final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView bannerImage;
        final View closeButton;

        CardHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.iv_banner);
            closeButton = itemView.findViewById(R.id.iv_close_card);
        }
    }
}
