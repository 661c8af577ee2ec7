package com.samsung.android.voc;

/**
 * Being final ints, these IDs can serve as switch case labels.
 */
public final class R$bool {
    public static final int dev = 2131034115;
    public static final int is_sw600 = 2131034119;
}
