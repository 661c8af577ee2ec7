package com.samsung.android.voc.club;

public final class R$raw {
    /**
     * Names are used as they stand. The IDs are 0x7f110054 and 0x7f110055, which are adjacent
     * entries of one type.
     */
    public static final int eed17e3717884b2ebd6efece06af7c96 = 2131820628;
    public static final int eed17e3717884b2ebd6efece06af7c97 = 2131820629;
}
