/*
 * Builds the "extraservice" payload for a banner usage: the common fields plus servicename
 * "sr_banner", uid from statstitle and uname from categoryName.
 */
package com.samsung.android.rewards.common.utils.vas.payload;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;

public class VasLogExtraServicePayload extends VasLogCommonParameterPayload {
    VasLogExtraServicePayload(Context context, String statstitle, String categoryName) {
        super(context);
        addParamters("servicename", "sr_banner");
        addParamters("uid", statstitle);
        addParamters("uname", categoryName);
    }

    public String getType() {
        return "extraservice";
    }

    private void addParamters(String type, String param) {

        try {

            // Empty values are left out rather than replaced, so a null category gives no uname
            // key at all.
            if (!TextUtils.isEmpty(param)) {
                mJsonObject.put(type, param);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
