/*
 * Callbacks the presenter uses to refresh a row's toggle, its enabled look, and the all button.
 */
package com.samsung.android.voc.setting;

interface SettingsView {
    void updateUI(int type, boolean isEnable);

    void setEnableUI(int payload, boolean enable);

    void updateAllBtn(boolean isEnable);
}
