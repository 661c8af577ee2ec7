package com.samsung.android.voc.common.util;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Paging of the forum's and the other lists: once the list is scrolled near its end, emits the
 * page loaded last and the item count (its callers then ask for the page after it) and waits
 * until the list has grown before it asks again. The first page is loaded by the list itself.
 */
public class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final String KEY_PAGE = "endlessScroll.currentPage";
    private static final String KEY_PREVIOUS_TOTAL = "endlessScroll.previousTotal";
    private static final String KEY_LOADING = "endlessScroll.loading";
    private static final int STARTING_PAGE = 1;
    private static final int VISIBLE_THRESHOLD = 5;

    private final Subject<Pair<Integer, Integer>> loadMoreSubject = PublishSubject.<Pair<Integer, Integer>>create().toSerialized();
    private RecyclerView.LayoutManager layoutManager;
    private int currentPage = STARTING_PAGE;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    // Items a list shows while a page loads (a progress row), not counted as loaded items.
    private int itemCountInLoading = 0;

    public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setUpLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setItemCountInLoading(int count) {
        itemCountInLoading = count;
    }

    public Observable<Pair<Integer, Integer>> getLoadMoreObservable() {
        return loadMoreSubject;
    }

    /** Back to the first page, as when the list is refreshed. */
    public void reset() {
        currentPage = STARTING_PAGE;
        previousTotalItemCount = 0;
        loading = true;
    }

    public void saveInstance(@Nullable Bundle outState) {
        if (outState == null) {
            return;
        }
        outState.putInt(KEY_PAGE, currentPage);
        outState.putInt(KEY_PREVIOUS_TOTAL, previousTotalItemCount);
        outState.putBoolean(KEY_LOADING, loading);
    }

    public void restoreInstance(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(KEY_PAGE)) {
            return;
        }
        currentPage = savedInstanceState.getInt(KEY_PAGE, STARTING_PAGE);
        previousTotalItemCount = savedInstanceState.getInt(KEY_PREVIOUS_TOTAL, 0);
        loading = savedInstanceState.getBoolean(KEY_LOADING, true);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        RecyclerView.LayoutManager manager = layoutManager != null ? layoutManager : view.getLayoutManager();
        if (manager == null) {
            return;
        }
        int totalItemCount = manager.getItemCount();
        int lastVisibleItemPosition = lastVisibleItemPosition(manager);

        if (totalItemCount < previousTotalItemCount) {
            // The list was emptied or replaced: start over.
            currentPage = STARTING_PAGE;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount + itemCountInLoading) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            loadMoreSubject.onNext(new Pair<>(currentPage, totalItemCount));
            currentPage++;
        }
    }

    private static int lastVisibleItemPosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = 0;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        if (manager instanceof GridLayoutManager || manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        return manager.getItemCount() - 1;
    }
}
