/*
 * Lazily created singleton HTTP client for the loyalty purchase endpoint. Its headers are built
 * from the signed-in account, the device configuration and the locale when the instance is
 * created. They are rebuilt, together with the base URL, when the account signs out or the sign-in
 * state changes. getPurchaseById reads the current user id and wraps the caller's listeners in a
 * cache interceptor keyed by the purchase service id. It then enqueues the request asynchronously,
 * so results arrive through the listeners rather than as a return value.
 */
package com.samsung.android.loyalty.network.http.purchase;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.model.purchase.ResPurchaseOneVO;
import com.samsung.android.loyalty.signin.ISignInListener;
import com.samsung.android.loyalty.signin.SignIn;
import com.samsung.android.loyalty.util.HttpHeaderUtil;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SamsungAccount;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.data.AccountDataWrapper;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.util.HashMap;

import retrofit2.Call;
import unnamed.DeviceUtils;

public class PurchaseHttpClient extends HttpClient<PurchaseAPI> {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built client to
     * other threads.
     */
    private static volatile PurchaseHttpClient mPurchaseHttpClient;

    private PurchaseHttpClient(HashMap<String, String> pHeaders) {
        super(BaseUrl.LOYALTY.getUrl(), pHeaders);

        // Only sign-out reacts here; adding or deleting an account leaves the current headers in
        // place.
        SamsungAccount.getInstance().registerListener(new SamsungAccount.AccountUpdateObserver() {
            @Override
            public void SAAdded() {
                // do nothing.
            }

            @Override
            public void SASignOut() {
                // Recomputes every header from the account data as it now stands, so later
                // requests carry whatever token and server URL that data now holds.
                resetAPIHeaders(getHeaders());
            }

            @Override
            public void SADeleted() {
                // do nothing.
            }
        });

        // Any sign-in state change, whatever the bundle holds, rebuilds the headers the same way;
        // service and network-failure events are ignored.
        SignIn.getInstance().registerListener(new ISignInListener() {
            @Override
            public void onStateChanged(Bundle pBundle) {
                resetAPIHeaders(getHeaders());
            }

            @Override
            public void onService(boolean pService) {
                // do nothing.
            }

            @Override
            public void onNetworkFailure() {
                // do nothing.
            }

        }, 2);
    }

    @Override
    protected void resetAPIHeaders(HashMap<String, String> pHeaders) {
        // Refresh the base URL before the headers are reset.
        setUrl(BaseUrl.LOYALTY.getUrl());

        super.resetAPIHeaders(pHeaders);
    }

    public static PurchaseHttpClient getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from building two clients.
        if (mPurchaseHttpClient == null) {
            synchronized (PurchaseHttpClient.class) {
                if (mPurchaseHttpClient == null) {
                    mPurchaseHttpClient = new PurchaseHttpClient(getHeaders());
                }
            }
        }

        return mPurchaseHttpClient;
    }

    /**
     * Builds a new map on each call, so the result reflects account and configuration values at
     * that moment; account data may be null, in which case no server URL is available.
     */
    private static HashMap<String, String> getHeaders() {
        String apiServerUrl = null;
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

        if (accountData != null) {
            apiServerUrl = accountData.mApiServerURL;
        }

        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        String mDeviceId = configurationDataManager.getMembersDeviceId();


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Authorization", AccountDataWrapper.getAuthorizationToken());
        hashMap.put("deviceId", mDeviceId);
        // Sent only when the account supplies a non-empty server URL; both null and empty skip
        // this header.
        if (!android.text.TextUtils.isEmpty(apiServerUrl)) {
            hashMap.put("x-osp-server-url", apiServerUrl);
        }
        hashMap.put("Accept-Language", HttpHeaderUtil.getAcceptLanguage());
        // String concatenation turns the version code into text, because the header map holds only
        // strings.
        hashMap.put("x-version-code", CommonData.getVersionCode() + "");
        hashMap.put("x-csc", DeviceUtils.getCsc());
        hashMap.put("x-mcc", DeviceInfo.getMCC(CommonData.getInstance().getAppContext()));
        hashMap.put("x-mnc", DeviceInfo.getMNC(CommonData.getInstance().getAppContext()));
        hashMap.put("server-type", "renewal");

        // The authorization token is kept out of the log.
        HashMap<String, String> loggedHeaders = new HashMap<>(hashMap);
        loggedHeaders.remove("Authorization");
        Log.debug(loggedHeaders.toString());
        return hashMap;
    }

    public void getPurchaseById(String pPurchaseServiceId, BaseListener<ResPurchaseOneVO> pListener,
                                NetworkCacheListener<ResPurchaseOneVO> pNetworkCacheListener) {
        // Stays null when no account data is loaded; the request is still sent, and Retrofit
        // leaves a null query value out of the URL.
        String userId = null;

        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        if (accountData != null) {
            userId = accountData.mUserId;
        }

        // The cache key joins the method name and the id, so each purchase service id gets its own
        // cached entry; the interceptor sits between the raw callback and the caller's listeners.
        BaseListener interceptor  = new NetworkCacheInterceptor<>(ResPurchaseOneVO.class,
                "getPurchaseById" + pPurchaseServiceId, pListener,
                pNetworkCacheListener, true);


        BaseCallback<BaseResponseVO<ResPurchaseOneVO>> callback = new BaseCallback<>(interceptor);
        // enqueue runs the call asynchronously, so this method returns before any listener is
        // invoked.
        Call<BaseResponseVO<ResPurchaseOneVO>> call = getAPI().getPurchaseById(pPurchaseServiceId,userId);
        call.enqueue(callback);
    }
}
