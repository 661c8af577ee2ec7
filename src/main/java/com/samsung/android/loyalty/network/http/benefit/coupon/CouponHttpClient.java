package com.samsung.android.loyalty.network.http.benefit.coupon;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.loyalty.network.http.HttpClient;
import com.samsung.android.loyalty.network.model.benefit.coupon.IssuingCouponVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UpdatingCouponRequestVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppState;
import unnamed.AuthHelper;
import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.ClientConfig;
import unnamed.ClientStateListener;
import unnamed.CacheKeys;
import unnamed.CouponApi;
import unnamed.DeviceUtils;
import unnamed.ErrorListener;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.MapUtils;
import unnamed.ServerType;
import unnamed.ServiceRegistry;
import unnamed.SuccessListener;
import unnamed.UpdateCallback;
import unnamed.UpdateListener;

/**
 * Singleton client for the loyalty coupon endpoints. It registers itself with ServiceRegistry so
 * that state changes rebuild its headers.
 */
public class CouponHttpClient extends HttpClient<CouponApi> implements ClientStateListener {
    private static volatile CouponHttpClient mCouponHttpClient;

    private CouponHttpClient(HashMap<String, String> requestHeaders) {
        super(ServerType.LOYALTY.getUrl(), requestHeaders);
    }

    /**
     * Builds a new header map on every call, so account, locale and network values match the
     * current state. x-osp-server-url is added only when the account has a non-empty API server
     * URL. With no account data, that header is left out.
     */
    private static HashMap<String, String> getHeaders() {
        AccountData accountData = AppState.getAccountService().getAccountData();
        String apiServerUrl = null;
        if (accountData != null) {
            apiServerUrl = accountData.mApiServerURL;
        }
        String deviceId = AppState.getDeviceInfo().getDeviceId();
        HashMap<String, String> headers = MapUtils.of("Content-Type", "application/json");
        headers.put("Authorization", AuthHelper.getAuthorization());
        headers.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(apiServerUrl)) {
            headers.put("x-osp-server-url", apiServerUrl);
        }
        headers.put("Accept-Language", LocaleUtils.getAcceptLanguage());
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
     * Double-checked locking on the volatile field creates the one instance and registers it only
     * once. Every later call rebuilds the headers, so callers always get the current authorization
     * and locale.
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
     * The cache key includes userId, so each user's coupon list is cached under its own key.
     */
    public void getCoupon(String userId, SuccessListener successListener, ErrorListener errorListener) {
        ApiRequest request = new ApiRequest(UserCouponVO.class,
                CacheKeys.create("getCouponsByUser", userId),
                successListener,
                errorListener,
                true);

        ApiCallback callback = new ApiCallback(request);
        getAPI().getCouponsByUser(userId, ClientConfig.getInstance().getSessionKey()).enqueue(callback);
    }

    public void updateUserCoupon(String userId, UpdatingCouponRequestVO updatingCouponRequestVO, UpdateListener updateListener) {
        UpdateCallback updateCallback = new UpdateCallback(updateListener);
        getAPI().updateUserCoupon(userId, ClientConfig.getInstance().getSessionKey(), updatingCouponRequestVO).enqueue(updateCallback);
    }

    /**
     * Unlike the other calls, this sends no session key and takes no error listener.
     */
    public void issueCoupon(String userId, IssuingCouponVO issuingCouponVO, SuccessListener successListener) {
        ApiCallback callback = new ApiCallback(successListener);
        getAPI().issueCoupon(userId, issuingCouponVO).enqueue(callback);
    }

    /**
     * The base URL is read again before the headers are replaced, so a changed server URL takes
     * effect in the same reset.
     */
    @Override
    public void resetAPIHeaders(HashMap<String, String> requestHeaders) {
        setUrl(ServerType.LOYALTY.getUrl());
        super.resetAPIHeaders(requestHeaders);
    }

    /**
     * Any state change rebuilds all headers; the Bundle contents are not read.
     */
    @Override
    public void onStateChanged(Bundle data) {
        resetAPIHeaders(getHeaders());
    }

    @Override
    public void onService(boolean available) {}

    @Override
    public void onNetworkFailure() {}
}
