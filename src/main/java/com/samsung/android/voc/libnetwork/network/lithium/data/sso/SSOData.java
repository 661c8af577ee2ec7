/*
 * Holds a sign-on response that Gson fills by reflection, and @Keep stops shrinking tools from
 * renaming the fields that Gson matches against JSON keys.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.sso;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SSOData {
    @SerializedName("simpleMyInfoVO")
    public SimpleMyInfo simpleMyInfoVO;

    @SerializedName("value")
    public String sessionKey;

    public SamsungAuthResponse samsungAuthResponse;

    @Override
    public String toString() {
        return "SSOData{" +
                "sessionKey='" + sessionKey + '\'' +
                ", simpleMyInfoVO=" + simpleMyInfoVO + '\'' +
                ", samsungAuthResponse=" + samsungAuthResponse +
                '}';
    }
}
