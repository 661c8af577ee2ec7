/*
 * Loads the users who liked one post, ten per page, and publishes the growing list through a
 * BehaviorProcessor that replays the latest list to new subscribers. The ObservableField state
 * reports progress, and a load is refused while another is in flight. setPostId, and setContest if
 * needed, are set before loadLikeList. Page 1 clears the list and resets the activity title from
 * the total count; later pages append to the list.
 */
package com.samsung.android.community.ui.detail.like;

import android.app.Activity;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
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

    static final private String TAG = LikeViewModel.class.getCanonicalName();
    /**
     * Starts at INITIAL. LOADING blocks a second request. A success passes through REFRESHED on
     * page 1 only and then FINISHED; a failure ends at ERROR.
     */
    public ObservableField<State> state = new ObservableField<>(State.INITIAL);
    /**
     * The same ArrayList is changed in place and emitted again, so subscribers get the same
     * reference on every emission.
     */
    private final BehaviorProcessor<List<UserInfo>> userInfoListProcessor = BehaviorProcessor.create();
    private int mPostId;
    private int mTotalCount;
    private boolean isContest;

    public void setPostId(int id) {
        mPostId = id;
    }

    public BehaviorProcessor<List<UserInfo>> getUserInfoListProcessor() {
        return userInfoListProcessor;
    }

    void loadLikeList(final Activity activity, int page) {
        // With no valid post id, a toast is shown and the state stays as it was.
        if (mPostId == Post.POST_ID_INVALID) {
            MLog.error("postId is empty");
            ToastUtil.show(activity, R.string.communityNoContent, Toast.LENGTH_LONG);
            return;
        }

        if (state.get() == State.LOADING) {
            MLog.debug(TAG, "already loading");
            return;
        }

        MLog.debug(TAG, "loading...");
        state.set(State.LOADING);
        LithiumAPIClient.getService()
                .getPostLikedUserList(LithiumNetworkData.INSTANCE.getCommunityId(),
                        mPostId, 10, page, LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LikedListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LikedListResp resp) {
                        if (resp == null) {
                            return;
                        }

                        // The title is recomputed on page 1, or when the server's total differs
                        // from the last one seen. For example, a total of 3 picks the like_title
                        // plural for 3, or the thumb_up_title plural in contest mode.
                        if (page == 1 || mTotalCount != resp.totalCount) {
                            int new_total = (int) resp.totalCount;
                            mTotalCount = new_total;
                            String title = isContest ?
                                activity.getResources().getQuantityString(R.plurals.thumb_up_title, new_total, new_total) :
                                activity.getResources().getQuantityString(R.plurals.like_title, new_total, new_total);
                            activity.setTitle(title);
                        }

                        // Reuses the list already held by the processor, creating one only on the
                        // first load.
                        List<UserInfo> list = userInfoListProcessor.getValue();
                        if (list == null) {
                            MLog.debug(TAG, "make userInfoList");
                            list = new ArrayList<UserInfo>();
                        } else if (page == 1) {
                            list.clear();
                        }

                        ArrayList<UserInfoShell> members = resp.getMembers();
                        // Emits when new members arrive, or on page 1 even if it is empty, so a
                        // refresh with no likes still clears the shown list.
                        if (members != null && members.size() != 0) {
                            for (UserInfoShell member : members) {
                                list.add(member.userInfo);
                            }
                            userInfoListProcessor.onNext(list);
                        } else if (page == 1) {
                            userInfoListProcessor.onNext(list);
                        }
                        // On page 1, REFRESHED and FINISHED are set one after the other, so
                        // observers see both changes in that order.
                        if (page == 1) {
                            state.set(State.REFRESHED);
                        }

                        state.set(State.FINISHED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.debug(TAG, "onError");
                        // A network error gets its own toast; every other failure, including
                        // non-API exceptions, which count as UNKNOWN_ERROR, gets the server error
                        // toast.
                        state.set(State.ERROR);
                        ErrorCode code = ErrorCode.UNKNOWN_ERROR;
                        if (e instanceof LithiumApiException) {
                            code = ((LithiumApiException) e).getErrorCode();
                        }
                        switch (code) {
                            case NETWORK_ERROR:
                                ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                                break;
                            default:
                                ToastUtil.show(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    }
                });

    }

    /**
     * Passes the page through unchanged; the caller tracks which page comes next.
     */
    void loadMoreLikeList(final Activity activity, int page) {
        loadLikeList(activity, page);
    }

    public void setContest(boolean contest) {
        isContest = contest;
    }
}
