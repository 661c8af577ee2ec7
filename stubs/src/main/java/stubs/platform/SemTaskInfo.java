/*
 * Stand-in for TaskInfo.semIsFreeform, a member the maker's framework adds to android.app.TaskInfo
 * (a platform class can't take new members, so callers hand the task here). Answers whether the
 * task's window is in the platform's freeform windowing mode.
 */
package stubs.platform;

import android.app.TaskInfo;
import android.app.WindowConfiguration;

public final class SemTaskInfo {
    private SemTaskInfo() {
    }

    public static boolean semIsFreeform(TaskInfo taskInfo) {
        return taskInfo.configuration.windowConfiguration.getWindowingMode()
                == WindowConfiguration.WINDOWING_MODE_FREEFORM;
    }
}
