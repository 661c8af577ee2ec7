package com.samsung.android.voc;

/**
 * Values rise in name order, from app_primary 2131099689 to winset_hyper_link_text_color
 * 2131101588.
 */
public final class R$color {
    public static final int app_primary = 2131099689;
    public static final int ax = 2131099709;
    public static final int bp = 2131099740;
    public static final int club_color_text_unimportant = 2131099880;
    public static final int g = 2131100393;
    public static final int privacy_policy_clickable_text = 2131100972;
    public static final int sep_background = 2131101017;
    public static final int text_color_common_2 = 2131101522;
    public static final int winset_hyper_link_text_color = 2131101588;
}
