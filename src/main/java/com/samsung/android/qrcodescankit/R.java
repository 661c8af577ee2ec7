package com.samsung.android.qrcodescankit;

/**
 * The QR kit's bare numbers that are of another build's table (one more type before menu, about
 * 300 more strings: see README, "Bare numbers that can't be pinned"). Here each number falls in
 * another type, so the resource step pins at it an entry of that type that stands for the kit's
 * resource (res/values/qr_numbers.xml): a reference to it, which a lookup by number resolves, or,
 * for a style, a style of this table's array type whose parent is it. The build generates the R
 * that is compiled in this one's place.
 */
public final class R {
    public static final class mipmap {
        public static final int qr_code_popup_menu = 2131689492;
    }

    public static final class string {
        public static final int qr_code_beep = 2131886081;
    }

    public static final class style {
        public static final int qr_code_this_link = 2131955132;
        public static final int qr_code_scan_guide_member = 2131955137;
        public static final int qr_code_no_code_found = 2131955141;
        public static final int qr_code_cancel = 2131955142;
        public static final int qr_code_app_not_installed = 2131955145;
        public static final int qr_code_alipay_not_installed = 2131955146;
        public static final int qr_code_wechat_not_installed = 2131955147;
        public static final int qr_code_picture_too_small = 2131955150;
        public static final int qr_code_no_multi_window = 2131955151;
        public static final int qr_code_open_in_browser = 2131955153;
        public static final int qr_code_ok = 2131955154;
        public static final int qr_code_shortcut_label = 2131955155;
        public static final int qr_code_pay_shortcut_label = 2131955156;
        public static final int qr_code_shortcut_exists = 2131955157;
        public static final int qr_code_open = 2131955158;
        public static final int qr_code_copy_link = 2131955159;
        public static final int qr_code_open_link = 2131955164;
        public static final int qr_code_not_now = 2131955165;
        public static final int qr_code_no_gallery = 2131955166;
    }

    public static final class array {
        public static final int qr_code_progress_dialog_theme = 2132018934;
        public static final int qr_code_dialog_theme = 2132018935;
        public static final int qr_code_popup_menu_style = 2132018937;
    }
}
