package com.samsung.android.voc;

/**
 * Layout IDs ascend with name order; dialog_agree 2131559100 and dialog_fragment_policy_new
 * 2131559101 are adjacent values yet name separate layouts.
 */
public final class R$layout {
    public static final int activity_product_detail = 2131558418;
    public static final int activity_toolbar_container = 2131558424;
    public static final int activity_web = 2131558426;
    public static final int common_activity_toolbar_loading_container = 2131558977;
    public static final int common_layout_edittext_delete = 2131558980;
    public static final int common_month_day_pick = 2131558982;
    public static final int custom_toast = 2131558998;
    public static final int dialog_agree = 2131559100;
    public static final int dialog_fragment_policy_new = 2131559101;
    public static final int dialog_policy_update_agree = 2131559105;
    public static final int dialog_view_loading = 2131559108;
    public static final int fragment_common_web = 2131559118;
    public static final int fragment_permission = 2131559143;
    public static final int layout_chooser_item = 2131559177;
    public static final int layout_win_chooser = 2131559195;
    public static final int listitem_customer_call_pickup = 2131559264;
    public static final int listitem_permission = 2131559280;
    public static final int subheader_divider_layout = 2131559542;
}
