/*
 * Parses one JSON message from a wearable plugin. parse returns true only when the message's
 * "testItem" equals itemName, ignoring case. It sets passed from whether the nested "testResult"
 * status is "normal", and it hands that nested object to resultListener when one was given.
 * Callers read passed after parse returns true.
 */
package com.samsung.android.voc.diagnosis.wearable;

import com.samsung.android.voc.common.log.SCareLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginResponseParser {
    /**
     * Keeps its earlier value when a message has no "testResult" or no "testStatus", so a value
     * from a previous message stays in place.
     */
    public boolean passed;
    public final String itemName;
    public final TestCompleteListener completeListener;
    public final TestResultListener resultListener;

    public PluginResponseParser(String itemName, TestCompleteListener completeListener) {
        this.itemName = itemName;
        this.completeListener = completeListener;
        // With no result listener, parse only updates passed and its return value.
        this.resultListener = null;
    }

    public PluginResponseParser(String itemName, TestCompleteListener completeListener, TestResultListener resultListener) {
        this.itemName = itemName;
        this.completeListener = completeListener;
        this.resultListener = resultListener;
    }

    public final boolean parse(String msg) {
        boolean success = false;

        try {
            final JSONObject data = new JSONObject(msg);

            // A message without "testItem" leaves success false, even when a result is present and
            // passed is updated.
            if (data.has("testItem")) {
                success = (data.get("testItem").toString().equalsIgnoreCase(itemName));
            }
            if (data.has("testResult")) {
                final JSONObject result = (JSONObject) data.get("testResult");
                if (result.has("testStatus")) {
                    passed = result.get("testStatus").toString().equalsIgnoreCase("normal");
                }
                if (resultListener != null) {
                    resultListener.onResult(result);
                }
            }
        } catch (JSONException e) {
            // Text that is not JSON fails in the JSONObject constructor, so it is logged and parse
            // returns false.
            SCareLog.e("PluginResponseParser", e.getMessage());
        }

        return success;
    }

    public interface TestCompleteListener {
        void onComplete(boolean passed);
    }

    public interface TestResultListener {
        void onResult(JSONObject jsonObject);
    }
}
