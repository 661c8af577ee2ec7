/*
 * Declares what a board screen must expose so other code can drive it: progress, refresh and
 * load-more completion, error popups, the empty-content view, the favorite forum layout and the
 * sort spinner, plus access to its activity, fragment and list.
 */
package com.samsung.android.community.ui.board.renew;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.network.http.ErrorCode;

interface BoardView {
    void setNoContentViewVisibility (boolean isVisible);
    void showProgress();
    void onRefreshCompleted();
    void showErrorPopup(@NonNull ErrorCode errorCode);
    void onLoadMoreCompleted();

    void enableFavoriteForumLayout(boolean showAll);
    void initFavoriteForumLayout();

    boolean isViewDestroyed();
    Activity getCurrentActivity();
    Fragment getCurrentFragment();
    RecyclerView getRecyclerView();
    void enableSortSpinner(boolean enable);

    enum FavoriteForumType {
        ALL,
        FORUM,
        ADD,
    }
}
