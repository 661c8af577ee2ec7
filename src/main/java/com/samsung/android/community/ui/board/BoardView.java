/*
 * Declares what a board screen exposes: signals for progress, refresh and load-more completion,
 * empty-state, error and layout toggles, and access to its Activity, Fragment and RecyclerView.
 * Package-private, so only types in this package can implement or use it.
 */
package com.samsung.android.community.ui.board;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;

interface BoardView {
    void showProgress();

    void onRefreshCompleted();

    void onLoadMoreCompleted();

    Activity getCurrentActivity();

    void setNoContentViewVisibility(boolean visibility);

    RecyclerView getRecyclerView();

    void showErrorPopup(ErrorCode errorCode);

    void enableSortFilterBookmarkLayout(boolean forumSelected);

    void enableFavoriteForumLayout(boolean visibility);

    void updateFavoriteForumLayout();

    boolean isViewDestroyed();

    Fragment getCurrentFragment();

    /**
     * Two kinds of favorite-forum entry, ALL or a specific FORUM.
     */
    enum FavoriteForumType {
        ALL, FORUM
    }
}
