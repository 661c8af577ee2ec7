/*
 * Builds an "extraservice" payload: the common fields plus servicename fixed to "sr_banner", and
 * uid and uname when they are non-empty.
 */
package com.samsung.android.rewards.common.util.vas.payload;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;

public class VasLogExtraServicePayload extends VasLogCommonParameterPayload {

    private static final String VALUE_SERVICE = "servicename";
    private static final String VALUE_SRBANNER = "sr_banner";
    private static final String VALUE_UID = "uid";
    private static final String VALUE_UNAME = "uname";

    VasLogExtraServicePayload(Context context, String uid, String uname) {
        super(context);

        addParamters(VALUE_SERVICE,VALUE_SRBANNER);
        addParamters(VALUE_UID,uid);
        addParamters(VALUE_UNAME,uname);
    }

    public String getType() {
        return "extraservice";
    }

    /**
     * Unlike VasLogAppInPayload, an empty value leaves its key out entirely rather than writing a
     * placeholder, so uid or uname may be missing from the JSON.
     */
    private void addParamters(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                mJsonObject.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
