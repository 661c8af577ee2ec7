/*
 * Stand-in for the click-stream analytics SDK's FirehoseManager, the uploader the SDK's scheduler
 * names (its jobs are keyed by this class) and makes before a send. A plain stand-in: it holds the
 * application and sends nothing.
 */
package com.samsung.sdk.clickstreamanalytics.Firehose;

import android.app.Application;

public final class FirehoseManager {
    private static FirehoseManager instance;

    public static Application context;

    private FirehoseManager(Application application) {
        context = application;
    }

    public static synchronized FirehoseManager getInstance(Application application) {
        if (instance == null) {
            instance = new FirehoseManager(application);
        }
        return instance;
    }
}
