/*
 * A process-wide singleton that the holder class creates on the first getInstance call. Its
 * initManager sets up report error broadcasts and ThirdAppHelper.
 */
package com.samsung.android.voc.report.route;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.report.api.ErrorBroadcastReceiver;
import com.samsung.android.voc.report.feedback.gate.interline.utils.ThirdAppHelper;

public class ReportController {

    private ReportController() {

    }

    private static class SingletonInstance {
        private static final ReportController INSTANCE = new ReportController();
    }

    public static ReportController getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Each call registers a new ErrorBroadcastReceiver, so calling it twice registers two
     * receivers.
     */
    public void initManager(final Application application) {
        LocalBroadcastManager.getInstance(application).registerReceiver(new ErrorBroadcastReceiver(), ErrorBroadcastReceiver.getIntentFilter());
        ThirdAppHelper.INSTANCE.init();
    }
}
