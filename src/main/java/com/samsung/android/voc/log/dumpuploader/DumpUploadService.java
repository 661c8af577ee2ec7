/*
 * Runs as a started service that collects device logs and uploads them as reports, steered by the
 * "serviceCommand" extra that onStartCommand dispatches on. Pre-collect registers receivers and
 * broadcasts log requests to installed wearable companion apps, and sets a deadline on the
 * DumpCollector. Predump initializes the app if needed and starts the dump. Add-report builds a
 * LogReport and feeds it dump data now or later. handleLogResponse records each reply in atomic
 * flags, writes it into matching reports or parks it in pendingGearLog/pendingArLog, and wakes the
 * collector once every awaited reply has arrived. onReportUploadEnd drops finished reports and
 * stops the service once nothing holds it.
 */
package com.samsung.android.voc.log.dumpuploader;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.libnetwork.network.vocengine.FeatureFlags;
import com.samsung.android.voc.log.collector.LogType;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseService;
import unnamed.CardPrevInfoBuilder;
import unnamed.DeviceStateChecker;
import unnamed.DumpCollector;
import unnamed.DumpListener;
import unnamed.ErrorConsumer;
import unnamed.GearPackage;
import unnamed.HtmlBuilder;
import unnamed.InitializeManager;
import unnamed.LaunchIntentSender;
import unnamed.LogDumpers;
import unnamed.LogReport;
import unnamed.LogResponseReceiver;
import unnamed.MainThreadHandler;
import unnamed.NotificationHelper;
import unnamed.NotificationSetup;
import unnamed.PackageUtils;
import unnamed.PreDumpObserver;
import unnamed.PreferenceStore;
import unnamed.ReportConfig;
import unnamed.SuccessConsumer;
import unnamed.TimeoutTask;

public class DumpUploadService extends BaseService implements DumpListener {

    public static final int initialState = 0;
    public FeatureFlags vocEngineClient;
    public NotificationManager notificationManager;
    public DumpCollector dumpCollector;
    public LogDumpers logDirHelper;
    /**
     * Private "Log" directory that onCreate wipes and recreates and onDestroy wipes again, so
     * report files never outlive one service instance.
     */
    public File logDir;
    public LogResponseReceiver registeredGearReceiver;
    public LogResponseReceiver registeredArReceiver;
    public ReportConfig reportConfig;
    public PreferenceStore reportProvider;
    /**
     * Mirrors the "PreDumpping" extra; while true, onReportUploadEnd keeps the service and its
     * notification alive even with no reports.
     */
    public final AtomicBoolean preDumpHold = new AtomicBoolean(false);
    /**
     * Guards startForeground through compareAndSet, so only the first call after a stop promotes
     * the service; stopForegroundNotification clears it.
     */
    public final AtomicBoolean foregroundActive = new AtomicBoolean(false);
    /**
     * While true, startCollectingForeground does nothing; the initialized predump path resets it
     * to false before starting the dump.
     */
    public final AtomicBoolean isStartingDump = new AtomicBoolean(false);
    /**
     * True while app initialization for a predump is pending; it blocks onReportUploadEnd from
     * stopping the service.
     */
    public final AtomicBoolean initialDumpRunning = new AtomicBoolean(false);
    /**
     * Once set, the pre-collect path skips re-sending the gear request broadcasts and skips
     * re-arming the collector deadline.
     */
    public final AtomicBoolean gearRequestSent = new AtomicBoolean(false);
    public final AtomicBoolean arRequestSent = new AtomicBoolean(false);
    /**
     * These three flags are the release condition in handleLogResponse: only when all three are
     * true is the collector's deadline cleared and its waiters notified.
     */
    public final AtomicBoolean budsResponseReceived = new AtomicBoolean(false);
    public final AtomicBoolean gearErrorReceived = new AtomicBoolean(false);
    public final AtomicBoolean arErrorReceived = new AtomicBoolean(false);
    public final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds LogReport instances; iterators work on a snapshot, so handleLogResponse can walk it
     * while reports are removed without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList reportList = new CopyOnWriteArrayList();
    public final TimeoutTask timeoutTask = new TimeoutTask(this, 11);
    public final MainThreadHandler mainHandler = new MainThreadHandler(this, Looper.getMainLooper());
    // 리포트가 없을 때 받은 로그 메시지로, 이후 추가되는 리포트에 전달된다
    public String pendingGearLog = null;
    /**
     * Also overwritten when reports exist but none lists AR_MANAGER, so only the latest unclaimed
     * AR line is kept.
     */
    public String pendingArLog = null;
    /**
     * The gear and buds receivers are registered for the same response action but with different
     * sender permissions, so either kind of sender can reach the service.
     */
    public final LogResponseReceiver gearLogReceiver = new LogResponseReceiver(this, 0);
    public final LogResponseReceiver budsLogReceiver = new LogResponseReceiver(this, 1);
    public final LogResponseReceiver arLogReceiver = new LogResponseReceiver(this, 2);

