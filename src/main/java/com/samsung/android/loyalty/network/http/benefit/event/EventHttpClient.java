/*
 * Fetches loyalty events, campaigns and care-pack purchase offers through one shared client that
 * follows sign-in state. getInstance builds the client once with account, device, locale and
 * product-code headers, registers it for sign-in callbacks, and rebuilds the headers on each later
 * call and on every state change. Each request wraps its listeners in a NetworkCacheInterceptor
 * under a key made from the request kind and its id or page, then adds the session key. Requests
 * are enqueued, so results arrive later through the listeners.
 */
package com.samsung.android.loyalty.network.http.benefit.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.loyalty.network.http.HttpClient;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.network.model.benefit.event.CampaignListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.loyalty.network.model.purchase.ResPrePurchaseOneVO;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import unnamed.AppState;
import com.samsung.android.voc.data.data.AccountDataWrapper;
import unnamed.CacheKeys;
import unnamed.ClientConfig;
import com.samsung.android.loyalty.signin.ISignInListener;
import unnamed.DeviceUtils;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import unnamed.EventApi;
import com.samsung.android.loyalty.util.HttpHeaderUtil;
import unnamed.Logger;
import unnamed.MapUtils;
import com.samsung.android.loyalty.network.http.BaseUrl;
import unnamed.ServiceRegistry;
import com.samsung.android.voc.common.network.http.BaseListener;

public class EventHttpClient extends HttpClient<EventApi> implements ISignInListener {
    /**
     * The single shared instance. It is volatile so that the double-checked locking in getInstance
     * hands other threads a fully built client.
     */
    private static volatile EventHttpClient mEventHttpClient;

    private EventHttpClient(HashMap<String, String> requestHeaders) {
        super(BaseUrl.LOYALTY.getUrl(), requestHeaders);
        Logger.d("");
    }

    /**
     * Builds the headers from the account and device state at the time of the call.
     * x-osp-server-url appears only for an account with a non-empty server URL. product-code is
     * always present and holds an empty string when UserData has no product code, so the header is
     * sent even then.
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
        new AtomicBoolean(false);
        String productCode = UserData.getInstance().getProductCode();
        headers.put("product-code", productCode != null && productCode.length() != 0 ? productCode : "");
        // The authorization token is kept out of the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.remove("Authorization");
        Logger.d(loggedHeaders.toString());
        return headers;
    }

    /**
     * Creation happens once under the class lock and registers the client for sign-in callbacks.
     * The second null check stops a racing thread from building a second client. Every call after
     * the first rebuilds the headers, which picks up a changed token or product code.
     */
    public static EventHttpClient getInstance() {
        if (mEventHttpClient == null) {
            synchronized (EventHttpClient.class) {
                if (mEventHttpClient == null) {
                    mEventHttpClient = new EventHttpClient(getHeaders());
                    ServiceRegistry.getInstance().register(mEventHttpClient);
                }
            }
        } else {
            mEventHttpClient.resetAPIHeaders(getHeaders());
        }

        return mEventHttpClient;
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

    /** A care-pack offer to buy, by its purchase service id. */
    public void getPrePurchaseById(String purchaseServiceId, BaseListener successListener, NetworkCacheListener cacheListener) {
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(ResPrePurchaseOneVO.class,
                CacheKeys.create("getPrePurchaseById", purchaseServiceId),
                successListener,
                cacheListener,
                false);
        getAPI().getPrePurchase(purchaseServiceId, ClientConfig.getInstance().getSessionKey()).enqueue(new BaseCallback(request));
    }

    /**
     * The cache key is built from the event id alone; no user id goes into it.
     */
    public void getEvent(String eventId, BaseListener successListener, NetworkCacheListener errorListener) {
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(EventVO.class,
                CacheKeys.create("getEvent", eventId),
                successListener,
                errorListener,
                false);

        BaseCallback callback = new BaseCallback(request);
        getAPI().getEvent(eventId, ClientConfig.getInstance().getSessionKey()).enqueue(callback);
    }

    public void getEventList(int page, int size, BaseListener successListener, NetworkCacheListener errorListener) {
        // The key is a plain concatenation rather than a CacheKeys.create result, so for example
        // page 0 and size 10 give "getEventList010". The API call takes the session key first and
        // then page before size.
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(EventListVO.class,
                "getEventList" + page + size,
                successListener,
                errorListener,
                false);

        BaseCallback callback = new BaseCallback(request);
        getAPI().getEventList(ClientConfig.getInstance().getSessionKey(), page, size).enqueue(callback);
    }

    /**
     * A campaign lookup is parsed into CampaignListVO and cached under the campaign id.
     */
    public void getCampaign(String campaignId, BaseListener successListener, NetworkCacheListener errorListener) {
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(CampaignListVO.class,
                CacheKeys.create("getCampaign", campaignId),
                successListener,
                errorListener,
                false);

        BaseCallback callback = new BaseCallback(request);
        getAPI().getCampaign(campaignId, ClientConfig.getInstance().getSessionKey()).enqueue(callback);
    }
}
