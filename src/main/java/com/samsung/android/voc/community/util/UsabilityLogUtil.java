/*
 * Records a usability event for a screen and an interaction, optionally with key/value pairs
 * serialized as a JSON string.
 */
package com.samsung.android.voc.community.util;

import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UsabilityLogUtil {
    public static void usabilityLog(UserEventLog.ScreenID screenId, UserEventLog.InteractionObjectID interactionID) {
        usabilityLog(screenId, interactionID, null, null);
    }
    public static void usabilityLog(UserEventLog.ScreenID screenId, UserEventLog.InteractionObjectID interactionID, String[] key, String[] value) {
        // Keys and values are paired by index, so value needs at least as many entries as key. If
        // put throws JSONException, the loop stops and only the pairs added so far are logged.
        if (key != null) {
            JSONObject data = new JSONObject();
            try {
                for (int i = 0; i < key.length; i++) {
                    data.put(key[i], value[i]);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            UserEventLog.getInstance().addUserEventLog(screenId, interactionID, data.toString());
        } else {
            UserEventLog.getInstance().addUserEventLog(screenId, interactionID);
        }
    }
}
