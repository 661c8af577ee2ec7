package com.samsung.android.loyalty.network.http.membership;

import android.text.TextUtils;

import com.samsung.android.loyalty.network.http.HttpClient;
import com.samsung.android.loyalty.network.model.membership.MembershipGetMyPageResponseVO;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.AppState;
import unnamed.AuthHelper;
import unnamed.CacheKeys;
import unnamed.DeviceUtils;
import unnamed.ErrorListener;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.MapUtils;
import unnamed.MembershipApi;
import unnamed.MembershipServiceListener;
import unnamed.ServerType;
import unnamed.ServiceRegistry;
import unnamed.SuccessListener;

/**
 * Singleton client for the membership page. The constructor registers a MembershipServiceListener
 * that wraps this client, rather than registering the client itself.
 */
public class MembershipHttpClient extends HttpClient<MembershipApi> {
    private static volatile MembershipHttpClient mMembershipHttpClient;

    private MembershipHttpClient(HashMap<String, String> requestHeaders) {
        super(ServerType.LOYALTY.getUrl(), requestHeaders);
        ServiceRegistry.getInstance().register(new MembershipServiceListener(this));
    }

    /**
     * Uses the same header set as the coupon client. x-osp-server-url is sent only when the
     * account has a non-empty API server URL. Each call builds a new map.
     */
    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = MapUtils.of("Content-Type", "application/json");
        headers.put("Authorization", AuthHelper.getAuthorization());
        headers.put("deviceId", AppState.getDeviceInfo().getDeviceId());
        AccountData accountData = AppState.getAccountService().getAccountData();
        String apiServerUrl = null;
        if (accountData != null) {
            apiServerUrl = accountData.mApiServerURL;
        }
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
     * Returns a newly built raw map of the current headers. Changing it does not change the
     * headers this client sends.
     */
    public static HashMap getRequestHeaders() {
        return getHeaders();
    }

    /**
     * Double-checked locking creates one instance. Because registration happens in the
     * constructor, it also runs only once. Later calls rebuild the headers from current state.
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

    /**
     * With no account data, userId is null. That null goes unchanged into both the cache key and
     * the request.
     */
    public void getMyPage(SuccessListener successListener, ErrorListener errorListener) {
        AccountData accountData = AppState.getAccountService().getAccountData();
        String userId = accountData != null ? accountData.mUserId : null;
        String deviceId = AppState.getDeviceInfo().getDeviceId();

        ApiRequest apiRequest = new ApiRequest(MembershipGetMyPageResponseVO.class, CacheKeys.create("getMyPage", userId), successListener, errorListener, true);

        ApiCallback callback = new ApiCallback(apiRequest);
        getAPI().getMyPage(userId, deviceId).enqueue(callback);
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

}
