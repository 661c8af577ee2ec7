/*
 * Base for community screens that lets other objects subscribe to events the screen publishes, and
 * that writes a usage-log entry when the screen resumes in front, unless logOnResume is overridden
 * to return false. onResume first checks that this fragment is the manager's current one. It then
 * has the subclass refresh the action bar and builds the page-view log, either from paired key and
 * value arrays given by getUserEventLogPageViewData or, failing that, from
 * getUserEventLogPageViewExtraInfo. Subclasses must name the log screen and update the action bar,
 * and the usabilityLog overloads record interactions under the same screen id.
 */
package com.samsung.android.community.ui;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Observable;
import java.util.Observer;

public abstract class CommunityBaseFragment extends BaseFragment {
    /** Who listens to this screen's events (a selected or deleted post, a refreshed list). */
    private final Observable mObservers = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            // java.util.Observable delivers only while hasChanged is true and clears the flag
            // after delivering, so marking it changed here is what makes each call reach the
            // observers.
            setChanged();
            super.notifyObservers(arg);
        }
    };

    public void addObserver(Observer observer) {
        mObservers.addObserver(observer);
    }

    public void deleteObserver(Observer observer) {
        mObservers.deleteObserver(observer);
    }

    public void notifyObservers(Object event) {
        mObservers.notifyObservers(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a manager exists and another fragment is current, neither the action bar nor the
        // log is touched; with no manager the screen always proceeds.
        if (getBaseActivityManager() != null && getBaseActivityManager().getCurrentFragment() != this) {
            MLog.debug(this, "CommunityBaseFragment onResume returned");
            return;
        }

        updateActionbar();

        if (logOnResume()) {
            if (getUserEventLogScreenID() != null) {
                Object[] logObjects = getUserEventLogPageViewData();
                if (logObjects != null) {
                    // Index 0 holds the keys and index 1 the values, and objectCnt needs at least
                    // as many entries as objectId; for example {"views","likes"} with {"3","5"}
                    // yields {"views":"3","likes":"5"}.
                    String[] objectId = (String[]) logObjects[0];
                    String[] objectCnt = (String[]) logObjects[1];

                    JSONObject extra = new JSONObject();
                    try {
                        for (int i = 0; i < objectId.length; i++) {
                            extra.put(objectId[i], objectCnt[i]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logged with no interaction id, even when the loop stopped early on a
                    // JSONException and only the pairs added so far are present.
                    UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, extra.toString());
                } else {
                    JSONObject extra = getUserEventLogPageViewExtraInfo();
                    // A null extra object is passed on as a null string, not as the text "null".
                    String extraString = extra != null ? extra.toString() : null;
                    UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, extraString);
                }
            } else {
                MLog.warning("log screen ID null");
            }
        }
    }

    protected abstract UserEventLog.ScreenID getUserEventLogScreenID();

    protected boolean logOnResume() {
        return true;
    }

    protected JSONObject getUserEventLogPageViewExtraInfo() {
        return null;
    }

    /**
     * An override must return two String arrays, keys then values, as onResume reads them, and a
     * non-null result takes precedence over getUserEventLogPageViewExtraInfo.
     */
    protected Object[] getUserEventLogPageViewData() {
        return null;
    }

    protected abstract void updateActionbar();

    /**
     * Logs the screen alone, with no interaction id and no extra data.
     */
    public void usabilityLog() {
        UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, null);
    }

    public void usabilityLog(UserEventLog.InteractionObjectID interactionObjectID) {
        usabilityLog(interactionObjectID, null, null);
    }

    public void usabilityLog(UserEventLog.InteractionObjectID interactionObjectID, String[] objectId, String[] objectCnt) {
        // Keys and values are paired by index as in onResume, so objectCnt must be non-null and at
        // least as long as objectId; without keys the shorter addUserEventLog overload is used.
        if (objectId != null) {
            JSONObject extra = new JSONObject();
            try {
                for (int i = 0; i < objectId.length; i++) {
                    extra.put(objectId[i], objectCnt[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), interactionObjectID, extra.toString());
        } else {
            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), interactionObjectID);
        }
    }

    /**
     * Returns "" when detached from an activity; otherwise it returns the app's own package name,
     * unless the launch intent carries a "packageName" extra, which overrides it.
     */
    public String getCallerPackage() {
        String callerPackage = "";
        if (getActivity() != null) {
            callerPackage = getActivity().getPackageName();

            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    callerPackage = extras.getString("packageName", callerPackage);
                }
            }
        }
        return callerPackage;
    }
}
