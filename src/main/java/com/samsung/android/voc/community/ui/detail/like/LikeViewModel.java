/*
 * Loads the paged list of users who liked a post and publishes the growing list through a
 * BehaviorProcessor. Load progress is tracked in an observable state field, and the activity title
 * is set to a pluralized like count. Callers set the post id, and optionally the contest flag,
 * before calling loadLikeList. Page 1 resets the list and later pages append to it.
 * loadMoreLikeList runs the same request without an idling resource.
 */
package com.samsung.android.voc.community.ui.detail.like;

import android.app.Activity;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.community.ui.follow.State;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfoShell;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.LikedListResp;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LikeViewModel extends DisposableViewModel {
    private static final String TAG = LikeViewModel.class.getCanonicalName();
    /**
     * Observable load status. LOADING blocks overlapping requests. Success passes through
     * REFRESHED (page 1 only) to FINISHED, and failure ends in ERROR.
     */
    public ObservableField<State> state;
    /**
     * Replays the latest list to new subscribers. The same list instance is changed and emitted
     * again for each page.
     */
    private final BehaviorProcessor<List<UserInfo>> userInfoListProcessor;
    private int mPostId;
    /**
     * Last total applied to the title. It starts at -1 so that a first response with any real
     * count differs from it.
     */
    private int mTotalCount = -1;
    /**
     * Chooses between the thumb-up and the like plural title strings.
     */
    private boolean isContest;

    public LikeViewModel() {
        state = new ObservableField<>(State.INITIAL);
        userInfoListProcessor = BehaviorProcessor.create();
    }

    public void setPostId(int postId) {
        mPostId = postId;
    }

    public BehaviorProcessor<List<UserInfo>> getUserInfoListProcessor() {
        return userInfoListProcessor;
    }

    /**
     * Requires a valid post id set through setPostId. Each call fetches one page of 10 entries.
     */
    void loadLikeList(final Activity activity, final int page, UriIdlingResource idlingResource) {
        // With no post id this shows a toast and sends no request, and the state is left
        // unchanged.
        if (mPostId == Post.POST_ID_INVALID){
            MLog.error("postId is empty");
            ToastUtil.show(activity, R.string.communityNoContent, Toast.LENGTH_LONG);
            return;
        }

        // Only the success or error callback moves the state out of LOADING, so repeated calls are
        // dropped until the request answers.
        if (state.get() == State.LOADING) {
            MLog.debug(TAG, "already loading");
            return;
        }
        MLog.debug(TAG, "loading...");
        state.set(State.LOADING);
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // because it touches the activity and the ObservableField.
        LithiumAPIClient.getService().getPostLikedUserList(
                LithiumNetworkData.INSTANCE.getCommunityId(), mPostId, 10, page, LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LikedListResp>() {
                    // Private copy of the idling resource. endLoad clears it so the resource is
                    // released once for its single beginLoad.
                    UriIdlingResource uriIdlingResource = idlingResource;

                    @Override
                    public void onSubscribe(Disposable d) {
                        beginLoad();
                    }

                    @Override
                    public void onSuccess(LikedListResp likedListResp) {
                        endLoad();
                        if (likedListResp == null) {
                            return;
                        }
                        // The title is rebuilt on page 1 or whenever the server total changes. For
                        // example, if page 3 reports 12 after an earlier 11, the title is rebuilt
                        // with 12.
                        if (page == 1 || mTotalCount != likedListResp.totalCount) {
                            // totalCount is narrowed to int for the plural lookup and for storage.
                            int total = (int)likedListResp.totalCount;
                            mTotalCount = total;
                            String title = isContest ?
                                          activity.getResources().getQuantityString(R.plurals.thumb_up_title, total, total):
                                          activity.getResources().getQuantityString(R.plurals.like_title, total, total);
                            activity.setTitle(title);
                        }
                        // Reuses the list the processor already holds. Page 1 clears it so a
                        // refresh starts over, and later pages append to it.
                        List<UserInfo> userInfoList = userInfoListProcessor.getValue();
                        if (userInfoList == null) {
                            MLog.debug(TAG, "make userInfoList");
                            userInfoList = new ArrayList<>();
                        } else if (page == 1) {
                            userInfoList.clear();
                        }
                        ArrayList<UserInfoShell> members = likedListResp.getMembers();
                        // An empty page 1 still emits, so observers see a cleared list. An empty
                        // later page emits nothing.
                        if (members == null || members.size() == 0) {
                            if (page == 1) {
                                userInfoListProcessor.onNext(userInfoList);
                            }
                        } else {
                            for (UserInfoShell userInfoShell : members) {
                                userInfoList.add(userInfoShell.userInfo);
                            }
                            userInfoListProcessor.onNext(userInfoList);
                        }
                        // On page 1, REFRESHED is set just before FINISHED so observers can tell a
                        // refresh from a page append.
                        if (page == 1) {
                            state.set(State.REFRESHED);
                        }
                        state.set(State.FINISHED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        endLoad();
                        MLog.debug(TAG, "onError");
                        state.set(State.ERROR);
                        // Exceptions that are not LithiumApiException are treated as
                        // UNKNOWN_ERROR, so they get the server-error message.
                        ErrorCode errorCode =
                                (e instanceof LithiumApiException)
                                        ? ((LithiumApiException) e).getErrorCode()
                                        : ErrorCode.UNKNOWN_ERROR;
                        switch (errorCode) {
                            case NETWORK_ERROR:
                                ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                                break;
                            default:
                                ToastUtil.show(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                                break;
                        }
                    }

                    private void beginLoad() {
                        if (uriIdlingResource != null) {
                            uriIdlingResource.beginLoad("");
                        }
                    }

                    private void endLoad() {
                        if (uriIdlingResource != null) {
                            uriIdlingResource.endLoad("");
                            uriIdlingResource = null;
                        }
                    }
                });
    }

    /**
     * Same request as loadLikeList, with no idling resource to signal.
     */
    void loadMoreLikeList(Activity activity, final int page) {
        loadLikeList(activity, page, null);
    }

    public void setContest(boolean contest) {
        isContest = contest;
    }
}
