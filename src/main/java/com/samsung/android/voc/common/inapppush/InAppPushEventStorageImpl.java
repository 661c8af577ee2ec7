/*
 * Keeps in-app notification event times in the private inapp_push shared preferences. onEvent only
 * queues the event on a serialized subject. One subscriber, created together with the singleton,
 * performs each write on the io scheduler, so callers never block on disk and concurrent events
 * are written one at a time. Because the write is asynchronous, getEventTime called right after
 * onEvent may still return the previous value.
 */
package com.samsung.android.voc.common.inapppush;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

class InAppPushEventStorageImpl implements InAppEventStorage {

    private Subject<Triplet<String, String, Long>> eventPublishSubject = PublishSubject.<Triplet<String, String, Long>>create().toSerialized();

    public static InAppEventStorage getInstance() {
        return LazyHolder.INSTANCE;
    }

    private InAppPushEventStorageImpl() {
        // All writes for one event go into a single editor and are committed together; commit
        // blocks, but only on this io thread.
        eventPublishSubject.observeOn(Schedulers.io()).subscribe(triplet -> {
            SharedPreferences preferences = getSharedPref();

            String screenCode = triplet.first;
            String eventCode = triplet.second;
            long eventTime = triplet.third;
            SharedPreferences.Editor edit = preferences.edit();
            // An empty screen code, as the job service passes, leaves last_screen_time untouched.
            if (!TextUtils.isEmpty(screenCode)) {
                edit.putLong("last_screen_time", eventTime);
            }

            // Codes that start with event_ are stored under their own name; any other code only
            // updates the shared last_event_time key.
            if (!TextUtils.isEmpty(eventCode)) {
                if (eventCode.startsWith("event_")) {
                    edit.putLong(eventCode, eventTime);
                } else {
                    edit.putLong("last_event_time", eventTime);
                }
            }

            // Visiting one of these screens records its last-used time and removes the matching
            // event_..._sent key, so getEventTime for that key returns its default again.
            if (TextUtils.equals("SGH1", screenCode)) {
                edit.putLong("last_get_help_used_time", eventTime);
                edit.remove("event_get_help_sent");
            }

            if (TextUtils.equals("SPC6", screenCode)) {
                edit.putLong("last_automatic_check_time", eventTime);
                edit.remove("event_automatic_checks_sent");
            }

            if (TextUtils.equals("SPC7", screenCode) || TextUtils.equals("SPC8", screenCode)
                    ) {
                edit.putLong("last_interactive_check_time", eventTime);
                edit.remove("event_interactive_checks_sent");
            }

            if (!edit.commit()) {
                SCareLog.d("InappPush", "commit failed");
            }
        });
    }

    @Override
    public long getAgreementTime() {
        return CommonData.getInstance().getAgreementTime();
    }

    @Override
    public void onEvent(String screenCode, String eventCode, long eventTime) {
        eventPublishSubject.onNext(Triplet.create(screenCode, eventCode, eventTime));
    }

    @Override
    public long getEventTime(String eventCode, long defaultValue) {
        return getSharedPref().getLong(eventCode, defaultValue);
    }

    private SharedPreferences getSharedPref() {
        return BaseApplication.Companion.getInstance().getSharedPreferences("inapp_push", Context.MODE_PRIVATE);
    }

    /**
     * Holder idiom: the instance and its subscription are created on the first getInstance call,
     * and class initialization makes that setup happen once across threads.
     */
    private static class LazyHolder {
        private static final InAppPushEventStorageImpl INSTANCE = new InAppPushEventStorageImpl();
    }

}
