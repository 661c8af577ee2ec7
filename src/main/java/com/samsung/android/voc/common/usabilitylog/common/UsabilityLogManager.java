/*
 * Collects usability logs, sends page and event logs to three analytics trackers, and uploads them
 * in batches through LogUploader. A log reaches the upload pipeline in one of two ways: at once
 * through logProcessor, or by waiting in pendingLogs until a 60-second timer or flushPendingLogs
 * drains it. setupPipeline merges both sources, and the constructor starts it. A failed upload
 * puts its logs back into pendingLogs for a later tick. The enabled flag gates tracking, flushing
 * and upload, and turning it off clears the stored logs.
 */
package com.samsung.android.voc.common.usabilitylog.common;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;

import io.reactivex.Flowable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdobeAnalyticsTracker;
import unnamed.AnalyticsTracker;
import unnamed.DeviceInfoUtils;
import unnamed.Logger;
import unnamed.LogUploader;
import unnamed.PrimaryAnalyticsTracker;
import unnamed.UrecaAnalyticsTracker;
import unnamed.UsabilityLogData;
import unnamed.UsabilityLogSender;

public class UsabilityLogManager {
    /**
     * Serialized so that onNext can be called from any thread; each list emitted here becomes one
     * upload request.
     */
    public final FlowableProcessor<List<UsabilityLogData>> logProcessor;
    /**
     * A copy-on-write list, so tracking calls, the timer thread and upload results can add, copy
     * and remove entries at the same time without locking.
     */
    public final List<UsabilityLogData> pendingLogs;
    public final Context context;
    public final AdobeAnalyticsTracker adobeTracker;
    public final AnalyticsTracker urecaTracker;
    public final LogUploader logUploader;
    public final AtomicBoolean enabled;
    public final AnalyticsTracker primaryTracker;
    public Disposable logSubscription;
    public String pendingReferrerSrc;
    public String pendingCid;
    public LaunchFromLogData launchFromData;
    /**
     * Stays null when no device identifier is available, and is then passed to every upload as
     * null.
     */
    public String sessionId;
    public String lastEventId;

    public UsabilityLogManager(Context context, LogUploader logUploader) {
        pendingLogs = new CopyOnWriteArrayList<>();
        enabled = new AtomicBoolean(true);
        logProcessor = PublishProcessor.<List<UsabilityLogData>>create().toSerialized();
        pendingReferrerSrc = null;
        pendingCid = null;
        launchFromData = null;
        lastEventId = null;
        Logger.debug("UsabilityLogManager", "create");
        this.context = context;
        primaryTracker = new PrimaryAnalyticsTracker();
        urecaTracker = new UrecaAnalyticsTracker();
        adobeTracker = new AdobeAnalyticsTracker();
        this.logUploader = logUploader;
        if (DeviceInfoUtils.isIdAvailable(context)) {
            // The session id is the current time in milliseconds followed by a 9-character slice
            // of the identifier. For example, 1000 followed by "ABCDEFGHI" gives "1000ABCDEFGHI".
            sessionId = System.currentTimeMillis() + extractSessionSuffix(DeviceInfoUtils.getIdentifier(context));
        }
        // Starts the subscription at construction, so the timer runs for the whole life of this
        // object. Any field the pipeline reads must be set above this line.
        setupPipeline();
    }

    private SingleSource<Pair<Boolean, List<UsabilityLogData>>> uploadPendingLogs(final List<UsabilityLogData> list) {
        // Pairs the upload outcome with the list that was sent, so onUploadResult knows which logs
        // to requeue.
        return logUploader.upload(sessionId, list).map(success -> toUploadResult(list, success));
    }

    private void onUploadResult(Pair<Boolean, List<UsabilityLogData>> result) {
        Logger.debug("UsabilityLogManager", "upload result : " + result.first);
        // A false result returns the logs to the store, where the next periodic tick retries them.
        // A true result drops them.
        if (!((Boolean) result.first).booleanValue()) {
            pendingLogs.addAll((Collection<? extends UsabilityLogData>) result.second);
        }
    }

    public static void onUploadError(Throwable th) {
        Logger.error("UsabilityLogManager", "upload error.\n" + th.getMessage(), th);
    }

    private boolean shouldFlush(Long ignored) {
        return isEnabled() && (!pendingLogs.isEmpty());
    }

    private List<UsabilityLogData> snapshotPendingLogs(Long ignored) {
        return new ArrayList<>(pendingLogs);
    }

    /**
     * removeAll removes every stored element equal to one in the snapshot. Logs added after the
     * snapshot was taken stay for the next tick.
     */
    private void clearAfterFlush(List<UsabilityLogData> ignored) {
        pendingLogs.removeAll(ignored);
    }

    private boolean hasPendingData(List<UsabilityLogData> list) {
        // While disabled, emitted lists are dropped here. By then flushPendingLogs or the timer
        // has already removed them from the store.
        return isEnabled() && !list.isEmpty();
    }

