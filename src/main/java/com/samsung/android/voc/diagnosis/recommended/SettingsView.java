/*
 * Callback contract through which the presenter updates individual rows.
 */
package com.samsung.android.voc.diagnosis.recommended;

interface SettingsView {
    void updateUI(int position, boolean enable);
    void updateAllBtn(boolean oneTime);
    void setEnableUI(int position, boolean enable);
}
