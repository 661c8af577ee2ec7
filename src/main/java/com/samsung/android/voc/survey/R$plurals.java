package com.samsung.android.voc.survey;

public final class R$plurals {
    /**
     * Plural resource id, so the wording is chosen by a count, for example through
     * getQuantityString.
     */
    public static final int survey_you_need_to_response_more = 2131755048;
}
