package com.samsung.android.voc.survey;

public final class R$id {
    public static final int agree_to_all_checkbox = 2131361931;
    public static final int answers = 2131361961;
    public static final int chooser = 2131362310;
    public static final int container = 2131362815;
    public static final int description_layout = 2131362890;
    public static final int divider = 2131362962;
    public static final int list_layout = 2131363685;
    public static final int loadingProgress = 2131363861;
    public static final int margin_spacer = 2131363914;
    public static final int next_button = 2131364049;
    public static final int operator_text = 2131364117;
    /**
     * point0 to point10 are eleven ids declared in name order, so point10 comes between point1 and
     * point2. Because of that, pointN is not point0 + N: point2 is point0 + 3 (2131364253 -
     * 2131364250).
     */
    public static final int point0 = 2131364250;
    public static final int point1 = 2131364251;
    public static final int point10 = 2131364252;
    public static final int point2 = 2131364253;
    public static final int point3 = 2131364254;
    public static final int point4 = 2131364255;
    public static final int point5 = 2131364256;
    public static final int point6 = 2131364257;
    public static final int point7 = 2131364258;
    public static final int point8 = 2131364259;
    public static final int point9 = 2131364260;
    public static final int query_list = 2131364396;
    public static final int submit = 2131364898;
    public static final int survey_period = 2131364912;
    public static final int terms_card = 2131364967;
    public static final int terms_divider = 2131364969;
    public static final int terms_layout = 2131364970;
    public static final int text_layout = 2131364997;
}
