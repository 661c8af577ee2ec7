/*
 * Entry point for an incoming push. It takes the "data" object and its "messageType", gets a
 * handler from the factory, and passes the data object to it.
 */
package com.samsung.android.rewards.common.push;

import android.content.Context;

import com.samsung.android.rewards.common.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {
    private static final String TAG = PushManager.class.getSimpleName();

    public void processPushMessage(Context context, JSONObject info) {
        try {
            LogUtil.d(TAG, "processPushMessage");
            LogUtil.v(TAG, info.toString());

            JSONObject json = info.getJSONObject("data");
            String messageType = json.getString("messageType");

            IPushHandler pushHandler = PushHandlerFactory.create(messageType);
            if (pushHandler == null) {
                LogUtil.d(TAG, "invalid handler : " + messageType);
                return;
            }

            pushHandler.handle(context, json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
