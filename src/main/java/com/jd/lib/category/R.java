package com.jd.lib.category;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int NoActionBar_ApplicationTheme = 0x6a080000;
        public static final int NoActionBar_CategoryActivityTheme = 0x6a080001;
        public static final int TabLayoutTextSizeStyle = 0x6a080002;
        public static final int TabLayoutTextStyle = 0x6a080003;
        public static final int transparentActivityTheme = 0x6a080004;
        private style() {
        }
    }

    public static final class attr {
        public static final int smart_ui_background = 0x6a010000;
        public static final int smart_ui_enable_pull_down = 0x6a010001;
        public static final int smart_ui_enable_pull_up = 0x6a010002;
        private attr() {
        }
    }

    public static final class color {
        public static final int lib_category_c_1A1A1A = 0x6a020000;
        public static final int lib_category_c_1D1B1B = 0x6a020001;
        public static final int lib_category_c_262626 = 0x6a020002;
        public static final int lib_category_c_302E2E = 0x6a020003;
        public static final int lib_category_c_555353 = 0x6a020004;
        public static final int lib_category_c_808080 = 0x6a020005;
        public static final int lib_category_c_848383 = 0x6a020006;
        public static final int lib_category_c_DE6A1C = 0x6a020007;
        public static final int lib_category_c_ECECEC = 0x6a020008;
        public static final int lib_category_c_F0250F = 0x6a020009;
        public static final int lib_category_c_FF3826 = 0x6a02000a;
        public static final int lib_category_close_card_divider = 0x6a02000b;
        public static final int lib_category_close_card_text = 0x6a02000c;
        public static final int lib_category_current_hot_bg_solid_color_ffffff = 0x6a02000d;
        public static final int lib_category_current_hot_bg_stroke_color_f6f6f6 = 0x6a02000e;
        public static final int lib_category_left_category_focus_text_or_right_merge_tab_color_848484 = 0x6a02000f;
        public static final int lib_category_left_category_text_or_right_expend_and_close_text_color_2e2d2d = 0x6a020010;
        public static final int lib_category_merge_fragment_tab_underline_color_f15353 = 0x6a020011;
        public static final int lib_category_most_hot_child_item_bottom_text_color_686868 = 0x6a020012;
        public static final int lib_category_most_hot_child_shadow_bg = 0x6a020013;
        public static final int lib_category_right_two_pic_text_or_most_hot_child_text_color_2d2d2e = 0x6a020014;
        public static final int lib_category_search_box_hint_color_bfbfbf = 0x6a020015;
        public static final int lib_category_search_box_text_color_232326 = 0x6a020016;
        public static final int lib_category_tablayout_nested_item_textview_color = 0x6a020017;
        public static final int lib_category_tablayout_nested_item_textview_color_900style = 0x6a020018;
        public static final int lib_category_tablayout_nested_item_textview_color_dark = 0x6a020019;
        private color() {
        }
    }

    public static final class dimen {
        public static final int lib_category_merge_category_tab_style_text_size_dimen_sp_11 = 0x6a030000;
        public static final int lib_category_merge_category_tab_style_text_size_dimen_sp_12 = 0x6a030001;
        public static final int lib_category_right_item_have_pic_for_brand_padding_top_and_bottom_dimen_7 = 0x6a030002;
        public static final int smart_ui_effective_pull_range = 0x6a030003;
        public static final int smart_ui_ignorable_pull_range = 0x6a030004;
        public static final int smart_ui_loading_layout_dots_text_size = 0x6a030005;
        public static final int smart_ui_loading_layout_error_btn_height = 0x6a030006;
        public static final int smart_ui_loading_layout_error_btn_margin = 0x6a030007;
        public static final int smart_ui_loading_layout_error_btn_margin_top = 0x6a030008;
        public static final int smart_ui_loading_layout_error_btn_radius = 0x6a030009;
        public static final int smart_ui_loading_layout_error_btn_width = 0x6a03000a;
        public static final int smart_ui_loading_layout_text_size = 0x6a03000b;
        public static final int smart_ui_pullable_item_margin = 0x6a03000c;
        public static final int smart_ui_pullable_item_size = 0x6a03000d;
        public static final int smart_ui_pullable_padding = 0x6a03000e;
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int category_bg_notify_view_yellow_rect = 0x6a040000;
        public static final int lib_category_banner_cursor_checked = 0x6a040001;
        public static final int lib_category_banner_cursor_checked_900 = 0x6a040002;
        public static final int lib_category_banner_cursor_hide = 0x6a040003;
        public static final int lib_category_banner_cursor_hide_900 = 0x6a040004;
        public static final int lib_category_banner_dot_checked = 0x6a040005;
        public static final int lib_category_banner_dot_uncheck = 0x6a040006;
        public static final int lib_category_bottom_close_banner = 0x6a040007;
        public static final int lib_category_bubble_bg_right = 0x6a040008;
        public static final int lib_category_bubble_bg_small = 0x6a040009;
        public static final int lib_category_button_d_01_dark = 0x6a04000a;
        public static final int lib_category_card_bottom_shadow = 0x6a04000b;
        public static final int lib_category_card_left_shadow = 0x6a04000c;
        public static final int lib_category_card_right_shadow = 0x6a04000d;
        public static final int lib_category_card_top_shadow = 0x6a04000e;
        public static final int lib_category_close_card_button = 0x6a04000f;
        public static final int lib_category_close_card_button_900 = 0x6a040010;
        public static final int lib_category_close_card_button_dark = 0x6a040011;
        public static final int lib_category_current_hot_text_bg = 0x6a040012;
        public static final int lib_category_first_category_left_recycle_item_facous = 0x6a040013;
        public static final int lib_category_first_category_left_recycle_item_facous_dark = 0x6a040014;
        public static final int lib_category_first_category_left_recycle_item_normal = 0x6a040015;
        public static final int lib_category_first_category_left_recycle_item_normal_dark = 0x6a040016;
        public static final int lib_category_have_picture_mask = 0x6a040017;
        public static final int lib_category_have_picture_mask_dark = 0x6a040018;
        public static final int lib_category_header_notification = 0x6a040019;
        public static final int lib_category_header_notification_close = 0x6a04001a;
        public static final int lib_category_hot_search_normal_bg = 0x6a04001b;
        public static final int lib_category_icon_activity = 0x6a04001c;
        public static final int lib_category_icon_down_arrow = 0x6a04001d;
        public static final int lib_category_icon_pull_down = 0x6a04001e;
        public static final int lib_category_icon_rank_list = 0x6a04001f;
        public static final int lib_category_icon_rank_list_900style = 0x6a040020;
        public static final int lib_category_icon_rank_list_dark = 0x6a040021;
        public static final int lib_category_icon_up_arrow = 0x6a040022;
        public static final int lib_category_left_decor_dark = 0x6a040023;
        public static final int lib_category_left_decoration = 0x6a040024;
        public static final int lib_category_left_decoration_dark = 0x6a040025;
        public static final int lib_category_left_selected_bg = 0x6a040026;
        public static final int lib_category_left_selected_bg_dark = 0x6a040027;
        public static final int lib_category_left_unselected_bottom_corner_bg = 0x6a040028;
        public static final int lib_category_left_unselected_bottom_corner_bg_dark = 0x6a040029;
        public static final int lib_category_left_unselected_no_corner_bg = 0x6a04002a;
        public static final int lib_category_left_unselected_no_corner_bg_dark = 0x6a04002b;
        public static final int lib_category_left_unselected_top_corner_bg = 0x6a04002c;
        public static final int lib_category_left_unselected_top_corner_bg_dark = 0x6a04002d;
        public static final int lib_category_moon_card_bg = 0x6a04002e;
        public static final int lib_category_moon_card_quote_left = 0x6a04002f;
        public static final int lib_category_moon_card_quote_right = 0x6a040030;
        public static final int lib_category_no_picture_bg_dark = 0x6a040031;
        public static final int lib_category_ranking_refresh_icon = 0x6a040032;
        public static final int lib_category_right_top_one_corner_bg = 0x6a040033;
        public static final int lib_category_right_top_one_corner_bg_dark = 0x6a040034;
        public static final int lib_category_right_top_two_corner_bg = 0x6a040035;
        public static final int lib_category_right_top_two_corner_bg_dark = 0x6a040036;
        public static final int lib_category_search_title_skin_bg = 0x6a040037;
        public static final int lib_category_tab_bg = 0x6a040038;
        public static final int lib_category_tab_bg_900 = 0x6a040039;
        public static final int lib_category_tab_bg_900_dark = 0x6a04003a;
        public static final int lib_category_tab_indicator_normal = 0x6a04003b;
        public static final int lib_category_tab_indicator_normal_900 = 0x6a04003c;
        public static final int lib_category_tab_indicator_normal_900_dark = 0x6a04003d;
        public static final int lib_category_tab_indicator_seleced = 0x6a04003e;
        public static final int lib_category_tab_indicator_seleced_900 = 0x6a04003f;
        public static final int lib_category_tab_indicator_seleced_900_dark = 0x6a040040;
        public static final int lib_category_title_input_background_dark = 0x6a040041;
        private drawable() {
        }
    }

    public static final class id {
        public static final int actv_search_text = 0x6a050000;
        public static final int app_bar = 0x6a050001;
        public static final int bottom_banner_view = 0x6a050002;
        public static final int category_fl_iv_left_container = 0x6a050003;
        public static final int category_fl_iv_right_container = 0x6a050004;
        public static final int category_item_have_picture_image_1 = 0x6a050005;
        public static final int category_item_have_picture_image_2 = 0x6a050006;
        public static final int category_item_have_picture_image_3 = 0x6a050007;
        public static final int category_item_have_picture_text_1 = 0x6a050008;
        public static final int category_item_have_picture_text_2 = 0x6a050009;
        public static final int category_item_have_picture_text_3 = 0x6a05000a;
        public static final int category_iv_left = 0x6a05000b;
        public static final int category_iv_right = 0x6a05000c;
        public static final int category_ll_root = 0x6a05000d;
        public static final int category_message = 0x6a05000e;
        public static final int category_notify_view = 0x6a05000f;
        public static final int category_title_view = 0x6a050010;
        public static final int category_tv = 0x6a050011;
        public static final int common_title = 0x6a050012;
        public static final int container = 0x6a050013;
        public static final int fl_container = 0x6a050014;
        public static final int fl_layout_right = 0x6a050015;
        public static final int fl_moon_card_container = 0x6a050016;
        public static final int fl_progress_bar = 0x6a050017;
        public static final int fl_progress_bar_right = 0x6a050018;
        public static final int fl_promotion_container = 0x6a050019;
        public static final int fl_swipe_banner_container = 0x6a05001a;
        public static final int header = 0x6a05001b;
        public static final int hot_search_view = 0x6a05001c;
        public static final int id_content = 0x6a05001d;
        public static final int image_title_icon_1 = 0x6a05001e;
        public static final int image_title_icon_2 = 0x6a05001f;
        public static final int image_title_icon_3 = 0x6a050020;
        public static final int img_bottom_banner = 0x6a050021;
        public static final int img_close_banner = 0x6a050022;
        public static final int iv_arrow1 = 0x6a050023;
        public static final int iv_arrow2 = 0x6a050024;
        public static final int iv_arrow3 = 0x6a050025;
        public static final int iv_banner = 0x6a050026;
        public static final int iv_category_right_saoasao_button = 0x6a050027;
        public static final int iv_close_card = 0x6a050028;
        public static final int iv_dot = 0x6a050029;
        public static final int iv_most_hot_item = 0x6a05002a;
        public static final int iv_quote_left = 0x6a05002b;
        public static final int iv_quote_right = 0x6a05002c;
        public static final int iv_right_item_ranking_list = 0x6a05002d;
        public static final int iv_search_clean = 0x6a05002e;
        public static final int iv_search_icon = 0x6a05002f;
        public static final int iv_search_type = 0x6a050030;
        public static final int iv_select_bar = 0x6a050031;
        public static final int jd_tip_button = 0x6a050032;
        public static final int jd_tip_image = 0x6a050033;
        public static final int jd_tip_tv1 = 0x6a050034;
        public static final int jd_tip_tv2 = 0x6a050035;
        public static final int layout_line_item = 0x6a050036;
        public static final int lib_category_bubble_content = 0x6a050037;
        public static final int lib_category_gray_area = 0x6a050038;
        public static final int lib_category_holder_tab_container = 0x6a050039;
        public static final int lib_category_right_header = 0x6a05003a;
        public static final int listView = 0x6a05003b;
        public static final int ll_appbar_content = 0x6a05003c;
        public static final int ll_container = 0x6a05003d;
        public static final int ll_content_container = 0x6a05003e;
        public static final int ll_dot_container = 0x6a05003f;
        public static final int ll_have_picture_for_brand_left = 0x6a050040;
        public static final int ll_have_picture_for_brand_middle = 0x6a050041;
        public static final int ll_have_picture_for_brand_right = 0x6a050042;
        public static final int ll_have_picture_left = 0x6a050043;
        public static final int ll_have_picture_middle = 0x6a050044;
        public static final int ll_have_picture_right = 0x6a050045;
        public static final int ll_keyword_container = 0x6a050046;
        public static final int ll_no_picture_left = 0x6a050047;
        public static final int ll_no_picture_middle = 0x6a050048;
        public static final int ll_no_picture_right = 0x6a050049;
        public static final int ll_right_item_goto_activity = 0x6a05004a;
        public static final int ll_right_item_goto_ranking_list = 0x6a05004b;
        public static final int ll_text_content = 0x6a05004c;
        public static final int ll_two_picture_left = 0x6a05004d;
        public static final int ll_two_picture_right = 0x6a05004e;
        public static final int main_content = 0x6a05004f;
        public static final int main_loading_error_tips = 0x6a050050;
        public static final int mainlayout = 0x6a050051;
        public static final int merge_loading_error_layout = 0x6a050052;
        public static final int month_card_item_view = 0x6a050053;
        public static final int rcv_left_list = 0x6a050054;
        public static final int rcv_merge_view_pager_item = 0x6a050055;
        public static final int rl_activity_category = 0x6a050056;
        public static final int rl_container = 0x6a050057;
        public static final int rl_dot_container = 0x6a050058;
        public static final int rl_left_container = 0x6a050059;
        public static final int rl_right_functions = 0x6a05005a;
        public static final int rl_top_container = 0x6a05005b;
        public static final int rv_swipe_card = 0x6a05005c;
        public static final int search_box_layout = 0x6a05005d;
        public static final int smart_pull_layout = 0x6a05005e;
        public static final int sublist_loading_error_tips = 0x6a05005f;
        public static final int tablayout_container = 0x6a050060;
        public static final int text_hot_search = 0x6a050061;
        public static final int titleText = 0x6a050062;
        public static final int tl_home = 0x6a050063;
        public static final int tl_top = 0x6a050064;
        public static final int tv_activity = 0x6a050065;
        public static final int tv_category_item_have_picture_text_bottom = 0x6a050066;
        public static final int tv_category_item_have_picture_text_bottom_2 = 0x6a050067;
        public static final int tv_category_item_have_picture_text_top = 0x6a050068;
        public static final int tv_category_item_have_picture_text_top_2 = 0x6a050069;
        public static final int tv_category_item_no_picture_text_1 = 0x6a05006a;
        public static final int tv_category_item_no_picture_text_2 = 0x6a05006b;
        public static final int tv_category_item_no_picture_text_3 = 0x6a05006c;
        public static final int tv_footer_text = 0x6a05006d;
        public static final int tv_left_category_or_merge_tab_text = 0x6a05006e;
        public static final int tv_merge_footer = 0x6a05006f;
        public static final int tv_month_card_keyword = 0x6a050070;
        public static final int tv_month_card_name = 0x6a050071;
        public static final int tv_most_hot_child_item_bottom = 0x6a050072;
        public static final int tv_most_hot_child_item_top = 0x6a050073;
        public static final int tv_right_item_ranklist = 0x6a050074;
        public static final int tv_right_item_title = 0x6a050075;
        public static final int tv_smart_ui_tv_pull_down_des = 0x6a050076;
        public static final int tv_tab = 0x6a050077;
        public static final int v_card_bottom_shadow = 0x6a050078;
        public static final int v_card_left_shadow = 0x6a050079;
        public static final int v_card_right_shadow = 0x6a05007a;
        public static final int v_card_top_shadow = 0x6a05007b;
        public static final int v_divider = 0x6a05007c;
        public static final int v_next_divider = 0x6a05007d;
        public static final int v_select_bar = 0x6a05007e;
        public static final int vp_main = 0x6a05007f;
        public static final int vp_most_hot = 0x6a050080;
        private id() {
        }
    }

    public static final class layout {
        public static final int banner_dot_view_item = 0x6a060000;
        public static final int banner_dot_view_layout = 0x6a060001;
        public static final int jd_category_notification_bar_view = 0x6a060002;
        public static final int layout_right_channel_tem = 0x6a060003;
        public static final int layout_right_channel_tem_900 = 0x6a060004;
        public static final int lib_category_activity = 0x6a060005;
        public static final int lib_category_activity_main = 0x6a060006;
        public static final int lib_category_bottom_banner_layout = 0x6a060007;
        public static final int lib_category_bubble_tips = 0x6a060008;
        public static final int lib_category_error = 0x6a060009;
        public static final int lib_category_footer = 0x6a06000a;
        public static final int lib_category_head_search_category = 0x6a06000b;
        public static final int lib_category_hot_search = 0x6a06000c;
        public static final int lib_category_hot_search_item = 0x6a06000d;
        public static final int lib_category_jd_fragment = 0x6a06000e;
        public static final int lib_category_level_2_category_footer = 0x6a06000f;
        public static final int lib_category_level_2_fragment = 0x6a060010;
        public static final int lib_category_merge_category_content_fragment = 0x6a060011;
        public static final int lib_category_merge_category_fragment = 0x6a060012;
        public static final int lib_category_new_text_recycle_item = 0x6a060013;
        public static final int lib_category_right_channel_item = 0x6a060014;
        public static final int lib_category_right_channel_item_900 = 0x6a060015;
        public static final int lib_category_right_have_picture_for_brand_recycle_item = 0x6a060016;
        public static final int lib_category_right_have_picture_for_brand_recycle_item_900 = 0x6a060017;
        public static final int lib_category_right_have_picture_recycle_item = 0x6a060018;
        public static final int lib_category_right_have_picture_recycle_item_900 = 0x6a060019;
        public static final int lib_category_right_header_banner_item = 0x6a06001a;
        public static final int lib_category_right_header_tablayout = 0x6a06001b;
        public static final int lib_category_right_header_tablayout_900 = 0x6a06001c;
        public static final int lib_category_right_header_tablayout_900_dark = 0x6a06001d;
        public static final int lib_category_right_header_tablayout_dark = 0x6a06001e;
        public static final int lib_category_right_loading_page_recycle_item = 0x6a06001f;
        public static final int lib_category_right_merge_footer_recycle_item = 0x6a060020;
        public static final int lib_category_right_most_hot_recycle_item = 0x6a060021;
        public static final int lib_category_right_no_picture_recycle_item = 0x6a060022;
        public static final int lib_category_right_no_picture_recycle_item_900 = 0x6a060023;
        public static final int lib_category_right_recommend = 0x6a060024;
        public static final int lib_category_right_tablayout_item = 0x6a060025;
        public static final int lib_category_right_tablayout_item_900 = 0x6a060026;
        public static final int lib_category_right_tablayout_item_900_dark = 0x6a060027;
        public static final int lib_category_right_tablayout_item_dark = 0x6a060028;
        public static final int lib_category_right_tablayout_nested_item = 0x6a060029;
        public static final int lib_category_right_tablayout_nested_item_900style = 0x6a06002a;
        public static final int lib_category_right_tablayout_nested_item_dark = 0x6a06002b;
        public static final int lib_category_right_title_recycle_item = 0x6a06002c;
        public static final int lib_category_right_title_recycle_item_900 = 0x6a06002d;
        public static final int lib_category_right_two_picture_recycle_item = 0x6a06002e;
        public static final int lib_category_search_box_include = 0x6a06002f;
        public static final int month_card_item_layout = 0x6a060030;
        public static final int most_hot_child_item_layout = 0x6a060031;
        public static final int recommend_top_layout = 0x6a060032;
        public static final int smart_pullable_layout_header = 0x6a060033;
        public static final int swipe_card_banner_view_layout = 0x6a060034;
        public static final int swipe_card_rcycle_item = 0x6a060035;
        private layout() {
        }
    }

    public static final class string {
        public static final int lib_category_back = 0x6a070000;
        public static final int lib_category_cancel = 0x6a070001;
        public static final int lib_category_clean_common = 0x6a070002;
        public static final int lib_category_close_card = 0x6a070003;
        public static final int lib_category_common_category_clear_record = 0x6a070004;
        public static final int lib_category_common_category_ranking_list = 0x6a070005;
        public static final int lib_category_dialog_clean_common_category = 0x6a070006;
        public static final int lib_category_dialog_ensure_clean_common = 0x6a070007;
        public static final int lib_category_dialog_ensure_clean_common_tips = 0x6a070008;
        public static final int lib_category_dialog_ensure_close = 0x6a070009;
        public static final int lib_category_dialog_ensure_close_tips = 0x6a07000a;
        public static final int lib_category_dialog_ensure_close_tips_hot_search = 0x6a07000b;
        public static final int lib_category_ensure_close = 0x6a07000c;
        public static final int lib_category_intelligent_assistant = 0x6a07000d;
        public static final int lib_category_loading_error_again = 0x6a07000e;
        public static final int lib_category_message = 0x6a07000f;
        public static final int lib_category_network_fail = 0x6a070010;
        public static final int lib_category_network_fail_check = 0x6a070011;
        public static final int lib_category_ok = 0x6a070012;
        public static final int lib_category_photo_buy = 0x6a070013;
        public static final int lib_category_pull_to_see = 0x6a070014;
        public static final int lib_category_recommend = 0x6a070015;
        public static final int lib_category_scan = 0x6a070016;
        public static final int lib_category_search_box_hint_homeActivity_autoComplete = 0x6a070017;
        public static final int lib_category_think_again = 0x6a070018;
        public static final int lib_category_third_level_category_en_pack_up_all_data = 0x6a070019;
        public static final int lib_category_third_level_category_en_spread_all_data = 0x6a07001a;
        public static final int lib_category_third_level_category_pack_up_all_data = 0x6a07001b;
        public static final int lib_category_third_level_category_spread_all_data = 0x6a07001c;
        public static final int smart_pullable_layout_footer_no_more = 0x6a07001d;
        public static final int smart_pullable_layout_footer_pre = 0x6a07001e;
        public static final int smart_ui_loading_layout_on_empty = 0x6a07001f;
        public static final int smart_ui_loading_layout_on_error = 0x6a070020;
        public static final int smart_ui_loading_layout_on_loading = 0x6a070021;
        public static final int smart_ui_loading_layout_try_refresh = 0x6a070022;
        public static final int smart_ui_pull_down_normal = 0x6a070023;
        public static final int smart_ui_pull_down_release = 0x6a070024;
        public static final int smart_ui_pull_down_release_able = 0x6a070025;
        public static final int smart_ui_pull_up_normal = 0x6a070026;
        public static final int smart_ui_pull_up_release = 0x6a070027;
        public static final int smart_ui_pull_up_release_able = 0x6a070028;
        private string() {
        }
    }

    public static final class styleable {
        public static final int[] SmartPullableLayout = {
                0x6a010000, 0x6a010001, 0x6a010002
        };
        public static final int SmartPullableLayout_smart_ui_background = 0;
        public static final int SmartPullableLayout_smart_ui_enable_pull_down = 1;
        public static final int SmartPullableLayout_smart_ui_enable_pull_up = 2;
        private styleable() {
        }
    }

}
