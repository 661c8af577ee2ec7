/*
 * Static helpers for the engine's request building. They turn a parameter map into request
 * attachments, a query string, a JSON string or a form-style body, and build Authorization header
 * values from account and care tokens held in GlobalDataManager. They also derive a per-device
 * hash, cached in sDeviceSerialHash after the first successful call, and read numeric values out
 * of loosely typed maps, with 0 for missing entries.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EngineUtils {

    private static final String LOG_TAG = EngineUtils.class.getSimpleName();

    /**
     * Cached result of getDeviceSerialHash; an empty value means it has not been computed yet.
     */
    private static String sDeviceSerialHash = "";

    /**
     * Moves files into requestInfo by key, then hands over the whole map, file entries included,
     * as the parameter map. "images", "records" and "others" must hold List<File>, and "logs" and
     * "receipt" a single File; any other type fails with ClassCastException.
     */
    static void extractAndAddParameters(Map<String, Object> postDataParam, final VocEngine.RequestInfo requestInfo) {

        if (postDataParam == null) {
            return;
        }

        List<File> files;
        // images 처리
        files = (List<File>) postDataParam.get("images");
        if (files != null) {
            for (File file : files) {
                requestInfo.addImage(file);
            }
        }

        // records
        files = (List<File>) postDataParam.get("records");
        if (files != null) {
            for (File file : files) {
                requestInfo.addRecord(file);
            }
        }

        // others
        files = (List<File>) postDataParam.get("others");
        if (files != null) {
            for (File file : files) {
                requestInfo.addOthers(file);
            }
        }

        // logs (* Special case : always 1)
        File logFile = (File) postDataParam.get("logs");
        if (logFile != null) {
            requestInfo.addLog(logFile);
        }

        // receipt (* Special case : always 1)
        if (postDataParam.containsKey("receipt")) {
            // The receipt is added through addImage after the "images" list, so it comes last
            // among the images.
            requestInfo.addImage((File) postDataParam.get("receipt"));
        }

        requestInfo.setParameterMap(postDataParam);
    }

    /**
     * An empty or null serial gives the package name. Otherwise the result is the 32-char
     * lowercase hex MD5 of the serial followed by its decimal String.hashCode, which may carry a
     * minus sign; e.g. a hashCode of -5 gives 32 hex chars + "-5". If MD5 is unavailable, only the
     * hashCode string is returned.
     */
    static String createUniqueHash(final Context context, String deviceSerialNo) {
        if (TextUtils.isEmpty(deviceSerialNo)) {
            SCareLog.d(LOG_TAG, "[createUniqueHash] value is empty. return packageName");
            return context.getPackageName();
        }
        String md5Hash = null;
        String valueHashCode = String.valueOf(deviceSerialNo.hashCode());

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest depends on it for
            // non-ASCII serials.
            md.update(deviceSerialNo.getBytes());
            byte[] byteData = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte byteDatum : byteData) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // every byte gives exactly two digits: 0x0a gives 266, "10a", "0a", and -1 gives
                // 255+256 = 511, "1ff", "ff".
                sb.append(Integer.toString((byteDatum & 0xff) + 0x100, 16).substring(1));
            }
            md5Hash = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            SCareLog.e(LOG_TAG, "createUniqueHash" + " error \n" + e.getMessage(), e);
        }

        SCareLog.d(LOG_TAG, "[createUniqueHash] md5Hash : " + md5Hash);
        SCareLog.d(LOG_TAG, "[createUniqueHash] hashCode : " + valueHashCode);

        return md5Hash != null ? md5Hash + valueHashCode : valueHashCode;
    }

    /**
     * Returns Base64 (no line wrap) of clientId + ":" + access token, or null when there is no
     * auth data. A NullPointerException on the way is logged and also gives null.
     */
    public static String getMembersBasicAccessToken() {
        try {
            SamsungAccountAuthDataManager saAuthDataManager = (SamsungAccountAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);

            if (saAuthDataManager.getData() != null) {
                String clientId = "CLIENT_ID_PLACEHOLDER";
                String encodedString = Base64.encodeToString((clientId + ":" + saAuthDataManager.getData().mAccessToken).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                return encodedString;

            } else {
                return null;
            }

        } catch (NullPointerException e) {
            SCareLog.e(LOG_TAG, e.getMessage(), e);
        }

        return null;
    }

    /**
     * The leading "?" is added only for a non-empty map. Keys are written raw and values
     * URL-encoded as UTF-8 through String.valueOf, so a null value becomes "null". {a="x y", b=2}
     * gives "?a=x+y&b=2", in map iteration order.
     */
    public static String mapToQueryString(Map<String, Object> paramMap) {
        if (paramMap == null) {
            return "";
        }

        int count = 0;

        StringBuilder dataStr = new StringBuilder();
        if (paramMap.size() > 0) {
            dataStr.append("?");
        }

        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            if (count > 0) {
                dataStr.append("&");
            }

            dataStr.append(entry.getKey()).append("=");
            // If encoding fails, "key=" stays with an empty value and the loop goes on.
            try {
                if (entry.getValue() instanceof String) {
                    dataStr.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                } else {
                    dataStr.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            } catch (Exception e) {
                SCareLog.e(LOG_TAG, "ignored: " + e.getMessage());
            }
            count++;
        }

        return dataStr.toString();
    }

    /**
     * DeviceSerialNo를 Hash화 한 후 리턴한다.
     *
     * @param context
     * @return Hashed string
     */
    public static String getDeviceSerialHash(final Context context) {
        // The serial is read and hashed only until a non-empty hash is cached.
        if (TextUtils.isEmpty(sDeviceSerialHash)) {
            sDeviceSerialHash = createUniqueHash(context, CommonData.getInstance().getDeviceSerialNo());
        }
        return sDeviceSerialHash;
    }

    /**
     * Gives "Bearer " plus the care access token, or null when no care auth data is held.
     */
    static String getAuthorization() {
        CareAuthData data = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
        if (data != null) {
            return ("Bearer " + data.getCareAccessToken());
        } else {
            return null;
        }
    }

    /**
     * A new ObjectMapper is made per call; null is returned if serialization fails.
     */
    static String mapToJsonString(Object o) {
        ObjectMapper objectMapper = new ObjectMapper();

        String retStr = null;
        try {
            retStr = objectMapper.writeValueAsString(o);
        } catch (JsonProcessingException e) {
            SCareLog.e(LOG_TAG, e.getMessage(), e);
        }
        return retStr;
    }

    /**
     * Builds "k1=v1&k2=v2" with keys and values URL-encoded. Empty keys and null values are skipped, so {a=1,
     * b=null} gives "a=1". A null or empty map gives "".
     */
    static String mapToTokenApiBody(Map<String, Object> map) {
        String body = "";

        if (map == null || map.isEmpty()) {
            return body;
        }

        Set<String> keys = map.keySet();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key) && map.get(key) != null) {
                // Each pair gets a leading "&" that is trimmed afterwards. Uri.encode writes
                // spaces as %20, unlike URLEncoder's "+", so {a="x y"} gives "&a=x%20y" and then
                // "a=x%20y".
                body += "&" + Uri.encode(key) + "=" + Uri.encode(String.valueOf(map.get(key)));
            }
        }

        // The body is either "" or starts with "&" here, so dropping the first character removes
        // only that separator.
        if (body.length() > 1) {
            body = body.substring(1, body.length());
        }
        return body;
    }



    public static  long currentTimeMillis (){
        return System.currentTimeMillis();
    }

    /**
     * Removes the key and returns its int value, or 0 when it is missing. A non-Number value
     * throws ClassCastException, and a long is truncated: 4294967297L gives 1.
     */
    public static int removeIntFromMap(Map<String, Object> map, String key) {
        Number val = (Number) map.remove(key);
        if (val != null) {
            return val.intValue();
        }
        return 0;
    }

    /**
     * Same as removeIntFromMap, but the entry stays in the map.
     */
    public static int getIntFromMap(Map<String, Object> map, String key) {
        Number val = (Number) map.get(key);
        if (val != null) {
            return val.intValue();
        }
        return 0;
    }

    /**
     * Removes the key and returns its long value, or 0 when it is missing; a non-Number value
     * throws ClassCastException.
     */
    public static long removeLongFromMap(Map<String, Object> map, String key) {
        Number val = (Number) map.remove(key);
        if (val != null) {
            return val.longValue();
        }
        return 0L;
    }

    /**
     * Lenient: accepts a Number or a numeric String ("42" gives 42). Unparseable strings, other
     * types and even a null map give 0, because the exception is caught.
     */
    public static long getLongFromMap(Map<String, Object> map, String key) {
        try {
            Object val = map.get(key);
            if (val instanceof Number) {
                return ((Number) val).longValue();
            }
            if (val instanceof String) {
                return Long.parseLong((String) val);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
