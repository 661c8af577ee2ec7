/*
 * Process-wide application object. At start it registers module lifecycle observers, begins data
 * initialization on an IO thread, gives each non-main process its own WebView data directory,
 * installs the crash and RxJava error handlers and schedules upload of a saved crash log. It also
 * owns three services that synchronized getters create on first use and callers reach through the
 * static instance. Engine requests register a listener under a transaction id, and the single
 * engine listener routes each callback to it; optimizer results fan out to every registered
 * listener.
 */
package com.samsung.android.voc.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.samsung.android.voc.BetaTestManager;
import com.samsung.android.voc.actionlink.GeneralPerformerFactory;
import com.samsung.android.voc.app.lifecycle.AppLifecycleAware;
import com.samsung.android.voc.app.util.FlavorUtils;
import com.samsung.android.voc.club.lifecycle.ClubLifecycleAware;
import com.samsung.android.voc.common.account.SamsungAccount;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.lifecycle.ILifecycleDispatcher;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.TimingLogger;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.optimizer.OptimizationManager;
import com.samsung.android.voc.optimizer.OptimizerBase;
import com.samsung.android.voc.gethelp.common.GetHelpLifecycleAware;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.gethelp.common.smp.SmpManager;
import com.samsung.android.voc.report.lifecycle.ReportLifecycleAware;
import com.sec.android.voc.router.ScRouter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VocApplication extends BaseApplication {
    public static final String MAIN_PROCESS_NAME = "com.samsung.android.voc";
    private static final String TAG = VocApplication.class.getSimpleName();
    /**
     * Set in onCreate, so it is null before that, for example during attachBaseContext.
     */
    private static VocApplication sVocApplication = null;
    /**
     * Main-thread handler; the crash-log upload is posted on it and onTerminate clears it.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    // The oldest main line's engine (its pages' requests), made on first use, and who asked for each transaction.
    private VocEngine mEngine;
    private final Map<Integer, VocEngine.IListener> mEngineListeners = new ConcurrentHashMap<>();
    // The oldest main line's optimizer (its optimization pages), made on first use; each result goes to every listener.
    private OptimizationManager mOptimizationManager;
    /**
     * Copy-on-write, so listeners can register or unregister while a result is being delivered
     * without disturbing that pass.
     */
    private final List<OptimizationManager.IListener> mOptimizationListeners = new CopyOnWriteArrayList<>();
    // The oldest main line's beta app downloads and installs, made on first use.
    private BetaTestManager mBetaTestManager;

    /**
     * The flavor is saved before the base context is attached; ScRouter gets this application only
     * after super, when its base context is set.
     */
    protected void attachBaseContext(Context context) {
        FlavorUtils.saveProductFlavor();
        super.attachBaseContext(context);
        ScRouter.init(this);
    }

    public static VocApplication getVocApplication() {
        return sVocApplication;
    }

    /** The locale the app shows its texts in. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * App and Club observers are added in every build, GetHelp and Report only when get help is
     * supported; all come after the observers the base class adds.
     */
    protected void addModuleAwareObserver(ILifecycleDispatcher lifecycleDispatcher) {
        super.addModuleAwareObserver(lifecycleDispatcher);
        lifecycleDispatcher.addObserver(new AppLifecycleAware());
        if (ConfigUtils.isSupportGetHelp()) {
            lifecycleDispatcher.addObserver(new GetHelpLifecycleAware());
            lifecycleDispatcher.addObserver(new ReportLifecycleAware());
        }
        lifecycleDispatcher.addObserver(new ClubLifecycleAware());
    }

    public void onCreate() {
        super.onCreate();
        SCareLog.d(TAG, "onCreate");
        Utility.printMembersInfo(this);
        // Published before the rest of onCreate so that code reached from here can use
        // getVocApplication().
        sVocApplication = this;
        // ActionUri's links that have no performer of their own go to GENERAL's, this program's link dispatcher.
        ActionUri.GENERAL.setPerformerCreator(GeneralPerformerFactory::getGeneralPerformer);
        TimingLogger timingLogger = new TimingLogger(TimingLogger.TAG, "onCreate", false);
        // Runs on an IO thread and only logs the outcome; onCreate does not wait for it.
        DataInitializer.requestInitialize(this).subscribeOn(Schedulers.io())
                .subscribe(success -> SCareLog.d(TAG, success.booleanValue() ? "initialize success" : "initialize fail"),
                        error -> SCareLog.d(TAG, "initialize exception\n" + error.getMessage()));
        webviewSetPath(getBaseContext());
        timingLogger.addSplit("init");
        // The current default handler is captured before the swap, so the crash handler can pass
        // each crash on to it after saving its own log.
        VocUncaughtHandler vocUncaughtHandler = new VocUncaughtHandler(this, Thread.getDefaultUncaughtExceptionHandler());
        RxJavaPlugins.setErrorHandler(new VocRxJavaErrorHandler());
        Thread.setDefaultUncaughtExceptionHandler(vocUncaughtHandler);
        // Schedules sending of a log saved by an earlier crash, if there is one.
        vocUncaughtHandler.uploadLog(this.mHandler);
        timingLogger.addSplit("handler");
        timingLogger.addSplit("ops");
        timingLogger.dumpToLog();
        // Analytics start only once the intro has been accepted.
        if (CommonData.getInstance().isIntroChecked()) {
            AdobeAnalyticUtils.initialize(this);
        }
        // Replaces the VocRxJavaErrorHandler set above, so after onCreate errors that reach
        // RxJavaPlugins are only printed.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    /**
     * WebView may not share one data directory between processes of an app, so each process other
     * than the main one gets its own suffix. The suffix must be set before that process uses any
     * WebView. If the process name is unknown, no suffix is set.
     */
    public void webviewSetPath(Context context) {
        String processName = getProcessName(context);
        if (processName != null && !MAIN_PROCESS_NAME.equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
    }

    /**
     * Finds this process's pid among the running app processes. Returns null for a null context, a
     * missing manager or list, no match, or any exception.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (!(activityManager == null || activityManager.getRunningAppProcesses() == null)) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
                    if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
                        return runningAppProcessInfo.processName;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            SCareLog.e(TAG, "process name " + e.getMessage());
            return null;
        }
    }

    public void onTerminate() {
        SCareLog.d(TAG, "onTerminate");
        // Drops pending work on the handler, including a crash-log upload that is still waiting.
        this.mHandler.removeCallbacksAndMessages(null);
        SamsungAccount.getInstance().disable();
        if (ConfigUtils.isSupportGetHelp()) {
            try {
                SmpManager.getInstance().unregisterSppRegisterReceiver();
            } catch (Exception e) {
                SCareLog.e(TAG, "" + e);
            }
        }
        super.onTerminate();
    }

    public void setLaunchIntent(Intent intent) {
        setAppLaunchIntent(intent);
    }

    /**
     * Lazily builds the single engine with one listener that routes each callback by transaction
     * id. Final callbacks remove the entry, so a listener hears at most one result per request and
     * is then released; progress callbacks only read the entry. Example: a request gets id 7,
     * upload progress for 7 reaches its listener, onServerResponse for 7 removes and delivers it,
     * and anything later for 7 finds no listener.
     */
    public synchronized VocEngine getEngine() {
        if (mEngine == null) {
            mEngine = new VocEngine(this, new VocEngine.IListener() {
                @Override
                public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
                    VocEngine.IListener listener = mEngineListeners.remove(transactionId);
                    if (listener != null) {
                        listener.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
                    }
                }

                @Override
                public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
                    VocEngine.IListener listener = mEngineListeners.remove(transactionId);
                    if (listener != null) {
                        listener.onException(transactionId, requestType, statusCode, errorCode, errorMessage);
                    }
                }

                @Override
                public void onUploadProgress(int transactionId, long uploadedSize, long totalUploadSize) {
                    VocEngine.IListener listener = mEngineListeners.get(transactionId);
                    if (listener != null) {
                        listener.onUploadProgress(transactionId, uploadedSize, totalUploadSize);
                    }
                }

                @Override
                public void onDownloadProgress(int transactionId, long downloadedSize, long totalDownloadSize) {
                    VocEngine.IListener listener = mEngineListeners.get(transactionId);
                    if (listener != null) {
                        listener.onDownloadProgress(transactionId, downloadedSize, totalDownloadSize);
                    }
                }
            });
        }
        return mEngine;
    }

    /** Sends the request through the oldest engine; its answer goes to the listener unless discarded first. */
    public int request(VocEngine.IListener listener, VocEngine.RequestType requestType, Map<String, Object> param) {
        VocEngine engine = getEngine();
        int transactionId = engine.getNextTransactionId();
        // Stored before the engine starts, so an early reply still finds its listener.
        mEngineListeners.put(transactionId, listener);
        return engine.request(transactionId, requestType, param);
    }

    /**
     * Same pattern as request, for a download saved to savePath; receiveProgress is passed to the
     * engine unchanged.
     */
    public int requestDownload(VocEngine.IListener listener, VocEngine.RequestType requestType, String url, String savePath, boolean receiveProgress) {
        VocEngine engine = getEngine();
        int transactionId = engine.getNextTransactionId();
        mEngineListeners.put(transactionId, listener);
        return engine.requestDownload(transactionId, requestType, url, savePath, receiveProgress);
    }

    public boolean cancelRequest(int transactionId) {
        // Removed first, so a reply that arrives despite the cancel is dropped.
        mEngineListeners.remove(transactionId);
        return getEngine().cancel(transactionId);
    }

    public synchronized BetaTestManager getBetaTestManager() {
        if (mBetaTestManager == null) {
            mBetaTestManager = new BetaTestManager(this);
        }
        return mBetaTestManager;
    }

    /** The listener's pending answers are dropped when they come. */
    public void discardAllRequestsFrom(VocEngine.IListener listener) {
        // Matches by identity. The requests keep running in the engine and only their callbacks
        // are lost; removing through the values iterator takes the entries out of the concurrent
        // map.
        Iterator<VocEngine.IListener> listeners = mEngineListeners.values().iterator();
        while (listeners.hasNext()) {
            if (listeners.next() == listener) {
                listeners.remove();
            }
        }
    }

    /**
     * The usability log's screen id of a page; the pages of the oldest main line have none of their own, so
     * they log under their class names.
     */
    public String getScreenId(String className) {
        return null;
    }

    /**
     * Built once, and initialize runs only on that first call. The manager's single listener
     * passes each checked and optimized result to every listener registered at that moment.
     */
    public synchronized OptimizationManager getOptimizationManager() {
        if (mOptimizationManager == null) {
            mOptimizationManager = new OptimizationManager(this, new OptimizationManager.IListener() {
                @Override
                public void onChecked(OptimizerBase.Type type, Bundle data) {
                    for (OptimizationManager.IListener listener : mOptimizationListeners) {
                        listener.onChecked(type, data);
                    }
                }

                @Override
                public void onOptimized(OptimizerBase.Type type, Bundle data) {
                    for (OptimizationManager.IListener listener : mOptimizationListeners) {
                        listener.onOptimized(type, data);
                    }
                }
            });
            mOptimizationManager.initialize();
        }
        return mOptimizationManager;
    }

    public void registerOptimizationManagerListener(OptimizationManager.IListener listener) {
        // Duplicates are ignored, so a listener is called once per result however often it
        // registers.
        if (!mOptimizationListeners.contains(listener)) {
            mOptimizationListeners.add(listener);
        }
    }

    public void unregisterOptimizationManagerListener(OptimizationManager.IListener listener) {
        mOptimizationListeners.remove(listener);
    }
}
