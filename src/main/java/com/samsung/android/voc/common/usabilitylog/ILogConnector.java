/*
 * Receives page and event logs keyed by screen id, each with an optional extra string;
 * LogConnector forwards calls here.
 */
package com.samsung.android.voc.common.usabilitylog;

public interface ILogConnector {

	public void externalPageLog(String screenId);

	public void externalPageLog(String screenId, String publicityLog);

	public void externalEventLog(String screenId, String eventId);

	public void externalEventLog(String screenId, String eventId, String extraInfo);

}
