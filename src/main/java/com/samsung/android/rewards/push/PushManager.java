/*
 * Entry point for a push payload. It extracts the data object and its messageType, obtains a
 * handler from PushHandlerFactory, and passes the same data object to that handler.
 */
package com.samsung.android.rewards.push;

import android.content.Context;

import com.samsung.android.rewards.common.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {
    private final static String TAG = PushManager.class.getSimpleName();

    public void processPushMessage(Context context, JSONObject jsonObject) {
        try {
            LogUtil.d(TAG, "processPushMessage");
            LogUtil.v(TAG, jsonObject.toString());
            JSONObject data = jsonObject.getJSONObject("data");
            String messageType = data.getString("messageType");
            IPushHandler pushHandler = PushHandlerFactory.create(messageType);
            // A null handler means an unrecognized type; the message is logged and dropped.
            if (pushHandler == null) {
                LogUtil.d(TAG, "invalid handler : " + messageType);
                return;
            }
            // The context is passed on unchecked, and every handler returns early when it is null.
            pushHandler.handle(context, data);

        } catch (JSONException e) {
            // A missing key at any stage, including inside the handler, ends here with only a
            // stack trace.
            e.printStackTrace();
        }
    }
}
