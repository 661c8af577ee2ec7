/*
 * Holds, with no setters, one HTTP request's Volley method code, header map, URL parameter, device
 * token and body string, and returns each through a getter exactly as given.
 */
package com.samsung.android.sdk.vas.network;

import java.util.Map;

public class AbstractRequestParams {

    private int mType;
    private Map<String, String> mHeader;
    private String mParam;
    private String mBody;
    private String mDeviceToken;

    @Override
    public String toString() {
        return "RequestParams : Type" + mType + "'Header" + mHeader + "'Param" + mParam
                + "'Body" + mBody+"'DeviceToken" + mDeviceToken + "'";
    }

    /**
     * The argument order puts deviceToken before body, unlike the field order; swapping the two
     * strings still compiles but mixes them up.
     */
    public AbstractRequestParams(int type, Map<String, String> header, String param, String deviceToken, String body) {
        this.mType = type;
        this.mHeader = header;
        this.mParam = param;
        this.mBody = body;
        this.mDeviceToken = deviceToken;
    }

    public String getBody() {
        return mBody;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    public String getParam() {
        return mParam;
    }

    public int getType() {
        return mType;
    }
}
