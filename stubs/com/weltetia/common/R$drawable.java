// Host stand-in: the host's drawables (named in code as R$drawable and R.drawable), shown with
// framework images.
package com.weltetia.common;

public final class R$drawable {
    /** Image of the load error tip. */
    public static final int y_03 = android.R.drawable.ic_dialog_alert;
    public static final int common_title_icon_photobuy = android.R.drawable.ic_menu_camera;
    public static final int common_title_icon_ai = android.R.drawable.ic_menu_help;
    public static final int common_search_title_background = android.R.drawable.editbox_background;
}
