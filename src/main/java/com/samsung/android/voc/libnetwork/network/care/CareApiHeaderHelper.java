/*
 * Builds the header map for care API requests from device values and the stored care access token.
 * Each device header, Authorization and Accept-Language are added only when non-empty, while
 * Content-Type and Cache-Control are always set. getTokenApiHeaders starts from that map for token
 * calls, drops Authorization and switches the body type to form encoding.
 */
package com.samsung.android.voc.libnetwork.network.care;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.care.auth.CareAuthData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class CareApiHeaderHelper {
    private static final String TAG = CareApiHeaderHelper.class.getSimpleName();

    public static Map<String, String> getHeaders(Context context) {
        // A new mutable HashMap on each call, so callers such as getTokenApiHeaders can edit it.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH())) {
            map.put("x-mbrs-ch", DeviceInfo.getHeaderCH());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderNW(context))) {
            map.put("x-mbrs-nw", DeviceInfo.getHeaderNW(context));
        }
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderDVC())) {
            map.put("x-mbrs-dvc", DeviceInfo.getHeaderDVC());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderINFO(context))) {
            map.put("x-mbrs-info", DeviceInfo.getHeaderINFO(context));
        }
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderCNTY())) {
            map.put("x-mbrs-cnty", DeviceInfo.getHeaderCNTY());
        }
        // For example a stored token abc gives "Bearer abc"; with no CareAuthData the header is
        // left out.
        String authorization = getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            map.put("Authorization", authorization);
        }
        if (!TextUtils.isEmpty(DeviceInfo.getLang())) {
            map.put("Accept-Language", DeviceInfo.getLang());
        }
        map.put("Content-Type", "application/json");
        map.put("Cache-Control", "no-cache");
        return map;
    }

    public static Map<String, String> getTokenApiHeaders(Context context) {
        Map<String, String> headers = getHeaders(context);
        // Token calls carry no Authorization header, and the following put replaces the JSON
        // Content-Type that getHeaders set.
        headers.remove("Authorization");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    private static String getAuthorization() {
        // Reads the current care auth data at call time, so the next request that builds headers
        // after a token refresh picks up the new token.
        CareAuthData careAuthData = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
        return careAuthData != null ? "Bearer " + careAuthData.getCareAccessToken() : null;
    }
}
