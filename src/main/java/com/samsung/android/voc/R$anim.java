package com.samsung.android.voc;

/**
 * Compile-time constants: javac copies these values into every class that reads them.
 */
public final class R$anim {
    public static final int fade_in = 2130771993;
    public static final int fade_out = 2130771994;
}
