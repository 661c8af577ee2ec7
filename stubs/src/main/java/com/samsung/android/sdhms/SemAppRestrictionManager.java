// Stand-in for the platform's app restriction manager com.samsung.android.sdhms.SemAppRestrictionManager
// (sleeping / deep sleeping apps of the device care service): a device without that service keeps no
// restriction records, so every lookup finds none, unless a run recorded one (as the device care
// service does when its user puts an app to sleep).
package com.samsung.android.sdhms;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SemAppRestrictionManager {
    private static final Map<String, Integer> STATES = new HashMap<>();

    public SemAppRestrictionManager(Context context) {
    }

    /** The device's record of a restriction of the package (state 1: on); null removes it. */
    public static synchronized void setRestriction(int type, String packageName, Integer state) {
        if (state == null) {
            STATES.remove(type + "/" + packageName);
        } else {
            STATES.put(type + "/" + packageName, state);
        }
    }

    public synchronized RestrictionInfo getRestrictionInfo(int type, String packageName, int uid) {
        Integer state = STATES.get(type + "/" + packageName);
        return state == null ? null : new RestrictionInfo(state);
    }

    public static class RestrictionInfo {
        private final int state;

        public RestrictionInfo(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
