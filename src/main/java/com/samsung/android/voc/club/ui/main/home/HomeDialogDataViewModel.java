package com.samsung.android.voc.club.ui.main.home;

import android.widget.CheckBox;

import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Holds a string-keyed CheckBox map that GlobalDialogForExChangeActivity's initData reuses when it
 * is not null.
 */
public class HomeDialogDataViewModel extends ViewModel {

    private Map<String, CheckBox> checkBoxMap;

    public Map<String, CheckBox> getCheckBoxMap() {
        return checkBoxMap;
    }

    public void setCheckBoxMap(Map<String, CheckBox> checkBoxMap) {
        this.checkBoxMap = checkBoxMap;
    }

}
