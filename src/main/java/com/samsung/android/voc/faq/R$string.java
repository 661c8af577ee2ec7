package com.samsung.android.voc.faq;

/**
 * String resource IDs for the default title and the empty and error messages.
 */
public final class R$string {
    public static final int app_name_chn = 0x7f120052;
    public static final int faqs = 0x7f1208fb;
    public static final int network_error_dialog_body = 0x7f120aa7;
    public static final int no_contents = 0x7f120abc;
    public static final int server_error = 0x7f120e83;
}
