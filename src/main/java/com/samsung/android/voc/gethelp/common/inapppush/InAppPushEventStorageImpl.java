/*
 * Persists in-app push timestamps in a private SharedPreferences file. onEvent only emits a triple
 * on a serialized subject; the one subscriber set up in the constructor writes it on the io
 * scheduler in emission order, so callers never block on disk. getEventTime reads preferences
 * directly, so a read right after onEvent may not yet see that write. A lazy holder creates the
 * single instance on the first getInstance call.
 */
package com.samsung.android.voc.gethelp.common.inapppush;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Triplet;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

@Keep
class InAppPushEventStorageImpl implements InAppEventStorage {
    private static final String TAG = "InappPush";
    private static final String SHARED_PREF_NAME = "inapp_push";
    /**
     * Serialized so onEvent can be called from several threads without breaking the subject's
     * one-emission-at-a-time rule.
     */
    private Subject<Triplet<String, String, Long>> eventPublishSubject;

    public static InAppEventStorage getInstance() {
        return LazyHolder.INSTANCE;
    }

    private InAppPushEventStorageImpl() {
        eventPublishSubject = PublishSubject.<Triplet<String, String, Long>>create().toSerialized();
        eventPublishSubject.observeOn(Schedulers.io())
                .subscribe(triple -> {
                    SharedPreferences sharedPref = getSharedPref();
                    String screenId = triple.first;
                    String event = triple.second;
                    long timeUpdate = triple.third;
                    SharedPreferences.Editor edit = sharedPref.edit();
                    if (!TextUtils.isEmpty(screenId)) {
                        edit.putLong("last_screen_time", timeUpdate);
                    }
                    // A key starting with event_ is stored under its own name; any other nonempty
                    // event only updates last_event_time.
                    if (!TextUtils.isEmpty(event)) {
                        if (event.startsWith("event_")) {
                            edit.putLong(event, timeUpdate);
                        } else {
                            edit.putLong("last_event_time", timeUpdate);
                        }
                    }
                    // Visiting these screens records their usage time and drops the matching sent
                    // marker; e.g. onEvent("SPC8", "", t) sets last_screen_time and
                    // last_interactive_check_time to t and removes event_interactive_checks_sent.
                    if (TextUtils.equals("SGH1", screenId)) {
                        edit.putLong("last_get_help_used_time", timeUpdate);
                        edit.remove("event_get_help_sent");
                    }
                    if (TextUtils.equals("SPC6", screenId)) {
                        edit.putLong("last_automatic_check_time", timeUpdate);
                        edit.remove("event_automatic_checks_sent");
                    }
                    if (TextUtils.equals("SPC7", screenId) || TextUtils.equals("SPC8", screenId)) {
                        edit.putLong("last_interactive_check_time", timeUpdate);
                        edit.remove("event_interactive_checks_sent");
                    }
                    // commit writes synchronously, which runs on the io thread here; a failure is
                    // only logged and that event's times are lost.
                    if (!edit.commit()) {
                        SCareLog.d(TAG, "commit failed");
                    }
                });
    }

    @Override
    public long getAgreementTime() {
        return CommonData.getInstance().getAgreementTime();
    }

    @Override
    public void onEvent(String screenId, String eventActionId, long eventTime) {
        eventPublishSubject.onNext(Triplet.create(screenId, eventActionId, eventTime));
    }

    @Override
    public long getEventTime(String eventActionId, long defaultTime) {
        return getSharedPref().getLong(eventActionId, defaultTime);
    }

    /**
     * Fetched on each call from the application instance rather than cached.
     */
    private SharedPreferences getSharedPref() {
        Context instance = BaseApplication.Companion.getInstance();
        return instance.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    private static class LazyHolder {
        private static final InAppPushEventStorageImpl INSTANCE = new InAppPushEventStorageImpl();
    }
}
