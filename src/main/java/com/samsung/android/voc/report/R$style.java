package com.samsung.android.voc.report;

/**
 * Style ids, applied by id, for example as a dialog theme or a popup animation style. Each value
 * is a style reference, not a layout or drawable.
 */
public final class R$style {
    public static final int AnimationForDimPopupWindow = 2131951628;
    public static final int Report_dialog_fullScreen = 2131952150;
}
