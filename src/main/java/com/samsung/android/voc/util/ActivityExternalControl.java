/*
 * Holds a single shared registry that maps string ids to objects implementing the finish callback,
 * plus one flag for cancelling blocking. Callers get it through getInstance, then register, look
 * up and unregister objects by id.
 */
package com.samsung.android.voc.util;

import java.util.HashMap;

public class ActivityExternalControl {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ActivityExternalControl mActivityExternalControl = null;
    private boolean abortBlockActivity = false;
    /* map (id, activity) */
    private HashMap<String, IActivityExternalControl> mapId2TargetActivity = null;

    private ActivityExternalControl() {
        mapId2TargetActivity = new HashMap<String, IActivityExternalControl>();
    }

    public static ActivityExternalControl getInstance() {
        if (mActivityExternalControl == null) {
            mActivityExternalControl = new ActivityExternalControl();
        }
        return mActivityExternalControl;
    }

    /**
     * Registering an id that is already present replaces the earlier object.
     */
    public void registerActivity(String activityId, IActivityExternalControl activity) {
        mapId2TargetActivity.put(activityId, activity);
    }

    /**
     * Returns true only when the id was present and removed; an unknown id returns false.
     */
    public boolean unregisterActivity(String activityId) {
        boolean ret = false;
        if (mapId2TargetActivity != null && mapId2TargetActivity.size() > 0) {
            if (mapId2TargetActivity.containsKey(activityId)) {
                mapId2TargetActivity.remove(activityId);
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Returns null when the id is not registered.
     */
    public IActivityExternalControl getActivity(String activityId) {
        IActivityExternalControl oRet = null;

        if (mapId2TargetActivity != null && mapId2TargetActivity.size() > 0) {
            if (mapId2TargetActivity.containsKey(activityId)) {
                oRet = mapId2TargetActivity.get(activityId);
            }
        }

        return oRet;
    }

    /**
     * Only stores the flag; this class never reads it itself.
     */
    public void cancelBlocking(boolean cancel) {
        abortBlockActivity = cancel;
    }

    public boolean isBlockingCanceled() {
        return abortBlockActivity;
    }
}
