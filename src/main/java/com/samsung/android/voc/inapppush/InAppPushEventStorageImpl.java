/*
 * Records user activity timestamps for the push rules in shared preferences named "inapp_push".
 * onEvent only pushes a (screen, action, time) triple into a serialized subject, and the one
 * subscription made in the constructor writes it to preferences on an RxJava io thread. Writes are
 * therefore asynchronous, and a getEventTime call made right after onEvent may still return the
 * older value. Visiting certain screens also clears the matching "sent" flag, which lets that
 * reminder type fire again.
 */
package com.samsung.android.voc.inapppush;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.newsandtips.util.Triplet;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

class InAppPushEventStorageImpl implements InAppEventStorage {
    /**
     * Serialized so onEvent may be called from several threads at once without breaking the
     * subject's one-at-a-time delivery contract.
     */
    private Subject<Triplet<String, String, Long>> eventPublishSubject = PublishSubject.<Triplet<String, String, Long>>create().toSerialized();

    public static InAppEventStorage getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Private so the single LazyHolder instance owns the only subscription; a second instance
     * would write every event twice.
     */
    private InAppPushEventStorageImpl() {
        eventPublishSubject.observeOn(Schedulers.io())
            .subscribe(newValue -> {
                SharedPreferences pref = getSharedPref();
                String screenId = newValue.first;
                String actionId = newValue.second;
                long currentTime = newValue.third;

                SharedPreferences.Editor editor = pref.edit();
                // A non-empty screen id only stamps the generic screen time.
                if (!TextUtils.isEmpty(screenId)) {
                    editor.putLong("last_screen_time", currentTime);
                }
                if (!TextUtils.isEmpty(actionId)) {
                    // Keys starting with "event_" are stored under their own name. This is how
                    // InAppPushJobService's onEvent("", notiType.eventKey, time) records that a
                    // type was sent; any other action stamps only "last_event_time".
                    if (actionId.startsWith("event_")) {
                        editor.putLong(actionId, currentTime);
                    } else {
                        editor.putLong("last_event_time", currentTime);
                    }
                }

                // Opening this screen stamps its last-used time and deletes the sent flag, so the
                // GET_HELP reminder's checks start over from this visit.
                if (TextUtils.equals("SGH1", screenId)) {
                    editor.putLong("last_get_help_used_time", currentTime);
                    editor.remove("event_get_help_sent");
                }

                if (TextUtils.equals("SPC6", screenId)) {
                    editor.putLong("last_automatic_check_time", currentTime);
                    editor.remove("event_automatic_checks_sent");
                }

                if (TextUtils.equals("SPC7", screenId)
                    || TextUtils.equals("SPC8", screenId)) {
                    editor.putLong("last_interactive_check_time", currentTime);
                    editor.remove("event_interactive_checks_sent");
                }

                // commit is synchronous, which is acceptable here because this runs on the io
                // scheduler, not the caller's thread.
                if (!editor.commit()) {
                    Log.d("InappPush", "commit failed");
                }
            });
    }

    @Override
    public long getAgreementTime() {
        return CommonData.getInstance().getAgreementTime();
    }

    @Override
    public void onEvent(String screenId, String actionId, long currentTime) {
        eventPublishSubject.onNext(Triplet.create(screenId, actionId, currentTime));
    }

    @Override
    public long getEventTime(@NonNull String eventKey, long defValue) {
        return getSharedPref().getLong(eventKey, defValue);
    }

    @NonNull
    private SharedPreferences getSharedPref() {
        return VocApplication.getVocApplication().getSharedPreferences("inapp_push", Context.MODE_PRIVATE);
    }

    /**
     * The instance is built on first access to getInstance, and JVM class initialization makes
     * that creation happen once even under concurrent calls.
     */
    private static class LazyHolder {
        private static final InAppPushEventStorageImpl INSTANCE = new InAppPushEventStorageImpl();
    }
}
