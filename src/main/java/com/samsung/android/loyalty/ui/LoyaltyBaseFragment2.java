/*
 * Abstract fragment base that writes usage events to UserEventLog: a page view on every resume,
 * and interaction events when usabilityLog is called. Subclasses supply the screen ID and may
 * supply page-view data as parallel name and value arrays. Those arrays are packed into a JSON
 * object string before logging.
 */
package com.samsung.android.loyalty.ui;

import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

/**
 * Fragment that adds loyalty specific usability logging (page views and interactions).
 *
 */

public abstract class LoyaltyBaseFragment2 extends android.app.Fragment {


    /**
     * Returning null skips the page-view log on resume and only logs a warning.
     */
    protected abstract UserEventLog.ScreenID getUserEventLogScreenID();

    /*
     *              android standard event callback
     */


    @Override
    public void onResume() {
        super.onResume();

        if (getUserEventLogScreenID() != null) {
            // Index 0 must hold a String[] of names and index 1 a String[] of values, paired by
            // position; the values array must be at least as long as the names array.
            Object[] data = getUserEventLogPageViewData();
            if (data != null) {
                String[] nameArray = (String[]) data[0];
                String[] valueArray = (String[]) data[1];
                org.json.JSONObject eventJson = new org.json.JSONObject();
                try {
                    for (int i = 0; i < nameArray.length; i++) {
                        eventJson.put(nameArray[i], valueArray[i]);
                    }
                } catch (org.json.JSONException e) {
                    // A failed put stops the loop, but the pairs added before it are still logged.
                    e.printStackTrace();
                }
                UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, eventJson.toString());
            }
            else {
                UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, null);
            }
        } else {
            Log.warning("log screen ID null");
        }
    }

    /**
     * The default of null logs the page view with no payload.
     */
    protected Object[] getUserEventLogPageViewData() {
        return null;
    }

    public void usabilityLog(UserEventLog.InteractionObjectID eventID) {
        usabilityLog(eventID, null, null);
    }

    public void usabilityLog(UserEventLog.InteractionObjectID eventID, String[] nameArray, String[] valueArray) {
        // When nameArray is set, valueArray must be non-null and at least as long as nameArray.
        if (nameArray != null) {
            org.json.JSONObject eventJson = new org.json.JSONObject();
            {
                try {
                    for (int i = 0; i < nameArray.length; i++) {
                        eventJson.put(nameArray[i], valueArray[i]);
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }

            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), eventID, eventJson.toString());
        } else {
            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), eventID, null);
        }
    }



}
