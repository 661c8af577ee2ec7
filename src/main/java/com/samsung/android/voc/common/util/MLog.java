package com.samsung.android.voc.common.util;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * The members' logger: the "[MEMBERS]" logging of {@link Log}, which it extends, plus the short
 * forms its callers use (d, e, info with an owner object) and the release flag under the name
 * they read.
 */
public class MLog extends Log {

    /**
     * Debug output is dropped when this is true; it is Log's flag under the name callers read.
     */
    public static final boolean releaseMode = sReleaseMode;

    public static int d(String tag, String message) {
        if (releaseMode) {
            return 0;
        }
        return SCareLog.d(tag, message);
    }

    public static int e(String tag, String message, Throwable throwable) {
        return SCareLog.e(tag, message, throwable);
    }

    public static int error(String tag, String message, Throwable throwable) {
        return e(tag, message, throwable);
    }

    /**
     * Info with the owner's class name as the prefix, as debug(Object, String) does.
     */
    public static int info(Object object, String message) {
        return SCareLog.info("[MEMBERS]", object.getClass().getSimpleName() + " - " + message);
    }

    /**
     * A warning with the owner's class name as its tag and the throwable's stack trace.
     */
    public static int warning(Object object, Throwable throwable) {
        return warning(object.getClass().getSimpleName(), getStackTrace(throwable));
    }
}
