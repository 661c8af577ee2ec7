/*
 * Routes log calls through per-level switches to android.util.Log. Every tag gets the "[REWARDS]"
 * prefix, and the characters < > CR LF % + are stripped from each message before printing.
 * V_ENABLED is false only when Build.TYPE is "user"; the other four switches start true. The
 * overloads that take a Throwable log the message first and then the stack trace from
 * getStackTraceString as a second entry. Outside v(), that trace needs V_ENABLED as well as the
 * level's own switch.
 */
package com.samsung.android.rewards.common.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * This is a wrapper class for controlling log output.
 * Control is performed dynamically according to build type.
 */
public class LogUtil {

    /**
     * Evaluated once at class load. Because the literal is on the left, a null Build.TYPE compares
     * as not equal, so verbose logging stays on.
     */
    public static boolean V_ENABLED = !"user".equalsIgnoreCase(Build.TYPE);
    public static boolean D_ENABLED = true;
    public static boolean E_ENABLED = true;
    public static boolean I_ENABLED = true;
    public static boolean W_ENABLED = true;

    /**
     * Private constructor: all members are static.
     */
    private LogUtil() {
    }

    public static void v(String tag, String msg) {
        if (V_ENABLED) {
            // A null or empty message becomes "", so replaceAll is never called on null. Otherwise
            // every < > \r \n % + is removed, e.g. "a\nb%c" is logged as "abc". The tag must not
            // be null, since concat throws on a null argument.
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.VERBOSE, "[REWARDS]".concat(tag), sanitizedMsg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (V_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.VERBOSE, "[REWARDS]".concat(tag), sanitizedMsg);
            // The trace goes out as a separate entry and is not passed through the character
            // filter.
            Log.println(Log.VERBOSE, "[REWARDS]".concat(tag),
                    getStackTraceString(tr));
        }
    }

    public static void d(String tag, String msg) {
        if (D_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.DEBUG, "[REWARDS]".concat(tag), sanitizedMsg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (D_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.DEBUG, "[REWARDS]".concat(tag), sanitizedMsg);
            // The stack trace also needs V_ENABLED, so on "user" builds only the message line
            // appears.
            if (V_ENABLED) {
                Log.println(Log.DEBUG, "[REWARDS]".concat(tag),
                        getStackTraceString(tr));
            }
        }
    }

    public static void i(String tag, String msg) {
        if (I_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.INFO, "[REWARDS]".concat(tag), sanitizedMsg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (I_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.INFO, "[REWARDS]".concat(tag), sanitizedMsg);
            if (V_ENABLED) {
                Log.println(Log.INFO, "[REWARDS]".concat(tag),
                        getStackTraceString(tr));
            }
        }
    }

    public static void w(String tag, String msg) {
        if (W_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.WARN, "[REWARDS]".concat(tag), sanitizedMsg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (W_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.WARN, "[REWARDS]".concat(tag), sanitizedMsg);
            if (V_ENABLED) {
                Log.println(Log.WARN, "[REWARDS]".concat(tag),
                        getStackTraceString(tr));
            }
        }
    }

    public static void e(String tag, String msg) {
        if (E_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.ERROR, "[REWARDS]".concat(tag), sanitizedMsg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (E_ENABLED) {
            String sanitizedMsg = (TextUtils.isEmpty(msg) == true) ? "" : msg.replaceAll("[<>\r\n%+]", "");
            Log.println(Log.ERROR, "[REWARDS]".concat(tag), sanitizedMsg);
            if (V_ENABLED) {
                Log.println(Log.ERROR, "[REWARDS]".concat(tag),
                        getStackTraceString(tr));
            }
        }
    }

    /**
     * Handy function to get a loggable stack trace from a Throwable
     * @param tr An exception to log
     */
    public static String getStackTraceString(Throwable tr) {
        // A null throwable yields an empty string, so callers can pass one unconditionally.
        if (tr == null) {
            return "";
        }

        Throwable t = tr;
        // Walks the whole cause chain. If any link is an UnknownHostException, the entire trace is
        // suppressed and "" is returned.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        // printStackTrace writes the full trace, causes included, into the StringWriter, and it is
        // returned as one multi-line string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }
}
