package com.samsung.android.loyalty.network.http.benefit.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.loyalty.network.http.HttpClient;
import com.samsung.android.loyalty.network.model.benefit.event.CampaignListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.AppState;
import unnamed.AuthHelper;
import unnamed.CacheKeys;
import unnamed.ClientConfig;
import unnamed.ClientStateListener;
import unnamed.DeviceUtils;
import unnamed.ErrorListener;
import unnamed.EventApi;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.MapUtils;
import unnamed.ProductCode;
import unnamed.ServerType;
import unnamed.ServiceRegistry;
import unnamed.SuccessListener;

/**
 * Singleton client for loyalty event and campaign endpoints. Like the coupon client, it registers
 * with ServiceRegistry so state changes rebuild its headers.
 */
public class EventHttpClient extends HttpClient<EventApi> implements ClientStateListener {
    private static volatile EventHttpClient mEventHttpClient;

    private EventHttpClient(HashMap<String, String> requestHeaders) {
        super(ServerType.LOYALTY.getUrl(), requestHeaders);
        Logger.d("");
    }

    /**
     * Uses the same headers as the coupon client, plus product-code. A null or empty product code
     * is sent as an empty string, so that header is always present. x-osp-server-url is instead
     * left out when the account has no server URL.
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
        new AtomicBoolean(false);
        String productCode = ProductCode.getProductCode();
        headers.put("product-code", productCode != null && productCode.length() != 0 ? productCode : "");
        // The authorization token is kept out of the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.remove("Authorization");
        Logger.d(loggedHeaders.toString());
        return headers;
    }

    /**
     * Double-checked locking creates and registers one instance. Later calls refresh its headers
     * from current state before returning it.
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

    /**
     * EventInternalHttpClient builds the same "getEvent" cache key, so one event id maps to one
     * key in both clients.
     */
    public void getEvent(String eventId, SuccessListener successListener, ErrorListener errorListener) {
        ApiRequest request = new ApiRequest(EventVO.class,
                CacheKeys.create("getEvent", eventId),
                successListener,
                errorListener,
                false);

        ApiCallback callback = new ApiCallback(request);
        getAPI().getEvent(eventId, ClientConfig.getInstance().getSessionKey()).enqueue(callback);
    }

    /**
     * The cache key appends page and size with no separator. For example, page 2 and size 20 give
     * "getEventList220".
     */
    public void getEventList(int page, int size, SuccessListener successListener, ErrorListener errorListener) {
        ApiRequest request = new ApiRequest(EventListVO.class,
                "getEventList" + page + size,
                successListener,
                errorListener,
                false);

        ApiCallback callback = new ApiCallback(request);
        getAPI().getEventList(ClientConfig.getInstance().getSessionKey(), page, size).enqueue(callback);
    }

    /**
     * EventInternalHttpClient builds the same "getCampaign" key, so campaign responses are cached
     * per campaignId in both clients.
     */
    public void getCampaign(String campaignId, SuccessListener successListener, ErrorListener errorListener) {
        ApiRequest request = new ApiRequest(CampaignListVO.class,
                CacheKeys.create("getCampaign", campaignId),
                successListener,
                errorListener,
                false);

        ApiCallback callback = new ApiCallback(request);
        getAPI().getCampaign(campaignId, ClientConfig.getInstance().getSessionKey()).enqueue(callback);
    }
}
