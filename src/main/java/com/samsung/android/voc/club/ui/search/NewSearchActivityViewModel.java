/*
 * Holds search state for as long as the activity-scoped ViewModel lives: a search key, a current
 * type that starts at -1 until it is set, and prePostion. NewTipsFragment writes the key here
 * through an activity-scoped provider.
 */
package com.samsung.android.voc.club.ui.search;

import androidx.lifecycle.ViewModel;

public class NewSearchActivityViewModel extends ViewModel {
    private String key;
    private int currentType = -1;
    private int prePostion;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public int getPrePostion() {
        return prePostion;
    }

    public void setPrePostion(int prePostion) {
        this.prePostion = prePostion;
    }
}
