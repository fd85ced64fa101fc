/*
 * Displays a notification bar with a title text and a tappable right-hand area, inflated from its
 * layout into this LinearLayout, with the child views looked up once in the constructor and kept
 * in fields.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.lib.category.R;
import com.weltetia.common.utils.ImageUtil;

public class CategoryNotificationBarView extends LinearLayout {

    private LinearLayout rootLayout;
    private FrameLayout leftContainer;
    private ImageView leftIcon;
    private TextView titleText;
    private FrameLayout rightContainer;
    private ImageView rightIcon;

    private Context context;
    public CategoryNotificationBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CategoryNotificationBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageUtil.inflate(context.getApplicationContext(), R.layout.jd_category_notification_bar_view, CategoryNotificationBarView.this, true);
        this.context = context;
        rootLayout = findViewById(R.id.category_ll_root);
        leftContainer = findViewById(R.id.category_fl_iv_left_container);
        leftIcon = findViewById(R.id.category_iv_left);
        titleText = findViewById(R.id.category_tv);
        rightContainer = findViewById(R.id.category_fl_iv_right_container);
        rightIcon = findViewById(R.id.category_iv_right);
    }

    /**
     * The title is made focusable in both touch and non-touch modes before focus is requested,
     * since requestFocus does nothing on a view that cannot take focus.
     */
    public final void requestTextFocus(){
        if(titleText != null){
            titleText.setFocusable(true);
            titleText.setFocusableInTouchMode(true);
            titleText.requestFocus();
        }
    }

    public final void setTitle(String text){
        // Null or empty text is ignored, so the previous title stays.
        if(!TextUtils.isEmpty(text)){
            titleText.setText(text);
        }
    }

    public final void setRightClickListener(View.OnClickListener listener){
        // The listener goes on the right container rather than on its icon, so the whole container
        // area responds to taps.
        rightContainer.setOnClickListener(listener);
    }
}
