/*
 * Loads the following or followers list of the user set by setUserId, 30 users per page, and
 * publishes the accumulated rows through a BehaviorProcessor, with the total count in LiveData and
 * the load phase in an observable State. Page 1 posts the server's total count and clears the held
 * list; later pages append to the same list instance. A load is refused while another is in
 * progress. A successful load moves state to REFRESHED (page 1 only) and then FINISHED, and a
 * failure moves it to ERROR. removeFollowUser edits the same held list and count.
 */
package com.samsung.android.community.ui.follow;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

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
    static final String TAG = FollowViewModel.class.getCanonicalName();

    /**
     * Observers see each transition; because REFRESHED and FINISHED differ, a page-1 load notifies
     * them twice.
     */
    public ObservableField<State> state = new ObservableField<>(State.INITIAL);
    /**
     * Keeps the latest list for late subscribers; later pages and removals mutate that same
     * emitted list.
     */
    private final BehaviorProcessor<List<UserInfo>> userInfoListProcessor = BehaviorProcessor.create();
    private MutableLiveData<Integer> mTotalCount = new MutableLiveData<>();
    /**
     * Stays 0 until setUserId is called, so it must be set before loading.
     */
    private int mUserId;

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public BehaviorProcessor<List<UserInfo>> getUserInfoListProcessor() {
        return userInfoListProcessor;
    }

    void loadFollowing(int page) {
        // Only one request runs at a time; a call made while LOADING is dropped, not queued.
        if (state.get() == State.LOADING) {
            MLog.debug(TAG, "already loading");
            return;
        }

        // Without an initialized client the method returns and leaves state unchanged.
        if (!LithiumAPIClient.isInitialized()) {
            MLog.error(TAG, "LithiumAPIClient is not initialized.");
            return;
        }

        MLog.debug(TAG, "loading...");
        state.set(State.LOADING);

        // The arguments are the community id, the user, a page size of 30 and the page number,
        // where page 1 is the first page.
        LithiumAPIClient.getService().getFollowingList(LithiumNetworkData.INSTANCE.getCommunityId(), mUserId, 30, page, LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<FollowingListResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription with the view model through bind.
                        bind(d);
                    }

                    @Override
                    public void onSuccess(@NonNull FollowingListResp followingListResp) {
                        if (followingListResp == null) {
                            return;
                        }

                        if (page == 1) {
                            // postValue hands the count to observers later on the main thread,
                            // after this callback has returned.
                            mTotalCount.postValue(followingListResp.totalCount);
                        }

                        // Reuses the held list, so a second page of 30 members turns a 30-row list
                        // into 60 rows.
                        List<UserInfo> userInfos = userInfoListProcessor.getValue();
                        if (userInfos == null) {
                            MLog.debug(TAG, "make userInfoList");
                            userInfos = new ArrayList<>();
                        } else if (page == 1) {
                            userInfos.clear();
                        }

                        // An empty later page emits nothing and leaves the list as it is, while an
                        // empty page 1 emits the cleared list so the old rows disappear.
                        if ((followingListResp.members != null) && (followingListResp.members.size() != 0)) {
                            for (UserInfoShell userInfoShell : followingListResp.members) {
                                userInfos.add(userInfoShell.userInfo);
                            }

                            userInfoListProcessor.onNext(userInfos);
                        } else if (page == 1) {
                            userInfoListProcessor.onNext(userInfos);
                        }


                        if (page == 1) {
                            state.set(State.REFRESHED);
                        }

                        state.set(State.FINISHED);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        MLog.debug(TAG, "onError");
                        // The list and the count are left as they were.
                        state.set(State.ERROR);
                    }
                });
    }

    /**
     * Sends the same request as loadFollowing; the caller passes the next page number.
     */
    void loadMoreFollowing(int page) {
        loadFollowing(page);
    }

    /**
     * Follows the same flow as loadFollowing against the followers endpoint, but without the
     * client-initialized check.
     */
    void loadFollower(int page) {
        if (state.get() == State.LOADING) {
            MLog.debug(TAG, "already loading");
            return;
        }

        MLog.debug(TAG, "loading...");
        state.set(State.LOADING);

        LithiumAPIClient.getService().getFollowersList(LithiumNetworkData.INSTANCE.getCommunityId(), mUserId, 30, page, LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<FollowersListResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        bind(d);
                    }

                    @Override
                    public void onSuccess(@NonNull FollowersListResp followersListResp) {
                        if (followersListResp == null) {
                            return;
                        }

                        if (page == 1) {
                            mTotalCount.postValue(followersListResp.totalCount);
                        }

                        List<UserInfo> userInfos = userInfoListProcessor.getValue();
                        if (userInfos == null) {
                            MLog.debug(TAG, "make userInfoList");
                            userInfos = new ArrayList<>();
                        } else if (page == 1) {
                            userInfos.clear();
                        }

                        if ((followersListResp.members != null) && (followersListResp.members.size() != 0)) {
                            for (UserInfoShell userInfoShell : followersListResp.members) {
                                userInfos.add(userInfoShell.userInfo);
                            }

                            userInfoListProcessor.onNext(userInfos);
                        } else if (page == 1) {
                            userInfoListProcessor.onNext(userInfos);
                        }

                        if (page == 1) {
                            state.set(State.REFRESHED);
                        }

                        state.set(State.FINISHED);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        MLog.debug(TAG, "onError");
                        state.set(State.ERROR);
                    }
                });
    }

    void loadMoreFollower(int page) {
        loadFollower(page);
    }

    /**
     * Removes only the first row with this id and decrements the count, treating a missing count
     * as 0. The list is changed in place; only the count is set.
     */
    void removeFollowUser(int userId) {
        // setValue below requires the main thread. With no list yet there is nothing to remove,
        // and the count is left untouched.
        List<UserInfo> userInfos = userInfoListProcessor.getValue();
        if (userInfos == null) {
            return;
        }

        for (int i = 0; i < userInfos.size(); i++) {
            UserInfo userInfo = userInfos.get(i);
            if (userInfo.userId == userId) {
                userInfos.remove(i);
                mTotalCount.setValue(mTotalCount.getValue() != null ? mTotalCount.getValue() - 1 : 0);
                break;
            }
        }
    }

    public MutableLiveData<Integer> getTotalCount() {
        return mTotalCount;
    }
}
