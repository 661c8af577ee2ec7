/*
 * Screen state kept in an androidx ViewModel so it survives configuration changes: the current
 * city, the saved row list, paging counters and the selected leaderboard.
 */
package com.samsung.android.voc.club.ui.clan.navigation;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.ui.main.home.HomeIndex;

import java.util.ArrayList;
import java.util.List;

public class ClanNavigationViewModel extends ViewModel {
    private String city;
    /**
     * Starts as an empty list rather than null, so clearSaveData is safe before any setSaveList
     * call.
     */
    private List<HomeIndex> saveList = new ArrayList<>();
    /**
     * Total and page both start at 0 and change only through their setters.
     */
    private int total = 0;
    private int page = 0;
    private int selectLeaderboard = 0;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<HomeIndex> getSaveList() {
        return saveList;
    }

    public void setSaveList(List<HomeIndex> saveList) {
        this.saveList = saveList;
    }

    /**
     * Clears the stored list in place, so any other holder of the same list reference also sees it
     * emptied.
     */
    public void clearSaveData() {
        saveList.clear();
    }

    public int getSelectLeaderboard() {
        return selectLeaderboard;
    }

    public void setSelectLeaderboard(int selectLeaderboard) {
        this.selectLeaderboard = selectLeaderboard;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