    public static void logUploadRequest(List<UsabilityLogData> ignored) {
        Logger.debug("UsabilityLogManager", "loggging data received. request upload.");
    }

    public static Pair<Boolean, List<UsabilityLogData>> toUploadResult(List<UsabilityLogData> logs, Boolean success) {
        return Pair.create(success, logs);
    }

    // Emits the stored logs every 60 seconds and removes them from the local store.
    public final Flowable<List<UsabilityLogData>> createPeriodicFlow() {
        // The snapshot must be taken before doOnNext removes its logs from the store; the emitted
        // list is a copy and stays intact.
        return Flowable.interval(60L, 60L, TimeUnit.SECONDS)
                .filter(this::shouldFlush)
                .map(this::snapshotPendingLogs)
                .doOnNext(this::clearAfterFlush);
    }

    public final void setupPipeline() {
        // Buffers without limit under backpressure and moves work to the IO scheduler.
        // flatMapSingle lets several uploads run at once, so results may arrive in any order.
        logSubscription = Flowable.merge(
                        logProcessor.hide(),
                        createPeriodicFlow()
                )
                .filter(this::hasPendingData)
                .onBackpressureBuffer()
                .observeOn(Schedulers.io())
                .doOnNext(UsabilityLogManager::logUploadRequest)
                .flatMapSingle(this::uploadPendingLogs)
                .subscribe(
                        this::onUploadResult,
                        UsabilityLogManager::onUploadError
                );
    }

    public void addScrollLog(ScrollLogData scrollLogData) {
        adobeTracker.trackScroll(scrollLogData);
    }

    public void disableLogging() {
        // Also clears the stored logs, through setEnabled.
        setEnabled(false);
    }

    /**
     * Copy and remove the copied logs before emitting, so the periodic flow cannot send the same
     * logs a second time.
     */
    public void flushPendingLogs() {
        if (!pendingLogs.isEmpty()) {
            List<UsabilityLogData> snapshot = new ArrayList<>(pendingLogs);
            pendingLogs.removeAll(snapshot);
            logProcessor.onNext(snapshot);
        }
    }

    public String getLastEventId() {
        return lastEventId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void initAnalytics(AnalyticsType type, Application application, Bundle bundle) {
        switch (type) {
            case SAMSUNG_ANALYTICS:
                primaryTracker.init(application, bundle);
                break;
            case URECA_ANALYTICS:
                urecaTracker.init(application, bundle);
                break;
            case ADOBE_ANALYTICS:
                adobeTracker.init(application, bundle);
                break;
        }
    }

    public final boolean isEnabled() {
        return enabled.get();
    }

    public void logTrackData(UsabilityLogData usabilityLogData, boolean isSent) {
        logWithType(usabilityLogData, usabilityLogData.getLogType(), isSent);
    }

    public void onLifecycleEvent(Application application, Lifecycle.Event event) {
        adobeTracker.onLifecycleEvent(application, event);
    }

    // Type 1 is a page log, type 2 an event log, type 3 is queued without tracker calls.
    public final void logWithType(UsabilityLogData usabilityLogData, int i, boolean sendNow) {
        // In the disabled state the log is dropped before any tracker, the queue or the sender
        // sees it.
        if (!isEnabled()) {
            Logger.debug("UsabilityLogManager", "[trackLog] disable state");
            return;
        }
        if (i == 2) {
            Logger.debug("UsabilityLogManager", "[eventLog] screenId : " + usabilityLogData.getScreenId() + " / eventId : " + usabilityLogData.getEventId() + " / extraInfo : " + usabilityLogData.getExtraInfo() + " / sendNow : " + sendNow);
        } else {
            Logger.debug("UsabilityLogManager", "[pageLog] screenId : " + usabilityLogData.getScreenId() + " / extraInfo : " + usabilityLogData.getExtraInfo() + " / sendNow : " + sendNow);
        }
        // Type 3 skips validation and the trackers but still falls through to queueing and
        // sending. Any type other than 1, 2 or 3 returns here.
        if (i != 1) {
            if (i == 2) {
                // An event log needs both a screen id and an event id. If either is missing, the
                // trackers, queueing and sending are all skipped.
                if (TextUtils.isEmpty(usabilityLogData.getScreenId())) {
                    Logger.warn(UsabilityLogManager.class.getSimpleName(), "[eventLog] : PageId is empty!");
                    return;
                }
                if (TextUtils.isEmpty(usabilityLogData.getEventId())) {
                    Logger.warn(UsabilityLogManager.class.getSimpleName(), "[eventLog] : EventId is empty!");
                    return;
                } else {
                    primaryTracker.trackEvent(usabilityLogData);
                    urecaTracker.trackEvent(usabilityLogData);
                    adobeTracker.trackEvent(usabilityLogData);
                }
            } else if (i != 3) {
                return;
            }
        } else if (TextUtils.isEmpty(usabilityLogData.getScreenId())) {
            Logger.warn(UsabilityLogManager.class.getSimpleName(), "[pageLog] : PageId is empty!");
            return;
        } else {
            primaryTracker.trackPage(usabilityLogData);
            urecaTracker.trackPage(usabilityLogData);
            adobeTracker.trackPage(usabilityLogData);
        }
        // With sendNow the log skips the store and goes straight to the pipeline as a one-element
        // list. Otherwise it waits for the next 60-second tick or for flushPendingLogs.
        if (sendNow) {
            List<UsabilityLogData> singletonList = new ArrayList<>();
            singletonList.add(usabilityLogData);
            logProcessor.onNext(singletonList);
        } else {
            pendingLogs.add(usabilityLogData);
        }
        UsabilityLogSender.send(context, usabilityLogData);
        // lastEventId changes only for click events and otherwise keeps its previous value.
        if ("click".equals(usabilityLogData.getEventType())) {
            lastEventId = usabilityLogData.getEventId();
        }
    }

    public final String appendJsonField(String str, String str2, String str3) {
        // Returns str with key str2 set to str3 as JSON, overwriting any existing key. An empty
        // str3, or a str that is not valid JSON, returns str unchanged. A null str starts from an
        // empty object.
        if (TextUtils.isEmpty(str3)) {
            return str;
        }
        try {
            JSONObject jSONObject = str != null ? new JSONObject(str) : new JSONObject();
            jSONObject.put(str2, str3);
            String string = jSONObject.toString();
            Logger.debug("UsabilityLogManager", "Add extra info - key: " + str2 + " / value: " + str3);
            return string;
        } catch (JSONException e) {
            e.printStackTrace();
            return str;
        }
    }

    // Non-JSON input is wrapped as {"extraInfo": str}.
    public static String toJsonString(String str) {
        // Null or empty input gives null; valid JSON comes back re-serialized. For example,
        // "hello" becomes {"extraInfo":"hello"}.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(str);
        } catch (JSONException e) {
            jSONObject = new JSONObject();
            try {
                jSONObject.put("extraInfo", str);
            } catch (JSONException e1) {
                Logger.failure("UsabilityLogManager", "convertExtraDataToJsonString fail");
            }
        }
        return jSONObject.toString();
    }

