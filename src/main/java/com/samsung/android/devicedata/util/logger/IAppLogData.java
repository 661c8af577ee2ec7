/*
 * Contract for the tag-and-message debug, warning and error logging that AppLog delegates to.
 */
package com.samsung.android.devicedata.util.logger;

public interface IAppLogData {
    public int d(String tag, String msg);
    public int w(String tag, String msg);
    public int e(String tag, String msg);
}
