package com.samsung.android.voc.survey;

public final class R$color {
    /**
     * Color resource ids. Code refers to each by its field name, spelling included.
     */
    public static final int survey_nps_selcted_text = 2131101417;
    public static final int survey_nps_unselcted_text = 2131101419;
    public static final int survey_required_star = 2131101421;
}
