// Stand-in for the platform's app restriction manager com.samsung.android.sdhms.SemAppRestrictionManager
// (sleeping / deep sleeping apps of the device care service): a device without that service keeps no
// restriction records, so every lookup finds none.
package com.samsung.android.sdhms;

import android.content.Context;

public class SemAppRestrictionManager {
    public SemAppRestrictionManager(Context context) {
    }

    public RestrictionInfo getRestrictionInfo(int type, String packageName, int uid) {
        return null;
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
