/*
 * Records a usability event for a screen and interaction object, with extra string pairs
 * optionally serialized as one JSON object.
 */
package com.samsung.android.community.util;

import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UsabilityLogUtil {
    public static void usabilityLog(UserEventLog.ScreenID screenID, UserEventLog.InteractionObjectID objectID) {
        usabilityLog(screenID, objectID, null, null);
    }

    public static void usabilityLog(UserEventLog.ScreenID screenID, UserEventLog.InteractionObjectID objectID, String[] jsonKey, String[] jsonVal) {
        // Without keys, the event is logged with no payload.
        if (jsonKey == null) {
            UserEventLog.getInstance().addUserEventLog(screenID, objectID);
        } else {
            JSONObject jObject = new JSONObject();
            try {
                // Keys and values are paired by index, so jsonVal must be at least as long as
                // jsonKey. On a JSONException, the pairs added so far are still logged.
                for (int i = 0; i < jsonKey.length; i ++) {
                    jObject.put(jsonKey[i], jsonVal[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UserEventLog.getInstance().addUserEventLog(screenID, objectID, jObject.toString());
        }
    }
}
