package com.samsung.android.voc.faq;

/**
 * Menu resource ID holding the search item handled by the detail fragment.
 */
public final class R$menu {
    public static final int menu_step_by_step = 0x7f0e0011;
}
