/*
 * Fetches events and campaigns for this device's model through a shared client that needs no
 * signed-in user. Its headers carry a fixed auth value together with CSC, MCC, locale, version and
 * product code. They are built only once, when getInstance first creates the client. The client is
 * not registered for sign-in callbacks and never resets its headers, so the values read at that
 * moment stay for the life of the process. Each request passes DeviceUtils.getDeviceModel() along
 * with its id or page, and has no session key.
 */
package com.samsung.android.loyalty.network.http.benefit.event;

import com.samsung.android.loyalty.network.http.HttpClient;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.network.model.benefit.event.CampaignListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import unnamed.CacheKeys;
import unnamed.DeviceUtils;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import unnamed.EventInternalApi;
import com.samsung.android.loyalty.util.HttpHeaderUtil;
import unnamed.Logger;
import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.voc.common.network.http.BaseListener;

public class EventInternalHttpClient extends HttpClient<EventInternalApi> {
    /**
     * The single shared instance. It is volatile so that the double-checked locking in getInstance
     * publishes a fully built client.
     */
    private static volatile EventInternalHttpClient mEventInternalHttpClient;

    private EventInternalHttpClient(HashMap<String, String> requestHeaders) {
        super(BaseUrl.LOYALTY.getUrl(), requestHeaders);
    }

    /**
     * Unlike the signed-in clients, these headers carry no Authorization, deviceId, x-mnc or
     * x-osp-server-url. product-code falls back to an empty string when UserData has none.
     */
    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("auth", "Z2NpYzpkZXZsb3lhbHR5MTIj");
        new AtomicBoolean(false);
        headers.put("x-csc", DeviceUtils.getCsc());
        new AtomicBoolean(false);
        headers.put("x-mcc", DeviceUtils.getMcc(CommonData.getInstance().context));
        headers.put("Accept-Language", HttpHeaderUtil.getAcceptLanguage());
        headers.put("x-version-code", "" + CommonData.getVersionCode());
        new AtomicBoolean(false);
        String productCode = UserData.getInstance().getProductCode();
        headers.put("product-code", productCode != null && productCode.length() != 0 ? productCode : "");
        headers.put("server-type", "renewal");
        // The auth credential is kept out of the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.remove("auth");
        Logger.d(loggedHeaders.toString());
        return headers;
    }

    /**
     * There is no else branch here, so the headers built on the first call serve every later
     * request, even if the locale or product code changes afterwards.
     */
    public static EventInternalHttpClient getInstance() {
        if(mEventInternalHttpClient==null) {
            synchronized(EventInternalHttpClient.class) {
                if(mEventInternalHttpClient==null) {
                    mEventInternalHttpClient= new EventInternalHttpClient(getHeaders());
                }
            }
        }
        return mEventInternalHttpClient;
    }

    /**
     * For an equal id this builds the same cache key as EventHttpClient.getEvent. The request
     * sends the device model together with the event id.
     */
    public void getEventByDeviceModelAndId(String eventId, BaseListener successListener, NetworkCacheListener errorListener) {
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(EventVO.class,
                CacheKeys.create("getEvent", eventId),
                successListener,
                errorListener,
                false);

        BaseCallback callback = new BaseCallback(request);
        new AtomicBoolean(false);
        getAPI().getEventByDeviceModelAndId(DeviceUtils.getDeviceModel(), eventId).enqueue(callback);
    }

    /**
     * The key is a plain concatenation, so for example page 1 and size 20 give
     * "getEventListByDeviceModel120".
     */
    public void getEventListByDeviceModel(int page, int size, BaseListener successListener, NetworkCacheListener errorListener) {
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(EventListVO.class,
                "getEventListByDeviceModel" + page + size,
                successListener,
                errorListener,
                false);

        BaseCallback callback = new BaseCallback(request);
        new AtomicBoolean(false);
        getAPI().getEventListByDeviceModel(DeviceUtils.getDeviceModel(), page, size).enqueue(callback);
    }

    /**
     * For an equal campaign id this uses the same cache key as EventHttpClient.getCampaign, and it
     * sends the device model with that id.
     */
    public void getCampaignByDeviceModelAndId(String campaignId, BaseListener successListener, NetworkCacheListener errorListener) {
        NetworkCacheInterceptor request = new NetworkCacheInterceptor(CampaignListVO.class,
                CacheKeys.create("getCampaign", campaignId),
                successListener,
                errorListener,
                false);

        BaseCallback callback = new BaseCallback(request);
        new AtomicBoolean(false);
        getAPI().getCampaignByDeviceModelAndId(DeviceUtils.getDeviceModel(), campaignId).enqueue(callback);
    }

}
