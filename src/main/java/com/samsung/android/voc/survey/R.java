package com.samsung.android.voc.survey;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    public static final class color {
        /**
         * Color resource ids. Code refers to each by its field name, spelling included.
         */
        public static final int survey_nps_selcted_text = 2131101417;
        public static final int survey_nps_unselcted_text = 2131101419;
        public static final int survey_required_star = 2131101421;
    }

    public static final class id {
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

    public static final class layout {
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

    public static final class plurals {
        /**
         * Plural resource id, so the wording is chosen by a count, for example through
         * getQuantityString.
         */
        public static final int survey_you_need_to_response_more = 2131755048;
    }

    public static final class string {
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
}
