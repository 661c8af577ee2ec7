/*
 * Routes the app's log output to SCareLog under one fixed tag, prefixing each message with a given
 * tag, a class name or the caller's location. Verbose and debug calls return 0 without logging
 * when the build is not debuggable; info, warning, error and printStackTrance always pass to
 * SCareLog. Most overloads find the calling method from the current thread's stack, and object
 * messages are serialized as pretty-printed JSON with Gson.
 */
package com.samsung.android.voc.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

@SuppressWarnings("unused")
public class Log {

    /**
     * Fixed once at class initialization.
     */
    public static final boolean sReleaseMode = !MembersConfig.isDebuggable();
    private static final String TAG_NAME = "[MEMBERS]";

    public static int verbose(String personalTag, String message) {
        if (sReleaseMode) {
            return 0;
        }

        return SCareLog.v(TAG_NAME, personalTag + " - " + message);
    }

    public static int debug(Object object, String message) {
        if (sReleaseMode) {
            return 0;
        }

        // Prefixes the simple class name of the given object, so passing this tags the message
        // with the caller's class.
        return SCareLog.d(TAG_NAME, object.getClass().getSimpleName() + " - " + message);
    }

    /**
     * A single string argument resolves here rather than to debug(Object), so it is logged as is
     * without JSON encoding.
     */
    public static int debug(String message) {
        if (sReleaseMode) {
            return 0;
        }

        // Frame 3 is taken as the caller of this logger method. Its text, for example
        // a.b.Foo.bar(Foo.java:10), is cut after the last dot before the parenthesis, giving
        // bar(Foo.java:10); with no parenthesis, lastIndexOf returns -1 and the whole frame is
        // kept. The other overloads repeat this step.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.d(TAG_NAME, strBuf.toString() + " - " + message);
    }


    public static int debug(String personalTag, String message) {
        if (sReleaseMode) {
            return 0;
        }

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.d(TAG_NAME, personalTag + " - " + strBuf.toString() + " - " + message);
    }

    /**
     * Serializes the message with Gson, so a string appears as a quoted JSON string and an object
     * as its fields; a new Gson is built on every call.
     */
    public static int debug(String personalTag, Object message) {
        if (sReleaseMode) {
            return 0;
        }

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.d(TAG_NAME, personalTag + " - " + strBuf.toString() + " - " + gson.toJson(message));
    }

    /**
     * Primitives arrive here through boxing: Log.debug(3) logs 3 as JSON after the location
     * prefix.
     */
    public static int debug(Object message) {
        if (sReleaseMode) {
            return 0;
        }

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.d(TAG_NAME, strBuf.toString() + " - " + gson.toJson(message));
    }

    /** The message under a tag: a text, or the object's class name. */
    public static int info(Object tag, String message) {
        String prefix = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
        return SCareLog.info(TAG_NAME, prefix + " - " + message);
    }

    public static int info(String message) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.info(TAG_NAME, strBuf.toString() + " - " + message);
    }

    public static int warning(String message) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.w(TAG_NAME, strBuf.toString() + " - " + message);
    }

    public static int warning(Throwable throwable) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.w(TAG_NAME, strBuf.toString() + " - " + getStackTrace(throwable));
    }

    /**
     * Unlike warning(String), there is no stack lookup: the given tag replaces the location.
     */
    public static int warning(String personalTag, String message) {
        return SCareLog.w(TAG_NAME, personalTag + " - " + message);
    }

    public static int error(String personalTag, String message) {
        return SCareLog.e(TAG_NAME, personalTag + " - " + message);
    }

    /**
     * Logs the full trace text built by getStackTrace.
     */
    public static int error(String personalTag, Throwable throwable) {
        return SCareLog.e(TAG_NAME, personalTag + " - " + getStackTrace(throwable));
    }

    public static int error(String message) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.e(TAG_NAME, strBuf.toString() + " - " + message);
    }

    public static int error(Throwable throwable) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        if (stackTraceElements.length >= 4) {
            String stackTrace = stackTraceElements[3].toString();
            strBuf.append(stackTrace.substring(stackTrace.lastIndexOf('.', stackTrace.indexOf('(')) + 1));
        }

        return SCareLog.e(TAG_NAME, strBuf.toString() + " - " + getStackTrace(throwable));
    }

    /**
     * Logs every frame of the current thread, one per line, including the stack lookup and this
     * method itself, at debug level without the release-mode check.
     */
    public static int printStackTrance() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        for (StackTraceElement el : stackTraceElements) {
            strBuf.append(el.toString());
            strBuf.append("\n");
        }

        return SCareLog.d(TAG_NAME, strBuf.toString());
    }

    /**
     * Writes the throwable's trace, then that of each cause in turn until getCause returns null; a
     * null throwable gives an empty string.
     */
    public static String getStackTrace(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);

        while (throwable != null) {
            throwable.printStackTrace(printWriter);
            throwable = throwable.getCause();
        }

        String result = writer.toString();
        printWriter.close();

        return result;
    }
}
