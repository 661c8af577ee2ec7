package com.samsung.android.voc.report;

/**
 * Color resource ids. Each field is a compile-time constant, so its number is copied into any
 * class that reads it when that class is compiled. Changing a value here does not reach classes
 * already compiled against the old one.
 */
public final class R$color {
    /**
     * This int is an id and not an ARGB color. Painting with it directly gives a wrong color, so
     * resolve it through Resources or a Context first.
     */
    public static final int app_primary = 2131099689;
    public static final int au = 2131099700;
    public static final int ax = 2131099709;
    public static final int feedback_icon_normal = 2131100381;
    public static final int privacy_policy_clickable_text = 2131100972;
    public static final int radio_button_text_color_seletor = 2131100977;
    public static final int tbl = 2131101463;
    public static final int text_color_common_1 = 2131101521;
    public static final int text_color_common_2 = 2131101522;
    public static final int winset_hyper_link_text_color = 2131101588;
}
