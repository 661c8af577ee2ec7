package com.samsung.android.voc.faq;

/**
 * View ID constants for the FAQ layouts, read through findViewById and data binding. The values
 * must match the IDs in the built resources.
 */
public final class R$id {
    public static final int categoryIconArea = 0x7f0a01b1;
    public static final int delimiter = 0x7f0a043a;
    public static final int descriptionWebView = 0x7f0a0446;
    public static final int emptyTextView = 0x7f0a04c8;
    public static final int go_to_top = 0x7f0a0589;
    public static final int header = 0x7f0a05d0;
    public static final int networkErrorNotification = 0x7f0a08c6;
    public static final int openWifiConfigTextView = 0x7f0a0914;
    public static final int problemsLayout = 0x7f0a09e7;
    public static final int progress = 0x7f0a09fa;
    public static final int progressLayout = 0x7f0a0a00;
    public static final int progress_bar = 0x7f0a0a05;
    public static final int recycler_view = 0x7f0a0a61;
    public static final int scrollView = 0x7f0a0b29;
    public static final int search = 0x7f0a0b2d;
    public static final int symptomTitle = 0x7f0a0c40;
    public static final int titleTextView = 0x7f0a0cab;
}
