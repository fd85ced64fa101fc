/*
 * Builds the category page's top bar: a search box, a search-type icon, a message entry, a right
 * scan icon and a left icon that acts as scan or back. The constructor registers this view as the
 * theme listener for the "CATEGORY" title, inflates the layout, sizes the header, applies styling
 * and wires the search and message taps. Each tap handler first reports to the optional
 * CategoryMtaBase tracker and then calls the optional TitleListener. applyTitleType stores
 * titleType, which applyThemeStyle reads whenever the theme is reapplied through onThemeChange or
 * refreshTheme.
 */
package com.jd.lib.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.category.R;
import com.jd.lib.category.core.CategoryMtaBase;
import com.jd.lib.category.core.utils.CategoryUtils;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.R$drawable;
import com.weltetia.common.R$id;
import com.weltetia.common.messagecenter.view.NoTitleMessageDoorView;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.unification.title.theme.IThemeChangeListener;
import com.weltetia.common.unification.title.theme.JdThemeTitle;
import com.weltetia.common.unification.title.theme.ThemeTitleHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public class CategoryTitleView extends JdThemeTitle implements IThemeChangeListener {

    /**
     * Callbacks for taps on the bar; onRightIconClick is fired both by the search-type icon and,
     * in title type 2, by the right scan icon.
     */
    public interface TitleListener {
        void onCategoryClick();

        void onMessageClick();

        void onRightIconClick();

        void onSearchBoxClick();

        void onBackClick();

        void onScanClick();
    }

    private RelativeLayout headerLayout;
    private RelativeLayout searchBoxLayout;
    private TextView searchText;
    private NoTitleMessageDoorView messageDoor;
    private ImageView searchIcon;
    private ImageView searchTypeIcon;
    private ImageView scanIcon;

    private BaseActivity activity;
    /**
     * True while a theme title skin is in effect; it selects which branch of applyThemeStyle runs.
     */
    private boolean themeApplied;
    private int titleType;
    /**
     * 搜索类型 1 拍照购，其余为智能助手
     */
    private String iconType = "0";

    private boolean enableStatusBar = true;
    TitleListener titleListener;
    CategoryMtaBase categoryListener;

    /**
     * Time of the last search-box click that isFastClick accepted; starting at 0 means the first
     * click is always accepted.
     */
    long lastClickTime = 0;

    public CategoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The initial skin state comes from the helper; later changes arrive through
        // onThemeChange.
        themeApplied = ThemeTitleHelper.isThemeTitleEffected("CATEGORY");
        ThemeTitleHelper.setThemeTitleChangeListener("CATEGORY", this);
        View rootView = ImageUtil.inflate(context, R.layout.lib_category_head_search_category, this);
        headerLayout = rootView.findViewById(R.id.header);
        searchBoxLayout = rootView.findViewById(R.id.search_box_layout);
        searchText = rootView.findViewById(R.id.actv_search_text);
        messageDoor = rootView.findViewById(R.id.category_message);
        searchIcon = rootView.findViewById(R.id.iv_search_icon);
        searchTypeIcon = rootView.findViewById(R.id.iv_search_type);
        scanIcon = rootView.findViewById(R.id.iv_category_right_saoasao_button);
        searchText.setFocusable(false);
        //消息模块初始化
        messageDoor.initChannelAndColor(2, true);
        View messageView = messageDoor.findViewById(R$id.notitle_message_door_img);
        if (messageView != null) {
            messageView.setContentDescription(context.getString(R.string.lib_category_message));
        }
        if (headerLayout != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DpiUtil.dip2px(getContext(), 50.0f);
            // With status bar tinting on, the header grows by the status bar height so its content
            // sits below it; at density 3.0 the 49dp base is about 147px, and a 72px status bar
            // makes it about 219px.
            if (UnStatusBarTintUtil.isEnable(getContext()) && enableStatusBar) {
                lp.height = (DpiUtil.dip2px(getContext(), 49.0f) + UnStatusBarTintUtil.getStatusBarHeight(getContext()));
            } else {
                lp.height = DpiUtil.dip2px(getContext(), 49.0f);
            }
            headerLayout.setLayoutParams(lp);
        }
        // titleType is still 0 at this point, so this first pass gives the left icon the back
        // drawable until applyTitleType sets the intended one.
        applyThemeStyle();
        searchBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 800ms of the last accepted tap are dropped before any tracking or
                // callback runs.
                if (isFastClick()) {
                    return;
                }
                if (categoryListener != null) {
                    categoryListener.trackSearchClick(context, CategoryTitleView.this);
                }
                if (titleListener != null) {
                    titleListener.onSearchBoxClick();
                }

            }
        });

        messageDoor.setMessageClickListener(new NoTitleMessageDoorView.MessageClickListener() {
            @Override
            public void onMessageClick() {
                if (titleListener != null) {
                    titleListener.onMessageClick();
                }

            }
        });
    }

    public final void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public final void setCategoryListener(CategoryMtaBase listener) {
        this.categoryListener = listener;
    }

    /**
     * 刷新搜索类型 icon （智能助手、拍照购）
     */
    public final void refreshSearchIcon() {
        if (searchTypeIcon == null || context == null) {
            return;
        }
        // The type defaults to "2" when nothing is stored. Only "1" counts as photo buy, and the
        // type also picks the fallback drawable used when the URL is empty or fails to load.
        iconType = SharedPreferencesUtil.getString("iconType", "2");
        String iconUrl = SharedPreferencesUtil.getString("searchBoxWord_iconImg3", "");
        boolean isPhotoBuy = TextUtils.equals(iconType, "1");
        int errorIcon = isPhotoBuy ? R$drawable.common_title_icon_photobuy : R$drawable.common_title_icon_ai;
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        options.showImageForEmptyUri(errorIcon);
        options.showImageOnFail(errorIcon);
        searchTypeIcon.setContentDescription(context.getString(isPhotoBuy ? R.string.lib_category_photo_buy : R.string.lib_category_intelligent_assistant));
        JDImageUtils.displayImage(iconUrl, searchTypeIcon, options);
        // The listener captures isPhotoBuy as it is read now, so each refresh replaces the
        // listener to keep tracking in step with the stored type.
        searchTypeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryListener != null) {
                    if(isPhotoBuy){
                        categoryListener.trackClickPhotoBuy(context);
                    }else{
                        categoryListener.trackClickAssistant(context);
                    }
                }
                if (titleListener != null) {
                    titleListener.onRightIconClick();
                }

            }
        });
    }

    public final void refreshMessageDot(HttpGroup httpGroup) {
        if (messageDoor != null) {
            messageDoor.getMessageDoorRedDot(httpGroup);
        }
    }

    /**
     * 标题类型 1 扫一扫 2 返回
     */
    public final void applyTitleType(int titleType, final boolean darkMode) {
        this.titleType = titleType;
        // Type 1 puts scan on the left, shows the message entry and hides the right scan icon.
        // Type 2 puts back on the left, hides the message entry and shows the right scan icon. Any
        // other value is only stored, and applyThemeStyle then treats it like back.
        if (titleType == 1) {
            // darkMode here comes from the caller, while applyThemeStyle reads dark mode itself,
            // so a later restyle may pick a different drawable.
            setleft1Drawable(ThemeTitleHelper.getTitleDrawable(context, "scan", "CATEGORY", darkMode));
            getLeft1ImageView().setContentDescription(context.getString(R.string.lib_category_scan));
            setLeftIv1ClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryListener != null) {
                        categoryListener.trackScanClick(context, CategoryTitleView.this);
                    }
                    if (titleListener != null) {
                        titleListener.onScanClick();
                    }
                }
            });
            CategoryUtils.showView(messageDoor);
            CategoryUtils.hideView(scanIcon);
        } else if (titleType == 2) {
            setleft1Drawable(ThemeTitleHelper.getTitleDrawable(context, "back", "CATEGORY", darkMode));
            getLeft1ImageView().setContentDescription(context.getString(R.string.lib_category_back));
            setLeftIv1ClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryListener != null) {
                        categoryListener.trackBackClick(context, CategoryTitleView.class);
                    }
                    if (titleListener != null) {
                        titleListener.onBackClick();
                    }
                }
            });
            scanIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleListener != null) {
                        titleListener.onRightIconClick();
                    }
                }
            });
            CategoryUtils.hideView(messageDoor);
            CategoryUtils.showView(scanIcon);
        }
    }

    Context context;

    @Override
    public void onThemeChange(boolean isTiedWithTitle, String themeId) {
        this.notifyChange();
        // The status bar style is set only after setActivity has supplied an activity.
        if (activity != null) {
            this.setStatusBarColorStyle(activity);
        }
        // The flag is updated before applyThemeStyle so the restyle follows the new skin state.
        themeApplied = isTiedWithTitle;
        applyThemeStyle();
    }

    private void applyThemeStyle() {
        // The skinned branch takes drawables by name from the theme with no dark-mode argument and
        // uses a fixed text colour and reversed message style. The plain branch picks backgrounds,
        // text colours and message style from the current dark mode.
        if (themeApplied) {
            if (titleType == 1) {
                this.setLeft1DrawableId("scan");
            } else {
                this.setLeft1DrawableId("back");
            }
            searchIcon.setImageResource(ThemeTitleHelper.getTitleDrawableResourceId("input_search", "CATEGORY"));
            searchBoxLayout.setBackgroundResource(R.drawable.lib_category_search_title_skin_bg);
            CategoryDisplayUtil.setTextColor(searchText, R.color.lib_category_search_box_hint_color_bfbfbf);
            messageDoor.scrollChangeGrayIcon(false);
            messageDoor.setMessageDoorViewColorReverse(1);
            scanIcon.setImageResource(ThemeTitleHelper.getTitleDrawableResourceId("scan", "CATEGORY", false));
        } else {
            boolean darkMode = CategoryDisplayUtil.isDarkMode();
            if (titleType == 1) {
                this.setleft1Drawable(ThemeTitleHelper.getTitleDrawable(context, "scan", "CATEGORY", darkMode));
            } else {
                this.setleft1Drawable(ThemeTitleHelper.getTitleDrawable(context, "back", "CATEGORY", darkMode));
            }
            searchIcon.setImageResource(ThemeTitleHelper.getTitleDrawableResourceId("input_search", "CATEGORY", darkMode));
            if (darkMode) {
                searchBoxLayout.setBackgroundResource(R.drawable.lib_category_title_input_background_dark);
                CategoryDisplayUtil.setTextColor(searchText, R.color.lib_category_c_555353);
                messageDoor.scrollChangeGrayIcon(false);
                messageDoor.setMessageDoorViewColorReverse(1);
            } else {
                searchBoxLayout.setBackgroundResource(R$drawable.common_search_title_background);
                CategoryDisplayUtil.setTextColor(searchText, R.color.lib_category_search_box_hint_color_bfbfbf);
                messageDoor.scrollChangeGrayIcon(true);
                messageDoor.setMessageDoorViewColorReverse(0);
            }
            scanIcon.setImageResource(ThemeTitleHelper.getTitleDrawableResourceId("scan", "CATEGORY", darkMode));
        }
    }

    public final void refreshTheme() {

        // loadTheme comes from the parent title class; styling is reapplied after it so the search
        // box, message entry and icons match the loaded theme.
        loadTheme();
        applyThemeStyle();
    }

    public final void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public final NoTitleMessageDoorView getMessageDoor() {
        return messageDoor;
    }

    public final TextView getSearchBox() {
        return searchText;
    }

    public final void setSearchText(String text) {
        if (searchText != null) {
            searchText.setText(text);
            // The text size is reset to 13 on every call, and the content description prefixes the
            // text so screen readers announce it as the search box.
            CategoryDisplayUtil.setTextSize(searchText, 13.0f);
            searchText.setContentDescription("搜索框,"+text);
        }
    }

    // 800ms 内的重复点击视为快速点击
    private boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The window runs from the last accepted click, because rejected clicks don't update
        // lastClickTime: clicks at 1000, 1500 and 1900 ms are accepted, rejected and accepted. A
        // zero or negative gap, as when the clock moves back, counts as a new click.
        if (currentTime - lastClickTime > 0 && currentTime - lastClickTime < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
