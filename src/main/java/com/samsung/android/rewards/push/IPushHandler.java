/*
 * Common contract for push handlers: each receives a context and the message's data object.
 */
package com.samsung.android.rewards.push;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

interface IPushHandler {
    void handle(Context context, JSONObject data) throws JSONException;
}
