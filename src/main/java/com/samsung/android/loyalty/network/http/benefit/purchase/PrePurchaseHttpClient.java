/*
 * Lazily created singleton client for loyalty pre-purchase calls, built on HttpClient with the
 * loyalty base URL and a header map. getHeaders builds that map from the signed-in account data
 * and device info. The map is rebuilt and reapplied, with the base URL read again, when the
 * sign-in state changes or the Samsung account signs out. createPaymentDataEncrypt turns a payment
 * payload into JSON, RSA-encrypts it and posts it, passing the response through a
 * NetworkCacheInterceptor keyed by product id. getCardChangeProduct is a plain request, and both
 * calls run asynchronously through enqueue.
 */
package com.samsung.android.loyalty.network.http.benefit.purchase;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.model.benefit.billing.EncPaymentPayload;
import com.samsung.android.loyalty.network.model.benefit.billing.PaymentDataVO;
import com.samsung.android.loyalty.network.model.benefit.billing.PaymentPayload;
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
import com.samsung.android.voc.common.util.RSAUtils;
import com.samsung.android.voc.common.util.SamsungAccount;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.data.AccountDataWrapper;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.util.HashMap;

import retrofit2.Call;
import unnamed.DeviceUtils;

public class PrePurchaseHttpClient extends HttpClient<PrePurchaseAPI> implements ISignInListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile PrePurchaseHttpClient mPrePurchaseHttpClient;

    private PrePurchaseHttpClient(HashMap<String, String> headers) {
        super(BaseUrl.LOYALTY.getUrl(), headers);

        // Only sign-out rebuilds the headers here, so the authorization value is read again; added
        // and deleted events do nothing.
        SamsungAccount.getInstance().registerListener(new SamsungAccount.AccountUpdateObserver() {
            @Override
            public void SAAdded() {
            }

            @Override
            public void SASignOut() {
                resetAPIHeaders(getHeaders());
            }

            @Override
            public void SADeleted() {
            }
        });
    }

    /**
     * Reads BaseUrl.LOYALTY again on every header reset, so a changed loyalty server is picked up
     * together with the new headers.
     */
    @Override
    protected void resetAPIHeaders(HashMap<String, String> headers) {
        //update base url
        setUrl(BaseUrl.LOYALTY.getUrl());
        super.resetAPIHeaders(headers);
    }

    public static PrePurchaseHttpClient getInstance() {
        if (mPrePurchaseHttpClient == null) {
            synchronized (PrePurchaseHttpClient.class) {
                // The second check inside the lock stops two racing threads from each creating an
                // instance.
                if (mPrePurchaseHttpClient == null) {
                    mPrePurchaseHttpClient = new PrePurchaseHttpClient(getHeaders());
                    // Registration runs only once, inside the lock, together with the creation.
                    SignIn.getInstance().registerListener(mPrePurchaseHttpClient, 2);
                }
            }
        }
        return mPrePurchaseHttpClient;
    }

    private static HashMap<String, String> getHeaders() {
        GlobalDataManager mDataManager = GlobalDataManager.getInstance();
        AccountData accountData = (AccountData) mDataManager.getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        String mApiServerURL = null;
        // Without account data the x-osp-server-url header is left out, and the other headers are
        // still sent.
        if (accountData != null) {
            mApiServerURL = accountData.mApiServerURL;
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", AccountDataWrapper.getAuthorizationToken());
        if(!TextUtils.isEmpty(mApiServerURL))  headers.put("x-osp-server-url", mApiServerURL);
        headers.put("Accept-Language", HttpHeaderUtil.getAcceptLanguage());
        // Appending "" turns the version code into the header's string value.
        headers.put("x-version-code", CommonData.getVersionCode() + "");
        headers.put("x-csc", DeviceUtils.getCsc());
        headers.put("x-mcc", DeviceInfo.getMCC(CommonData.getInstance().getAppContext()));
        headers.put("server-type", "renewal");

        // only the header names are logged, the values carry the auth token
        Log.debug(headers.keySet().toString());

        return headers;
    }

    @Override
    public void onStateChanged(Bundle state) {
        // Any sign-in state change rebuilds every header, so a new token or server URL is used on
        // the next call.
        resetAPIHeaders(getHeaders());
    }

    @Override
    public void onService(boolean canService) {
    }

    @Override
    public void onNetworkFailure() {
    }


    public void createPaymentDataEncrypt(PaymentPayload paymentPayload, int bspProductId,
                                         BaseListener<PaymentDataVO> listener,
                                         NetworkCacheListener<PaymentDataVO> cacheListener) {
        try {

            Gson gson = new Gson();
            String payloadJsonString = gson.toJson(paymentPayload);
            // The encrypted string is what goes over the wire; only the length of the plaintext
            // JSON is logged.
            String encodePayload = RSAUtils.encryptToken(payloadJsonString);

            Log.debug("PrePurchase", "createPaymentDataEncrypt payloadJsonString length : " + payloadJsonString.length());

            EncPaymentPayload encPaymentPayload = new EncPaymentPayload();
            encPaymentPayload.encPayload = encodePayload;

            Log.debug("PrePurchase", "createPaymentDataEncrypt encPaymentPayload: " + encPaymentPayload.toString());

            // Wraps the caller's listener so the response also passes through the cache
            // interceptor, under a key such as "createPaymentDataEnc7" for productId 7.
            listener = new NetworkCacheInterceptor<>(PaymentDataVO.class, "createPaymentDataEnc" + paymentPayload.productId, listener, cacheListener, true);
            BaseCallback<BaseResponseVO<PaymentDataVO>> callback = new BaseCallback<>(listener);

            // bspProductId goes with the request, while the payload's productId only names the
            // cache entry.
            Call<BaseResponseVO<PaymentDataVO>> call = getAPI().createPaymentDataEncrypt(bspProductId, encPaymentPayload);
            call.enqueue(callback);
        } catch (Exception e) {
            // A failure in serialization, encryption or enqueue is only printed, and the listener
            // is never called.
            e.printStackTrace();
        }
    }

    /**
     * No cache wrapping here; the response reaches the listener through BaseCallback directly.
     */
    public void getCardChangeProduct(String iso3CountryCode, BaseListener<PaymentDataVO> listener) {
        BaseCallback<BaseResponseVO<PaymentDataVO>> callback = new BaseCallback<>(listener);

        Call<BaseResponseVO<PaymentDataVO>> call = getAPI().getChgKorCreditCardProduct(iso3CountryCode);
        call.enqueue(callback);
    }
}
