/*
 * Collects device logs into a dump file on a background thread and uploads it with a FILEUPLOAD
 * request, showing progress in the notification with id 0. onStartCommand reads the report id,
 * fragment open type, log type ordinals and session key from the intent, and stops the service if
 * any is missing. Engine callbacks update the notification through the main-thread handler. A
 * response stops the service, while an exception for the current upload retries it once with the
 * same parameters. onDestroy removes the notification unless a final result has been shown.
 */
package com.samsung.android.voc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.DumpCollector;
import com.samsung.android.voc.engine.VocEngine;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DumpUploadService extends Service implements VocEngine.IListener {
    private static final String _TAG = DumpUploadService.class.getSimpleName();

    /**
     * Log type ordinals passed on to DumpCollector.generateLogs; null when the intent had no such
     * extra.
     */
    protected List<Integer> _logTypeOrdinalList;
    protected int _reportId;
    protected String _fragmentOpenType;
    /**
     * Transaction id of the current upload, which exception handling compares against before
     * retrying.
     */
    protected int _transactionId;
    protected File _dumpFile;
    protected NotificationManager _notificationManager;
    protected Notification.Builder _notificationBuilder;

    /**
     * Last progress percent that was reported, used to skip notification updates that would show
     * the same percent.
     */
    protected int _lastProgress;
    protected DumpCollector _dumpCollector;
    protected VocEngine _engine;
    /**
     * Set by the first exception so that only one retry is sent.
     */
    protected boolean _retryFlag;
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    /**
     * Kept after the first request so a retry can resend the same report id, file and open type.
     */
    protected Map<String, Object> _parameterMap;
    /**
     * Written from engine callbacks and read in onDestroy; true means the notification shows a
     * completed or failed text that must stay visible.
     */
    private volatile boolean _statusShown;

    public DumpUploadService() { Log.d(_TAG, "DumpUploadService"); }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(_TAG, "onCreate");
        _dumpCollector = new DumpCollector(this);
        _engine = new VocEngine(this, "YOUR_APP_ID", this);
        // Cleared on each creation, so every new service instance gets one retry.
        _retryFlag = false;

        _notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        // A single builder is reused for every update; only the content text and the progress
        // change.
        _notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.internalvoc_floating_ic_composer)
                .setLargeIcon(largeIcon)
                .setContentTitle(getString(R.string.app_name));
    }

    @Override
    public void onDestroy() {
        Log.d(_TAG, "onDestroy");
        // With no final result shown, the notification may still show an uploading state, so it is
        // cancelled on the main thread.
        if (!_statusShown) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    _notificationManager.cancel(0);
                }
            });
        }
        _dumpCollector.destroy();
        _dumpCollector = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(_TAG, "onStartCommand");
        if (intent != null) {
            _logTypeOrdinalList = (intent.getIntegerArrayListExtra("logTypeOrdinalList") == null) ? null :
                    intent.getIntegerArrayListExtra("logTypeOrdinalList");
            _reportId = intent.getIntExtra("reportId", -1);
            _fragmentOpenType = intent.getStringExtra("fragmentOpenType");
            // The session key is set before validation, so it can be set to null just before the
            // service stops.
            _engine.setSessionKey(intent.getStringExtra("sessionKey"));

            // All four values are required; with any one missing, no logs are collected.
            if (_logTypeOrdinalList == null || _reportId == -1 || _fragmentOpenType == null || intent.getStringExtra("sessionKey") == null) {
                stopSelf();
            } else {
                collectDump();
            }

        } else {
            Log.e(_TAG, "intent is null when onStartCommand");
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted without a new
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
        // setProgress(0, 0, false) removes the progress bar from the notification.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _notificationBuilder.setContentText(getString(R.string.uploading_system_log_completed));
                _notificationBuilder.setProgress(0, 0, false);
                _notificationManager.notify(0, _notificationBuilder.build());
            }
        });

        // The id check only controls this log line; the service stops on any response.
        if (_transactionId == transactionId) {
            Log.d(_TAG, "onServerResponse");
        }
        _statusShown = true;
        stopSelf();
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int errorCode, int requestStatus, String errorMessage) {
        // The failed text appears even when a retry follows; the retry's progress updates then
        // replace it.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _notificationBuilder.setContentText(getString(R.string.uploading_system_log_failed));
                _notificationBuilder.setProgress(0, 0, false);
                _notificationManager.notify(0, _notificationBuilder.build());
            }
        });

        if (_transactionId == transactionId) {
            Log.d(_TAG, "onException");
            if (!_retryFlag) {
                _retryFlag = true;
                Log.d(_TAG, "Retry sending Log report.");
                _transactionId = _engine.request(VocEngine.RequestType.FILEUPLOAD, _parameterMap);

            } else {
                Log.e(_TAG, "Log report Failed.");
                _statusShown = true;
                stopSelf();
            }
        }
    }

    @Override
    public void onUploadProgress(int transactionId, long value, long total) {
        // Integer percent, e.g. value 512 of total 2048 gives 25; the notification bar itself uses
        // the raw value and total cast to int.
        final int progress = (int) (value * 100 / total);
        if (_lastProgress != progress) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    _notificationBuilder.setContentText(getString(R.string.uploading_system_log));
                    _notificationBuilder.setProgress((int) total, (int) value, false);
                    _notificationManager.notify(0, _notificationBuilder.build());
                }
            });
        }
        _lastProgress = progress;
    }

    @Override
    public void onDownloadProgress(int transactionId, long value, long total) {

    }

    protected void collectDump() {
        Thread dumpThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An upload needs a report id and either the BETA_FEEDBACK or INTERNAL_VOC open
                // type or a non-empty list of log types.
                if (_reportId != -1 && (_fragmentOpenType.equals("BETA_FEEDBACK")
                        || _fragmentOpenType.equals("INTERNAL_VOC") || (_logTypeOrdinalList != null && _logTypeOrdinalList.size() > 0))) {
                    // Log generation runs on this worker thread, not on the main thread.
                    _dumpFile = _dumpCollector.generateLogs(_fragmentOpenType, _logTypeOrdinalList);

                    if (_dumpFile != null && _dumpFile.exists()) {
                        _parameterMap = new HashMap<>();
                        _parameterMap.put("reportId", _reportId);
                        _parameterMap.put("logFile", _dumpFile);
                        _parameterMap.put("fragmentOpenType", _fragmentOpenType);

                        final DeviceInfo deviceInfo = _engine.getDeviceInfo();

                        // Restore the stored Samsung account info for the upload
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Account info is set only when all four stored values exist and the
                        // access token decrypts to a non-null value with the device UUID as the
                        // key; otherwise the upload goes ahead without account info.
                        if (!Objects.equals(sharedPreferences.getString("login_id_hash", null), null)
                                && !Objects.equals(sharedPreferences.getString("user_id", null), null)
                                && !Objects.equals(sharedPreferences.getString("access_token", null), null)
                                && !Objects.equals(sharedPreferences.getString("api_server_url", null), null)) {
                            if (Utility.decrypt(deviceInfo.getUUID(), sharedPreferences.getString("access_token", null)) != null) {
                                _engine.setSamsungAccountInfo(Utility.decrypt(deviceInfo.getUUID(), sharedPreferences.getString("login_id_hash", null)),
                                        Utility.decrypt(deviceInfo.getUUID(), sharedPreferences.getString("user_id", null)),
                                        Utility.decrypt(deviceInfo.getUUID(), sharedPreferences.getString("access_token", null)),
                                        Utility.decrypt(deviceInfo.getUUID(), sharedPreferences.getString("api_server_url", null)));
                            }
                        }

                        _handler.post(new Runnable() {
                            @Override
                            public void run() {
                                _notificationBuilder.setContentText(getString(R.string.uploading_system_log));
                                // Indeterminate progress is shown until the first upload progress
                                // callback arrives.
                                _notificationBuilder.setProgress(0, 0, true);
                                _notificationManager.notify(0, _notificationBuilder.build());
                            }
                        });

                        // Reset so that the first progress callback for this upload is compared
                        // against 0.
                        _lastProgress = 0;
                        _transactionId = _engine.request(VocEngine.RequestType.FILEUPLOAD, _parameterMap);
                    } else {
                        // Without a dump file no result is shown, so onDestroy cancels the
                        // notification.
                        stopSelf();
                    }
                } else {
                    stopSelf();
                }
            }
        });
        dumpThread.start();
    }
}
