/*
 * Writes SDK messages to the Android log and, on "eng" builds, also to a java.util.logging logger.
 * The static helpers create one shared Debug on first use; its constructor turns on verbose and
 * the global enabled flag for "eng" builds. formatMessage builds each line, adding time, thread id
 * and the calling class and method when verbose.
 */
package com.samsung.sdk.clickstreamanalytics.internal.util;

import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatWidthException;
import java.util.Locale;
import java.util.MissingFormatArgumentException;
import java.util.UnknownFormatConversionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Debug {
	/**
	 * Only the constructor sets this, so logException stays silent until some call, such as
	 * logFormatted, has built an instance.
	 */
	public static boolean enabled;
	public static Debug instance;

	public final java.util.logging.Logger logger;
	/**
	 * Reused for every message; formatMessage locks dateFormat while setting and formatting the
	 * shared date.
	 */
	public final Date date;
	public final SimpleDateFormat dateFormat;
	public boolean verbose = false;

	public Debug() {
		if(Build.TYPE.equals("eng")) {
			verbose = true;
			enabled = true;
		}

		dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss.SSS", Locale.getDefault());
		date = new Date();
		logger = Logger.getLogger("ClickStreamAnalytics_Debug");
		logger.setLevel(Level.ALL);
		// Records are not passed on to parent handlers.
		logger.setUseParentHandlers(false);

	}

	public static void logError(String msg) {
		Log.e("ClickStreamAnalytics", msg);
	}

	public static void logTagged(String tag, String msg) {
		logError("[" + tag + "] " + msg);
	}

	public static void logInfo(String tag, String msg) {
		Log.i("ClickStreamAnalytics", "[" + tag + "] " + msg);
	}

	public static void logException(Exception exception, String msg) {
		if (enabled) {
			if(instance == null) {
				instance = new Debug();
			}
			String m = instance.formatMessage(msg);
			// The message is passed as fmt with no args, so "%" in it is not parsed as a format
			// specifier.
			logFormatted(exception, msg);
			if(instance.verbose) {
				if (instance.logger != null) {
					instance.logger.log(Level.SEVERE, "[E]" + m, exception);
				}
			}
		}
	}

	/**
	 * When verbose, logs the prefixed text to the logger and Log.e without the exception;
	 * otherwise Log.e also gets the exception's stack trace.
	 */
	public static void logFormatted(Exception exception, String fmt, Object... args) {
		if(instance == null) {
			instance = new Debug();
		}
		String m = instance.formatMessage(fmt, args);
		if (m != null) {
			if(instance.verbose) {
				if (instance.logger != null) {
					m = "[E]"+m;
					instance.logger.severe(m);
					Log.e("ClickStreamAnalytics_Debug", m);
					return;
				}
			}
			Log.e("ClickStreamAnalytics_Debug", m, exception);
		}
	}

	/**
	 * With no args, fmt is returned as it is, so a "%" in it is safe; only the non-verbose branch
	 * catches the three format errors and returns a "format:" line instead.
	 */
	public final String formatMessage(String fmt, Object... args) {
		if(verbose) {
			String fmtMsg;
			if (args.length == 0) {
				fmtMsg = fmt;
			} else {
				fmtMsg = String.format(Locale.US, fmt, args);
			}

			StringBuilder sb = new StringBuilder();
			try {
				// Frame 4 is taken as the caller whose class and method head the line; a shorter
				// stack gives "<unknown>".
				StackTraceElement element = Thread.currentThread().getStackTrace()[4];
				String className = element.getClassName();
				sb.append(className.substring(className.lastIndexOf('.') + 1));
				sb.append('.');
				sb.append(element.getMethodName());
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				sb.append("<unknown>");
			}
			String time;
			synchronized (dateFormat) {
				date.setTime(System.currentTimeMillis());
				time = dateFormat.format(date);
			}
			// The result has the form " <time>:[<thread id>] <Class>.<method>: <message>".
			return " " + time + ':' +
					'[' + Thread.currentThread().getId() + ']' + ' ' +
					sb.toString() + ':' + ' ' + fmtMsg;
		}else{
			try {
				if (args.length == 0) {
					return fmt;
				} else {
					return String.format(Locale.US, fmt, args);
				}
			} catch (UnknownFormatConversionException | MissingFormatArgumentException | IllegalFormatWidthException e) {
				e.printStackTrace();
				return "format:" + fmt + ", " + e.toString();
			}
		}
	}
}