    public void setEnabled(boolean enable) {
        Logger.debug("UsabilityLogManager", "setEnable : " + enable);
        enabled.set(enable);
        // Enabling again does not bring back the cleared logs.
        if (!enable) {
            clearStoredData();
        }
    }

    public void setPendingCid(String str) {
        pendingCid = str;
    }

    public void setPendingReferrerSrc(String str) {
        pendingReferrerSrc = str;
    }

    public void setLaunchFromData(LaunchFromLogData data) {
        launchFromData = data;
    }

    public String applyPendingExtras(String str) {
        // Each pending value applies to one call only. Referrer, cid and launch data are reset to
        // null here whether or not they were added.
        if (!TextUtils.isEmpty(pendingReferrerSrc)) {
            str = appendJsonField(str, "referer", "WEBLINK");
            str = appendJsonField(str, "referer_src", pendingReferrerSrc);
        }
        pendingReferrerSrc = null;
        str = appendJsonField(str, "cid", pendingCid);
        pendingCid = null;
        // Launch data is added only when launchFrom is non-empty. Its referer overwrites the
        // WEBLINK referer set above when both are present, and empty getter values are skipped by
        // appendJsonField.
        if (launchFromData != null && !TextUtils.isEmpty(launchFromData.getLaunchFrom())) {
            str = appendJsonField(str, "launchFrom", launchFromData.getLaunchFrom());
            str = appendJsonField(str, "callerPackage", launchFromData.getCallerPackage());
            str = appendJsonField(str, "referer", launchFromData.getReferer());
            str = appendJsonField(str, "notifyTag", launchFromData.getNotifyTag());
            str = appendJsonField(str, "isLoggedIn", String.valueOf(launchFromData.isLoggedIn()));
        }
        launchFromData = null;
        return str;
    }

    public final void clearStoredData() {
        Logger.debug("UsabilityLogManager", "clearStoredData");
        pendingLogs.clear();
    }

    // Takes characters 19 to 27 of the identifier.
    public final String extractSessionSuffix(String str) {
        // A null or empty identifier is returned as it is. A non-empty one shorter than 28
        // characters makes substring throw StringIndexOutOfBoundsException.
        return (str == null || str.length() <= 0) ? str : str.substring(19, 28);
    }

    public enum AnalyticsType {
        SAMSUNG_ANALYTICS,
        ADOBE_ANALYTICS,
        URECA_ANALYTICS
    }
}
