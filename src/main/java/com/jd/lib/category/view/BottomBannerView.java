/*
 * Shows a dismissible image banner at the bottom of the category page. The constructor inflates
 * the layout and passes this view to a touch listener on the image and a click listener on the
 * close button. showBanner later stores the link and tracking listener in package-visible fields,
 * loads the image and sets visibility.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.category.R;
import com.jd.lib.category.core.CategoryMtaBase;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

public class BottomBannerView extends FrameLayout {
    /**
     * These fields hold the values from the latest showBanner call, even when that call hides the
     * banner.
     */
    String linkText;
    CategoryMtaBase clickListener;
    private ImageView bannerImage;
    private ImageView closeButton;

    public BottomBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ImageUtil.inflate(context.getApplicationContext(), R.layout.lib_category_bottom_banner_layout, BottomBannerView.this, true);
        bannerImage = findViewById(R.id.img_bottom_banner);
        closeButton = findViewById(R.id.img_close_banner);
        bannerImage.setOnTouchListener(new BannerTouchListener(this));
        closeButton.setOnClickListener(new BannerCloseListener(this));
    }

    public final void showBanner(String bannerUrl, String link, CategoryMtaBase listener) {
        linkText = link;
        clickListener = listener;
        // An empty or null URL hides the whole view and skips exposure tracking; exposure is
        // reported only when an image is shown and a listener is given.
        if (!TextUtils.isEmpty(bannerUrl)) {
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.isScale(false);
            JDImageUtils.displayImage(bannerUrl, bannerImage, options);
            CategoryDisplayUtil.setViewVisibility(this, View.VISIBLE);
            if(listener != null){
                listener.trackBottomBannerExposure(getContext(),link);
            }
        } else {
            CategoryDisplayUtil.setViewVisibility(this, View.GONE);
        }
    }
}
