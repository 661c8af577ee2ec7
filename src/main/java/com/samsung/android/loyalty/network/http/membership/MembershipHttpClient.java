/*
 * Fetches the signed-in user's membership page, level and level history through one shared client.
 * getInstance builds the client once with account, device and locale headers, and rebuilds those
 * headers on each later call. Rather than listening to sign-in events itself, the client is
 * wrapped by a MembershipServiceListener that the constructor registers. getRequestHeaders gives
 * other callers a newly built copy of the same header set. Requests wrap their listeners in a
 * NetworkCacheInterceptor and are enqueued; the user-specific ones are keyed by the current
 * account's user id.
 */
package com.samsung.android.loyalty.network.http.membership;

import android.text.TextUtils;

import com.samsung.android.loyalty.network.http.HttpClient;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelHistoryResponseVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelResponseVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetMyPageResponseVO;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import unnamed.AppState;
import com.samsung.android.voc.data.data.AccountDataWrapper;
import unnamed.CacheKeys;
import unnamed.DeviceUtils;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.loyalty.util.HttpHeaderUtil;
import unnamed.Logger;
import unnamed.MapUtils;
import unnamed.MembershipApi;
import unnamed.MembershipServiceListener;
import com.samsung.android.loyalty.network.http.BaseUrl;
import unnamed.ServiceRegistry;
import com.samsung.android.voc.common.network.http.BaseListener;

public class MembershipHttpClient extends HttpClient<MembershipApi> {
    /**
     * The single shared instance. It is volatile so that the double-checked locking in getInstance
     * publishes a fully built client.
     */
    private static volatile MembershipHttpClient mMembershipHttpClient;

    private MembershipHttpClient(HashMap<String, String> requestHeaders) {
        super(BaseUrl.LOYALTY.getUrl(), requestHeaders);
        // This registration runs only once, because the constructor is reached only inside
        // getInstance's locked null check.
        ServiceRegistry.getInstance().register(new MembershipServiceListener(this));
    }

    /**
     * Builds the headers from the current token, device id and account at the time of the call.
     * x-osp-server-url is added only when an account exists and its server URL is non-empty.
     * x-version-code turns the int version into text, so 1234 becomes "1234".
     */
    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = MapUtils.of("Content-Type", "application/json");
        headers.put("Authorization", AccountDataWrapper.getAuthorizationToken());
        headers.put("deviceId", AppState.getDeviceInfo().getDeviceId());
        AccountData accountData = AppState.getAccountService().getAccountData();
        String apiServerUrl = null;
        if (accountData != null) {
            apiServerUrl = accountData.mApiServerURL;
        }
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
     * Builds the headers anew on each call, so callers see current account and device values. Each
     * call also writes the loggable copy, without the token, to the log.
     */
    public static HashMap getRequestHeaders() {
        return getHeaders();
    }

    /**
     * The first call creates the client under the class lock; the second null check stops a racing
     * thread from building another one. Every later call rebuilds the headers.
     */
    public static MembershipHttpClient getInstance() {
        if(mMembershipHttpClient==null) {
            synchronized(MembershipHttpClient.class) {
                if(mMembershipHttpClient==null) {
                    mMembershipHttpClient= new MembershipHttpClient(getHeaders());
                }
            }
        } else {
            mMembershipHttpClient.resetAPIHeaders(getHeaders());
        }
        return mMembershipHttpClient;
    }

    public void getMyPage(BaseListener successListener, NetworkCacheListener errorListener) {
        // Both ids come from current state. With no account the user id is null, and it is used as
        // null in the cache key and the request.
        AccountData accountData = AppState.getAccountService().getAccountData();
        String userId = accountData != null ? accountData.mUserId : null;
        String deviceId = AppState.getDeviceInfo().getDeviceId();

        NetworkCacheInterceptor apiRequest = new NetworkCacheInterceptor(MembershipGetMyPageResponseVO.class, CacheKeys.create("getMyPage", userId), successListener, errorListener, true);

        BaseCallback callback = new BaseCallback(apiRequest);
        getAPI().getMyPage(userId, deviceId).enqueue(callback);
    }

    public void getLevel(BaseListener<MembershipGetLevelResponseVO> listener, NetworkCacheListener<MembershipGetLevelResponseVO> cacheListener) {
        // The key is the fixed string "getLevel", which is not tied to any user, and the request
        // sends no user or device id.
        NetworkCacheInterceptor apiRequest = new NetworkCacheInterceptor(MembershipGetLevelResponseVO.class, "getLevel", listener, cacheListener, false);
        getAPI().getLevel().enqueue(new BaseCallback(apiRequest));
    }

    public void getLevelHistory(BaseListener<MembershipGetLevelHistoryResponseVO> listener, NetworkCacheListener<MembershipGetLevelHistoryResponseVO> cacheListener) {
        AccountData accountData = AppState.getAccountService().getAccountData();
        String userId = accountData != null ? accountData.mUserId : null;
        // Keyed by user id like getMyPage, and sends both the user id and the device id.
        NetworkCacheInterceptor apiRequest = new NetworkCacheInterceptor(MembershipGetLevelHistoryResponseVO.class, CacheKeys.create("getLevelHistory", userId), listener, cacheListener, true);
        getAPI().getLevelHistory(userId, AppState.getDeviceInfo().getDeviceId()).enqueue(new BaseCallback(apiRequest));
    }

    @Override
    public void resetAPIHeaders(HashMap<String, String> requestHeaders) {
        setUrl(BaseUrl.LOYALTY.getUrl());
        super.resetAPIHeaders(requestHeaders);
    }

}
