/*
 * Builds an app-in event payload: the common device fields plus one key, named by the caller's
 * type such as "entrypt" or "outlink", holding the package name, or "unknown" when that is empty.
 * getType always reports "appln".
 */
package com.samsung.android.rewards.common.utils.vas.payload;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;

public class VasLogAppInPayload extends VasLogCommonParameterPayload {


    public VasLogAppInPayload(Context context, String type, String packageName) {
        super(context);
        addParamters(type, packageName);
    }

    public String getType() {
        return "appln";
    }

    private void addParamters(String type, String packageName) {

        try {

            if (!TextUtils.isEmpty(packageName)) {
                mJsonObject.put(type, packageName);
            } else {
                mJsonObject.put(type, "unknown");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
