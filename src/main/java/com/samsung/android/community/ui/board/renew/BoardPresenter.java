/*
 * Contract between BoardFragment and its presenter: lifecycle hooks, list loading, refresh and
 * paging, favorite forum selection, and sorting. It also defines state queries the fragment uses
 * to decide when to load more and when to enable controls. SCREEN_ID is the usability-log screen
 * that both sides report under.
 */
package com.samsung.android.community.ui.board.renew;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.Collection;
import java.util.Set;

public interface BoardPresenter {
    UserEventLog.ScreenID SCREEN_ID = UserEventLog.ScreenID.COMMUNITY_LIST;

    /**
     * Each constant pairs the label resource shown in the sort spinner with a string key.
     * Declaration order sets spinner order, so reordering constants changes which type a saved
     * sortTypePosition restores.
     */
    enum SortType {
        RECENT(R.string.community_post_list_sort_recent, "latest"),
        VIEW(R.string.community_post_list_sort_view, "view"),
        COMMENT(R.string.community_post_list_sort_comment, "comment"),
        LIKE(R.string.community_post_list_sort_like, "like");

        @StringRes
        final int nameRes;
        final String sortType;

        SortType(@StringRes int nameRes, String sortType) {
            this.nameRes = nameRes;
            this.sortType = sortType;
        }
    }

    void onCreate(Bundle param);
    void onViewCreated(@Nullable Bundle savedInstanceState);
    void refreshPostList();
    void initAdapter(RecyclerView recyclerView);
    void onDestroy();
    /**
     * The fragment saves this value under presenterSignature, and it comes back in the bundle
     * passed to onCreate.
     */
    String getPresenterSignature();
    boolean isFavoriteForumSupported();
    /**
     * Checked on every scroll before loadMore, so the fragment does not request pages while a load
     * is running.
     */
    boolean isLoading();
    boolean isRefreshing();
    void updateFavoriteForumIdSet(Collection<Integer> newSet);
    /**
     * Must not return null, because the fragment iterates it and checks isEmpty without a guard.
     */
    @NonNull Set<Integer> getFavoriteForumIdSet();
    void changeCurrentForum(int categoryId);
    int getCurrentForumId();
    /**
     * The ALL chip uses this id as its tag, and the favorite selector receives it as the root
     * category.
     */
    int getOriginalForumId();
    void changeSortType(@NonNull SortType sortType);
    void clickFAB();
    String getTitle();
    void loadMore();
}
