/*
 * Presenter contract: the screen reports lifecycle events and clicks, and reads the item list to
 * display.
 */
package com.samsung.android.voc.diagnosis.recommended;

import java.util.List;

interface SettingsPresenter {
    void onDestroy();
    void setView(SettingsView view);
    void onResume();
    void onAllBtnClicked();
    void onSettingsClicked(int position, boolean isChecked, boolean allItem, boolean uiUpdate);
    List<SettingItem> getSettingsList();
}
