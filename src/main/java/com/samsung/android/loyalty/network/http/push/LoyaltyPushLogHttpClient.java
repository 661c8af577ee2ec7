/*
 * Builds a Retrofit client for the loyalty push log call and sends log entries through it. The
 * constructor gathers the request headers once, from the account data held by GlobalDataManager
 * and the user's authorization token. It passes them with the loyalty base URL to HttpClient.
 * sendLog then queues the call and reports the outcome to the caller's listener through
 * BaseCallback.
 */
package com.samsung.android.loyalty.network.http.push;

import android.text.TextUtils;

import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.push.LoyaltyPushLogger;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;

import java.util.HashMap;

public class LoyaltyPushLogHttpClient extends HttpClient<LoyaltyPushLogAPI> {

    public LoyaltyPushLogHttpClient() {
        super(BaseUrl.LOYALTY.getUrl(), getHeaders());
    }

    private static HashMap<String, String> getHeaders() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        // apiUrl stays null when no account data is loaded, and the x-osp-server-url header is
        // then left out; an empty URL is left out the same way.
        String apiUrl = null;
        if (accountData != null) {
            apiUrl = accountData.mApiServerURL;
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", UserData.getInstance().getAuthorisationToken());
        if (!TextUtils.isEmpty(apiUrl)) {
            headers.put("x-osp-server-url", apiUrl);
        }
        headers.put("server-type", "renewal");
        // keep the authorization token out of the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.put("Authorization", "****");
        MLog.debug(loggedHeaders.toString());
        return headers;
    }

    /**
     * The call is enqueued and this returns at once; success or failure arrives later on the
     * listener.
     */
    public void sendLog(String pushId, String userId, LoyaltyPushLogger.LoyaltyPushLogVo vo, BaseListener<Void> listener) {
        getAPI().sendLog(pushId, userId, vo).enqueue(new BaseCallback<>(listener));
    }
}
