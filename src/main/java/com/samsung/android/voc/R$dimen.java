package com.samsung.android.voc;

/**
 * Changing this value means recompiling every reader, since javac inlines it.
 */
public final class R$dimen {
    public static final int ripple_link_text_padding = 2131166689;
}
