/*
 * The contract that the factory returns and the push manager calls with the message's "data"
 * object.
 */
package com.samsung.android.rewards.common.push;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

interface IPushHandler {
    void handle(Context context, JSONObject json) throws JSONException;
}
