package com.samsung.android.voc.common.usabilitylog.common;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.samsung.android.voc.common.actionlink.LinkCenter;

public interface IUsabilityLogManager extends LinkCenter.ParameterInjection {
    /**
     * Selects the backend for initializeAnalyticsModule; UsabilityLogger always requests
     * SAMSUNG_ANALYTICS.
     */
    enum AnalyticsModuleType {
        SAMSUNG_ANALYTICS,
        ADOBE_ANALYTICS,
    }

    String getTransactionId();

    void setEnable(final boolean value);

    void initializeAnalyticsModule(final AnalyticsModuleType analyticsModuleType, final Application application, final Bundle bundle);

    /**
     * Add web referrer and ClientID to extra data.
     *
     * @param extraDataMap extra data
     * @return extra data with web referrer and ClientID
     */
    String addWebRefererAndCid(final String extraDataMap);

    /**
     * Send log.
     * Caution: ConfigUtils.isSupportGetHelp() check is required in UsabilityLogger. (callers)
     */
    void sendLog(final LoggingData data, final boolean sendNow) throws IllegalArgumentException;

    void setWebReferer(String src);

    void setCid(String cid);

    void trackLifeCycle(final Application application, final Lifecycle.Event event);

    /**
     * By default, deep-link parameters are ignored by this manager.
     */
    @Override
    default void inject(Uri uri) {

    }

    /**
     * Scroll logs go to the Adobe tracker only, which this build sends nothing to.
     */
    default void readScrollLog(ScrollLogData scrollLogData) {
    }

    /**
     * By default there is nothing to free; implementations override this when they hold resources.
     */
    default void release() {
    }
}
