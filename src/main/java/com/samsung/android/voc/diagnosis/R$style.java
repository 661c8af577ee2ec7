package com.samsung.android.voc.diagnosis;

public final class R$style {
    /**
     * Style id applied as a theme, for example in a Dialog constructor.
     */
    public static final int loadingProgressDialog = 2131953174;
}
