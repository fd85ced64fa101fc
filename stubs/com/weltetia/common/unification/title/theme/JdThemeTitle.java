// Host stand-in: the host's themed title bar: a RelativeLayout holding the left icon (left1).
// No theme or tinted status bar is in effect, so those calls change nothing.
package com.weltetia.common.unification.title.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.DpiUtil;

public class JdThemeTitle extends RelativeLayout {
    private final ImageView left1;

    public JdThemeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        left1 = new ImageView(context);
        left1.setScaleType(ImageView.ScaleType.CENTER);
        addView(left1, new LayoutParams(DpiUtil.dip2px(context, 50f), DpiUtil.dip2px(context, 49f)));
    }

    public ImageView getLeft1ImageView() {
        return left1;
    }

    public void setleft1Drawable(Drawable drawable) {
        left1.setImageDrawable(drawable);
    }

    /** Shows the theme's icon of that name ("scan", "back"). */
    public void setLeft1DrawableId(String name) {
        left1.setImageResource(ThemeTitleHelper.getTitleDrawableResourceId(name, null));
    }

    public void setLeftIv1ClickListener(OnClickListener listener) {
        left1.setOnClickListener(listener);
    }

    public void notifyChange() {
    }

    public void loadTheme() {
    }

    public void setStatusBarColorStyle(BaseActivity activity) {
    }
}
