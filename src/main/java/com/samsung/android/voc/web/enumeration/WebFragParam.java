/*
 * Names the web-link parameters; constant names become query keys.
 */
package com.samsung.android.voc.web.enumeration;

public enum WebFragParam {
    TITLE,
    URL,
    CHANGABLE_TITLE,
    TYPE,
    EXTERNAL,
    POST_PARAM,
    FIX_TEXT_ZOOM,
    SSO
}
