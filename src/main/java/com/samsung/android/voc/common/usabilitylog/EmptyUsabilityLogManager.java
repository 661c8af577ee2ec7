/*
 * A do-nothing IUsabilityLogManager that UsabilityLogManager.getInstance returns when no real
 * manager has been created, so callers can log without null checks. Each method only passes a
 * description to printlnEmptyLog, whose body is empty, so nothing is recorded, sent or stored.
 */
package com.samsung.android.voc.common.usabilitylog;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;

class EmptyUsabilityLogManager implements IUsabilityLogManager {
    @Override
    public String getTransactionId() {
        printlnEmptyLog("getTransactionId");
        // Returns an empty string where the real manager may return a time-based id or null.
        return "";
    }

    @Override
    public void initializeAnalyticsModule(AnalyticsModuleType analyticsModuleType, Application application, Bundle bundle) {
        printlnEmptyLog("initializeAnalyticsModule " + bundle);
    }

    @Override
    public void sendLog(LoggingData data, boolean now) throws IllegalArgumentException {
        printlnEmptyLog("sendLog " + data);
    }

    @Override
    public void trackLifeCycle(Application application, Lifecycle.Event event) {
        printlnEmptyLog("trackLifeCycle " + event);
    }

    @Override
    public void setEnable(boolean enable) {
        printlnEmptyLog("setEnable " + enable);
    }

    @Override
    public String addWebRefererAndCid(String extraData) {
        printlnEmptyLog("addWebRefererAndCid " + extraData);
        // Returns an empty string rather than the input, so any extra data passed in is dropped.
        return "";
    }

    @Override
    public void setWebReferer(String src) {
        printlnEmptyLog("setWebReferer " + src);
    }

    @Override
    public void setCid(String cid) {
        printlnEmptyLog("setCid " + cid);
    }

    /**
     * Empty body: building the description strings is the only work done by the methods above.
     */
    private void printlnEmptyLog(String extra) {
    }
}
