package com.samsung.android.voc.survey;

public final class R$layout {
    /**
     * activity_survey is the only layout here with no entry in DataBinderMapperImpl, so
     * getDataBinder returns null for it. The other eleven are mapped there.
     */
    public static final int activity_survey = 2131558421;
    public static final int fragment_survey_agreement = 2131559152;
    public static final int fragment_survey_list = 2131559153;
    public static final int item_survey_agreement = 2131559168;
    public static final int item_survey_answer_image_2_column = 2131559169;
    public static final int item_survey_answer_image_horizontal = 2131559170;
    public static final int item_survey_answer_image_vertical = 2131559171;
    public static final int item_survey_answer_nps = 2131559172;
    public static final int item_survey_answer_subjective = 2131559173;
    public static final int item_survey_answer_text = 2131559174;
    public static final int item_survey_query = 2131559175;
    public static final int item_survey_title_header = 2131559176;
}
