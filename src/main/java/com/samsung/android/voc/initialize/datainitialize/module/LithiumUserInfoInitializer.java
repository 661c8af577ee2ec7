/*
 * Makes sure the shared user-info data manager holds info for the given user id, and reports the
 * outcome as an (InitializeState, payload) pair. initialize first checks the network and the id.
 * Then, on the io scheduler, it either skips the cache (lazy loading) or loads it. Cached data
 * whose userId matches succeeds without a request; any other case goes to requestLithiumUserInfo,
 * which writes the response into the same data manager. Expected failures arrive through onSuccess
 * as FAIL pairs carrying an InitializeException. Only non-API errors from the request, or errors
 * from the cache load, reach onError.
 */
package com.samsung.android.voc.initialize.datainitialize.module;

import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfoResp;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LithiumUserInfoInitializer {
    private static final String TAG = LithiumUserInfoInitializer.class.getSimpleName();
    /**
     * Tracks each in-flight cache/network chain started by initialize; removing a chain from a
     * CompositeDisposable also disposes it, which is how cancellation stops the work.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final String communityId;
    private final boolean lazyLoading;
    private final int userID;
    /**
     * Global manager shared with the rest of the app: loadCache fills it, getData reads it, and
     * requestLithiumUserInfo overwrites it with network results or clears it with null.
     */
    private final IDataManager<UserInfo> dataManager =
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO);

    public LithiumUserInfoInitializer(String communityId, int userID, boolean lazyLoading) {
        this.communityId = communityId;
        this.userID = userID;
        this.lazyLoading = lazyLoading;
    }

    /**
     * The returned Single reports expected outcomes (SUCCESS with null payload, or FAIL with an
     * InitializeException) through onSuccess, so subscribers must check the state rather than rely
     * on onError.
     */
    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            Log.i(TAG, "initialize Thread = " + Thread.currentThread());
            // Checked before any work so an offline device fails with NETWORK_ERROR at once, even
            // when lazy loading is off and a cache could have answered.
            if (!NetworkUtil.isNetworkAvailable()) {
                Log.e(TAG, "network is not available");
                InitializeException networkError = new InitializeException.Builder()
                        .setInitializeFailType(InitializeFailType.NETWORK_ERROR)
                        .build();

                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, networkError));
                return;
            }
            // A negative id is reported as missing auth data; zero and positive ids go on.
            if(userID < 0) {
                InitializeException userIdError = new InitializeException.Builder()
                        .setInitializeFailType(InitializeFailType.LITHIUM_AUTH_DATA_EMPTY)
                        .build();

                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, userIdError));
                return;
            }
            // Starting from Single.just(lazyLoading) lets both branches feed the same cache-check
            // step; the lambda parameter shadows the field but holds the same value.
            Disposable work =
                    Single.just(lazyLoading)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMap(lazyLoading -> {
                                if(lazyLoading) {
                                    Log.i(TAG, "LazyLoading LithiumUserInfo");
                                    // Emitting false makes the next step treat the cache as absent
                                    // and go straight to the network.
                                    return Single.just(false);
                                }
                                else {
                                    return dataManager.loadCache();
                                }
                            })
                            .flatMap(result -> {
                                // Example: cache loaded with userId 42 and initializer built with
                                // 42 gives SUCCESS with no request; cache 42 but userID 7 logs the
                                // account change and falls through to a fresh fetch.
                                if(result) {
                                    UserInfo data = dataManager.getData();
                                    if(data != null) {
                                        Log.i(TAG, "cache data exist");
                                        if(data.userId == userID) {
                                            return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                                        }
                                        else {
                                            Log.e(TAG, "mismatched userId, account changed");
                                        }
                                    }
                                }

                                // Network is checked again because time has passed since the first
                                // check while the cache loaded.
                                if(NetworkUtil.isNetworkAvailable()) {
                                    return requestLithiumUserInfo();
                                }
                                else {
                                    Log.e(TAG, "network is not available");
                                    InitializeException networkError = new InitializeException.Builder()
                                            .setInitializeFailType(InitializeFailType.NETWORK_ERROR)
                                            .build();

                                    return Single.just(InitializeState.payloadEvent(InitializeState.FAIL, networkError));
                                }
                            })
                            .subscribe(emitter::onSuccess, emitter::onError);
            // The composite keeps the chain referenced so it can be disposed together with other
            // tracked work.
            disposable.add(work);
            // Disposing the returned Single removes, and so disposes, the inner chain, after which
            // it no longer emits to this emitter.
            emitter.setCancellable(() -> disposable.remove(work));
        });
    }

    /**
     * Calls getUserInfo for communityId and userID with the top-level category id and the current
     * headers. It maps the result onto the same (state, payload) contract as initialize.
     */
    private Single<Pair<InitializeState, Object>> requestLithiumUserInfo() {
        Log.i(TAG, "requestLithiumUserInfo Thread = " + Thread.currentThread());
        return Single.create(emitter -> LithiumAPIClient.getService()
                .getUserInfo(communityId, userID, LithiumNetworkData.INSTANCE.getTopLevelCategoryId(), true, false, LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<UserInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoResp userInfoResp) {
                        Log.i(TAG, "getUserInfo success");
                        // A null response or null body clears the stored user info, so data from
                        // an earlier request stays out of the manager, and is reported as
                        // API_EXCEPTION.
                        if (userInfoResp == null || userInfoResp.getUserInfo() == null) {
                            Log.e(TAG, "userInfo is null");
                            dataManager.updateData(null);
                            InitializeException apiError = new InitializeException.Builder()
                                    .setInitializeFailType(InitializeFailType.API_EXCEPTION)
                                    .build();

                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, apiError));
                        } else {
                            // Data is stored before SUCCESS is emitted, so subscribers that read
                            // the manager on success see the new user info.
                            dataManager.updateData(userInfoResp.getUserInfo());
                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getUserInfo error : " + "\n" + e);
                        // API errors become a FAIL pair carrying the HTTP status and the API error
                        // code; any other throwable is passed on to onError unchanged.
                        if (e instanceof LithiumApiException) {
                            LithiumApiException lithiumApiException = (LithiumApiException) e;
                            Log.e(TAG, "api errorCode : " + lithiumApiException.getErrorCode());
                            InitializeException apiError = new InitializeException.Builder()
                                    .setInitializeFailType(InitializeFailType.API_EXCEPTION)
                                    .setStatusCode(lithiumApiException.getStatusCode())
                                    .setLithiumErrorCode(lithiumApiException.getErrorCode())
                                    .build();
                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, apiError));
                        } else {
                            emitter.onError(e);
                        }
                    }
                })

        );
    }
}
