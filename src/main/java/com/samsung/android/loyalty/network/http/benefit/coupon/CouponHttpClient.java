/*
 * Sends the signed-in user's coupon requests to the loyalty server through one shared client.
 * getInstance builds the client once with headers that describe the account, device and locale,
 * and registers it for sign-in callbacks. Later calls to getInstance rebuild those headers, and so
 * does onStateChanged, so requests carry the current token. Read calls wrap their listeners in a
 * NetworkCacheInterceptor under a user-based key, while the update and issue calls hand their
 * listener straight to a callback with no cache layer. Every request is enqueued, so results
 * arrive later through the listeners.
 */
package com.samsung.android.loyalty.network.http.benefit.coupon;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.loyalty.network.http.HttpClient;
import com.samsung.android.loyalty.network.model.benefit.coupon.IssuingCouponVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UpdatingCouponRequestVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponContainerVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppState;
import com.samsung.android.voc.data.data.AccountDataWrapper;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import unnamed.ClientConfig;
import com.samsung.android.loyalty.signin.ISignInListener;
import unnamed.CacheKeys;
import unnamed.CouponApi;
import unnamed.DeviceUtils;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.loyalty.util.HttpHeaderUtil;
import unnamed.Logger;
import unnamed.MapUtils;
import com.samsung.android.loyalty.network.http.BaseUrl;
import unnamed.ServiceRegistry;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.BaseCallback2;
import com.samsung.android.voc.common.network.http.BaseListener2;

public class CouponHttpClient extends HttpClient<CouponApi> implements ISignInListener {
    /**
     * The single shared instance. It is volatile so that the double-checked locking in getInstance
     * hands other threads a fully built client.
     */
    private static volatile CouponHttpClient mCouponHttpClient;

    private CouponHttpClient(HashMap<String, String> requestHeaders) {
        super(BaseUrl.LOYALTY.getUrl(), requestHeaders);
    }

    /**
     * Builds a new header map from the current account and device state on each call.
     * x-osp-server-url is added only when an account exists and its server URL is non-empty; with
     * no account the header is left out. x-version-code turns the int version into text, so for
     * example 1234 becomes "1234".
     */
    private static HashMap<String, String> getHeaders() {
        AccountData accountData = AppState.getAccountService().getAccountData();
        String apiServerUrl = null;
        if (accountData != null) {
            apiServerUrl = accountData.mApiServerURL;
        }
        String deviceId = AppState.getDeviceInfo().getDeviceId();
        HashMap<String, String> headers = MapUtils.of("Content-Type", "application/json");
        headers.put("Authorization", AccountDataWrapper.getAuthorizationToken());
        headers.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(apiServerUrl)) {
            headers.put("x-osp-server-url", apiServerUrl);
        }
        headers.put("Accept-Language", HttpHeaderUtil.getAcceptLanguage());
        headers.put("x-version-code", "" + CommonData.getVersionCode());
        new AtomicBoolean(false);
        headers.put("x-csc", DeviceUtils.getCsc());
        new AtomicBoolean(false);
        headers.put("x-mcc", DeviceUtils.getMcc(CommonData.getInstance().context));
        new AtomicBoolean(false);
        headers.put("x-mnc", DeviceUtils.getMnc(CommonData.getInstance().context));
        headers.put("server-type", "renewal");
        // The authorization token is kept out of the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.remove("Authorization");
        Logger.d(loggedHeaders.toString());
        return headers;
    }

    /**
     * The first call creates the client under the class lock and registers it with
     * ServiceRegistry, which is how onStateChanged reaches it. The second null check stops two
     * threads that both saw null from building two clients. Every later call rebuilds the headers,
     * so callers always get the current account values.
     */
    public static CouponHttpClient getInstance() {
        if(mCouponHttpClient==null) {
            synchronized(CouponHttpClient.class) {
                if(mCouponHttpClient==null) {
                    mCouponHttpClient= new CouponHttpClient(getHeaders());
                    ServiceRegistry.getInstance().register(mCouponHttpClient);
                }
            }
        } else {
            mCouponHttpClient.resetAPIHeaders(getHeaders());
        }
        return mCouponHttpClient;
    }

    /**
     * Fetches all coupons of the given user into UserCouponVO. The cache key is built from the
     * user id, and the final interceptor argument is true, as in the other user-keyed read of this
     * class.
     */
    public void getCoupon(String userId, BaseListener successListener, NetworkCacheListener errorListener) {
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(UserCouponVO.class,
                CacheKeys.create("getCouponsByUser", userId),
                successListener,
                errorListener,
                true);

        BaseCallback callback = new BaseCallback(request);
        getAPI().getCouponsByUser(userId, ClientConfig.getInstance().getSessionKey()).enqueue(callback);
    }

    /**
     * One page of the signed-in user's coupons; available is "Y" for the coupons still to use and
     * "N" for the used and expired ones. Each kind and page is cached under its own key.
     */
    public void getCouponsByUser(String available, int size, int page, BaseListener<UserCouponContainerVO> listener, NetworkCacheListener<UserCouponContainerVO> cacheListener) {
        // The user id comes from the current account, not from a parameter. With no account it is
        // null, and that null goes into both the cache key and the request.
        AccountData accountData = AppState.getAccountService().getAccountData();
        String userId = accountData != null ? accountData.mUserId : null;
        // For available "Y", size 20 and page 1, the first part of the key is
        // "getCouponsByUserY201", which is passed to CacheKeys.create together with the user id.
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(UserCouponContainerVO.class,
                CacheKeys.create("getCouponsByUser" + available + size + page, userId),
                listener,
                cacheListener,
                true);
        getAPI().getCouponsByUser(userId, ClientConfig.getInstance().getSessionKey(), available, size, page).enqueue(new BaseCallback(request));
    }

    /**
     * Sends a coupon change with no cache layer. BaseCallback2 reports the result straight to
     * updateListener.
     */
    public void updateUserCoupon(String userId, UpdatingCouponRequestVO updatingCouponRequestVO, BaseListener2 updateListener) {
        BaseCallback2 updateCallback = new BaseCallback2(updateListener);
        getAPI().updateUserCoupon(userId, ClientConfig.getInstance().getSessionKey(), updatingCouponRequestVO).enqueue(updateCallback);
    }

    /**
     * Unlike the other calls here, this one sends no session key and has no cache layer. The
     * listener gets the response through BaseCallback directly.
     */
    public void issueCoupon(String userId, IssuingCouponVO issuingCouponVO, BaseListener successListener) {
        BaseCallback callback = new BaseCallback(successListener);
        getAPI().issueCoupon(userId, issuingCouponVO).enqueue(callback);
    }

    @Override
    public void resetAPIHeaders(HashMap<String, String> requestHeaders) {
        setUrl(BaseUrl.LOYALTY.getUrl());
        super.resetAPIHeaders(requestHeaders);
    }

    @Override
    public void onStateChanged(Bundle data) {
        resetAPIHeaders(getHeaders());
    }

    /**
     * These two sign-in callbacks are left empty; only state changes affect this client.
     */
    @Override
    public void onService(boolean available) {}

    @Override
    public void onNetworkFailure() {}
}
