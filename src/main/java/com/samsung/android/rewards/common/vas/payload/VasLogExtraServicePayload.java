/*
 * Builds the "extraservice" payload for banner usage: the common fields, a fixed servicename of
 * "sr_banner", and uid and uname taken from the title and category.
 */
package com.samsung.android.rewards.common.vas.payload;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;

public class VasLogExtraServicePayload extends VasLogCommonParameterPayload {

    VasLogExtraServicePayload(Context context, String statisticsTitle, String statisticsCategory) {
        super(context);

        addParamters("servicename", "sr_banner");
        addParamters("uid", statisticsTitle);
        addParamters("uname", statisticsCategory);
    }

    /**
     * Null or empty values are left out, so uid or uname may be missing from the JSON.
     */
    private void addParamters(String type, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                mJsonObject.put(type, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getType() {
        return "extraservice";
    }

}
