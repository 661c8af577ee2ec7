/*
 * Keeps the star-space screen state in an androidx ViewModel so it outlives the fragment's views.
 * It holds the feed rows, tabs, banners and nav entries, plus the selected tab, current page,
 * scroll position, topic id, empty-view height and a duplicate id. The setters store list
 * references without copying, so a list passed in stays shared with the caller.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;

import java.util.ArrayList;
import java.util.List;

public class StarSpaceDataViewModel extends ViewModel {
    /**
     * Stays -1 until setSelectedTabPosition is called.
     */
    private int selectedTabPosition = -1;
    private int mRecycleScrollPosition;
    private int mCurrentPage;
    private String tId;
    private int emptyViewHeight = 0;
    private List<HomeIndex> saveList = new ArrayList<>();
    /**
     * These lists are public and also reachable through getters and setters, so they can be read
     * or replaced either way.
     */
    public List<StarSpaceBean.Nav> mNavList = new ArrayList<>();
    public List<StarSpaceBean.Topic> tabList = new ArrayList<>();
    public List<HeaderBean> bannerList = new ArrayList<>();
    private String duplicateId = "";

    public List<StarSpaceBean.Nav> getNavList() {
        return mNavList;
    }

    public void setNavList(List<StarSpaceBean.Nav> mNavList) {
        this.mNavList = mNavList;
    }

    public void setRecycleScrollPosition(int position) {
        mRecycleScrollPosition = position;
    }

    public List<HomeIndex> getSaveList() {
        return saveList;
    }

    public void setSaveList(List<HomeIndex> list) {
        saveList = list;
    }

    public List<StarSpaceBean.Topic> getTabSaveList() {
        return tabList;
    }

    public void setTabSaveList(List<StarSpaceBean.Topic> list) {
        tabList = list;
    }
    public List<HeaderBean> getBannerSaveList() {
        return bannerList;
    }

    public void setBannerSaveList(List<HeaderBean> list) {
        bannerList = list;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Clears the saved list in place rather than replacing it, so any adapter or caller holding
     * the same list object also sees it empty.
     */
    public void clearSaveData() {
        saveList.clear();
    }

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public void setSelectedTabPosition(int tabPosition) {
        selectedTabPosition = tabPosition;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public int getEmptyViewHeight() {
        return emptyViewHeight;
    }

    public void setEmptyViewHeight(int emptyViewHeight) {
        this.emptyViewHeight = emptyViewHeight;
    }

    public String getDuplicateId() {
        return duplicateId;
    }

    public void setDuplicateId(String duplicateId) {
        this.duplicateId = duplicateId;
    }
}
