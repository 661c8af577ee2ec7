/*
 * Holds the selection logic and the save request for the favorite-forum chooser. onCreate reads
 * the root category id and the favorites that existed before editing. The fragment registers
 * ForumItems, then onViewCreated replays the incoming favorite ids through setSelectForum.
 * mFavoriteForumIdSet thus collects only leaf ids that belong to registered items.
 * saveFavoriteForum compares that set with the original favorites and sends four comma-separated
 * lists of ids to add and remove on a background thread. It reports back on the main thread unless
 * the view is gone.
 */
package com.samsung.android.community.ui.forumchooser.favorite;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

class SelectFavoriteForumPresenterImpl implements SelectFavoriteForumPresenter {
    private static final String TAG = SelectFavoriteForumPresenter.class.getSimpleName();

    private String mRootCategoryId;
    /**
     * Current selection of leaf forum ids, in insertion order; header ids are never added.
     */
    private Set<String> mFavoriteForumIdSet = new LinkedHashSet<>();
    /**
     * Favorites as they were before editing, used to decide what to keep and what to unmark.
     */
    private Set<String> mOldFavoriteForumIdSet = new LinkedHashSet<>();
    /**
     * Set while a save request is pending, so repeated Done taps send only one request.
     */
    private AtomicBoolean mIsProcessing = new AtomicBoolean(false);
    private SelectFavoriteForumView mView;
    /**
     * Keyed by forum id; setSelectForum ignores ids that are not in the map.
     */
    private Map<String, ForumItem> mForumItemMap = new HashMap<>();

    SelectFavoriteForumPresenterImpl(SelectFavoriteForumView view) {
        mView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mRootCategoryId = savedInstanceState.getString("rootCategoryId", null);

            String oldFavoriteFormIdListKey = "favoriteForumIdList";
            // On first launch only the arguments exist, so the incoming favorites become the
            // baseline. After a restore, the saved baseline wins over the saved current selection.
            if (savedInstanceState.containsKey("oldFavoriteForumIdList")) {
                oldFavoriteFormIdListKey = "oldFavoriteForumIdList";
            }
            ArrayList<String> oldFavoriteForumIdList =
                    savedInstanceState.getStringArrayList(oldFavoriteFormIdListKey);
            if (oldFavoriteForumIdList != null) {
                mOldFavoriteForumIdSet.clear();
                mOldFavoriteForumIdSet.addAll(oldFavoriteForumIdList);
            }
        }
        // Starts empty; onViewCreated fills it by replaying selections.
        mFavoriteForumIdSet.clear();
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        // Syncs the progress bar and touch blocking with whether a save is pending.
        mView.showProgress(mIsProcessing.get());

