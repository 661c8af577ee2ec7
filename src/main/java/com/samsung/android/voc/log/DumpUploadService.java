/*
 * Runs a started, unbound Android service that gathers diagnostic logs and uploads them as
 * reports. onStartCommand reads the serviceCommand extra and dispatches to a handler. Reports go
 * into mReportList and are then started in one of three ways: at once, after the APDumpCollector
 * notifies its observers, or after DataInitializer completes. VocEngine callbacks are routed back
 * to the matching report by transaction id, and results surface through the noti* methods, which
 * post to a main-thread handler. The service stays in the foreground while work is pending. It
 * stops itself from onUploadEnd once nothing holds it, no report remains, no initialization runs
 * and no dump is in progress.
 */
package com.samsung.android.voc.log;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.constant.FeedbackHistoryType;
import com.samsung.android.voc.common.util.NotificationUtil;
import com.samsung.android.voc.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.smp.VocNotification;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class DumpUploadService extends Service implements LogUploader {
    private static final String TAG = "DumpUploadService";

    // what: 0 cancels the notification, 2 shows "report sent", 3 shows "upload failed"
    final Handler _handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String str;
            // msg.arg1 carries the notification id for every handled case, and for what 2 arg2
            // carries the isBeta flag passed to notiLogSent.
            int i = msg.what;
            if (i != 0) {
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    NotificationCompat.Builder builder = DumpUploadService.this.getNotiBuilder().setContentTitle(DumpUploadService.this.getString(2131821738)).setContentText(DumpUploadService.this.getString(2131821737)).setProgress(0, 0, false).setAutoCancel(true);
                    // On API 28 and above the failure notification is always posted; below that it
                    // is posted only when the FEEDBACK notification group is enabled, otherwise
                    // nothing is shown.
                    if (DumpUploadService.isAtLeastP() || VocNotification.Group.FEEDBACK.isEnable()) {
                        DumpUploadService.this.mNotiManager.notify(msg.arg1, builder.build());
                        return;
                    }
                    return;
                }
                // arg2 equal to 1 opens the history view filtered to OS beta history, passing that
                // enum constant's ordinal as the historyType query value; any other value opens
                // the unfiltered history view.
                if (msg.arg2 == 1) {
                    str = "voc://view/history?historyType=" + FeedbackHistoryType.OS_BETA_HISTORY.ordinal();
                } else {
                    str = "voc://view/history";
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                intent.setClassName("com.samsung.android.voc", "com.samsung.android.voc.LauncherActivity");
                PendingIntent activity = PendingIntent.getActivity(DumpUploadService.this.getApplicationContext(), 0, intent, 134217728);
                NotificationCompat.Builder builder2 = DumpUploadService.this.getNotiBuilder().setContentTitle(DumpUploadService.this.getString(2131821740)).setContentText(DumpUploadService.this.getString(2131821739)).setStyle(new NotificationCompat.BigTextStyle().bigText(DumpUploadService.this.getString(2131821739))).setProgress(0, 0, false).setAutoCancel(true).setContentIntent(activity);
                // Same rule as for the failure notification: always posted on API 28+, otherwise
                // only when the FEEDBACK group is enabled.
                if (DumpUploadService.isAtLeastP() || VocNotification.Group.FEEDBACK.isEnable()) {
                    DumpUploadService.this.mNotiManager.notify(msg.arg1, builder2.build());
                    return;
                }
                return;
            }
            // what 0 removes the notification whose id was passed in arg1.
            DumpUploadService.this.mNotiManager.cancel(msg.arg1);
        }
    };
    NotificationManager mNotiManager;

    VocEngine mEngine;
    DumpCollector mDumpCollector;
    APDumpCollector mApCollector;
    File mBaseLogDir;

    /**
     * Set by the predump command; while true, onUploadEnd keeps the service running even when no
     * report is left.
     */
    AtomicBoolean mServiceHolding = new AtomicBoolean(false);
    /**
     * Guards startForeground so repeated moveToForeground calls start the foreground notification
     * once, until moveToBackground clears the flag.
     */
    AtomicBoolean mIsForeground = new AtomicBoolean(false);
    /**
     * Set when a DataInitializer run fails; while set, moveToForeground does nothing.
     */
    AtomicBoolean isInitializeError = new AtomicBoolean(false);
    /**
     * True while a DataInitializer run started here is pending; onUploadEnd will not stop the
     * service during that time.
     */
    AtomicBoolean isDoingInitial = new AtomicBoolean(false);
    /**
     * Makes sure the G_MANAGER request broadcast is sent at most once per service instance.
     */
    AtomicBoolean isBroadCastedToGear = new AtomicBoolean(false);

    /**
     * Single-thread executor handed out through getExecutor, so tasks submitted to it run one at a
     * time in submission order.
     */
    ExecutorService mExecutor = Executors.newSingleThreadExecutor();


    /**
     * Reports in flight. Copy-on-write lets findReport iterate over a snapshot, so removing a
     * report during iteration does not throw ConcurrentModificationException.
     */
    CopyOnWriteArrayList<Report> mReportList = new CopyOnWriteArrayList();

    /**
     * Each callback's first argument is the transaction id. The listener forwards it to the report
     * with that id and ignores callbacks whose report is no longer listed, for example after
     * onUploadEnd removed it.
     */
    VocEngine.IListener listener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int i, VocEngine.RequestType type, int i2, List<Map<String, Object>> list) {
            Report find = findReport(mReportList, i);
            if (find != null) {
                find.onServerResponse(i, type, i2, list);
            }
        }

        @Override
        public void onException(int i, VocEngine.RequestType type, int i2, int i3, String str) {
            Report find = DumpUploadService.findReport(mReportList, i);
            if (find != null) {
                find.onException(i, type, i2, i3, str);
            }
        }

        @Override
        public void onUploadProgress(int i, long j, long j2) {
            Report find = DumpUploadService.findReport(mReportList, i);
            if (find != null) {
                find.onUploadProgress(i, j, j2);
            }
        }

        @Override
        public void onDownloadProgress(int i, long j, long j2) {
            Report find = DumpUploadService.findReport(mReportList, i);
            if (find != null) {
                find.onDownloadProgress(i, j, j2);
            }
        }
    };


    /**
     * Linear search by transactionID. It returns the first match, or null when none matches, so
     * duplicate ids resolve to the earliest added report.
     */
    static Report findReport(List<Report> list, int reportId) {
        for (Report next : list) {
            if (next.transactionID == reportId) {
                return next;
            }
        }
        return null;
    }

    /**
     * API level 28 is Android 9; this gates foreground handling and unconditional posting of
     * result notifications.
     */
    static boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= 28;
    }

    /**
     * Common base for every notification built here (same channel, small icon, color and group),
     * so foreground and result notifications are grouped together.
     */
    private NotificationCompat.Builder getNotiBuilder() {
        return NotificationUtil.createNotiBuilder(getContext(), "2000_SamsungMembers_channel_other_get_help_and_send_feedback").setSmallIcon(R.drawable.stat_sys_samsung_members).setColor(ContextCompat.getColor(getContext(), R.color.app_primary)).setGroup("SamsungMembers");
    }

    @Override
    public void notiCancel(int notiId) {
        // The noti* methods only enqueue messages on _handler, so any thread may call them and the
        // NotificationManager work runs on the main looper.
        this._handler.obtainMessage(0, notiId, 0).sendToTarget();
    }

    @Override
    public void notiSetup(int notiId) {
        this._handler.obtainMessage(1, notiId, 0).sendToTarget();
    }

    @Override
    public void notiLogSent(int notiId, int isBeta) {
        // Pending what-4 progress messages are removed first, so a queued progress update is not
        // handled after the final result.
        this._handler.removeMessages(4);
        this._handler.obtainMessage(2, notiId, isBeta).sendToTarget();
    }

    @Override
    public void notiUploadFailed(int notiId) {
        this._handler.removeMessages(4);
        this._handler.obtainMessage(3, notiId, 0).sendToTarget();
    }

    @Override
    public void notiUploading(int notiId, int end, int max) {
        // max is boxed into msg.obj because arg1 and arg2 already hold notiId and end.
        this._handler.obtainMessage(4, notiId, end, Integer.valueOf(max)).sendToTarget();
    }

    @Override
    public ExecutorService getExecutor() {
        return mExecutor;
    }

    @Override
    public VocEngine getEngine() {
        return mEngine;
    }

    @Override
    public DumpCollector getDumpCollector() {
        return mDumpCollector;
    }

    @Override
    public Context getContext() {
        // The service itself is the Context given to reports, notifications and the collectors.
        return this;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        mDumpCollector = new DumpCollector(this);
        mBaseLogDir = getDir("Log", 0);
        // Deletes any log directory left from a previous run and recreates it empty; onDestroy
        // removes it again.
        FileUtil.remove(mBaseLogDir);
        mBaseLogDir.mkdirs();
        // The collector receives this service as its second argument only on eng builds; other
        // builds pass null.
        boolean isDebug = "eng".equals(Build.TYPE);
        APDumpCollector apDumpCollector = new APDumpCollector(mBaseLogDir, isDebug ? this : null);
        mApCollector = apDumpCollector;
        mEngine = new VocEngine(this, listener);
        mNotiManager = (NotificationManager) getSystemService("notification");
        // Whenever the AP collector notifies its observers, onUploadEnd(null) re-checks whether
        // the service can stop, including after a dump with no report attached.
        this.mApCollector.addObserver(new Observer() {
            public void update(Observable observable, Object obj) {
                DumpUploadService.this.onUploadEnd((Report) null);
            }
        });
    }

    void moveToForeground() {
        String str;
        // Runs only on API 28+, only when the last initialization did not fail, and only on
        // mIsForeground's false-to-true transition, so startForeground is called once per
        // foreground period.
        if (isAtLeastP() && !isInitializeError.get() && this.mIsForeground.compareAndSet(false, true)) {
            // The body text depends on SecUtilityWrapper.isJPDevice(); the same text fills the
            // expanded big-text style.
            if (!SecUtilityWrapper.isJPDevice()) {
                str = getString(2131821730);
            } else {
                str = getString(2131821731);
            }
            startForeground(99, getNotiBuilder().setContentTitle(getString(2131821732)).setContentText(str).setStyle(new NotificationCompat.BigTextStyle().bigText(str)).setCategory("service").build());
        }
    }

    void moveToBackground() {
        if (isAtLeastP()) {
            this.mIsForeground.set(false);
            // stopForeground(true) also removes the foreground notification. Below API 28 nothing
            // was started, so nothing is done.
            stopForeground(true);
        }
    }

    void startDump() {
        // When data is not initialized, the dump starts only after DataInitializer completes on an
        // io thread, with both outcomes handled on the main thread. isDoingInitial is set before
        // subscribing so onUploadEnd cannot stop the service mid-initialization.
        if (DataInitializer.getInitializeState() != InitializeState.SUCCESS) {
            Log.d(TAG, "startDump, InitializeState is needed");
            this.isDoingInitial.set(true);
            DataInitializer.initialize(getApplicationContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        Log.d(TAG, "start dump");
                        isInitializeError.set(false);
                        isDoingInitial.set(false);
                        mApCollector.doDump();
                    }, e -> {
                        Log.d(TAG, "Exception", e);
                        // On failure, the error flag blocks later moveToForeground calls; the
                        // service leaves the foreground and posts a failure notification with id
                        // 0.
                        isInitializeError.set(true);
                        isDoingInitial.set(false);
                        moveToBackground();
                        notiUploadFailed(0);
                    });
        } else {
            Log.d(TAG, "startDump, InitializeState is SUCCESS");
            this.isInitializeError.set(false);
            this.isDoingInitial.set(false);
            this.mApCollector.doDump();
        }
    }

    BroadcastReceiver registerGearReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.gearlog_sm_response");
        // Only senders holding android.permission.DUMP can deliver this response, and onReceive
        // runs on the main looper.
        registerReceiver(this.GearReceiver, intentFilter, "android.permission.DUMP", new Handler(getMainLooper()));
        // Returns the GearReceiver field itself; preCollect stores it in gearReceiver so onDestroy
        // can unregister it.
        return this.GearReceiver;
    }

    BroadcastReceiver GearReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The response is only logged; no report or collector state changes here.
            boolean success = GearLog.isSuccess(intent);
            Log.d(TAG, "onReceive : " + intent.getAction() + success);
        }
    };
    /**
     * Non-null only after registerGearReceiver has run; onDestroy checks it so it never
     * unregisters a receiver that was not registered.
     */
    BroadcastReceiver gearReceiver;

    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Cleanup runs in order: delete collected logs, unregister the receiver if set, and leave
        // the foreground.
        FileUtil.remove(this.mBaseLogDir);
        BroadcastReceiver broadcastReceiver = this.gearReceiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        moveToBackground();
        // Kills the current process after cleanup, which ends anything still running in it,
        // including tasks on mExecutor.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand Start");
        // A null intent or missing extras carry no command. onUploadEnd(null) lets the service
        // stop if nothing else keeps it alive. Every path returns START_NOT_STICKY, so the system
        // does not restart the service after killing it unless new start intents are pending.
        if (intent == null) {
            Log.e(TAG, "intent is null when onStartCommand");
            onUploadEnd((Report) null);
            return Service.START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Log.e(TAG, "Intent bundle is null");
            onUploadEnd((Report) null);
            return Service.START_NOT_STICKY;
        }
        String string = extras.getString("serviceCommand", "");
        Log.d(TAG, "Dump Command : " + string);
        // 65535 matches no case below, so any command not listed falls through to the default
        // branch.
        char c = 65535;
        switch (string) {
            case "commandPredump":
                c = 0;
                break;
            case "commandAddReport":
                c = 1;
                break;
            case "commandCallDropSave":
                c = 2;
                break;
            case "commandPreCollect":
                c = 3;
                break;
            case "commandBackgroundService":
                c = 4;
                break;
            default:
                break;
        }
        switch (c) {
            case 0:
                handlePredump(extras);
                break;
            case 1:
                handleAddReport(extras);
                break;
            case 2:
                handleCallDropSave(extras);
                break;
            case 3:
                handlePreCollect(extras);
                break;
            case 4:
                // Only leaves the foreground; reports already in progress keep running.
                moveToBackground();
                break;
            default:
                Log.e(TAG, "Not supported command" + string);
                onUploadEnd((Report) null);
                break;
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * When the app's task is removed, the service drops foreground status but keeps its pending
     * work.
     */
    public void onTaskRemoved(Intent rootIntent) {
        moveToBackground();
    }

    void handlePredump(Bundle extras) {
        // true holds the service, starts a dump and goes foreground. false releases the hold and
        // lets onUploadEnd stop the service if nothing else is pending.
        boolean z = extras.getBoolean("PreDumpping", false);
        this.mServiceHolding.set(z);
        if (z) {
            startDump();
            moveToForeground();
            return;
        }
        onUploadEnd((Report) null);
        // Leaves the foreground whenever no report is left. This also covers the case where
        // onUploadEnd skipped that step because initialization is still running.
        if (this.mReportList.isEmpty()) {
            moveToBackground();
        }
    }

    void handleAddReport(Bundle extras) {
        Log.d(TAG, "handleAddReport");
        // Both the log-type list and the report id are required. A missing list becomes empty, and
        // an empty list or empty id only logs the values and returns, without calling onUploadEnd.
        List parcelableArrayList = extras.getParcelableArrayList("logTypeOrdinalList");
        if (parcelableArrayList == null) {
            parcelableArrayList = Collections.emptyList();
        }
        String reportId = extras.getString("feedbackHashId", "");
        String openType = extras.getString("fragmentOpenType", "");
        boolean isBeta = extras.getBoolean("isBeta", false);
        String categoryTitle = extras.getString("categoryTitle", "");
        String appId = extras.getString("appID", "");
        if (parcelableArrayList.isEmpty() || TextUtils.isEmpty(reportId)) {
            Log.d(TAG, "LogList : " + parcelableArrayList.isEmpty());
            Log.d(TAG, "ReportID : " + reportId);
            Log.d(TAG, "OpenType : " + openType);
            return;
        }
        // Order matters: the wake lock is taken first, then preCollect may push the collector's
        // wait deadline, then the report is created and added, then the service goes foreground.
        // isBroadCast is false here, so no G_MANAGER request broadcast is sent.
        wakeLock();
        preCollect(parcelableArrayList, false);
        addReport(Report.create(this, this.mBaseLogDir, reportId, parcelableArrayList, openType, isBeta, categoryTitle, appId));
        moveToForeground();
    }

    void handleCallDropSave(Bundle extras) {
        startDump();
        // Starts a dump, queues the call-drop save task on the AP collector and lists it in
        // mReportList, so onUploadEnd keeps the service alive while the task is listed.
        CallDropLogSaveTask callDropLogSaveTask = new CallDropLogSaveTask(this, CallDropLog.getSavedDir(this));
        addApCollectQueue(callDropLogSaveTask);
        mReportList.add(callDropLogSaveTask);
    }

    void handlePreCollect(Bundle extras) {
        List parcelableArrayList = extras.getParcelableArrayList("logTypeOrdinalList");
        // Only non-empty lists are handled. isBroadCast is true here, so the G_MANAGER request may
        // be broadcast once.
        if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
            Log.d(TAG, "handlePreCollect");
            preCollect(parcelableArrayList, true);
        }
    }

    /**
     * Binding is not supported; returning null means clients can only start the service.
     */
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "DO NOT USE BIND");
        return null;
    }

    void addReport(final Report report) {
        // The report is listed first so VocEngine callbacks can find it. Routing: INTERNAL_CPLOG
        // with an existing AP CP log file starts directly once data is initialized. INTERNAL_CPLOG
        // without that file, or FULLDUMP, goes to the AP collector. Any other report starts at
        // once via update(null, null).
        this.mReportList.add(report);
        Log.d(TAG, "addReport : " + report.toString());
        if (report.logList.contains(LogType.INTERNAL_CPLOG)) {
            if (CallDropLog.getAPCPLog(this).exists()) {
                if (DataInitializer.getInitializeState() != InitializeState.SUCCESS) {
                    Log.d(TAG, "addReport, INTERNAL_CPLOG, InitializeState is needed");
                    isDoingInitial.set(true);
                    DataInitializer.initialize(getApplicationContext())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                Log.d(TAG, "addReport INTERNAL_CPLOG, initialized");
                                isInitializeError.set(false);
                                isDoingInitial.set(false);
                                report.update((Observable) null, (Object) null);
                            }, e -> {
                                Log.d(TAG, "addReport INTERNAL_CPLOG, exception", e);
                                isInitializeError.set(true);
                                isDoingInitial.set(false);
                                moveToBackground();
                                // The failure notification uses the report id's hashCode as its
                                // notification id.
                                notiUploadFailed(report.reportId.hashCode());
                            });
                    return;
                } else {
                    Log.d(TAG, "addReport INTERNAL_CPLOG, InitializeState is SUCCESS");
                    isInitializeError.set(false);
                    isDoingInitial.set(false);
                    report.update((Observable) null, (Object) null);
                    return;
                }
            }
            // The CP log was requested but the AP CP log file is absent, so the report waits on
            // the AP collector instead.
            addApCollectQueue(report);
        } else if (report.logList.contains(LogType.FULLDUMP)) {
            addApCollectQueue(report);
        } else {
            report.update((Observable) null, (Object) null);
        }
    }

    void preCollect(List<LogType> logTypeList, boolean isBroadCast) {
        Log.d(TAG, "preCollect " + isBroadCast);
        // Acts only for G_MANAGER on supported devices. It registers the response receiver once
        // and broadcasts the request at most once when isBroadCast is set. Each call sets the
        // collector's wait deadline to now plus GearLog.MAX_TIMEOUT_MILLI.
        if (logTypeList.contains(LogType.G_MANAGER) && GearLog.isSupport(this)) {
            if (this.gearReceiver == null) {
                this.gearReceiver = registerGearReceiver();
            }
            if (isBroadCast && !this.isBroadCastedToGear.get()) {
                GearLog.broadcastRequest(this);
                this.isBroadCastedToGear.set(true);
            }
            this.mApCollector.setWaitUntilMilli(System.currentTimeMillis() + GearLog.MAX_TIMEOUT_MILLI);
        }
    }

    void addApCollectQueue(Report report) {
        int collectorState = this.mApCollector.getState();
        // In state 0 the report starts at once with the collector's current file; in states 1 and
        // 2 it is registered as an observer and updated when the collector notifies.
        if (collectorState != 0) {
            if (collectorState == 1 || collectorState == 2) {
                Log.d(TAG, "Add Observer");
                this.mApCollector.addObserver(report);
                return;
            }
            return;
        }
        Log.d(TAG, "upload now");
        report.update((Observable) null, this.mApCollector.getFile());
    }

    /**
     * Called with a finished report to remove it, or with null just to re-check. When not held,
     * with no report left and no initialization running, the service leaves the foreground. It
     * stops only if the AP collector is not dumping; otherwise the observer added in onCreate
     * calls this again when the collector notifies.
     */
    public void onUploadEnd(Report report) {
        Log.d(TAG, "onUploadEnd");
        if (report != null) {
            Log.d(TAG, "Report Id= " + report.reportId);
            this.mReportList.remove(report);
        }
        if (!this.mServiceHolding.get() && this.mReportList.isEmpty() && !isDoingInitial.get()) {
            Log.d(TAG, "onUploadEnd stop");
            moveToBackground();
            if (!this.mApCollector.isDumping()) {
                stopSelf();
            }
        }
        Log.d(TAG, "hold : " + this.mServiceHolding.get() + " reportList : " + this.mReportList.size() + " collecting : " + this.mApCollector.isDumping() + " isDoingInitial : " + isDoingInitial.get());
        if (!this.mReportList.isEmpty()) {
            for (int i = 0; i < this.mReportList.size(); i++) {
                Log.d(TAG, "reportList : " + this.mReportList.get(i));
            }
        }
    }

    /**
     * Each call creates a new wake lock tagged with the class name and released automatically
     * after 600000 ms (ten minutes). No reference is kept, so nothing here releases it earlier.
     * Failures are only logged.
     */
    public void wakeLock() {
        Log.d(TAG, "wakeLock");
        PowerManager powerManager = (PowerManager) getSystemService("power");
        try {
            PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, getClass().getName());
            newWakeLock.acquire(600000);
        } catch (Exception e) {
            Log.d(TAG, "wakeLock " + e.getMessage());
        }
    }
}
