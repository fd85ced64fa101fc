package com.jd.lib.category.core;

public final class R {

    private R() {}

    public static final class style {
        public static final int transparentActivityTheme = 0x6a080004;

        private style() {}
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

        private string() {}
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

        private dimen() {}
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

        private color() {}
    }

    public static final class styleable {

        public static final int SmartPullableLayout_smart_ui_background = 0;
        public static final int SmartPullableLayout_smart_ui_enable_pull_down = 1;
        public static final int SmartPullableLayout_smart_ui_enable_pull_up = 2;
        public static final int[] SmartPullableLayout = {
                0x6a010000, 0x6a010001, 0x6a010002
        };

        private styleable() {}
    }

    public static final class attr {

        public static final int smart_ui_background = 0x6a010000;
        public static final int smart_ui_enable_pull_down = 0x6a010001;
        public static final int smart_ui_enable_pull_up = 0x6a010002;

        private attr() {}
    }

    public static final class id {

        public static final int common_title = 0x6a050012;
        public static final int container = 0x6a050013;
        public static final int jd_tip_button = 0x6a050032;
        public static final int jd_tip_image = 0x6a050033;
        public static final int jd_tip_tv1 = 0x6a050034;
        public static final int jd_tip_tv2 = 0x6a050035;
        public static final int listView = 0x6a05003b;
        public static final int titleText = 0x6a050062;

        private id() {}
    }
}
