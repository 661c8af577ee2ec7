package com.samsung.android.voc;

/**
 * Attribute IDs sit in their own numeric range, apart from the other resource types here.
 */
public final class R$attr {
    public static final int roundedCornerColor = 2130970000;
    public static final int toolbarStyle = 2130970447;
}
