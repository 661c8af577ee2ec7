package com.samsung.android.voc;

/**
 * Sole mipmap entry; javac inlines 2131689472 wherever app_icon is read.
 */
public final class R$mipmap {
    public static final int app_icon = 2131689472;
}
