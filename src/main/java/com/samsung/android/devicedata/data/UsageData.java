/*
 * Holds one usage record read by SATask, adding event and page fields to the BigData id and
 * timestamp. The custom dimension and setting info arrive as JSON text, and jsonToMap turns them
 * into string maps at construction.
 */
package com.samsung.android.devicedata.data;

import com.samsung.android.devicedata.util.logger.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Data class for accessing the Samsung Analytics Data
 * This Data class is used by result package.
 **/
public class UsageData extends BigData{
    private static final String TAG = UsageData.class.getSimpleName();

    private String tid;
    private String type;
    private String pkgName;
    private String eventName;
    private long eventValue;
    private String pageName;
    private Map<String, String> customDimension;
    private Map<String, String> settingInfo;
    private String body;

    public UsageData(long _id, long timestamp, String tid, String type, String pkgName, String eventName, long eventValue, String pageName, String customDimensionStr, String settingInfoStr, String body) {
        super(_id, timestamp);
        this.tid = tid;
        this.type = type;
        this.pkgName = pkgName;
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.pageName = pageName;
        this.customDimension = jsonToMap(customDimensionStr);
        this.settingInfo = jsonToMap(settingInfoStr);
        this.body = body;
    }

    /**
     * A null string, or one that is not a JSON object, gives an empty map and the error is logged.
     * Values come from getString, which coerces non-strings, so {"a":1,"b":"x"} becomes a="1",
     * b="x". The HashMap keeps no key order.
     */
    private Map<String, String> jsonToMap(String jsonStr) {
        Map<String, String> map = new HashMap<>();

        if(jsonStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);

                Iterator<String> keys = jsonObject.keys();

                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, jsonObject.getString(key));
                    }
                }
            } catch (JSONException e) {
                AppLog.e(TAG, "Json Parse Error");
            }
        }

        return map;
    }
}
