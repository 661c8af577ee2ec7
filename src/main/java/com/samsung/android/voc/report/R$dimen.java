package com.samsung.android.voc.report;

/**
 * Dimension ids. The pixel size comes from the resource and the display density, not from the
 * number at the end of the name, so resolve each one at runtime.
 */
public final class R$dimen {
    public static final int report_issue_time_padding_16 = 2131166671;
    public static final int report_issue_time_padding_8 = 2131166672;
}
