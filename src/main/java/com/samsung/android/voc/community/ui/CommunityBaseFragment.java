/*
 * Base fragment for community screens that refreshes the action bar and records a usability
 * page-view log whenever it resumes as the current fragment. Subclasses supply the screen ID and
 * the action-bar update. They may also provide page-view data as key/value arrays or as a ready
 * JSON object; the array form wins when both exist. The usabilityLog overloads record interaction
 * events against the same screen ID.
 */
package com.samsung.android.voc.community.ui;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommunityBaseFragment extends BaseFragment {
    protected abstract UserEventLog.ScreenID getUserEventLogScreenID();
    protected abstract void updateActionbar();

    /**
     * Return null for no data, or a two-element array holding a String[] of keys at index 0 and a
     * String[] of values at index 1, paired by index and at least as long as the keys.
     */
    protected Object[] getUserEventLogPageViewData() {
        return null;
    }

    protected JSONObject getUserEventLogPageViewExtraInfo() {
        return null;
    }

    /**
     * Override to return false when a screen should not log its page view on every resume.
     */
    protected boolean logOnResume() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the action-bar update and logging when another fragment is current in the host;
        // with no activity manager the check is bypassed and logging proceeds.
        if (getBaseActivityManager() != null && getBaseActivityManager().getCurrentFragment() != this) {
            MLog.debug(this, "CommunityBaseFragment onResume returned");
            return;
        }
        updateActionbar();
        if (logOnResume()) {
            if (getUserEventLogScreenID() != null) {
                Object [] data = getUserEventLogPageViewData();
                if (data != null) {
                    String [] keys = (String [])data[0];
                    String [] values = (String [])data[1];
                    JSONObject jsonObject = new JSONObject();
                    // A JSONException ends the loop, so pairs before the failing key are still
                    // logged and later ones are dropped.
                    try {
                        for (int i = 0; i < keys.length; i++)
                            jsonObject.put(keys[i], values[i]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, jsonObject.toString());
                } else {
                    JSONObject jsonObject = getUserEventLogPageViewExtraInfo();
                    String extraInformation = jsonObject != null ? jsonObject.toString() : null;
                    UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, extraInformation);
                }
            } else {
                MLog.warning("log screen ID null");
            }
        }
    }

    public void usabilityLog() {
        UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, null);
    }

    public void usabilityLog(UserEventLog.InteractionObjectID interactionObjectID) {
        usabilityLog(interactionObjectID, null, null);
    }

    /**
     * Keys and values are paired by index as in onResume; with null keys the event is logged
     * without extra info, whatever values holds.
     */
    public void usabilityLog(UserEventLog.InteractionObjectID interactionObjectID, String [] keys, String [] values) {
        if (keys != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < keys.length; i++)
                    jsonObject.put(keys[i], values[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), interactionObjectID, jsonObject.toString());
        } else {
            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), interactionObjectID);
        }
    }

    public String getCallerPackage() {
        String packageName = "";
        if (getActivity() != null) {
            packageName = getActivity().getPackageName();
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // An explicit "packageName" extra overrides this app's own package name; with
                    // no activity the result is an empty string.
                    packageName = extras.getString("packageName", packageName);
                }
            }
        }
        return packageName;
    }
}