    public DumpUploadService() {
        super(1);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("DumpUploadService", "onCreate");
        this.logDirHelper = new LogDumpers();
        // Deleting before creating the directory removes leftovers from an earlier process; mkdirs
        // then gives the collector an empty directory.
        CardPrevInfoBuilder.deleteRecursively(this.logDir = getDir("Log", Context.MODE_PRIVATE));
        this.logDir.mkdirs();
        // The service is passed as the collector's DumpListener only when
        // DeviceStateChecker.isSupported(); otherwise the collector gets null.
        this.dumpCollector = new DumpCollector(this.logDir, DeviceStateChecker.isSupported() ? this : null);
        this.vocEngineClient = new FeatureFlags(this, timeoutTask, 0);
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The observer is attached right after the collector exists, before any command can start
        // a dump.
        this.dumpCollector.addObserver(new PreDumpObserver(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("DumpUploadService", "onDestroy");
        CardPrevInfoBuilder.deleteRecursively(this.logDir);
        LogResponseReceiver receiver = this.registeredGearReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        LogResponseReceiver arReceiver = this.registeredArReceiver;
        if (arReceiver != null) {
            unregisterReceiver(arReceiver);
        }
        stopForegroundNotification();
        // Killing the process ends everything running in it, including any pending Rx or executor
        // work, right after the receivers and notification are cleaned up.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; clients must use startService with a command extra.
        Log.d("DumpUploadService", "DO NOT USE BIND");
        return null;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        stopForegroundNotification();
    }

    @Override
    public final void onTimeout(int code, int bitMask) {
        // The platform calls this when a foreground service runs past its time limit; stopping
        // here ends the service instead of leaving it past that limit.
        super.onTimeout(code, bitMask);
        Log.i("DumpUploadService", "onTimeout");
        stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("DumpUploadService", "onStartCommand Start");
        // Every exit returns 2 (START_NOT_STICKY). A null intent or bundle still goes through
        // onReportUploadEnd(null), which stops the service if nothing else holds it.
        if (intent == null) {
            Log.e("DumpUploadService", "intent is null when onStartCommand");
            onReportUploadEnd(null);
            return 2;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Log.e("DumpUploadService", "Intent bundle is null");
            onReportUploadEnd(null);
            return 2;
        }
        String string = extras.getString("serviceCommand", "");
        Log.i("DumpUploadService", "Dump Command : " + string);
        switch (string) {
            case "commandBackgroundService":
                // Only drops foreground status and the notification; the service keeps running
                // with whatever reports it has.
                stopForegroundNotification();
                return 2;
            case "commandPreCollect":
                // Without a non-empty list of LogType values, pre-collect does nothing and just
                // returns.
                List<LogType> logTypes = extras.getParcelableArrayList("logTypeOrdinalList");
                if (logTypes != null && !logTypes.isEmpty()) {
                    Log.d("DumpUploadService", "handlePreCollect");
                    final AtomicBoolean atomicBoolean = this.arRequestSent;
                    final AtomicBoolean atomicBoolean2 = this.gearRequestSent;
                    Log.d("DumpUploadService", "preCollect ");
                    if (logTypes.contains(LogType.G_MANAGER)) {
                        int packageFlags = PackageUtils.flags;
                        PackageManager packageManager = getPackageManager();
                        GearPackage[] gearPackageArr = GearPackage.ALL;
                        boolean hasGearManager = false;
                        // Scans the first nine GearPackage.ALL entries and stops at the first one
                        // installed with versionCode at least its minVersionCode. For example, if
                        // entry 0 is missing (NameNotFoundException, logged) and entry 1 is
                        // installed at its minimum, the search ends after two steps with
                        // hasGearManager true.
                        for (int i = 0; i < 9; i++) {
                            GearPackage gearPackage = gearPackageArr[i];
                            try {
                                PackageInfo packageInfo = packageManager.getPackageInfo(gearPackage.packageName, 0);
                                Log.d("GearLog", packageInfo.packageName + packageInfo.versionCode);
                                if (packageInfo.versionCode >= gearPackage.minVersionCode) {
                                    hasGearManager = true;
                                    break;
                                }
                            } catch (PackageManager.NameNotFoundException unused) {
                                Log.d("GearLog", "Not Found : ".concat(gearPackage.packageName));
                            }
                        }
                        if (!hasGearManager) {
                            Log.d("GearLog", "Not installed any pkgs");
                        } else {
                            // The null check keeps repeated pre-collect commands from registering
                            // the receivers twice. Flag 2 is ContextCompat.RECEIVER_EXPORTED, so
                            // broadcasts from other apps are delivered, and only from senders
                            // holding the given permission. The main-looper Handler runs onReceive
                            // on the main thread.
                            if (this.registeredGearReceiver == null) {
                                Log.i("DumpUploadService", "registerGearReceiver");
                                IntentFilter intentFilter = new IntentFilter();
                                intentFilter.addAction("com.samsung.android.gearlog_sm_response");
                                LogResponseReceiver receiver = this.gearLogReceiver;
                                ContextCompat.registerReceiver(this, receiver, intentFilter, "android.permission.DUMP", new Handler(getMainLooper()), 2);
                                ContextCompat.registerReceiver(this, this.budsLogReceiver, intentFilter, "com.samsung.accessory.budsunitemgr.permission.READ_APP_LOGS", new Handler(getMainLooper()), 2);
                                this.registeredGearReceiver = receiver;
                            }
                            if (!atomicBoolean2.get()) {
                                new AtomicBoolean(false);
                                PackageManager packageManager2 = getPackageManager();
                                // Picks one target family: the second watch-manager package on
                                // devices with the lite feature and that package's minimum
                                // version; otherwise the first watch-manager package at its
                                // minimum; otherwise each plugin package gets its own broadcast.
                                // In both manager branches, a higher version receives the
                                // host-manager permission instead of DUMP.
                                if ((packageManager2 != null && packageManager2.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite"))
                                        && PackageUtils.hasMinVersion(this, 19070161, "com.samsung.android.app.watchmanager2")) {
                                    Log.d("GearLog", "Broadcasting : com.samsung.android.app.watchmanager2");
                                    Intent intent9 = new Intent();
                                    intent9.setPackage("com.samsung.android.app.watchmanager2");
                                    intent9.setAction("com.samsung.android.gearlog_sm_request");
                                    if (PackageUtils.hasMinVersion(this, 121060000, "com.samsung.android.app.watchmanager2")) {
                                        sendBroadcast(intent9, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
                                    } else {
                                        sendBroadcast(intent9, "android.permission.DUMP");
                                    }
                                } else if (PackageUtils.hasMinVersion(this, 2119070161, "com.samsung.android.app.watchmanager")) {
                                    Log.d("GearLog", "Broadcasting : com.samsung.android.app.watchmanager");
                                    Intent intent2 = new Intent();
                                    intent2.setPackage("com.samsung.android.app.watchmanager");
                                    intent2.setAction("com.samsung.android.gearlog_sm_request");
                                    if (PackageUtils.hasMinVersion(this, 2121060000, "com.samsung.android.app.watchmanager")) {
                                        sendBroadcast(intent2, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
                                    } else {
                                        sendBroadcast(intent2, "android.permission.DUMP");
                                    }
                                } else {
                                    Log.d("GearLog", "Broadcasting : com.samsung.android.gearlog_sm_request");
                                    Intent intent4 = new Intent();
                                    intent4.setPackage("com.samsung.android.gearoplugin");
                                    intent4.setAction("com.samsung.android.gearlog_sm_request");
                                    sendBroadcast(intent4, "android.permission.DUMP");
                                    Intent intent5 = new Intent();
                                    intent5.setPackage("com.samsung.android.gearfit2plugin");
                                    intent5.setAction("com.samsung.android.gearlog_sm_request");
                                    sendBroadcast(intent5, "android.permission.DUMP");
                                    Intent intent6 = new Intent();
                                    intent6.setPackage("com.samsung.android.geargplugin");
                                    intent6.setAction("com.samsung.android.gearlog_sm_request");
                                    sendBroadcast(intent6, "android.permission.DUMP");
                                    Intent intent7 = new Intent();
                                    intent7.setPackage("com.samsung.android.gearpplugin");
                                    intent7.setAction("com.samsung.android.gearlog_sm_request");
                                    sendBroadcast(intent7, "android.permission.DUMP");
                                    Intent intent8 = new Intent();
                                    intent8.setPackage("com.samsung.android.modenplugin");
                                    intent8.setAction("com.samsung.android.gearlog_sm_request");
                                    sendBroadcast(intent8, "android.permission.DUMP");
                                }
                                // These two extra targets are sent on top of whichever branch was
                                // chosen. The issue-tracker broadcast has no receiver permission;
                                // the buds broadcast requires the buds log-read permission.
                                if (PackageUtils.hasMinVersion(this, 0, "com.salab.issuetracker")) {
                                    Intent intent10 = new Intent();
                                    intent10.setPackage("com.salab.issuetracker");
                                    intent10.setAction("com.samsung.android.gearlog_sm_request");
                                    sendBroadcast(intent10);
                                }
                                if (PackageUtils.hasMinVersion(this, 0, "com.samsung.accessory.budsunitemgr")) {
                                    Intent intent11 = new Intent();
                                    intent11.setPackage("com.samsung.accessory.budsunitemgr");
                                    intent11.setAction("com.samsung.android.gearlog_sm_request");
                                    sendBroadcast(intent11, "com.samsung.accessory.budsunitemgr.permission.READ_APP_LOGS");
                                }
                                atomicBoolean2.set(true);
                                // Deadline is now plus PackageUtils.waitTimeoutMillis;
                                // handleLogResponse later zeroes it under the collector's lock. If
                                // the AR block also runs in the same command, its later timestamp
                                // replaces this one.
                                long currentTimeMillis = System.currentTimeMillis() + PackageUtils.waitTimeoutMillis;
                                this.dumpCollector.deadlineMillis = currentTimeMillis;
                            }
                        }
                    }
                    if (logTypes.contains(LogType.AR_MANAGER)) {
                        PackageManager packageManager3 = getPackageManager();
                        boolean hasLogSm = false;
                        try {
                            PackageInfo packageInfo2 = packageManager3.getPackageInfo("com.samsung.wearable.armanager", 0);
                            Log.d("ArLog", packageInfo2.packageName + packageInfo2.versionCode);
                            // Any installed version passes this check, so the AR path only needs
                            // the package to exist.
                            if (packageInfo2.versionCode >= 0) {
                                hasLogSm = true;
                            }
                        } catch (PackageManager.NameNotFoundException unused2) {
                            Log.d("ArLog", "Not Found : com.samsung.wearable.armanager");
                        }
                        if (!hasLogSm) {
                            Log.d("ArLog", "Not installed any pkgs");
                        } else {
                            // Registered once per service; the sender must hold DUMP, and the
                            // receiver is exported on the main thread like the gear one.
                            if (this.registeredArReceiver == null) {
                                Log.i("DumpUploadService", "registerArReceiver");
                                IntentFilter intentFilter2 = new IntentFilter();
                                intentFilter2.addAction("com.samsung.wearable.glasseslog_sm_response");
                                LogResponseReceiver receiver2 = this.arLogReceiver;
                                ContextCompat.registerReceiver(this, receiver2, intentFilter2, "android.permission.DUMP", new Handler(getMainLooper()), 2);
                                this.registeredArReceiver = receiver2;
                            }
                            // Unlike the gear path, the deadline and sent flag are set even if the
                            // version check skips the broadcast.
                            if (!atomicBoolean.get()) {
                                if (PackageUtils.hasMinVersion(this, 0, "com.samsung.wearable.armanager")) {
                                    Intent intent12 = new Intent();
                                    intent12.setPackage("com.samsung.wearable.armanager");
                                    intent12.setAction("com.samsung.wearable.glasseslog_sm_request");
                                    sendBroadcast(intent12, "com.samsung.wearable.manager.permission.ACCESS_AR_MANAGER");
                                }
                                atomicBoolean.set(true);
                                long currentTimeMillis2 = System.currentTimeMillis() + PackageUtils.waitTimeoutMillis;
                                this.dumpCollector.deadlineMillis = currentTimeMillis2;
                            }
                        }
                    }
                }
                return 2;
            case "commandPredump":
                boolean booleanValue = extras.getBoolean("PreDumpping", false);
                this.preDumpHold.set(booleanValue);
                // A false hold releases the service: onReportUploadEnd(null) may stop it. The
                // extra empty-list check then drops foreground again, and both paths return the
                // same value.
                if (!booleanValue) {
                    onReportUploadEnd(null);
                    if (this.reportList.isEmpty()) {
                        stopForegroundNotification();
                        return 2;
                    }
                    return 2;
                }
                AtomicBoolean atomicBoolean3 = this.initialDumpRunning;
                // When initialization has not succeeded, it marks the initial dump as running and
                // starts InitializeManager.initialize on the io scheduler, delivering the result
                // on the main thread to the consumers built with codes 3 and 10. The dump is not
                // started here. Synchronizing on InitializeManager.class serializes creating the
                // Completable with other code locking the same monitor.
                if ((InitializeState) InitializeManager.state.get() != InitializeState.SUCCESS) {
                    Log.d("DumpUploadService", "startDump, InitializeState is needed");
                    atomicBoolean3.set(true);
                    Context applicationContext = getApplicationContext();
                    Completable completable;
                    synchronized (InitializeManager.class) {
                        completable = InitializeManager.initialize(applicationContext);
                    }
                    completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessConsumer(this, 3), new ErrorConsumer(this, 10));
                } else {
                    Log.d("DumpUploadService", "startDump, InitializeState is SUCCESS");
                    this.isStartingDump.set(false);
                    atomicBoolean3.set(false);
                    this.dumpCollector.startDump();
                }
                // Runs after either branch, so the notification appears while initialization or
                // the dump is in progress.
                startCollectingForeground();
                return 2;
            case "commandAddReport":
                Log.d("DumpUploadService", "handleAddReport");
                List<LogType> logTypes2 = extras.getParcelableArrayList("logTypeOrdinalList");
                // A missing list becomes empty, which the check below rejects together with an
                // empty feedbackHashId; a rejected report changes no state and starts no
                // foreground.
                if (logTypes2 == null) {
                    logTypes2 = Collections.emptyList();
                }
                String string2 = extras.getString("feedbackHashId", "");
                String string3 = extras.getString("fragmentOpenType", "");
                int i3 = extras.getInt("betaProjectId", 0);
                String string4 = extras.getString("categoryTitle", "");
                String string5 = extras.getString("appID", "");
                String appName = extras.getString("appPackageName", "");
                if (logTypes2.isEmpty() || TextUtils.isEmpty(string2)) {
                    Log.i("DumpUploadService", "LogList : " + logTypes2.isEmpty() + " ReportID : " + string2 + " OpenType : " + string3);
                    return 2;
                }
                Log.d("DumpUploadService", "wakeLock");
                try {
                    ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName()).acquire(20L * 60 * 1000L);
                } catch (Exception e) {
                    Log.i("DumpUploadService", "wakeLock " + e.getMessage());
                }
                ReportConfig reportConfig = this.reportConfig;
                PreferenceStore preferenceStore = this.reportProvider;
                // The pending gear and AR lines are handed to each new report at construction.
                LogReport report = new LogReport(reportConfig, preferenceStore, this, this.logDir, string2, logTypes2, string3, i3, string4, string5, appName, this.pendingGearLog, this.pendingArLog);
                this.reportList.add(report);
                Log.d("DumpUploadService", "addReport : " + report.toString());
                // For a full dump, collector state 0 delivers the current dump data immediately.
                // States 1 and 2 subscribe the report as an observer for a later update. Any other
                // state does neither, so the report is added but gets no update here. Reports
                // without FULLDUMP are updated at once with null data.
                if (logTypes2.contains(LogType.FULLDUMP)) {
                    DumpCollector dumpCollector3 = this.dumpCollector;
                    int i4 = dumpCollector3.state.get();
                    if (i4 != 0) {
                        if ((i4 == 1) || (i4 == 2)) {
                            Log.d("DumpUploadService", "Add Observer");
                            dumpCollector3.addObserver(report);
                        }
                    } else {
                        Log.d("DumpUploadService", "upload now");
                        report.update(null, dumpCollector3.getDumpData());
                    }
                } else {
                    report.update(null, null);
                }
                startCollectingForeground();
                return 2;
            default:
                Log.e("DumpUploadService", "Not supported command".concat(string));
                onReportUploadEnd(null);
                return 2;
        }
    }

    /**
     * Clears the flag first so the next startCollectingForeground can promote again. The extra
     * cancel removes notification 98765 when it was posted through the plain notify fallback; it
     * is cancelled only when the help group and feedback channel are enabled.
     */
    public final void stopForegroundNotification() {
        this.foregroundActive.set(false);
        stopForeground(true);
        if (LaunchIntentSender.isGroupEnabled("3001_SamsungMembers_group_get_help") && LaunchIntentSender.isChannelEnabled("1001_SamsungMembers_channel_get_help_feedback")) {
            this.notificationManager.cancel(98765);
        }
    }

    public final void startCollectingForeground() {
        // The notification is built on every call, but startForeground runs only when
        // foregroundActive moves from false to true.
        if (!this.isStartingDump.get()) {
            NotificationSetup.prepare();
            String string = getString(R.string.log_collecting_desc);
            Notification build = createNotificationBuilder().setContentTitle(getString(R.string.log_collecting_title)).setContentText(string).setStyle(new NotificationCompat.BigTextStyle().bigText(string)).setCategory(NotificationCompat.CATEGORY_SERVICE).build();
            if (this.foregroundActive.compareAndSet(false, true)) {
                try {
                    startForeground(98765, build);
                } catch (Exception e) {
                    Log.i("DumpUploadService", "exception occurred while startForeground : " + e.getMessage());
                    if (!LaunchIntentSender.isGroupEnabled("3001_SamsungMembers_group_get_help") || !LaunchIntentSender.isChannelEnabled("1001_SamsungMembers_channel_get_help_feedback")) {
                        return;
                    }
                    this.notificationManager.notify(98765, build);
                }
            }
        }
    }

    public final NotificationCompat.Builder createNotificationBuilder() {
        // All service notifications use the feedback channel, app icon and primary color, and
        // share the app's notification group.
        return NotificationHelper.createBuilder(this, "1001_SamsungMembers_channel_get_help_feedback").setSmallIcon(R.drawable.stat_notify_samsung_members).setColor(ContextCompat.getColor(this, R.color.app_primary)).setGroup("SamsungMembers");
    }

    /**
     * Passing null only re-checks the stop condition. The service stops foreground only when there
     * is no hold, no report left and no pending initial dump. It calls stopSelf only if the
     * collector is not collecting, so an ongoing collection keeps the service alive without a
     * notification. Example: hold false, one report finishing, initialDumpRunning false leads to
     * the foreground stop, then stopSelf if the collector is idle.
     */
    public final void onReportUploadEnd(LogReport logReport) {
        Log.d("DumpUploadService", "onUploadEnd");
        CopyOnWriteArrayList reportList = this.reportList;
        if (logReport != null) {
            Log.i("DumpUploadService", "Report Id= " + logReport.reportId);
            reportList.remove(logReport);
        }
        AtomicBoolean atomicBoolean = this.preDumpHold;
        if (!atomicBoolean.get() && reportList.isEmpty() && !this.initialDumpRunning.get()) {
            Log.i("DumpUploadService", "onUploadEnd stop");
            stopForegroundNotification();
            if (!this.dumpCollector.isCollecting()) {
                stopSelf();
            }
        }
        Log.i("DumpUploadService", "hold : " + atomicBoolean.get()  + " reportList : " + reportList.size() + " collecting : " + this.dumpCollector.isCollecting() + " isDoingInitial : " + this.initialDumpRunning.get());
        if (reportList.isEmpty()) {
            return;
        }
        for (int i = 0; i < reportList.size(); i++) {
            Log.i("DumpUploadService", "reportList : " + reportList.get(i));
        }
    }

    public static void handleLogResponse(DumpUploadService service, Context context, Intent intent){
        int packageFlags = PackageUtils.flags;
        String stringExtra = null;
        // Success only when the "success" extra equals "1". errorReason reads the "errorReason"
        // extra of gear responses and stringExtra that of AR manager responses.
        boolean isSuccess = intent == null ? false : TextUtils.equals(intent.getStringExtra("success"), "1");
        // The AR response is told apart by its action. Each error reason is read only for its own
        // response kind, so for any one intent at most one of errorReason and stringExtra is
        // non-null.
        boolean isArResponse = intent != null && "com.samsung.wearable.glasseslog_sm_response".equals(intent.getAction());
        String errorReason = intent == null || isArResponse ? null : intent.getStringExtra("errorReason");
        boolean contains = intent == null ? false : "unitemanager".equals(intent.getStringExtra("type"));
        if (intent != null && isArResponse) {
            stringExtra = intent.getStringExtra("errorReason");
        }
        Log.i("DumpUploadService", "onReceive : " + intent.getAction() + " isSuccess " + isSuccess + " errorReason " + errorReason + " budsUniteManagerResponse " + contains + "arErrorReason " + stringExtra);

        // When the buds manager check fails, no buds reply is expected, so every response sets
        // budsResponseReceived. Otherwise only a "unitemanager" typed reply sets it, and an error
        // reason on it is ignored. Example with buds installed: gear error, then buds reply, then
        // AR error sets all three flags in turn.
        if (!PackageUtils.hasMinVersion(context, 0, "com.samsung.accessory.budsunitemgr")) {
            service.budsResponseReceived.set(true);
            if (errorReason != null) {
                service.gearErrorReceived.set(true);
            } else if (stringExtra != null) {
                service.arErrorReceived.set(true);
            }
        } else if (contains) {
            service.budsResponseReceived.set(true);
        } else if (errorReason != null) {
            service.gearErrorReceived.set(true);
        } else if (stringExtra != null) {
            service.arErrorReceived.set(true);
        }
        // Timestamp pattern MM-dd HH:mm:ss.SSS, followed by the action and success value.
        String str2 = new SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(new Date()) + " : G_MANAGER : Received from Galaxy Wearable " + intent.getAction() + " success " + isSuccess;
        // The flags stay set across responses, so after one gear error every later response of any
        // kind is also written here. Lines go to each report listing G_MANAGER; if none takes it,
        // it replaces pendingGearLog.
        if (service.gearErrorReceived.get()) {
            if (errorReason != null) {
                str2 = HtmlBuilder.join(str2, " errorReason ", errorReason);
            }
            if (service.reportList.isEmpty()) {
                service.pendingGearLog = str2;
            } else {
                CopyOnWriteArrayList list = service.reportList;
                Iterator it = list.iterator();
                boolean z2 = true;
                while (it.hasNext()) {
                    LogReport logReport = (LogReport) it.next();
                    if (logReport.logTypes.contains(LogType.G_MANAGER)) {
                        logReport.writer.println(str2);
                        z2 = false;
                    }
                }
                if (z2) {
                    service.pendingGearLog = str2;
                }
            }
        }
        // Reuses str2, so a gear error reason already appended above also appears in the AR copy.
        // The AR line is written to each report listing AR_MANAGER, or else it replaces
        // pendingArLog.
        if (service.arErrorReceived.get()) {
            if (stringExtra != null) {
                str2 = HtmlBuilder.join(str2, " errorReason from AR Manager", stringExtra);
            }
            if (service.reportList.isEmpty()) {
                service.pendingArLog = str2;
            } else {
                CopyOnWriteArrayList list2 = service.reportList;
                Iterator it2 = list2.iterator();
                boolean z3 = true;
                while (it2.hasNext()) {
                    LogReport logReport2 = (LogReport) it2.next();
                    if (logReport2.logTypes.contains(LogType.AR_MANAGER)) {
                        logReport2.writer.println(str2);
                        z3 = false;
                    }
                }
                if (z3) {
                    service.pendingArLog = str2;
                }
            }
        }

        // The collector's lock must be held for notifyAll. A zero deadline plus the notify wakes
        // anything waiting on that lock before the pre-collect timeout expires.
        if (service.gearErrorReceived.get() && service.budsResponseReceived.get() && service.arErrorReceived.get()) {
            synchronized (service.dumpCollector.lock) {
                Log.i("DumpUploadService", "Finish Gear waiting");
                DumpCollector dumpCollector = service.dumpCollector;
                dumpCollector.deadlineMillis = 0L;
                dumpCollector.lock.notifyAll();
            }
        }
    }

    /**
     * Linear scan of a snapshot, matching numericId; it returns the first match, or null when none
     * matches or the list is empty.
     */
    public static LogReport findReportById(CopyOnWriteArrayList list, int reportId) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LogReport logReport = (LogReport) it.next();
            if (logReport.numericId == reportId) {
                return logReport;
            }
        }
        return null;
    }
}
