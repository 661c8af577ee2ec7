/*
 * Base class for event payloads. The constructor fills a shared JSONObject with device and app
 * fields, and subclasses add their own keys after super returns. toString yields the JSON text
 * that RewardsVasLogger.saveLog stores.
 */
package com.samsung.android.rewards.common.utils.vas.payload;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.voc.data.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class VasLogCommonParameterPayload {

    protected JSONObject mJsonObject = new JSONObject();

    VasLogCommonParameterPayload(Context context) {
        addCommonParameters(context);
    }

    private void addCommonParameters(Context context) {

        try {
            String mcc = DeviceInfo.getMCC(context);
            String mnc = DeviceInfo.getMNC(context);
            // An empty MCC or MNC is written as "-", so both keys are always present.
            mJsonObject.put("mcc", TextUtils.isEmpty(mcc) ? "-" : mcc);
            mJsonObject.put("mnc", TextUtils.isEmpty(mnc) ? "-" : mnc);
            mJsonObject.put("locale", context.getResources().getConfiguration().locale.toString());
            mJsonObject.put("model", Build.MODEL);
            mJsonObject.put("ts", System.currentTimeMillis());
            mJsonObject.put("appver", RewardsPackageUtils.getAppVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return mJsonObject.toString();
    }

}
