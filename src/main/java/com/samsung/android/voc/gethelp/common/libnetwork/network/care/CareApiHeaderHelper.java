/*
 * Builds the HTTP header map for Care server requests from device info, the global country value,
 * the stored Care access token and the device language. Optional headers whose value is null or
 * empty are left out, and Content-Type and Cache-Control are always set. The token-request variant
 * reuses this map but drops Authorization and switches to form encoding.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that generate headers for Care server.
 */
public class CareApiHeaderHelper {
    public static Map<String, String> getHeaders(Context context) {
        // A new map is returned on each call, so callers such as getTokenApiHeaders can modify it.
        Map<String, String> map = new HashMap<>(16);
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH(context))) {
            map.put("x-mbrs-ch", DeviceInfo.getHeaderCH(context));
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
        if (!TextUtils.isEmpty(GlobalData.getHeaderCNTY())) {
            map.put("x-mbrs-cnty", GlobalData.getHeaderCNTY());
        }
        // Authorization is added only when Care auth data exists, in the form "Bearer " followed
        // by the access token.
        String authorization = getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            map.put("Authorization", authorization);
        }
        if (!TextUtils.isEmpty(DeviceInfoUtils.getLang())) {
            map.put("Accept-Language", DeviceInfoUtils.getLang());
        }
        map.put("Content-Type", "application/json");
        map.put("Cache-Control", "no-cache");
        return map;
    }

    public static Map<String, String> getTokenApiHeaders(Context context) {
        // For example, when auth data exists, the returned map has no Authorization entry and
        // Content-Type is application/x-www-form-urlencoded.
        Map<String, String> headers = getHeaders(context);
        headers.remove("Authorization");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /**
     * Returns null when no Care auth data is stored, which makes getHeaders omit the header.
     */
    private static String getAuthorization() {
        CareAuthData careAuthData =
                (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
        if (careAuthData != null) {
            return "Bearer " + careAuthData.getCareAccessToken();
        }
        return null;
    }
}
