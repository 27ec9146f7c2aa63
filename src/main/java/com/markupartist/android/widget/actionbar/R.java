package com.markupartist.android.widget.actionbar;

public final class R {
    public static final class attr {
        public static final int direction = 0x7f010007;
        public static final int the_title = 0x7f010006;
    }
    public static final class drawable {
        public static final int abs__spinner_ab_default_holo_dark = 0x7f020054;
        public static final int abs__spinner_ab_default_holo_light = 0x7f020055;
        public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020056;
        public static final int abs__spinner_ab_disabled_holo_light = 0x7f020057;
        public static final int abs__spinner_ab_focused_holo_dark = 0x7f020058;
        public static final int abs__spinner_ab_focused_holo_light = 0x7f020059;
        public static final int abs__spinner_ab_holo_dark = 0x7f02005a;
        public static final int abs__spinner_ab_holo_light = 0x7f02005b;
        public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005c;
        public static final int abs__spinner_ab_pressed_holo_light = 0x7f02005d;
        public static final int actionbar_back_indicator = 0x7f020070;
        public static final int actionbar_back_indicator_rtl = 0x7f020071;
        public static final int actionbar_background = 0x7f020072;
        public static final int actionbar_btn = 0x7f020073;
        public static final int actionbar_btn_normal = 0x7f020074;
        public static final int actionbar_btn_pressed = 0x7f020075;
        public static final int icon = 0x7f0200bf;
        public static final int indicator = 0x7f0200d4;
        public static final int mci_logo = 0x7f0200d8;
        public static final int shadow_logo = 0x7f02010e;
    }
    public static final class id {
        public static final int actionbar_actions = 0x7f0b0045;
        public static final int actionbar_home = 0x7f0b0040;
        public static final int actionbar_home_bg = 0x7f0b0042;
        public static final int actionbar_home_box = 0x7f0b004e;
        public static final int actionbar_home_btn = 0x7f0b0043;
        public static final int actionbar_home_is_back = 0x7f0b0044;
        public static final int actionbar_home_logo = 0x7f0b0041;
        public static final int actionbar_item = 0x7f0b0048;
        public static final int actionbar_left_logo = 0x7f0b004a;
        public static final int actionbar_navigationbar = 0x7f0b0051;
        public static final int actionbar_progress = 0x7f0b0046;
        public static final int actionbar_support = 0x7f0b0049;
        public static final int actionbar_support_txt_2 = 0x7f0b004f;
        public static final int actionbar_support_txt_3 = 0x7f0b0050;
        public static final int actionbar_title = 0x7f0b0047;
        public static final int actionbar_title_main = 0x7f0b004d;
        public static final int actionbar_title_state = 0x7f0b004b;
        public static final int indicator = 0x7f0b004c;
        public static final int screen = 0x7f0b003f;

        public static final int left_to_right = 0x7f0b0006;
        public static final int main_page = 0x7f0b0007;
        public static final int pure_right_to_left = 0x7f0b0008;
        public static final int right_to_left = 0x7f0b0009;
    }
    public static final class color {
        public static final int actionbar_navigation_menu_backcolor = 0x7f0a0006;
        public static final int actionbar_separator = 0x7f0a0007;
        public static final int actionbar_title = 0x7f0a0008;
        public static final int blue_main = 0x7f0a0013;
        public static final int dark_blue = 0x7f0a0027;
        public static final int dark_orange = 0x7f0a0028;
        public static final int main_back = 0x7f0a0029;
        public static final int main_font = 0x7f0a002a;
        public static final int orange_light = 0x7f0a002e;
        public static final int orange_main = 0x7f0a002f;
    }
    public static final class dimen {
        public static final int actionbar_height = 0x7f060007;
        public static final int actionbar_height_full = 0x7f060008;
        public static final int actionbar_height_poshtibani = 0x7f060009;
        public static final int actionbar_item_height = 0x7f06000a;
        public static final int actionbar_item_width = 0x7f06000b;
        public static final int actionbar_shadow = 0x7f06000c;
        public static final int home_img_height = 0x7f060022;
        public static final int logo_img_height = 0x7f060026;
        public static final int margin_logo_left = 0x7f060027;
        public static final int margin_logo_top = 0x7f060028;
        public static final int margin_normal = 0x7f060029;
        public static final int poshtibani_font_size = 0x7f060030;
        public static final int title_font_size = 0x7f060037;
        public static final int title_font_size_subtitle = 0x7f060038;
    }
    public static final class layout {
        public static final int actionbar = 0x7f040015;
        public static final int actionbar_item = 0x7f040016;
        public static final int actionbar_pure_rtl = 0x7f040017;
        public static final int actionbar_rtl = 0x7f040018;
        public static final int actionbar_simple_rtl = 0x7f040019;
    }
    public static final class string {
        public static final int actionbar_activity_not_found = 0x7f05002c;
        public static final int app_name = 0x7f05002d;
    }
    public static final class style {
        public static final int ActionBar = 0x7f090038;
        public static final int ActionBarHomeItem = 0x7f090039;
        public static final int ActionBarHomeLogo = 0x7f09003a;
        public static final int ActionBarItem = 0x7f09003b;
        public static final int ActionBarProgressBar = 0x7f09003c;
    }
    public static final class styleable {
        public static final int ActionBar_direction = 1;
        public static final int ActionBar_the_title = 0;


        public static final int[] ActionBar = {
            R.attr.the_title, R.attr.direction
        };
    }
}
