/*
 * Holds the id of the shown user, which setUserId must set before request or requestFollow runs.
 * request loads the profile on an I/O thread and sets it into userLiveData on the main thread.
 * requestFollow sends a follow or unfollow and reports the outcome on a separate LiveData for
 * each. The count LiveData here only carry values that callers set. Every subscription goes into
 * disposables, which onCleared clears, so results that arrive afterward reach no LiveData.
 */
package com.samsung.android.voc.community.mypage;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfoResp;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The my page's model: the shown user's profile, the follow requests on it, and the counts its
 * post, bookmark and comment lists report once they load.
 */
public class MyPageViewModel extends AndroidViewModel {
    private final UriIdlingResource idlingResource;
    private final MutableLiveData<Integer> postCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> bookmarkCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> commentCountLiveData = new MutableLiveData<>();
    /** The shown user's profile; null after a failed request. */
    private final MutableLiveData<UserInfoResp> userLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> followLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> unfollowLiveData = new MutableLiveData<>();
    /**
     * Collects the profile and follow subscriptions so onCleared can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts as USER_ID_INVALID. Requests made before setUserId carry that id.
     */
    private int userId = UserInfo.USER_ID_INVALID;

    public MyPageViewModel(Application application, UriIdlingResource idlingResource) {
        super(application);
        this.idlingResource = idlingResource;
    }

    public MutableLiveData<Integer> getPostCountLiveData() {
        return postCountLiveData;
    }

    public MutableLiveData<Integer> getBookmarkCountLiveData() {
        return bookmarkCountLiveData;
    }

    public MutableLiveData<Integer> getCommentCountLiveData() {
        return commentCountLiveData;
    }

    public MutableLiveData<UserInfoResp> getUserLiveData() {
        return userLiveData;
    }

    public MutableLiveData<Boolean> getFollowLiveData() {
        return followLiveData;
    }

    public MutableLiveData<Boolean> getUnfollowLiveData() {
        return unfollowLiveData;
    }

    public UserInfoResp getUserInfo() {
        return userLiveData.getValue();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** True when the shown user is the signed-in one. */
    public boolean isMyPage() {
        UserInfo me = DIAppKt.getLithiumUserDataManager().getData();
        // With nobody signed in, the result is true only while userId is still USER_ID_INVALID.
        return (me == null ? UserInfo.USER_ID_INVALID : me.userId) == userId;
    }

    /** The badges the shown user has earned (all the profile lists). */
    public int getEarnedBadgeCount() {
        UserInfoResp resp = getUserInfo();
        // A missing response, user info or badge list each gives 0.
        if (resp == null || resp.getUserInfo() == null || resp.getUserInfo().Badges == null) {
            return 0;
        }
        return resp.getUserInfo().Badges.size();
    }

    /** Loads the shown user's profile into getUserLiveData(). */
    public void request() {
        // The community id, userId, the top-level category id and two true flags are sent.
        // Observing on the main thread is required because the results are stored with setValue.
        disposables.add(LithiumAPIClient.getService()
                .getUserInfo(LithiumNetworkData.INSTANCE.getCommunityId(), userId,
                        LithiumNetworkData.INSTANCE.getTopLevelCategoryId(), true, true, LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLiveData::setValue, e -> {
                    MLog.error("user info: " + e.getMessage());
                    // Observers receive null as the sign of failure. getUserInfo and
                    // getEarnedBadgeCount then see no profile.
                    userLiveData.setValue(null);
                }));
    }

    /**
     * Follows or unfollows the shown user. The follow or unfollow live data tells whether the
     * request went through; on success the change is broadcast as ACTION_FOLLOW_CHANGED.
     */
    public void requestFollow(boolean follow) {
        // The LiveData is picked first, so the early exit and both outcomes report on the same
        // one.
        MutableLiveData<Boolean> result = follow ? followLiveData : unfollowLiveData;
        Completable request;
        if (follow) {
            request = LithiumAPIClient.getService().followUser(LithiumNetworkData.INSTANCE.getCommunityId(), userId,
                    LithiumHeaderHelper.getPostHeaders());
        } else {
            // An unfollow is sent under the signed-in user's id and names the target by path. For
            // example, userId 42 gives "/users/id/42".
            UserInfo me = DIAppKt.getLithiumUserDataManager().getData();
            if (me == null) {
                MLog.error("signedUser is null");
                // No request is sent. The failure is set synchronously on the calling thread, so
                // requestFollow(false) must be called on the main thread.
                result.setValue(false);
                return;
            }
            request = LithiumAPIClient.getService().unfollowUser(me.userId, "/users/id/" + userId,
                    LithiumHeaderHelper.getPostHeaders());
        }
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Other screens learn of the change through this local broadcast, which
                    // carries follow_flag and userId. It is sent before the result LiveData is
                    // set.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("follow_flag", follow);
                    bundle.putInt("userId", userId);
                    LocalBroadcastHelper.INSTANCE.broadcast(getApplication(), CommunityActions.ACTION_FOLLOW_CHANGED, bundle);
                    result.setValue(true);
                }, e -> {
                    MLog.error("follow: " + e.getMessage());
                    // A failed request is not broadcast. Only the chosen LiveData receives false.
                    result.setValue(false);
                }));
    }

    @Override
    protected void onCleared() {
        // Disposes every pending request, so no result is set after the model is cleared.
        disposables.clear();
    }
}
