package com.samsung.android.voc.survey;

public final class R$string {
    /**
     * String resource ids, with values rising in name order. Code should refer to them through
     * these fields, never through stored numbers.
     */
    public static final int cancel = 2131886276;
    public static final int concern_survey_backoff = 2131887156;
    public static final int delete = 2131887268;
    public static final int empty = 2131888315;
    public static final int number = 2131888893;
    public static final int ok = 2131888895;
    public static final int others = 2131888945;
    public static final int please_wait = 2131889046;
    public static final int server_error = 2131889795;
    public static final int survey = 2131889983;
    public static final int survey_already_closed_body = 2131889984;
    public static final int survey_already_participated_body = 2131889985;
    public static final int survey_close_description = 2131889986;
    public static final int survey_close_dialog_body = 2131889987;
    public static final int survey_continue = 2131889988;
    public static final int survey_discard_message = 2131889989;
    public static final int survey_not_available = 2131889990;
    public static final int survey_not_eligible_user = 2131889991;
    public static final int survey_not_support_device = 2131889992;
    public static final int survey_period = 2131889993;
    /**
     * A separate string from survey_period, used when 60 minutes or less remain.
     */
    public static final int survey_period_remain_60_min = 2131889994;
    public static final int survey_query_title = 2131889995;
    /**
     * The id for the subjective answer length text. It has no link to any length check in code.
     */
    public static final int survey_subjective_text_length_max = 2131889997;
    public static final int survey_submit = 2131889998;
    public static final int survey_submit_message = 2131889999;
    public static final int survey_thank_you_for_participating = 2131890000;
}
