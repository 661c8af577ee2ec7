/*
 * Defines the contract for a presenter that drives a community board screen: lifecycle hooks
 * taking a saved-state Bundle, binding a RecyclerView, refreshing and paging the post list,
 * favorite-forum handling, forum and label switching, and sort/filter state. The nested PageType
 * enum bundles, for each kind of board page, the UserEventLog screen ID and the interaction IDs
 * that go with it, so one presenter contract can serve both a plain post list and a gallery list.
 */
package com.samsung.android.community.ui.board;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.constant.FilterType;
import com.samsung.android.community.constant.SortType;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.Collection;
import java.util.Set;

public interface BoardPresenter {
    void onCreate(Bundle savedInstanceState);

    void initAdapter(RecyclerView recyclerView);

    void onViewCreated(Bundle savedInstanceState);

    boolean isRefreshing();

    void refreshPostList();

    /**
     * The page argument lets the caller pick which page of posts to fetch next, separate from a
     * full refresh.
     */
    void loadMore(int page);

    String getLabel();

    /**
     * The read method returns a Set, so forum IDs are unique there; the update method takes any
     * Collection of IDs.
     */
    Set<String> getFavoriteForumIdSet();

    void updateFavoriteForumIdSet(Collection<String> forumIds);

    boolean isFavoriteForumSupported();

    /**
     * Two forum IDs are exposed because the current forum can be changed through
     * changeCurrentForum, while the original one is reported separately.
     */
    String getCurrentForumId();

    String getOriginalForumId();

    /**
     * Each constant maps one kind of board page to its logging identifiers, so code that logs a
     * screen view or a tap reads the matching field from the page type instead of branching on it.
     */
    enum PageType {
        /**
         * Arguments are bound by position to the constructor parameters; ten of them share the
         * InteractionObjectID type, so swapping two would still compile but would log taps under
         * the wrong ID.
         */
        POST_LIST(
                UserEventLog.ScreenID.COMMUNITY_LIST,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_BACK,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_SEARCH,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_SELECT_FORUM,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_ADD_FORUM,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_ORDERING,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_COMPOSE,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_BOOKMARK_BUTTON,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_SELECT_LABEL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_SORT_BY,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_DATE_RANGE
        ),
        /**
         * Same argument order as POST_LIST, using the gallery variants of every ID.
         */
        GALLERY_LIST(
                UserEventLog.ScreenID.COMMUNITY_GALLERY_LIST,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_BACK,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_SEARCH,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_SELECT_FORUM,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_ADD_FORUM,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_ORDERING,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_COMPOSE,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_BOOKMARK_BUTTON,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_SELECT_LABEL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_SORT_BY,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_DATE_RANGE
        );

        /**
         * These fields are final and package-private, so only code in this package can read them,
         * and they never change after the enum is created.
         */
        final UserEventLog.ScreenID screenId;
        final UserEventLog.InteractionObjectID back;
        final UserEventLog.InteractionObjectID search;
        final UserEventLog.InteractionObjectID selectForum;
        final UserEventLog.InteractionObjectID addForum;
        final UserEventLog.InteractionObjectID ordering;
        final UserEventLog.InteractionObjectID compose;
        final UserEventLog.InteractionObjectID bookmark;
        final UserEventLog.InteractionObjectID selectLabel;
        final UserEventLog.InteractionObjectID sortBy;
        final UserEventLog.InteractionObjectID dateRange;

        /**
         * Copies each argument into the field of the same name; it holds no logic beyond that.
         */
        PageType(
                UserEventLog.ScreenID screenId,
                UserEventLog.InteractionObjectID back,
                UserEventLog.InteractionObjectID search,
                UserEventLog.InteractionObjectID selectForum,
                UserEventLog.InteractionObjectID addForum,
                UserEventLog.InteractionObjectID ordering,
                UserEventLog.InteractionObjectID compose,
                UserEventLog.InteractionObjectID bookmark,
                UserEventLog.InteractionObjectID selectLabel,
                UserEventLog.InteractionObjectID sortBy,
                UserEventLog.InteractionObjectID dateRange
        ) {
            this.screenId = screenId;
            this.back = back;
            this.search = search;
            this.selectForum = selectForum;
            this.addForum = addForum;
            this.ordering = ordering;
            this.compose = compose;
            this.bookmark = bookmark;
            this.selectLabel = selectLabel;
            this.sortBy = sortBy;
            this.dateRange = dateRange;
        }

    }

    PageType getPageType();

    String getPresenterSignature();

    String getReferer();

    String getTitle();

    SortType getSort();

    FilterType getFilter();

    /**
     * Sort and filter are set together in one call, while getSort and getFilter read them back one
     * at a time.
     */
    void setSortFilter(SortType sortType, FilterType filterType);

    void clickFAB();

    void changeCurrentForum(String newForumId, String forumName);

    void setLabel(String label);

    void onDestroy();
}
