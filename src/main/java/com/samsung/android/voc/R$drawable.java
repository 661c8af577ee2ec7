package com.samsung.android.voc;

/**
 * Values ascend with name order, so the inbox_ic_* icons form one run from 2131231706 to
 * 2131231721. Renaming an entry can move its value and the values of its neighbours.
 */
public final class R$drawable {
    public static final int accessibility_shape = 2131230743;
    public static final int actionbar_up_button = 2131230750;
    public static final int actionbar_up_button_preview = 2131230751;
    public static final int basic_subheader_notext = 2131230805;
    public static final int ic_explore = 2131231654;
    public static final int inbox_ic_airconditioner = 2131231706;
    public static final int inbox_ic_automatic_checks = 2131231707;
    public static final int inbox_ic_interactive_checks = 2131231709;
    public static final int inbox_ic_monitor = 2131231710;
    public static final int inbox_ic_others = 2131231712;
    public static final int inbox_ic_phone = 2131231714;
    public static final int inbox_ic_refrigerator = 2131231715;
    public static final int inbox_ic_register_product = 2131231716;
    public static final int inbox_ic_tablet = 2131231718;
    public static final int inbox_ic_tv = 2131231719;
    public static final int inbox_ic_washer = 2131231720;
    public static final int inbox_ic_wearable = 2131231721;
    public static final int policy_dialog_bg = 2131231935;
    public static final int stat_sys_samsung_members = 2131232440;
}
