package com.samsung.android.voc.faq;

/**
 * Colour resource ID used for the pre-Q night mode WebView background.
 */
public final class R$color {
    public static final int faq_web_view_white_background = 0x7f0602d8;
}
