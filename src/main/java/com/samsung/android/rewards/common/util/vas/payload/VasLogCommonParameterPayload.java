/*
 * Base for the log payloads. The constructor fills mJsonObject with the fields every log shares,
 * subclasses then add their own keys to the same object, and toString serializes the whole object
 * as the raw JSON handed to saveLog.
 */
package com.samsung.android.rewards.common.util.vas.payload;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.voc.data.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VasLogCommonParameterPayload {
    protected JSONObject mJsonObject = new JSONObject();

    VasLogCommonParameterPayload(Context context) {
        addCommonParameters(context);
    }

    private void addCommonParameters(Context context) {
        try {
            String mcc = DeviceInfo.getMCC(context);
            String mnc = DeviceInfo.getMNC(context);

            // An empty or null MCC or MNC is written as "-", so both keys are always present.
            mJsonObject.put("mcc", TextUtils.isEmpty(mcc) ? "-" : mcc);
            mJsonObject.put("mnc", TextUtils.isEmpty(mnc) ? "-" : mnc);
            mJsonObject.put("locale", context.getResources().getConfiguration().locale.toString());
            mJsonObject.put("model", Build.MODEL);
            // ts is the time the payload was built, in epoch milliseconds, not the time it is
            // sent.
            mJsonObject.put("ts", System.currentTimeMillis());
            mJsonObject.put("appver", RewardsPackageUtils.getAppVersionName());
        } catch (JSONException e) {
            // A JSONException stops filling at that field, and the fields put before it stay in
            // the object.
            e.printStackTrace();
        }
    }

	@Override
    public String toString() {
        return mJsonObject.toString();
    }
}
