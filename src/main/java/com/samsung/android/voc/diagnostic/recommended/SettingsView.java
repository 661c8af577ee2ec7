/*
 * Calls the presenter makes to redraw a row by position and the all button.
 */
package com.samsung.android.voc.diagnostic.recommended;

interface SettingsView {
    void setEnableUI(int pos, boolean isEnabled);
    void updateUI(int pos, boolean on);
    void updateAllBtn(boolean isAbleOptimize);
}
