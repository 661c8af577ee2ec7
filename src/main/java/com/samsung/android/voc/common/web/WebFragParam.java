package com.samsung.android.voc.common.web;

/**
 * Renaming or reordering these constants changes their name() and ordinal().
 */
public enum WebFragParam {
    TITLE,
    URL,
    CHANGABLE_TITLE,
    TYPE,
    EXTERNAL,
    POST_PARAM,
    OVERVIEW_MODE,
    FIX_TEXT_ZOOM,
    SSO,
    FRAGMENT
}
