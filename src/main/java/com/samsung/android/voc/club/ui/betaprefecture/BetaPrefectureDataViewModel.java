/*
 * Keeps the last built row list across activity recreation, so BetaPrefectureActivity shows saved
 * rows instead of refetching; clearSaveData empties it before a retry.
 */
package com.samsung.android.voc.club.ui.betaprefecture;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.ui.main.home.HomeIndex;

import java.util.ArrayList;
import java.util.List;

public class BetaPrefectureDataViewModel extends ViewModel {

    //保存上个数据list
    private List<HomeIndex> SaveList = new ArrayList<>();

    public List<HomeIndex> getSaveList() {
        return SaveList;
    }

    public void setSaveList(List<HomeIndex> saveList) {
        // Stores the given list reference; a later clearSaveData empties that list itself.
        SaveList = saveList;
    }
    public void clearSaveData(){
        SaveList.clear();
    }


}
