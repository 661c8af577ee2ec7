/*
 * Builds the HTTP header maps sent with Care API calls. getHeaders collects device, network,
 * country and language headers from DeviceInfo, GlobalData and DeviceInfoUtils, adds a Bearer
 * token from the stored Care auth data, and fixes a JSON content type and no-cache.
 * getTokenApiHeaders starts from that map, then swaps in Basic client authorization and a
 * form-encoded content type for token requests.
 */
package com.samsung.android.voc.common.libnetwork.network.care;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.care.auth.CareAuthData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.data.device.DeviceInfoUtils;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CareApiHeaderHelper {
    private static final String TAG = CareApiHeaderHelper.class.getSimpleName();


    /**
     * Each optional header is put only when its value is non-empty, so missing device data leaves
     * the header out rather than sending it blank; each getter is called twice, once to test and
     * once to put.
     */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();

        // HTTP Header Parameters
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH())) {
            headers.put("x-mbrs-ch", DeviceInfo.getHeaderCH());
        }

        if (!TextUtils.isEmpty(DeviceInfo.getHeaderNW(context))) {
            headers.put("x-mbrs-nw", DeviceInfo.getHeaderNW(context));
        }

        if (!TextUtils.isEmpty(DeviceInfo.getHeaderDVC())) {
            headers.put("x-mbrs-dvc", DeviceInfo.getHeaderDVC());
        }

        if (!TextUtils.isEmpty(DeviceInfo.getHeaderINFO(context))) {
            headers.put("x-mbrs-info", DeviceInfo.getHeaderINFO(context));
        }

        if (!TextUtils.isEmpty(GlobalData.getHeaderCNTY())) {
            headers.put("x-mbrs-cnty", GlobalData.getHeaderCNTY());
        }

        String authorization = getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            headers.put("Authorization", authorization);
        }

        if (!TextUtils.isEmpty(DeviceInfoUtils.getLang())) {
            headers.put("Accept-Language", DeviceInfoUtils.getLang());
        }

        headers.put("Content-Type", "application/json");
        headers.put("Cache-Control", "no-cache");

        return headers;
    }

    public static Map<String, String> getTokenApiHeaders(Context context) {
        Map<String, String> headers = getHeaders(context);
        // The Bearer value from getHeaders is removed first, so if no Basic value can be built, no
        // Authorization header is sent at all.
        headers.remove("Authorization");

        final String basicAuthorization = getBasicAuthorization();
        if (!TextUtils.isEmpty(basicAuthorization)) {
            headers.put("Authorization", basicAuthorization);
        }
        // put replaces the application/json value that getHeaders set.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    private static String getAuthorization() {
        // Reads the shared CARE_AUTH_DATA entry; with no stored auth data the method returns null
        // and getHeaders sends no Authorization header.
        CareAuthData careAuthData = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
        if (careAuthData != null) {
            return "Bearer " + careAuthData.getCareAccessToken();
        }

        return null;
    }

    private static String getBasicAuthorization() {
        try {
            // NO_WRAP keeps the Base64 output on one line, since a line break would split the
            // header value.
            return "Basic " + Base64.encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        return null;
    }
}
