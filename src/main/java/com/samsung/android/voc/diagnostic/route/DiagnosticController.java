/*
 * Routes the diagnostic module's pages and events and owns one OptimizationManager for the
 * process. The manager reports to a single inner listener, which passes each onChecked and
 * onOptimized call on to every registered listener in registration order. init registers this
 * controller with the dispatcher under "_diagnostic_" and hands over ModuleLink's static fields
 * with it. After that, dispatchRoute maps page paths to inner activity routes and dispatchEvent
 * handles "initOptManager".
 */
package com.samsung.android.voc.diagnostic.route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.router.ModuleController;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;
import com.samsung.android.voc.diagnostic.optimization.optimizer.OptimizationManager;
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;

import java.util.concurrent.CopyOnWriteArrayList;

public class DiagnosticController extends ModuleController {


    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so a listener can register or unregister
     * during a callback without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<OptimizationManager.IListener> mOptManagerListenerList =
            new CopyOnWriteArrayList<>();
    /**
     * Built with the application instance when the singleton is created, not in init. The
     * manager's own initialize only runs on the "initOptManager" event.
     */
    private OptimizationManager mOptimizationManager = new OptimizationManager(
            BaseApplication.Companion.getInstance(),
            new OptimizationManager.IListener() {
                @Override
                public void onChecked(OptimizerBase.Type optimizerType, Bundle data) {
                    for (OptimizationManager.IListener listener : mOptManagerListenerList) {
                        listener.onChecked(optimizerType, data);
                    }
                }

                @Override
                public void onOptimized(OptimizerBase.Type optimizerType, Bundle data) {
                    for (OptimizationManager.IListener listener : mOptManagerListenerList) {
                        listener.onOptimized(optimizerType, data);
                    }
                }
            });


    /**
     * Private constructor, so the only instance is the one the holder class creates.
     */
    private DiagnosticController() {
    }


    public void registerOptimizationManagerListener(OptimizationManager.IListener listener) {
        // Skipping listeners already present keeps registration idempotent; a listener added twice
        // would receive every callback twice.
        if(mOptManagerListenerList.contains(listener)) {
            return;
        }
        mOptManagerListenerList.add(listener);
    }

    public void unregisterOptimizationManagerListener(OptimizationManager.IListener listener) {
        // Removing a listener that was never registered leaves the list unchanged.
        mOptManagerListenerList.remove(listener);
    }

    public OptimizationManager getOptimizationManager() {
        return mOptimizationManager;
    }

    public static DiagnosticController getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization then
     * creates the instance once, lazily.
     */
    private static class SingletonInstance {
        private static final DiagnosticController INSTANCE = new DiagnosticController();
    }





    @Override
    public void init(Context context) {
        SCareDispatcher.getInstance().put("_diagnostic_", this);
        SCareDispatcher.getInstance().putAllStaticFields(ModuleLink.class, this);
    }

    @Override
    protected void dispatchEvent(Context context, String path, String... args) {
        // Only "initOptManager" is handled; any other event path is ignored without logging.
        switch (path) {
            case "initOptManager":
                if (mOptimizationManager.initialize()) {
                    SCareLog.d("DiagnosticController", "OptimizationManager initialize success");
                } else {
                    SCareLog.d("DiagnosticController", "OptimizationManager initialize fail : optimizationManager is null");
                }
                break;
        }
    }


    @Override
    protected void dispatchRoute(Context context, String type, String module, String page, Uri uri, Bundle data) {
        SCareLog.info("DiagnosticController", "dispatchRoute " + page);
        // "/diagnosisGate" and "/interactiveChecks" both open the gate activity. "/diagnosis"
        // opens the hardware diagnosis route, while "/optimization" opens the DiagnosisActivity
        // route. An unmatched page is only logged.
        switch (page) {
            case "/diagnosis":
                DiagnosticInnerRouter.tryOpen(context, data, ModuleRoute.DIAGNOSTIC_HW_DIAGNOSIS_ACTIVITY);
                break;
            case "/diagnosisGate":
            case "/interactiveChecks":
                DiagnosticInnerRouter.tryOpen(context, data, ModuleRoute.DIAGNOSTIC_DIAGNOSIS_GATE_ACTIVITY);
                break;
            case "/optimization":
                DiagnosticInnerRouter.tryOpen(context, data, ModuleRoute.DIAGNOSTIC_DIAGNOSIS_ACTIVITY);
                break;
            case "/ramDiskOptimization":
                DiagnosticInnerRouter.tryOpen(context, data, ModuleRoute.DIAGNOSTIC_RAM_DISK_OPTIMIZATION_ACTIVITY);
                break;
            case "/unusedApps":
                DiagnosticInnerRouter.tryOpen(context, data, ModuleRoute.DIAGNOSTIC_UNUSED_APPS_ACTIVITY);
                break;
            case "/recommendedSettings":
                DiagnosticInnerRouter.tryOpen(context, data, ModuleRoute.DIAGNOSTIC_RECOMMEND_SETTING_ACTIVITY);
                break;
            case "/diagnosisQuickChecks":
                DiagnosticInnerRouter.tryOpen(context, data, ModuleRoute.DIAGNOSTIC_QUICK_CHECKS_ACTIVITY);
                break;
            default:
                SCareLog.i("DiagnosticController", "No path match " + page);
                break;
        }
    }
}
