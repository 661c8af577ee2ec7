/*
 * Base for VAS log payloads: construction fills a JSONObject with mcc, mnc, locale, model,
 * timestamp and app version, and subclass constructors add their own keys to mJsonObject
 * afterwards; toString yields the JSON text handed to the logger as rawJson.
 */
package com.samsung.android.rewards.common.vas.payload;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VasLogCommonParameterPayload {
    protected JSONObject mJsonObject = new JSONObject();

    VasLogCommonParameterPayload(Context context){
        addCommonParameters(context);
    }

    private void addCommonParameters(Context context){
        try {
            String mcc = DeviceInfo.getMCC(context);
            String mnc = DeviceInfo.getMNC(context);

            // Null or empty MCC and MNC are written as "-" so both keys are always present.
            mJsonObject.put("mcc", TextUtils.isEmpty(mcc)? "-": mcc);
            mJsonObject.put("mnc", TextUtils.isEmpty(mnc)? "-": mnc);
            mJsonObject.put("locale", context.getResources().getConfiguration().locale.toString());
            mJsonObject.put("model", Build.MODEL);
            mJsonObject.put("ts", System.currentTimeMillis());
            mJsonObject.put("appver", CommonData.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return mJsonObject.toString();
    }

}
