/*
 * Runs as a started, never bound, Android service that collects device log dumps and uploads them
 * as feedback reports. onStartCommand reads a "serviceCommand" extra and hands the bundle to one
 * handler; each pending Report sits in a shared list, and upload callbacks from the VocEngine are
 * routed back to it by transaction ID. A report either uploads at once, uploads with the AP
 * collector's current dump file, or waits as an observer until the collector finishes. All
 * notification work is posted to a main-looper Handler as coded messages. The service leaves the
 * foreground and stops itself once it is not held, has no pending reports and the collector is not
 * dumping.
 */
package com.samsung.android.voc.report.log;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.cross.LocalMessageSender;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.push.VocNotification;
import com.samsung.android.voc.gethelp.common.smp.NotificationChannelUtil;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.api.FeedbackHistoryType;
import com.samsung.android.voc.report.log.collector.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class DumpUploadService extends Service implements LogUploader {
    public static final String TAG = "DumpUploadService";

    private DumpCollector mDumpCollector;
    private APDumpCollector mApCollector;
    private File mBaseLogDir;
    private VocEngine mEngine;

    /**
     * Set from the "PreDumpping" extra in handlePredump; while true, onUploadEnd keeps the service
     * alive and notiUploadContinue shows the packing notification.
     */
    private final AtomicBoolean mServiceHolding = new AtomicBoolean(false);
    /**
     * True between a successful compareAndSet in moveToForeground and the next moveToBackground;
     * notiDumpCollectDone does nothing while it is false.
     */
    private final AtomicBoolean mIsForeground = new AtomicBoolean(false);
    /**
     * Set when DataInitializer.init fails and cleared when an initialization succeeds; while set,
     * moveToForeground returns without posting anything.
     */
    private final AtomicBoolean isInitializeError = new AtomicBoolean(false);
    /**
     * True while a DataInitializer.init started here is still running; reported in onUploadEnd's
     * state log.
     */
    private final AtomicBoolean isDoingInitial = new AtomicBoolean(false);
    /**
     * Makes preCollect send the Gear request broadcast at most once; nothing in this class clears
     * it again.
     */
    private final AtomicBoolean isBroadCastedToGear = new AtomicBoolean(false);
    /**
     * Pending reports and call-drop save tasks; copy-on-write, so the listener, the Gear receiver
     * and onUploadEnd can iterate it while other code adds or removes entries.
     */
    private final CopyOnWriteArrayList<Report> mReportList = new CopyOnWriteArrayList<>();
    private NotificationManager mNotiManager;
    /**
     * Stays null until preCollect first sees a G_MANAGER request on a supported device; onDestroy
     * unregisters it only when it was set.
     */
    private BroadcastReceiver gearReceiver;

    /**
     * Linear scan that returns the first report with a matching transaction ID, or null when none
     * matches, for example after the report was removed by onUploadEnd.
     */
    private static Report findReport(List<Report> reportList,
                                     int transactionID) {
        for (Report report : reportList) {
            if (report.transactionID == transactionID) {
                return report;
            }
        }
        return null;
    }

    /**
     * Forwards each engine callback to the report that owns the transaction ID; callbacks for IDs
     * with no pending report are dropped.
     */
    private final VocEngine.IListener listener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int ransactionID, VocEngine.RequestType requestType, int httpResponseCode, List<Map<String, Object>> dataList) {
            Report report = findReport(mReportList, ransactionID);
            if (report != null) {
                report.onServerResponse(ransactionID, requestType, httpResponseCode, dataList);
            }
        }

        @Override
        public void onException(int ransactionID, VocEngine.RequestType requestType, int httpResponseCode, int errorCode, String message) {
            Report report = findReport(mReportList, ransactionID);
            if (report != null) {
                report.onException(ransactionID, requestType, httpResponseCode, errorCode, message);
            }
        }

        @Override
        public void onUploadProgress(int ransactionID, final long totalSize, final long transferedSize) {
            Report report = findReport(mReportList, ransactionID);
            if (report != null) {
                report.onUploadProgress(ransactionID, totalSize, transferedSize);
            }
        }
    };

    /**
     * Runs on the main looper, so notification and broadcast calls happen on one thread whatever
     * thread called the noti methods. what picks the action and arg1 carries the notification ID;
     * codes 4, 5, 6 and 99 always use ID 99, the same ID as the foreground notification, so they
     * replace it in place.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mNotiManager.cancel(msg.arg1);
                    break;
                case 1:
                    LocalMessageSender.sendBroadcast(DumpUploadService.this, "com.samsung.android.voc.report.DUMP_SETUP_ACTION");
                    break;
                case 3:
                    // setProgress(0, 0, false) removes any progress bar, and auto-cancel lets the
                    // user dismiss the failure notice by tapping it.
                    Notification.Builder failNoti = getNotiBuilder()
                            .setContentTitle(getString(R.string.report_log_upload_failed_title))
                            .setContentText(getString(R.string.report_log_upload_failed_desc))
                            .setProgress(0, 0, false)
                            .setAutoCancel(true);
                    mNotiManager.notify(msg.arg1, failNoti.build());
                    LocalMessageSender.sendBroadcast(DumpUploadService.this, "com.samsung.android.voc.report.DUMP_FAILED_ACTION");
                    break;
                case 2:
                    String calledUri = "voc://view/history";
                    // arg2 is the isBeta value from notiLogSent; with 1 the URI gains a
                    // historyType query so the history screen opens on the beta tab.
                    if (msg.arg2 == 1) {
                        // Beta tab open
                        calledUri += "?historyType=" + FeedbackHistoryType.OS_BETA_HISTORY.ordinal();
                    }
                    Intent nextIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(calledUri));
                    // An explicit class name sends the view intent to the launcher activity inside
                    // this package instead of any app that handles the URI.
                    nextIntent.setClassName(getPackageName(), "com.samsung.android.voc.app.LauncherActivity");
                    // Request code 0 with FLAG_UPDATE_CURRENT means a later notification with an
                    // equal intent updates the existing PendingIntent rather than adding another.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                            nextIntent, DeviceUtils.pendingIntentFlagWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));

                    Notification.Builder doneNoti = getNotiBuilder()
                            .setContentTitle(getString(R.string.report_log_upload_success_title))
                            .setContentText(getString(R.string.report_log_upload_success_desc))
                            .setStyle(new Notification.BigTextStyle().bigText(getString(R.string.report_log_upload_success_desc)))
                            .setProgress(0, 0, false)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent);
                    mNotiManager.notify(msg.arg1, doneNoti.build());
                    LocalMessageSender.sendBroadcast(DumpUploadService.this, "com.samsung.android.voc.report.DUMP_LOG_SENT_ACTION");
                    break;
                case 4:
                    Notification.Builder progressNoti = getNotiBuilder()
                            .setContentTitle(getString(R.string.report_log_sending))
                            .setContentText(getString(R.string.report_log_packing))
                            .setSound(null, null)
                            .setCategory("service");
                    mNotiManager.notify(99, progressNoti.build());
                    break;
                case 5:
                    Intent nextIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://activity/community/no_action"));
                    nextIntent1.setClassName(getPackageName(), "com.samsung.android.voc.app.LauncherActivity");
                    PendingIntent resultPendingIntent1 = PendingIntent.getActivity(getApplicationContext(), 0,
                            nextIntent1, DeviceUtils.pendingIntentFlagWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
                    Notification.Builder doneNoti1;
                    // With no pending reports the logs are only generated, so the text says they
                    // will be sent on time and a tap opens the community screen; otherwise the
                    // text says sending is being prepared and there is no tap action.
                    if (mReportList.isEmpty()) {
                        doneNoti1 = getNotiBuilder()
                                .setContentTitle(getString(R.string.report_log_generate_done))
                                .setContentText(getString(R.string.report_log_send_on_time))
                                .setContentIntent(resultPendingIntent1)
                                .setSound(null, null)
                                .setCategory("service");
                    } else {
                        doneNoti1 = getNotiBuilder()
                                .setContentTitle(getString(R.string.report_log_generate_done))
                                .setContentText(getString(R.string.report_log_prepare_sending))
                                .setSound(null, null)
                                .setCategory("service");
                    }
                    mNotiManager.notify(99, doneNoti1.build());
                    break;
                case 6:
                    Notification.Builder nb = getNotiBuilder()
                            .setContentTitle(getString(R.string.report_log_collecting_title))
                            .setContentText(getString(R.string.report_log_collecting_desc))
                            .setSound(null, null)
                            .setCategory("service");
                    mNotiManager.notify(99, nb.build());
                    break;
                case 99:
                    // arg2 is the maximum and obj the boxed current value from notiUploading,
                    // unboxed by the cast; setOnlyAlertOnce keeps repeated progress updates from
                    // alerting again.
                    Notification.Builder uploadingNoti = getNotiBuilder()
                            .setContentText("")
                            .setProgress(msg.arg2, (int) msg.obj, false)
                            .setAutoCancel(false)
                            .setSound(null, null)
                            .setOnlyAlertOnce(true);
                    // Equal values mark the end, for example max 100 and current 100 gives the
                    // done title plus the upload-done broadcast, while current 40 keeps the
                    // uploading title.
                    if ((int) msg.obj == msg.arg2) {
                        uploadingNoti.setContentTitle(getString(R.string.report_log_upload_done_title));
                        LocalMessageSender.sendBroadcast(DumpUploadService.this, "com.samsung.android.voc.report.DUMP_UPLOAD_DONE_ACTION");
                    } else {
                        uploadingNoti.setContentTitle(getString(R.string.report_log_uploading_title));
                    }
                    mNotiManager.notify(99, uploadingNoti.build());
                    break;
            }
        }
    };

    /**
     * Shared base for handler notifications: icon, app color and group, plus a channel ID only
     * when channel support is reported, taken from the feedback group on Oreo binaries and a fixed
     * channel ID otherwise.
     */
    private Notification.Builder getNotiBuilder() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(getContext(), R.color.app_primary))
                .setGroup("SamsungMembers");

        if (NotificationChannelUtil.isSupportFeature()) {
            if (NotificationChannelUtil.isOreoBinary()) {
                builder.setChannelId(VocNotification.Group.FEEDBACK.getChannelId());
            } else {
                builder.setChannelId("1000_SamsungMembers_channel_get_help_feedback");
            }
        }
        return builder;
    }

    @Override
    public void notiCancel(int progressID) {
        SCareLog.debug(TAG, "notiCancel " + progressID);
        // Posts instead of cancelling directly, so the NotificationManager call runs on the main
        // thread.
        mHandler.obtainMessage(0, progressID, 0).sendToTarget();
    }

    @Override
    public void notiSetup(int progressID) {
        SCareLog.debug(TAG, "notiSetup " + progressID);
        mHandler.obtainMessage(1, progressID, 0).sendToTarget();
    }

    /**
     * Holds the last Gear response line when no pending report asked for G_MANAGER, and is passed
     * into Report.create so a later report can still record it.
     */
    private String mGearIntent = null;

    @Override
    public void notiLogSent(int progressID, int isBeta) {
        SCareLog.debug(TAG, "notiLogSent " + progressID);
        // Drops progress messages still queued so none of them is handled after the final success
        // notice has been posted.
        mHandler.removeMessages(99);
        mHandler.obtainMessage(2, progressID, isBeta).sendToTarget();
    }

    @Override
    public void notiUploadFailed(int progressID) {
        SCareLog.debug(TAG, "notiUploadFailed " + progressID);
        mHandler.removeMessages(99);
        mHandler.obtainMessage(3, progressID, 0).sendToTarget();
    }

    @Override
    public void notiUploading(int progressID, int max, int curent) {
        SCareLog.debug(TAG, "notiUploading num:" + progressID + ", total:" + max + ", received:" + curent);
        // The current value travels boxed in obj because arg1 and arg2 already carry the
        // notification ID and the maximum.
        mHandler.obtainMessage(99, progressID, max, curent).sendToTarget();
    }

    public void notiUploadContinue() {
        SCareLog.debug(TAG, "notiUploadContinue : " + mServiceHolding.get() + " ," + mReportList.isEmpty());
        // The packing notice only makes sense while the service is held or a report is waiting;
        // otherwise nothing is being sent.
        if (mServiceHolding.get() || !mReportList.isEmpty()) {
            mHandler.obtainMessage(4, 0, 0).sendToTarget();
        }
    }

    @Override
    public void notiDumpCollectDone() {
        // Once stopForeground has removed notification 99, a finished dump must not post it again.
        if (!mIsForeground.get()) {
            return;
        }

        mHandler.obtainMessage(5, 0, 0).sendToTarget();
    }

    public void notiDumpCollecting() {
        mHandler.obtainMessage(6, 0, 0).sendToTarget();
    }

    @Override
    public ExecutorService getExecutor() {
        return SMExecutor.realExecutor();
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
    public void onCreate() {
        super.onCreate();

        SCareLog.d(TAG, "onCreate");

        // The log directory is deleted and recreated so each service instance starts with no files
        // left from an earlier run; the AP collector writes its dumps under it.
        mDumpCollector = new DumpCollector(this);
        mBaseLogDir = getDir("SCareLog", MODE_PRIVATE);
        FileUtil.remove(mBaseLogDir);
        mBaseLogDir.mkdirs();
        mApCollector = new APDumpCollector(mBaseLogDir, this);
        mEngine = new VocEngine(this, listener);
        mNotiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // When the AP collector notifies its observers, onUploadEnd(null) re-checks whether the
        // service can stop; this is what stops it after a dump that was still running when the
        // last report ended.
        mApCollector.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                onUploadEnd(null);
            }
        });
    }

    void moveToForeground() {
        SCareLog.debug(TAG, "moveToForeground");

        // compareAndSet makes only the first caller post the foreground notification. After an
        // initialize error the flag is left clear, so a later call can still post it.
        if (isInitializeError.get()) {
            return;
        }

        if (!mIsForeground.compareAndSet(false, true)) {
            return;
        }

        Notification.Builder builder = new Notification.Builder(this);
        if (NotificationChannelUtil.isSupportFeature()) {
            if (NotificationChannelUtil.isOreoBinary()) {
                builder.setChannelId(VocNotification.Group.FEEDBACK.getChannelId());
            } else {
                builder.setChannelId("1000_SamsungMembers_channel_get_help_feedback");
            }
        }
        builder.setSmallIcon(R.drawable.stat_sys_samsung_members);
        builder.setColor(ContextCompat.getColor(getContext(), R.color.app_primary));
        builder.setContentTitle(getString(R.string.report_log_collecting_title));
        builder.setContentText("");
        builder.setStyle(new Notification.BigTextStyle().bigText(getString(R.string.report_log_collecting_desc)));
        builder.setCategory("service");
        // Uses ID 99, the same ID that handler codes 4, 5, 6 and 99 update, so they change this
        // foreground notification rather than adding new ones.
        startForeground(99, builder.build());
    }

    /**
     * Clearing the flag lets the next moveToForeground post again, and stopForeground(true) also
     * removes notification 99.
     */
    private void moveToBackground() {
        SCareLog.debug(TAG, "moveToBackground");

        mIsForeground.set(false);
        stopForeground(true);
    }

    /**
     * If data initialization has not succeeded, it runs DataInitializer.init on the io scheduler
     * and handles the result on the main thread: success clears both flags and starts the AP dump,
     * failure marks the error, leaves the foreground and posts a failure notice with ID 0.
     * Otherwise the dump starts at once.
     */
    private void startDump() {
        if (DataInitializer.getInitializeState() != InitializeState.SUCCESS) {
            SCareLog.d(TAG, "startDump, InitializeState is needed");
            isDoingInitial.set(true);
            DataInitializer.init(getApplicationContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        SCareLog.d(TAG, "start dump");
                        isInitializeError.set(false);
                        isDoingInitial.set(false);
                        mApCollector.doDump();
                    }, e -> {
                        SCareLog.d(TAG, "Exception", e);
                        isInitializeError.set(true);
                        isDoingInitial.set(false);
                        moveToBackground();
                        notiUploadFailed(0);
                    });
        } else {
            SCareLog.d(TAG, "startDump, InitializeState is SUCCESS");
            isInitializeError.set(false);
            isDoingInitial.set(false);
            mApCollector.doDump();
        }
    }

    /**
     * Handles the Gear log response: it ends the AP collector's wait for Gear data, then records a
     * timestamped result line in the pending reports that asked for G_MANAGER.
     */
    private final BroadcastReceiver GearReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean success = GearLog.isSuccess(intent);
            String errorReason = GearLog.getErrorReason(intent);
            SCareLog.i(TAG, "onReceive : " + intent.getAction() + " " + success + " " + errorReason);

            // Setting the wait deadline to 0 and calling notifyAll under mOptiLock wakes a thread
            // waiting on that lock so it stops waiting for the Gear timeout.
            synchronized (mApCollector.mOptiLock) {
                SCareLog.i(TAG, "Finish Gear waiting");
                mApCollector.setWaitUntilMilli(0);
                mApCollector.mOptiLock.notifyAll();
            }
            boolean need_new_intent = true;
            String new_intent = new SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(new Date()) + " : G_MANAGER : Received from Galaxy Wearable " + intent.getAction() + " success " + success;
            if (errorReason != null)
                new_intent += " errorReason " + errorReason;

            // The line goes to every report that requested G_MANAGER; if none did, it is kept in
            // mGearIntent for a report created later.
            if (!mReportList.isEmpty()) {
                for (Report report : mReportList) {
                    if (report.logList.contains(LogType.G_MANAGER)) {
                        report.logPrinter.println(new_intent);
                        need_new_intent = false;
                    }
                }
            }

            if (need_new_intent)
                mGearIntent = new_intent;
        }
    };

    /**
     * Only senders holding android.permission.DUMP are delivered, and onReceive runs on a handler
     * bound to the main looper.
     */
    private BroadcastReceiver registerGearReceiver() {
        SCareLog.i(TAG, "registerGearReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.gearlog_sm_response");
        registerReceiver(GearReceiver, filter, "android.permission.DUMP", new Handler(getMainLooper()));
        return GearReceiver;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SCareLog.d(TAG, "onDestroy");

        // Removes the dump files, unregisters the Gear receiver if one was registered and leaves
        // the foreground, then kills this app's whole process, not only the service.
        FileUtil.remove(mBaseLogDir);
        if (gearReceiver != null) {
            unregisterReceiver(gearReceiver);
        }

        moveToBackground();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SCareLog.d(TAG, "onStartCommand Start");

        // A null intent or missing extras cannot carry a command, so onUploadEnd(null) runs to
        // stop the service if nothing else keeps it; START_NOT_STICKY asks the system not to
        // recreate it after a kill.
        if (intent == null) {
            SCareLog.e(TAG, "intent is null when onStartCommand");
            onUploadEnd(null);
            return Service.START_NOT_STICKY;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            SCareLog.e(TAG, "Intent bundle is null");
            onUploadEnd(null);
            return Service.START_NOT_STICKY;
        }

        // A missing command reads as the empty string and lands in the default branch, which logs
        // and re-checks whether the service can stop.
        String serviceCommand = bundle.getString("serviceCommand", "");
        SCareLog.d(TAG, "Dump Command : " + serviceCommand);

        switch (serviceCommand) {
            case "commandBackgroundService":
                moveToBackground();
                break;
            case "commandAddReport":
                handleAddReport(bundle);
                break;
            case "commandCallDropSave":
                handleCallDropSave(bundle);
                break;
            case "commandPredump":
                handlePredump(bundle);
                break;
            case "commandPreCollect":
                handlePreCollect(bundle);
                break;
            default:
                SCareLog.e(TAG, "Not supported command" + serviceCommand);
                onUploadEnd(null);
                break;
        }

        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        SCareLog.debug(TAG, "onTaskRemoved");

        moveToBackground();
    }

    /**
     * With "PreDumpping" true the service is held and a dump starts. With false the hold is
     * released, onUploadEnd(null) may stop the service, and the foreground is dropped when no
     * report is pending, even though moveToForeground ran just before.
     */
    private void handlePredump(Bundle bundle) {
        SCareLog.debug(TAG, "handlePredump");

        boolean pre = bundle.getBoolean("PreDumpping", false);
        mServiceHolding.set(pre);

        moveToForeground();
        if (pre) {
            startDump();
        } else {
            onUploadEnd(null);
            if (mReportList.isEmpty()) {
                moveToBackground();
            }
        }
    }

    /**
     * Add Report
     */
    private void handleAddReport(Bundle bundle) {
        SCareLog.d(TAG, "handleAddReport");
        List<LogType> logList = bundle.getParcelableArrayList("logTypeOrdinalList");
        if (logList == null) {
            logList = Collections.emptyList();
        }
        String reportID = bundle.getString("feedbackHashId", "");
        String openType = bundle.getString("fragmentOpenType", "");
        boolean isBeta = bundle.getBoolean("isBeta", false);
        String categoryTitle = bundle.getString("categoryTitle", "");
        String appName = bundle.getString("appID", "");
        if (logList.isEmpty() || TextUtils.isEmpty(reportID)) {
            SCareLog.d(TAG, "LogList : " + logList.isEmpty());
            SCareLog.d(TAG, "ReportID : " + reportID);
            SCareLog.d(TAG, "OpenType : " + openType);
        } else {
            // Holds a 10-minute partial wake lock and the foreground notification so collection
            // and upload can go on with the screen off.
            wakeLock();
            moveToForeground();
            // State 0 is an idle collector, so the report will upload right away and the packing
            // notice is shown.
            if (mApCollector.getState() == 0) {
                notiUploadContinue();
            }
            // Passes false, so the Gear wait deadline is set but no new Gear request is broadcast.
            preCollect(logList, false);
            addReport(Report.create(this, mBaseLogDir, reportID, logList, openType, isBeta, categoryTitle, appName, mGearIntent));
        }
    }

    /**
     * Add Call Drop
     */
    void handleCallDropSave(Bundle bundle) {
        // Starts a dump and queues the save task behind it; adding the task to the report list
        // keeps onUploadEnd from stopping the service until the task reports its end.
        startDump();

        CallDropLogSaveTask saveTask = new CallDropLogSaveTask(this, CallDropLog.getSavedDir(this));
        addApCollectQueue(saveTask);
        mReportList.add(saveTask);
    }

    /**
     * Passes true, so a supported G_MANAGER request also broadcasts the Gear request, at most once
     * per service instance.
     */
    private void handlePreCollect(Bundle bundle) {
        List<LogType> logList = bundle.getParcelableArrayList("logTypeOrdinalList");
        if (logList != null && !logList.isEmpty()) {
            SCareLog.d(TAG, "handlePreCollect");
            preCollect(logList, true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        SCareLog.d(TAG, "DO NOT USE BIND");
        return null;
    }

    /**
     * Picks how the new report gets its data: INTERNAL_CPLOG with an existing AP CP log uploads
     * directly once initialization has succeeded; INTERNAL_CPLOG without that file, or FULLDUMP,
     * goes through the AP collector queue; any other report uploads at once.
     */
    private void addReport(Report report) {
        mReportList.add(report);

        SCareLog.d(TAG, "addReport : " + report.toString());

        if (report.logList.contains(LogType.INTERNAL_CPLOG)) {
            if (CallDropLog.getAPCPLog(this).exists()) {
                if (DataInitializer.getInitializeState() != InitializeState.SUCCESS) {
                    SCareLog.d(TAG, "addReport, INTERNAL_CPLOG, InitializeState is needed");
                    isDoingInitial.set(true);
                    DataInitializer.init(getApplicationContext())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                SCareLog.d(TAG, "addReport INTERNAL_CPLOG, initialized");
                                isInitializeError.set(false);
                                isDoingInitial.set(false);
                                report.update(null, null);
                            }, e -> {
                                SCareLog.d(TAG, "addReport INTERNAL_CPLOG, exception", e);
                                isInitializeError.set(true);
                                isDoingInitial.set(false);
                                moveToBackground();
                                // On initialization failure the failure notice uses the report
                                // ID's hash code as its notification ID.
                                notiUploadFailed(report.reportId.hashCode());
                            });
                } else {
                    SCareLog.d(TAG, "addReport INTERNAL_CPLOG, InitializeState is SUCCESS");
                    isInitializeError.set(false);
                    isDoingInitial.set(false);
                    report.update(null, null);
                }
            } else {
                addApCollectQueue(report);
            }
        } else if (report.logList.contains(LogType.FULLDUMP)) {
            addApCollectQueue(report);
        } else {
            //Simply upload log
            report.update(null, null);
        }
    }

    /**
     * Does nothing unless G_MANAGER is requested and GearLog reports support. It registers the
     * Gear receiver once, broadcasts the request only for a start command, and sets a deadline of
     * now plus GearLog.MAX_TIMEOUT_MILLI that the receiver resets to 0 when a response comes.
     */
    private void preCollect(List<LogType> logList, boolean isStartCmd) {
        SCareLog.d(TAG, "preCollect " + isStartCmd);

        if (logList.contains(LogType.G_MANAGER) && GearLog.isSupport(this)) {
            if (gearReceiver == null) {
                gearReceiver = registerGearReceiver();
            }

            if (isStartCmd) {
                if (!isBroadCastedToGear.get()) {
                    GearLog.broadcastRequest(this);
                    isBroadCastedToGear.set(true);
                }
            }

            long waitUntilMilli = System.currentTimeMillis() + GearLog.MAX_TIMEOUT_MILLI;
            mApCollector.setWaitUntilMilli(waitUntilMilli);
        }
    }

    /**
     * State 0 uploads at once with the collector's current file; states 1 and 2 mean a dump is
     * still underway, so the report observes the collector and is updated when it notifies.
     */
    private void addApCollectQueue(Report report) {
        switch (mApCollector.getState()) {
            case 0:
                // collector idle: upload with the existing dump file
                SCareLog.d(TAG, "upload now");
                report.update(null, mApCollector.getFile());
                break;
            case 1:
            case 2:
                SCareLog.d(TAG, "Add Observer");
                mApCollector.addObserver(report);
                break;
        }
    }

    /**
     * A null report only re-checks the stop rule. The service stops when it is not held and no
     * report is pending; stopSelf is skipped while the collector is dumping, and the collector
     * observer from onCreate calls back here when the dump ends.
     */
    @Override
    public void onUploadEnd(Report report) {
        SCareLog.d(TAG, "onUploadEnd");

        if (report != null) {
            SCareLog.d(TAG, "Report Id= " + report.reportId);
            mReportList.remove(report);
        }

        if (!mServiceHolding.get() && mReportList.isEmpty()) {
            SCareLog.d(TAG, "onUploadEnd stop");
            moveToBackground();
            if (!mApCollector.isDumping()) {
                stopSelf();
            }
        }

        SCareLog.d(TAG, "hold : " + mServiceHolding.get() + " reportList : " + mReportList.size() + " collecting : " + mApCollector.isDumping() + " isDoingInitial : " + isDoingInitial.get());
        if (!mReportList.isEmpty()) {
            for (int i = 0; i < mReportList.size(); i++) {
                SCareLog.d(TAG, "reportList : " + mReportList.get(i));
            }
        }
    }

    /**
     * Acquires a partial wake lock that times out after 10 * 60 * 1000 = 600000 ms, ten minutes;
     * any exception while creating or acquiring it is logged and ignored.
     */
    public void wakeLock() {
        SCareLog.d(TAG, "wakeLock");

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = null;
        try {
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wl.acquire(10 * 60 * 1000);
        } catch (Exception e) {
            Log.d(TAG, "wakeLock " + e.getMessage());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
