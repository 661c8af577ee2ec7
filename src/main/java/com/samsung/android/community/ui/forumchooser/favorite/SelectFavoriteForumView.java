/*
 * Callbacks the presenter uses to check view liveness, reach the activity, and report progress,
 * errors and completion.
 */
package com.samsung.android.community.ui.forumchooser.favorite;

import android.app.Activity;

import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;

interface SelectFavoriteForumView {
    boolean isViewDestroyed();
    Activity getCurrentActivity();
    void showErrorPopup(ErrorCode errorCode);
    void onSaveCompleted();
    void showProgress(boolean isProgressShow);
}
