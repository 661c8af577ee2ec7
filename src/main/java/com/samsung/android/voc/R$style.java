package com.samsung.android.voc;

/**
 * Style IDs. 2131952054 is 0x7F1301B6, whose type byte 0x13 differs from the strings' 0x12.
 */
public final class R$style {

    public static final int FullscreenDialogStyle = 2131952054;

    public static final int chooserPopupWinAnim=2131953111;

    public static final int SyncProgressDialog=2131952208;

    public static final int loadingProgressDialog=2131953174;

    public static final int HyperLinkTextView=2131952061;

    public static final int Theme_AppCompat_Light_Dialog_MinWidth=2131952404;
}
