// Stand-in for com.samsung.context.sdk.samsunganalytics.SamsungAnalytics (the maker's analytics
// SDK, an outside service that no registry serves): a plain stand-in that sends nothing; it keeps
// its configuration and counts the logs handed to it.
package com.samsung.context.sdk.samsunganalytics;

import android.app.Application;

import java.util.Map;

public class SamsungAnalytics {
    private static SamsungAnalytics instance;
    private final Configuration configuration;
    private int sentLogs;

    private SamsungAnalytics(Configuration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void setConfiguration(Application application, Configuration configuration) {
        instance = new SamsungAnalytics(configuration);
    }

    public static synchronized SamsungAnalytics getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SamsungAnalytics is not configured");
        }
        return instance;
    }

    public int sendLog(Map<String, String> log) {
        return sentLogs++;
    }
}
