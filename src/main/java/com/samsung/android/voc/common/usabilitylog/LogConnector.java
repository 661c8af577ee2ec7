/*
 * Static front for usability logging. One ILogConnector registered through setLogConnector is held
 * in a static field, and each pageLog or eventLog call forwards its arguments to it, doing nothing
 * until one is set.
 */
package com.samsung.android.voc.common.usabilitylog;

public class LogConnector {
	private static LogConnector mLogConnector = null;
	private static ILogConnector logConnector = null;

	private LogConnector() {
	}

	/**
	 * Replaces any earlier connector; passing null turns logging off.
	 */
	public static void setLogConnector(ILogConnector listener) {
		logConnector = listener;
	}

	public static void pageLog(String screenId)
	{
		if(logConnector != null)
		{
			logConnector.externalPageLog(screenId);
		}
	}

	public static void pageLog(String screenId, String publicityLog)
	{
		if(logConnector != null)
		{
			logConnector.externalPageLog(screenId, publicityLog);
		}
	}

	public static void eventLog(String screenId, String eventId)
	{
		if(logConnector != null)
		{
			logConnector.externalEventLog(screenId, eventId);
		}
	}

	public static void eventLog(String publicity, String event, String log)
	{
		if(logConnector != null)
		{
			logConnector.externalEventLog(publicity, event, log);
		}
	}

}
