/*
 * Starts the get-help module only when configuration supports it. init sets up usability logging
 * with an uploader, the global data manager, the care API client pointed at the configured host
 * and a process-wide lifecycle observer, then calls AppOpsManagerWrapper for the
 * system-alert-window permission, in that order. initSmpWrapper separately registers activity
 * lifecycle callbacks, either when forced or once the intro has been checked.
 */
package com.samsung.android.voc.gethelp.common;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.samsung.android.sdk.smp.SmpActivityLifecycleCallbacks;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.client.CareApiClient;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.CareNetworkData;
import com.samsung.android.voc.gethelp.common.usabilitylog.upload.Uploader;
import com.samsung.android.voc.libwrapper.AppOpsManagerWrapper;

public class GethelpModuleController {
    private static boolean gethelpActivationRequired() {
        return ConfigUtils.isSupportGetHelp();
    }


    public static void init(Application app) {
        if (gethelpActivationRequired() == false) return;
        // The first failing step stops the rest and is only logged; if createCareApiClient throws,
        // the observer and permission steps are skipped.
        try {
            UsabilityLogger.setupUsabilityLog(app, new Uploader());
            createGlobalData(app);
            createCareApiClient(app);
            createLifeCycleObserver();
            AppOpsManagerWrapper.obtainSystemAlertWindowPermission(app);
        } catch (Exception e) {
            SCareLog.e("GethelpModuleController", e.getMessage(), e);
        }
    }

    public static void initSmpWrapper(Application app, boolean forcedEnable) {
        if (ConfigUtils.isSupportGetHelp() == false) return;
        // Without forcedEnable and without a checked intro, no callbacks are registered.
        if (forcedEnable)
            app.registerActivityLifecycleCallbacks(new SmpActivityLifecycleCallbacks());
        else if (ConfigUtils.isIntroChecked(app)) {
            app.registerActivityLifecycleCallbacks(new SmpActivityLifecycleCallbacks());
        }
    }

    private static void createGlobalData(Application app) {
        GlobalDataManager.create(app);
    }

    private static void createCareApiClient(Application app) {
        CareApiClient.initialize(app, CareNetworkData.getHostBaseWithProtocol(app));
    }

    private static void createLifeCycleObserver() {
        // ProcessLifecycleOwner follows the app process as a whole, so the observer sees app-level
        // changes rather than one activity's.
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        owner.getLifecycle().addObserver(new GetHelpLifecycleObserver());
    }

}
