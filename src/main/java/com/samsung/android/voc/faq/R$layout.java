package com.samsung.android.voc.faq;

/**
 * Layout resource IDs for the FAQ screens. fragment_faq is inflated through data binding by the
 * detail fragment.
 */
public final class R$layout {
    public static final int activity_toolbar_container = 0x7f0d0018;
    public static final int card_gethelp_faq = 0x7f0d0035;
    public static final int card_gethelp_faq_default_view = 0x7f0d0036;
    public static final int card_gethelp_faq_symptom_item = 0x7f0d0037;
    public static final int card_gethelp_faq_symptom_view = 0x7f0d0038;
    public static final int fragment_faq = 0x7f0d02da;
    public static final int fragment_faq_category = 0x7f0d02db;
    public static final int fragment_faq_facade = 0x7f0d02dc;
    public static final int fragment_faq_list = 0x7f0d02dd;
    public static final int listitem_faq_symptoms_item = 0x7f0d0367;
    public static final int listitem_problem = 0x7f0d0371;
}
