/*
 * Holds only a nested callback interface whose single method, gaTaskCompleted, implementers
 * receive.
 */
package com.samsung.android.voc.usabilitylog.injection;

public class GoogleAnalyticsControl {

    public interface IGoogleAnalyticsControl{
        void gaTaskCompleted();
    }

}
