package com.samsung.android.voc.report;

/**
 * Plural ids must be resolved with getQuantityString and a count, since each one holds several
 * quantity forms. Resolving them with getString does not select by count.
 */
public final class R$plurals {
    public static final int report_ask_and_report_attachment_except_already_attached_text = 2131755041;
    public static final int report_ask_and_report_except_already_attached_text = 2131755042;
}
