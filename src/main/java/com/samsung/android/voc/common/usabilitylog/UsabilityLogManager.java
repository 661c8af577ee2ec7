/*
 * Collects page and event usage logs, passes each to an analytics module and uploads them in
 * batches through an IUploader. sendLog checks a record in trackLog and hands it to saModule, then
 * either pushes it as a one-item batch into sendNowProcessor or appends it to loggingDataList.
 * initUploader merges that processor with a 20-second timer that drains loggingDataList, uploads
 * each batch on the io scheduler and puts a batch back in the list when the upload reports false.
 * create must run before logging takes effect, since getInstance otherwise falls back to
 * EmptyUsabilityLogManager, and inject stores src and cid from a link for addWebRefererAndCid to
 * merge into the next extra data.
 */
package com.samsung.android.voc.common.usabilitylog;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.actionlink.LogParameterInject;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.common.IAnalyticsModule;
import com.samsung.android.voc.common.usabilitylog.common.IUploader;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.permission.PermissionUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class UsabilityLogManager implements IUsabilityLogManager {
    public static final String TAG = "UsabilityLogManager";

    /**
     * Copy-on-write because callers add entries while the io thread snapshots, removes and re-adds
     * failed batches.
     */
    private final List<LoggingData> loggingDataList = new CopyOnWriteArrayList<>();
    /**
     * Read on both caller threads and the io thread; logging starts enabled.
     */
    private final AtomicBoolean enableLogging = new AtomicBoolean(true);
    /**
     * toSerialized makes onNext callable from any thread that invokes trackLog.
     */
    private final FlowableProcessor<List<LoggingData>> sendNowProcessor = PublishProcessor.<List<LoggingData>>create().toSerialized();

    private final IUploader uploader;
    /**
     * webReferer and cid are one-shot values, cleared by each addWebRefererAndCid call.
     */
    private String webReferer = null;
    private String cid = null;
    /**
     * Stays null when the read-phone-state permission is missing, and uploads then receive a null
     * id.
     */
    private String transactionId;
    /**
     * Replaced by each initUploader call and disposed by release.
     */
    private Disposable uploaderDisposable;
    private final IAnalyticsModule saModule;

    @SuppressLint("MissingPermission")
    private UsabilityLogManager(final Application application, final IUploader uploader, final IAnalyticsModule saAnalyticsModule) {
        saModule = saAnalyticsModule;
        this.uploader = uploader;
        if (PermissionUtil.hasReadPhoneStatePermission(application)) {
            // The id is the current time in milliseconds followed by the part of the device UUID
            // picked out by extractPartialUUID.
            this.transactionId = DateUtil.systemCurrentTimeMillis() + extractPartialUUID(DeviceInfo.getUUID(application));
        }

        // The upload pipeline starts in the constructor, so the 20-second timer counts from
        // creation.
        initUploader();
    }

    private String extractPartialUUID(final String uuid) {
        // Takes the nine characters at indexes 19 to 27, so a non-empty uuid shorter than 28
        // characters makes substring throw; null or empty is returned unchanged, and a null then
        // shows up as "null" in the concatenated id.
        return (uuid != null && uuid.length() > 0) ? uuid.substring(19, 28) : uuid;
    }

    /**
     * Holds either the real manager or the empty fallback; isValid tells them apart by type.
     */
    private static IUsabilityLogManager sInstance;
    public static boolean isValid() {
        return sInstance instanceof UsabilityLogManager;
    }

    public static void create(Application application, IUploader uploader) {
        create(application, uploader, LinkCenter.getInstance(), new SamsungAnalyticsModule());
    }

    static void create(final Application application, final IUploader uploader, final LogParameterInject linkCenter, final IAnalyticsModule saModule) {
        SCareLog.d("UsabilityLogManager", "create");
        // A second create is ignored even with a different uploader, but an
        // EmptyUsabilityLogManager installed earlier by getInstance does not count and is
        // replaced.
        if (isValid()) {
            SCareLog.i("UsabilityLogManager", "redundant create");
            return;
        }

        sInstance = new UsabilityLogManager(application, uploader, saModule);

        // Registers this manager so that link handling can call inject(Uri) on it.
        linkCenter.setParameterInjection(sInstance);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                SCareLog.d("UsabilityLogManager", "onCreate all");
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                SCareLog.d("UsabilityLogManager", "onDestroy all");
                // Disposes the upload pipeline; entries still in loggingDataList stay there
                // unsent.
                sInstance.release();
            }
        });

    }

    /**
     * Never returns null: before create it installs and returns an EmptyUsabilityLogManager.
     */
    public static IUsabilityLogManager getInstance() throws RuntimeException {
        if (sInstance == null) {
            sInstance = new EmptyUsabilityLogManager();
        }
        return sInstance;
    }

    @Override
    public String getTransactionId() {
        return transactionId;
    }

    public void initializeAnalyticsModule(AnalyticsModuleType moduleType, Application application, Bundle args) {
        // Only SAMSUNG_ANALYTICS triggers any work; other module types are ignored.
        switch (moduleType) {
            case SAMSUNG_ANALYTICS:
                saModule.initialize(application, args);
                break;
        }
    }

    public void sendLog(LoggingData loggingData, boolean bSendNow) throws IllegalArgumentException {
        // The log kind comes from the record itself: 1 is a page log, 2 an event log.
        trackLog(loggingData, loggingData.getType(), bSendNow);
    }

    public static void pageLogIfOkay(LoggingData pageLog) throws IllegalArgumentException {
        // Before create these static helpers skip logging entirely instead of going through the
        // empty fallback.
        if (!isValid()) return;
        IUsabilityLogManager logManager = UsabilityLogManager.getInstance();
        logManager.sendLog(pageLog, false);
    }

    public static void eventLogIfOkay(LoggingData eventLog) throws IllegalArgumentException {
        if (!isValid()) return;
        IUsabilityLogManager logManager = UsabilityLogManager.getInstance();
        logManager.sendLog(eventLog, false);
    }

    private void trackLog(final LoggingData data, final int type, final boolean bSendNow) throws IllegalArgumentException {
        // Nothing is logged or queued until the secondary intro has been checked, even while
        // logging is enabled.
        if (!CommonData.getInstance().isSecondaryIntroChecked()) return;
        if (isEnabled()) {
            if (type == 2) {
                SCareLog.d("UsabilityLogManager", "[eventLog]" + " screeId : " + data.getPageId() + " / eventId : " + data.getEventId() + " / extraInfo : " + data.getExtraData() + " / sendNow : " + bSendNow);
            } else {
                SCareLog.d("UsabilityLogManager", "[pageLog]" + " screeId : " + data.getPageId() + " / extraInfo : " + data.getExtraData() + " / sendNow : " + bSendNow);

            }

            // 1: page log, 2: event log
            switch (type) {
                case 1:
                    // A record with an empty page id is dropped before it reaches analytics or the
                    // upload queue.
                    if (TextUtils.isEmpty(data.getPageId())) {
                        SCareLog.e("UsabilityLogManager", "[pageLog]" + " : PageId is empty!");
                        return;
                    }
                    saModule.pageLog(data);
                    break;
                case 2:
                    if (TextUtils.isEmpty(data.getPageId())) {
                        SCareLog.e("UsabilityLogManager", "[eventLog]" + " : PageId is empty!");
                        return;
                    }
                    // Event logs also need an event id; a page id alone is not enough.
                    if (TextUtils.isEmpty(data.getEventId())) {
                        SCareLog.e("UsabilityLogManager", "[eventLog]" + " : EventId is empty!");
                        return;
                    }
                    saModule.eventLog(data);
                    break;
                // Any type other than 1 or 2 is dropped without a log line.
                default:
                    return;
            }

            // Only records that passed the checks above reach this point; send-now skips the
            // 20-second queue and is uploaded as its own batch.
            if (bSendNow) {
                List<LoggingData> singleBatch = new ArrayList<>();
                singleBatch.add(data);
                sendNowProcessor.onNext(singleBatch);
            } else {
                loggingDataList.add(data);
            }
        } else {
            SCareLog.d("UsabilityLogManager", "[trackLog]" + " disable state");
        }
    }

    public void trackLifeCycle(final Application application, final Lifecycle.Event event) {
        // Forwards to the analytics module without checking isEnabled.
        saModule.trackLifeCycle(application, event);
    }

    public static void trackLifeCycleIfOkay(final Application application, final Lifecycle.Event event) {
        if (!isValid()) {
            return;
        }
        IUsabilityLogManager logManager = UsabilityLogManager.getInstance();
        logManager.trackLifeCycle(application, event);
    }

    private void clearStoredData() {
        SCareLog.d("UsabilityLogManager", "clearStoredData");
        loggingDataList.clear();
    }

    public void setEnable(boolean enable) {
        SCareLog.d("UsabilityLogManager", "setEnable : " + enable);
        enableLogging.set(enable);
        // Disabling clears the queue and disposes the pipeline; enabling again rebuilds it only if
        // it was never built or is already disposed.
        if (!enable) {
            clearStoredData();
            release();
        } else if (uploaderDisposable == null || uploaderDisposable.isDisposed()) {
            initUploader();
        }
    }

    /*package*/ boolean isEnabled() {
        return enableLogging.get();
    }

    private void initUploader() {
        // Batches from both sources are dropped while disabled or empty. flatMapSingle does not
        // cap concurrency, so several uploads can be in flight at once, each result paired with
        // the batch that produced it.
        uploaderDisposable =
                Flowable.merge(
                        sendNowProcessor.hide(), getPeriodicalFlowable()
                        )
                        .filter(item -> isEnabled() && !item.isEmpty())
                        .onBackpressureBuffer()
                        .observeOn(Schedulers.io())
                        .doOnNext(item -> SCareLog.d("UsabilityLogManager", "loggging data received. request upload."))
                        .flatMapSingle(item -> uploader.upload(transactionId, item)
                                .map(s -> Pair.create(s, item)))
                        .subscribe(
                                result -> {
                                    SCareLog.d("UsabilityLogManager", "upload result : " + result.first);
                                    if (!result.first) {
                                        // On a false result the batch is appended back to the
                                        // queue, so it is retried on a later tick; failed send-now
                                        // records end up in that queue as well.
                                        loggingDataList.addAll(result.second);
                                    }
                                },
                                e -> {
                                    // An error from any upload terminates the whole pipeline; it
                                    // then reports itself disposed, so a later setEnable(true)
                                    // rebuilds it.
                                    SCareLog.e("UsabilityLogManager", "upload error.\n" + e.getMessage(), e);
                                }
                        );
    }

    private Flowable<List<LoggingData>> getPeriodicalFlowable() {
        // The first tick comes 20 seconds after subscription, then every 20 seconds. Each tick
        // copies the queue and then removes the copied entries from it.
        return Flowable.interval(20L, 20L, TimeUnit.SECONDS)
                .filter(item -> isEnabled() && !loggingDataList.isEmpty())
                .map(count -> (List<LoggingData>) new ArrayList<>(loggingDataList))
                .doOnNext(item -> {
                    for (LoggingData data : item) {
                        loggingDataList.remove(data);
                    }
                });
    }

    @Nullable
    public static String convertExtraDataToJsonString(String extraData) {

        // Null or empty input gives null rather than an empty JSON object.
        if (TextUtils.isEmpty(extraData)) {
            return null;
        }

        JSONObject json;
        try {
            // Example: a JSON object string is kept as is, while plain text such as abc is not
            // valid JSON and becomes {"extraInfo":"abc"}.
            json = new JSONObject(extraData);
        } catch (JSONException e) {
            json = new JSONObject();
            try {
                json.put("extraInfo", extraData);
            } catch (JSONException ex) {
                SCareLog.w("UsabilityLogManager", "convertExtraDataToJsonString fail");
            }
        }

        return json.toString();
    }

    /**
     * Each stored value is used once: webReferer and cid are cleared after this call whether or
     * not they were merged. Example: webReferer news, cid 7 and null extraData give an object
     * holding referer WEBLINK, referer_src news and cid 7.
     */
    public String addWebRefererAndCid(String extraData) {
        if (!TextUtils.isEmpty(webReferer)) {
            try {
                JSONObject json;
                if (extraData != null) {
                    // If extraData is not a JSON object, the exception is caught and extraData
                    // goes on unchanged for this step.
                    json = new JSONObject(extraData);
                } else {
                    json = new JSONObject();
                }

                json.put("referer", "WEBLINK");
                json.put("referer_src", webReferer);
                extraData = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        webReferer = null;
        if (!TextUtils.isEmpty(cid)) {
            try {
                JSONObject json;
                if (extraData != null) {
                    json = new JSONObject(extraData);
                } else {
                    json = new JSONObject();
                }

                json.put("cid", cid);
                extraData = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cid = null;
        return extraData;
    }

    public void setWebReferer(String src) {
        webReferer = src;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void release() {
        // Only stops the pipeline; the queue is left as it is, and setEnable(true) can start a new
        // pipeline.
        if (uploaderDisposable != null) {
            uploaderDisposable.dispose();
        }
    }

    @Override
    public void inject(Uri uri) {
        // Link parameters are ignored unless the real manager is installed.
        if (!isValid()) return;
        try {
            String src = uri.getQueryParameter("src");
            // Empty or missing parameters leave any value stored earlier in place.
            if (!TextUtils.isEmpty(src)) {
                setWebReferer(src);
            }
            String cid = uri.getQueryParameter("cid");
            if (!TextUtils.isEmpty(cid)) {
                setCid(cid);
            }
        } catch (Exception e) {
            SCareLog.d("UsabilityLogManager", "inject fail " + e);
        }

    }
}
