/*
 * Holds the follows feed's paging state in a ViewModel so it outlives the owning screen's
 * configuration changes. That state is the load-more flag, the current page, the loaded rows, and
 * the scroll position.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.ui.main.home.HomeIndex;

import java.util.ArrayList;
import java.util.List;

public class StarFollowsDataViewModel extends ViewModel {

    /**
     * It starts as true, so loading more stays off until a caller sets it to false.
     */
    private boolean isStopLoadMore = true;  // 是否停止加载更多数据
    private int mCurrentPage;// 当前 page 的值
    /**
     * setSaveList replaces this reference. clearSaveData then empties whichever list is current,
     * in place.
     */
    private List<HomeIndex> saveList = new ArrayList<>();
    private int mRecycleScrollPosition;// Recycle 滑动的位置

    public boolean isStopLoadMore() {
        return isStopLoadMore;
    }

    public void setStopLoadMore(boolean stopLoadMore) {
        isStopLoadMore = stopLoadMore;
    }

    public List<HomeIndex> getSaveList() {
        return saveList;
    }

    public void setSaveList(List<HomeIndex> saveList) {
        this.saveList = saveList;
    }

    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = currentPage;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }


    /**
     * This empties the list in place. Any other holder of the same instance, such as an adapter
     * given it, sees it become empty too.
     */
    public void clearSaveData() {
        saveList.clear();
    }

    public void setRecycleScrollPosition(int position) {
        this.mRecycleScrollPosition = position;
    }
}
