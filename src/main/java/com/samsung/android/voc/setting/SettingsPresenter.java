/*
 * Contract between the settings list screen and its presenter: it supplies items, takes row and
 * all-button clicks, and follows the view lifecycle.
 */
package com.samsung.android.voc.setting;

import java.util.List;

interface SettingsPresenter {
    List<SettingItem> getSettingsList();

    void setView(SettingsView view);

    void onDestroy();

    void onSettingsClicked(int position, boolean isToggle, boolean on, boolean needUpdateUI);

    void onAllBtnClicked();

    void onResume();
}
