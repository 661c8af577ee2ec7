/*
 * Builds an app-entry payload of type "appln": the common device fields plus one entry whose key
 * is innerType and whose value is outerType, or "unknown" when outerType is empty. VasLogUtil uses
 * it for the "entrypt" and "outlink" events.
 */
package com.samsung.android.rewards.common.util.vas.payload;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;

public class VasLogAppInPayload extends VasLogCommonParameterPayload {

    public VasLogAppInPayload(Context context, String innerType, String outerType) {
        super(context);

        addParamters(innerType, outerType);
    }

    public String getType() {
        return "appln";
    }

    private void addParamters(String innerType, String outerType) {
            try {
                if (!TextUtils.isEmpty(outerType)) {
                    mJsonObject.put(innerType, outerType);
                } else {
                    mJsonObject.put(innerType, "unknown");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
