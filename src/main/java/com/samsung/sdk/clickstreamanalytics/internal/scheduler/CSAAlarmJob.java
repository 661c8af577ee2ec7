/*
 * Holds one stored schedule job's fields, as returned by CSAJobSchedulerDB.getAllJobs.
 */
package com.samsung.sdk.clickstreamanalytics.internal.scheduler;

public class CSAAlarmJob {
    public String className;
    public String customId;
    public long triggerAtMillis;
    public long intervalMillis;
    public int repeatCount;
    public boolean repeatMode;
}
