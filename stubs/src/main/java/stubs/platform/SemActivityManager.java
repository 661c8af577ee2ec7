/*
 * Stand-in for ActivityManager.semGetCurrentUser, a member the maker's framework adds to
 * android.app.ActivityManager (android-all has none, and a platform class can't take new members,
 * so callers hand the manager here). Answers the user this process runs as, as a plain device's
 * single foreground user.
 */
package stubs.platform;

import android.app.ActivityManager;
import android.os.Process;

public final class SemActivityManager {
    private SemActivityManager() {
    }

    public static int semGetCurrentUser(ActivityManager activityManager) {
        return Process.myUserHandle().hashCode();
    }
}
