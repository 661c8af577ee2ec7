/*
 * Builds the "appln" log payload: the common device fields plus one entry, keyed by the caller's
 * entry point name, whose value is the app package name, or "unknown" when that is null or empty.
 */
package com.samsung.android.rewards.common.vas.payload;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;

public class VasLogAppInPayload extends VasLogCommonParameterPayload {
    public VasLogAppInPayload(Context context, String entryPoint, String appPackageName) {
        super(context);
        addParamters(entryPoint, appPackageName);
    }

    private void addParamters(String entryPoint, String appPackageName) {
        try {
            if(!TextUtils.isEmpty(appPackageName)) {
                mJsonObject.put(entryPoint, appPackageName);
            } else {
                mJsonObject.put(entryPoint, "unknown");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getType() {
        return "appln";
    }

}
