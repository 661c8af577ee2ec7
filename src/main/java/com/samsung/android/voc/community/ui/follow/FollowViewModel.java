/*
 * Loads a user's following or followers list page by page from the Lithium service and publishes
 * it through a BehaviorProcessor. The total count goes into a LiveData and load progress into an
 * observable state. Page 1 resets the list and the total count, later pages append to the same
 * list instance, and every emission passes that one mutable list. A load is refused while another
 * is in flight, so the next page should be requested only once the state has left LOADING. An
 * optional Espresso idling resource is told when each request starts and ends.
 */
package com.samsung.android.voc.community.ui.follow;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfoShell;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.FollowersListResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.FollowingListResp;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FollowViewModel extends DisposableViewModel {

    static final String TAG = FollowViewModel.class.getName();

    /**
     * Moves to LOADING when a request starts. On success it moves to REFRESHED (page 1 only) and
     * then FINISHED; on failure it moves to ERROR.
     */
    public ObservableField<State> state = new ObservableField<>(State.INITIAL);

    /**
     * Keeps the latest list so each success can read it back, edit it and emit it again. It is
     * also handed to the adapter, which edits it on unfollow.
     */
    private final BehaviorProcessor<List<UserInfo>> userInfoListProcessor = BehaviorProcessor.create();
    private int mUserId;
    /**
     * Set from the server's totalCount on page 1 and lowered by one for each removal.
     */
    private MutableLiveData<Integer> mTotalCount = new MutableLiveData<>();

    /**
     * The id whose following or followers list is fetched by the next load.
     */
    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public BehaviorProcessor<List<UserInfo>> getUserInfoListProcessor() {
        return userInfoListProcessor;
    }

    void loadFollowing(int page, UriIdlingResource idlingResource) {
        // A second request while one is in flight is dropped with a log line, not queued.
        if (state.get() == State.LOADING) {
            MLog.debug(TAG, "already loading");
            return;
        }
        // Without an initialized client no request is made and the state is left unchanged.
        if (!LithiumAPIClient.isInitialized()) {
            MLog.error(TAG,"LithiumAPIClient is not initialized.");
            return;
        }
        MLog.debug(TAG, "loading...");
        state.set(State.LOADING);
        // Asks for 30 users per page. Page 1 is treated as the first page for resets and the total
        // count.
        LithiumAPIClient.getService().getFollowingList(
                LithiumNetworkData.INSTANCE.getCommunityId(),
                mUserId,
                30,
                page,
                LithiumHeaderHelper.getHeaders()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(() -> {
            // Ends the idling count if the subscription is disposed before a result arrives.
            if (idlingResource != null) {
                idlingResource.endLoad("");
            }
        }).subscribe(new SingleObserver<FollowingListResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                bind(d);
                // beginLoad here is matched by endLoad in onSuccess, onError or on disposal, so an
                // Espresso idling check does not wait forever.
                if (idlingResource != null) {
                    idlingResource.beginLoad("");
                }
            }

            @Override
            public void onSuccess(FollowingListResp resp) {
                if (idlingResource != null) {
                    idlingResource.endLoad("");
                }
                if (resp == null) {
                    return;
                }

                if (page == 1) {
                    // postValue hands the count to the main thread to be set later rather than at
                    // once.
                    mTotalCount.postValue(resp.totalCount);
                }

                // Reuses the list the processor last emitted. Page 1 clears it so a refresh starts
                // empty; later pages keep it and append.
                List<UserInfo> userInfoList = userInfoListProcessor.getValue();

                if (userInfoList == null) {
                    MLog.debug(TAG, "make userInfoList");
                    userInfoList = new ArrayList<>();
                } else if (page == 1) {
                    userInfoList.clear();
                }

                // An empty later page emits nothing, leaving subscribers on the list they already
                // have. An empty page 1 still emits the cleared list so the rows disappear.
                if (resp.members == null || resp.members.size() == 0) {
                    if (page == 1) {
                        userInfoListProcessor.onNext(userInfoList);
                    }
                } else {
                    // Each UserInfoShell is unwrapped to its userInfo, in the order the server
                    // returned them.
                    for (UserInfoShell member : resp.members) {
                        userInfoList.add(member.userInfo);
                    }
                    userInfoListProcessor.onNext(userInfoList);
                }

                // REFRESHED is set and then at once replaced by FINISHED, so observers of the
                // field are notified of both in turn.
                if (page == 1) {
                    state.set(State.REFRESHED);
                }
                state.set(State.FINISHED);
            }

            @Override
            public void onError(Throwable error) {
                if (idlingResource != null) {
                    idlingResource.endLoad("");
                }
                MLog.debug(TAG, "onError");
                // The list and the count are left as they were.
                state.set(State.ERROR);
            }
        });
    }

    /**
     * Makes the same request as loadFollowing; the caller passes the next page number.
     */
    void loadMoreFollowing(int page, UriIdlingResource idlingResource) {
        loadFollowing(page, idlingResource);
    }

    /**
     * Mirrors loadFollowing against the followers endpoint, with the same paging, list reuse and
     * state steps.
     */
    void loadFollower(int page, UriIdlingResource idlingResource) {
        if (state.get() == State.LOADING) {
            MLog.debug(TAG, "already loading");
            return;
        }
        MLog.debug(TAG, "loading...");
        state.set(State.LOADING);
        LithiumAPIClient.getService().getFollowersList(
                LithiumNetworkData.INSTANCE.getCommunityId(),
                mUserId,
                30,
                page,
                LithiumHeaderHelper.getHeaders()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(() -> {
            if (idlingResource != null) {
                idlingResource.endLoad("");
            }
        }).subscribe(new SingleObserver<FollowersListResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                bind(d);
                if (idlingResource != null) {
                    idlingResource.beginLoad("");
                }
            }

            @Override
            public void onSuccess(FollowersListResp resp) {
                if (idlingResource != null) {
                    idlingResource.endLoad("");
                }
                if (resp == null) {
                    return;
                }

                if (page == 1) {
                    mTotalCount.postValue(resp.totalCount);
                }

                List<UserInfo> userInfoList = userInfoListProcessor.getValue();

                if (userInfoList == null) {
                    MLog.debug(TAG, "make userInfoList");
                    userInfoList = new ArrayList<>();
                } else if (page == 1) {
                    userInfoList.clear();
                }

                if (resp.members == null || resp.members.size() == 0) {
                    if (page == 1) {
                        userInfoListProcessor.onNext(userInfoList);
                    }
                } else {
                    for (UserInfoShell member : resp.members) {
                        userInfoList.add(member.userInfo);
                    }
                    userInfoListProcessor.onNext(userInfoList);
                }

                if (page == 1) {
                    state.set(State.REFRESHED);
                }
                state.set(State.FINISHED);
            }

            @Override
            public void onError(Throwable error) {
                if (idlingResource != null) {
                    idlingResource.endLoad("");
                }
                MLog.debug(TAG, "onError");
                state.set(State.ERROR);
            }
        });
    }

    void loadMoreFollower(int page, UriIdlingResource idlingResource) {
        loadFollower(page, idlingResource);
    }

    /**
     * Drops the first entry with this userId and lowers the count by one. The list is edited in
     * place without a new emission, and setValue means this must run on the main thread. If no
     * entry matches, nothing changes.
     */
    void removeFollowUser(int userId) {
        List<UserInfo> userInfoList = userInfoListProcessor.getValue();
        if (userInfoList == null) {
            return;
        }
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userInfoList.get(i).userId == userId) {
                userInfoList.remove(i);
                mTotalCount.setValue(mTotalCount.getValue() != null ? mTotalCount.getValue() - 1 : 0);
                break;
            }
        }
    }

    public MutableLiveData<Integer> getTotalCount() {
        return mTotalCount;
    }
}