        if (bundle.containsKey("favoriteForumIdList")) {
            List<String> favoriteForumIdList = bundle.getStringArrayList("favoriteForumIdList");
            if (favoriteForumIdList != null) {
                for (String favoriteForumId : favoriteForumIdList) {
                    // Ids outside this root category have no ForumItem and are skipped, so they
                    // never enter mFavoriteForumIdSet.
                    setSelectForum(favoriteForumId, true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases every item's checkbox reference and the view so no callback reaches a destroyed
        // fragment.
        mFavoriteForumIdSet.clear();

        for (ForumItem forumItem : mForumItemMap.values()) {
            if (forumItem != null) {
                forumItem.clear();
            }
        }

        mForumItemMap.clear();
        mView = null;
    }

    @Override
    public void saveFavoriteForum() {
        if (isViewDestroyed()) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            showToastMsg(R.string.community_network_error_detail);
            return;
        }

        // Drops the request while an earlier save is still pending.
        if (mIsProcessing.get()) {
            return;
        }

        // When not signed in, nothing is sent and the screen finishes at once with the local
        // selection.
        if (CommunitySignIn.getInstance().isSignedIn()) {
            mView.showProgress(true);
            mIsProcessing.set(true);

            Set<String> newFavoriteForumId = mFavoriteForumIdSet;
            Set<String> oldFavoriteForumIds = mOldFavoriteForumIdSet;

            StringBuilder markAsFavoriteBoardList = new StringBuilder();
            StringBuilder unmarkAsFavoriteBoardList = new StringBuilder();
            StringBuilder markAsFavoriteSubForumList = new StringBuilder();
            StringBuilder unmarkAsFavoriteSubForumList = new StringBuilder();

            // Favorites outside this root category are kept; deselected ones inside it are unmarked
            for (String oldFavoriteForumId : oldFavoriteForumIds) {
                if (!CategoryManager.isChildCategory(mRootCategoryId, oldFavoriteForumId)) {
                    if (CategoryManager.isBoard(oldFavoriteForumId)) {
                        markAsFavoriteBoardList.append(",")
                                .append(oldFavoriteForumId);
                    } else {
                        markAsFavoriteSubForumList.append(",")
                                .append(oldFavoriteForumId);
                    }
                } else if (!newFavoriteForumId.contains(oldFavoriteForumId)) {
                    if (CategoryManager.isBoard(oldFavoriteForumId)) {
                        unmarkAsFavoriteBoardList.append(",")
                                .append(oldFavoriteForumId);
                    } else {
                        unmarkAsFavoriteSubForumList.append(",")
                                .append(oldFavoriteForumId);
                    }
                }
            }

            // Every currently selected id is marked, including ones that were already favorites.
            for (String favoriteForumId : newFavoriteForumId) {
                if (CategoryManager.isBoard(favoriteForumId)) {
                    markAsFavoriteBoardList.append(",").append(favoriteForumId);
                } else {
                    markAsFavoriteSubForumList.append(",").append(favoriteForumId);
                }
            }

            // Each list starts with a comma; dropping the first character turns ",b1,b2" into
            // "b1,b2", and an empty list stays "".
            markAsFavoriteBoardList = markAsFavoriteBoardList.length() > 0
                    ? new StringBuilder(markAsFavoriteBoardList
                    .substring(1, markAsFavoriteBoardList.length())) : markAsFavoriteBoardList;
            unmarkAsFavoriteBoardList = unmarkAsFavoriteBoardList.length() > 0
                    ? new StringBuilder(unmarkAsFavoriteBoardList
                    .substring(1, unmarkAsFavoriteBoardList.length())) : unmarkAsFavoriteBoardList;
            markAsFavoriteSubForumList = markAsFavoriteSubForumList.length() > 0
                    ? new StringBuilder(markAsFavoriteSubForumList
                    .substring(1, markAsFavoriteSubForumList.length())) : markAsFavoriteSubForumList;
            unmarkAsFavoriteSubForumList = unmarkAsFavoriteSubForumList.length() > 0
                    ? new StringBuilder(unmarkAsFavoriteSubForumList
                    .substring(1, unmarkAsFavoriteSubForumList.length())) : unmarkAsFavoriteSubForumList;

            final String addBoards = markAsFavoriteBoardList.toString();
            final String removeBoards = unmarkAsFavoriteBoardList.toString();
            final String addSubForums = markAsFavoriteSubForumList.toString();
            final String removeSubForums = unmarkAsFavoriteSubForumList.toString();
            // runBlocking lets the coroutine-based service call run inside a Rx callable on the io
            // scheduler; observeOn delivers the result on the main thread.
            Completable.fromCallable(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    LithiumAPIClient.getService().saveFavoriteForum(
                    LithiumNetworkData.INSTANCE.getCommunityId(),
                    addBoards,
                    removeBoards,
                    addSubForums,
                    removeSubForums,
                    LithiumHeaderHelper.getHeaders(), continuation))
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                    // The flag is cleared before the view check, so a later save can start even if
                    // the view was gone.
                    mIsProcessing.set(false);
                    if (!isViewDestroyed()) {
                        mView.showProgress(false);
                        mView.onSaveCompleted();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mIsProcessing.set(false);
                    if (isViewDestroyed()) {
                        return;
                    }
                    mView.showProgress(false);
                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                    // Only LithiumApiException carries a specific code; any other failure is
                    // reported as UNKNOWN_ERROR.
                    if (e instanceof LithiumApiException) {
                        errorCode = ((LithiumApiException) e).getErrorCode();
                    }
                    mView.showErrorPopup(errorCode);
                }
            });
        } else if (!isViewDestroyed()) {
            mView.onSaveCompleted();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key onViewCreated replays and under the key onCreate prefers for the
        // baseline.
        outState.putStringArrayList("favoriteForumIdList", new ArrayList<>(mFavoriteForumIdSet));
        outState.putStringArrayList("oldFavoriteForumIdList", new ArrayList<>(mOldFavoriteForumIdSet));
    }

    @Override
    public Set<String> getFavoriteForumIdSet() {
        // Returns the live set, not a copy.
        return mFavoriteForumIdSet;
    }

    @Override
    public Category getRootCategory() {
        Log.d(TAG, "root category id = " + mRootCategoryId);

        Category category = null;
        if (mRootCategoryId != null) {
            category = CategoryManager.getInstance().getCategory(mRootCategoryId);
        }

        return category;
    }

    @Override
    public boolean hasThread() {
        Category category = getRootCategory();
        if (category == null) {
            return false;
        }

        // Looks only one level down: true as soon as any direct child has children.
        for (Category child : category.getChildList()) {
            if (child.getChildList().size() > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setSelectForum(String forumId, boolean selected) {
        ForumItem forumItem = mForumItemMap.get(forumId);
        if (forumItem != null) {
            forumItem.setSelection(selected);
            // A null parent id finds nothing in the HashMap, so top-level items skip this step.
            ForumItem parentForumItem = mForumItemMap.get(forumItem.getParentId());
            if (parentForumItem != null) {
                parentForumItem.setChildSelection(forumId, selected);
            }

            // A leaf is added to or removed from the favorites itself.
            if (forumItem.getChildIdSet().isEmpty()) {
                if (selected) {
                    mFavoriteForumIdSet.add(forumId);
                } else {
                    mFavoriteForumIdSet.remove(forumId);
                }
            } else {
                // A header is never stored as a favorite; its children's ids are added or removed,
                // and their checkboxes follow. For example, selecting header P with children T1
                // and T2 adds T1 and T2 only.
                for (String childId : forumItem.getChildIdSet()) {
                    ForumItem childItem = mForumItemMap.get(childId);
                    if (childItem != null) {
                        childItem.setSelection(selected);
                    }

                    if (selected) {
                        mFavoriteForumIdSet.add(childId);
                    } else {
                        mFavoriteForumIdSet.remove(childId);
                    }
                }
            }
        }
    }

    @Override
    public void addForumItem(ForumItem item) {
        if (item == null) {
            return;
        }
        // An item with an id already in the map replaces the earlier one.
        mForumItemMap.put(item.getId(), item);
    }

    private void showToastMsg(int resourceId) {
        // Uses a custom toast layout inflated without a parent and shown for LENGTH_LONG.
        final View toastLayout = LayoutInflater.from(mView.getCurrentActivity())
                .inflate(R.layout.hero_toast_view, null, false);
        TextView textView = toastLayout.findViewById(R.id.toastText);
        Toast toast = new Toast(mView.getCurrentActivity());
        textView.setText(mView.getCurrentActivity().getString(resourceId));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }

    private boolean isViewDestroyed() {
        // True after onDestroy has nulled mView, or when the view reports no live activity.
        return mView == null || mView.isViewDestroyed();
    }
}
