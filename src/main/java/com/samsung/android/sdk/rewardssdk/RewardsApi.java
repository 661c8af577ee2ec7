/*
 * Calls the rewards backend over HTTP through the shared client. fetchConfig downloads the
 * configuration at most once per 12 hours, and fetchUserPoints posts an access token and client id
 * to read the user's points balance. Both requests are asynchronous, so their callbacks run on the
 * HTTP client's threads. The environment index from the SDK config picks one entry of each URL
 * table.
 */
package com.samsung.android.sdk.rewardssdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class RewardsApi {
    /**
     * Indexed by RewardsSDK.Config2.environment; the %s in the later entries is filled with the
     * service name, users in fetchUserPoints.
     */
    private static final String[] serverUrls = {"https://sandbox.service.example",
            "https://%spreprod.service.example", "https://%s.service.example"};
    /**
     * Indexed the same way; fetchConfig reads /configuration/attribute from the chosen base.
     */
    private static final String[] pictureUrls = {"https://s3.cn-north-1.amazonaws.com.cn/rewardspicturedev",
            "https://s3.cn-north-1.amazonaws.com.cn/rewardspicturestg", "https://assets.service.example"};

    /**
     * onConfigReceived gets the raw response body; onError gets a message, including when no
     * update is due.
     */
    interface ConfigCallback {
        void onConfigReceived(String result);

        void onError(String msg);
    }

    /**
     * When no update is due, onError is called at once on the caller's thread with a fixed
     * message, so an error here does not always mean a failed request.
     */
    static void fetchConfig(ConfigCallback callback) {
        if (isConfigUpdateDue()) {
            Logger2.info("getRewardsConfig");
            // The system property voc.server, where set, names the server (the stand-in) instead.
            Request request = new Request.Builder().url(System.getProperty("voc.server", pictureUrls[RewardsSDK.Config2.environment]) + "/configuration/attribute").build();
            OkHttpClient client = RewardsHttpClient.getClient();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Clearing the saved time makes the next call try again instead of waiting out
                    // the 12 hours.
                    clearConfigUpdateTime();
                    callback.onError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // The body is handed over as an unparsed string; parsing is left to
                            // the callback.
                            callback.onConfigReceived(response.body().string());
                        } else {
                            clearConfigUpdateTime();
                            callback.onError("Fail to get config : status code[" + response.code() + "]");
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            });
        } else {
            callback.onError("Not need to update config");
        }
    }

    private static void clearConfigUpdateTime() {
        RewardsSDK.getContext().getSharedPreferences("RewardsSDK", Context.MODE_PRIVATE)
                .edit().remove("LastUpdateConfigTime").apply();
    }

    /**
     * Saves the current time before the request is sent, and failures undo it through
     * clearConfigUpdateTime. Example: with the last time 13 hours ago, 46,800,000 ms exceeds
     * 43,200,000, so the time is updated and true returned; at 11 hours it returns false and saves
     * nothing.
     */
    private static boolean isConfigUpdateDue() {
        SharedPreferences prefs = RewardsSDK.getContext().getSharedPreferences("RewardsSDK", Context.MODE_PRIVATE);
        long lastTime = prefs.getLong("LastUpdateConfigTime", 0L);
        long now = System.currentTimeMillis();
        if (lastTime == 0 || now - lastTime > 60 * 60 * 12 * 1000) { // half day
            prefs.edit().putLong("LastUpdateConfigTime", now).apply();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each outcome maps to a listener call: onGetPoint with the balance, onGetPoint(-1) when the
     * user is not enrolled or the body parses to null, and onError for network errors, other codes
     * and exceptions.
     */
    static void fetchUserPoints(String accessToken, String clientId, RewardsGetPointListener listener) {
        // The system property voc.server, where set, names the server (the stand-in) instead.
        Request request = new Request.Builder().url(System.getProperty("voc.server", String.format(serverUrls[RewardsSDK.Config2.environment], "users")) + "/users/info")
                .addHeader("Accept", "application/json; charset-utf-8").post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        String.format("{\"token\":\"%s\",\"clientId\":\"%s\"}", accessToken, clientId))).build();
        OkHttpClient client = RewardsHttpClient.getClient();
        Logger2.debug(request.toString());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.error(e.getMessage());
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A null body throws here, and the catch below reports it through onError.
                    String resp = response.body().string();
                    Logger2.debug("onResponse: " + resp);
                    Gson gson = new Gson();
                    String userInfoString;
                    RewardsBasicResponse nr = gson.fromJson(resp, RewardsBasicResponse.class);
                    if (nr != null && nr.isSucceed()) {
                        // data is converted with toString and parsed a second time as
                        // RewardsEnrollUserInfoBean to reach the points balance.
                        userInfoString = nr.data != null ? nr.data.toString() : null;
                        if (nr.data != null) {
                            Logger2.info("getRewardUserinfo ok");
                            Logger2.debug("response: " + nr.data);
                            RewardsEnrollUserInfoBean userInfoBean = gson.fromJson(userInfoString, RewardsEnrollUserInfoBean.class);
                            listener.onGetPoint(userInfoBean.points.balance);
                        } else {
                            listener.onError("Fail to get reward points data : " + " result is null ");
                        }
                    } else if (nr != null && nr.userNotEnrolled()) {
                        Logger2.info("user not enrolled");
                        listener.onGetPoint(-1);
                    } else if (nr == null) {
                        listener.onGetPoint(-1);
                    } else {
                        listener.onError("Fail to get reward points data : status code[" + nr.code + "]");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error(e.getMessage());
                    listener.onError(e.getMessage());
                }
            }
        });
    }
}
