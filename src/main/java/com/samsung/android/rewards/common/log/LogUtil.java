/*
 * Wraps android.util.Log with a "[REWARDS]" tag prefix, per-level switches and message scrubbing.
 * Every method returns at once when its level is off. Otherwise it turns a null or empty message
 * into "" and strips angle brackets, CR, LF, percent and plus signs before printing. Verbose and
 * debug start from MembersConfig.isDebuggable() when the class loads, and the other levels start
 * on. The Throwable overloads print the stack trace only when V_ENABLED is also true, and
 * getStackTraceString yields nothing for network-lookup failures.
 */
package com.samsung.android.rewards.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.util.MembersConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class LogUtil {
    private static final String TAG_PREFIX = "[REWARDS]";
    /**
     * These flags are public and non-final, so any caller can switch a level at run time.
     * V_ENABLED also gates the stack traces of every Throwable overload.
     */
    public static boolean V_ENABLED = MembersConfig.isDebuggable();
    public static boolean D_ENABLED = MembersConfig.isDebuggable();
    public static boolean E_ENABLED = true;
    public static boolean I_ENABLED = true;
    public static boolean W_ENABLED = true;

    public static void v(String tag, String msg) {
        if(!V_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            // Stripping CR and LF keeps each call on a single log line. For example, "a\r\nb+c<d>"
            // is printed as "abcd".
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.VERBOSE, TAG_PREFIX + tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if(!V_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.VERBOSE, TAG_PREFIX + tag, msg);
        // No separate V_ENABLED check is needed here, because this method already returned early
        // when verbose logging was off.
        Log.println(Log.VERBOSE, TAG_PREFIX + tag, getStackTraceString(tr));
    }

    public static void d(String tag, String msg) {
        if(!D_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.DEBUG, TAG_PREFIX + tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if(!D_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.DEBUG, TAG_PREFIX + tag, msg);
        // The trace is logged at DEBUG level but only when V_ENABLED is also true. The message
        // line above depends on D_ENABLED alone.
        if(V_ENABLED) {
            Log.println(Log.DEBUG, TAG_PREFIX + tag, getStackTraceString(tr));
        }
    }

    public static void i(String tag, String msg) {
        if(!I_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.INFO, TAG_PREFIX + tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if(!I_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.INFO, TAG_PREFIX + tag, msg);
        if(V_ENABLED) {
                Log.println(Log.INFO, TAG_PREFIX + tag, getStackTraceString(tr));
        }
    }

    public static void w(String tag, String msg) {
        if(!W_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.WARN, TAG_PREFIX + tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if(!W_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.WARN, TAG_PREFIX + tag, msg);
        if(V_ENABLED) {
                Log.println(Log.WARN, TAG_PREFIX + tag, getStackTraceString(tr));
        }
    }

    public static void e(String tag, String msg) {
        if(!E_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.ERROR, TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if(!E_ENABLED) return;
        if(!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("[<>\r\n%+]", "");
        } else {
            msg = "";
        }
        Log.println(Log.ERROR, TAG_PREFIX + tag, msg);
        if(V_ENABLED) {
                Log.println(Log.ERROR, TAG_PREFIX + tag, getStackTraceString(tr));
        }
    }

    /**
     * Returns "" for a null throwable, or when tr or any throwable in its cause chain is an
     * UnknownHostException, for example an IOException caused by one. Otherwise it returns the
     * text printStackTrace writes for tr, causes included.
     */
    public static String getStackTraceString(Throwable tr) {
        if(tr == null) {
            return "";
        } else {
            Throwable t;
            for(t = tr; t != null; t = t.getCause()) {
                if(t instanceof UnknownHostException) {
                    return "";
                }
            }

            // The PrintWriter writes into the StringWriter's in-memory buffer, so sw.toString()
            // holds the whole trace once printStackTrace returns.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            return sw.toString();
        }
    }
}
