/*
 * Drives push registration through Firebase Cloud Messaging and reports the outcome to PushHelper,
 * or, when the token later changes, to PrefManager and a broadcast. register and
 * updatePushTokenIfChanged both get a token Task from getFcmToken and attach listeners on
 * TaskExecutors.a, so their results arrive after the call has returned. switchToFCMIfNot reads the
 * stored push type and, when it is not "fcm", calls enableFcmAutoInit and then register. The two
 * topic methods queue a TopicOperation on the TaskImpl held in FirebaseMessaging's h field and
 * return a separate task that the caller watches for the result.
 */
package com.samsung.android.sdk.smp.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.BroadcastUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import unnamed.FirebaseApp;
import unnamed.GoogleApiAvailabilityHelper;
import unnamed.OnFailureListener;
import unnamed.OnSuccessListener;
import unnamed.Task;
import unnamed.TaskCompletionSource;
import unnamed.TaskExecutors;
import unnamed.TaskImpl;
import unnamed.TaskRunnable;
import unnamed.TopicOperation;
import unnamed.TopicOperationRunnable;

/**
 * FcmInterface handles fcm-related logic
 */
public class FcmInterface {
    private static final String TAG = "FcmInterface";

    public static String getTag() {
        return TAG;
    }

    /* FCM 자동 초기화 설정*/
    public static void enableFcmAutoInit() {
        // Catching Error as well as Exception means even linkage errors are only logged, and the
        // caller carries on as if the call had worked.
        try {
            FirebaseMessaging.getInstance()
                    .g();
        } catch (Exception | Error e) {
            SmpLog.e(TAG, "Fail to enable fcm. " + e.toString());
        }
    }

    // Requests the token on the FirebaseMessaging executor; retries once after initializing FirebaseApp
    private static Task getFcmToken (final Context context){
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            // The returned Task is the a field of a fresh TaskCompletionSource, and that source is
            // handed to the runnable submitted to messaging.f, so callers see the token only
            // through listeners.
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            messaging.f.execute(new TaskRunnable(6, messaging, taskCompletionSource));
            return taskCompletionSource.a;
        } catch (Exception | Error e) {
            SmpLog.w(TAG, "getToken Error : " + e.toString());
            SmpLog.w(TAG, "initialize FirebaseApp and re-try getToken");
            // The retry has no try of its own: if it throws too, the exception leaves this method
            // and is caught by the try blocks in register and updatePushTokenIfChanged.
            FirebaseApp.e(context);
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            messaging.f.execute(new TaskRunnable(6, messaging, taskCompletionSource));
            return taskCompletionSource.a;
        }
    }

    public static void register(final Context context) {
        SmpLog.i(TAG, "type : fcm");

        // Only status 1 stops registration with SMP_0002; every other value, including other
        // non-zero codes, goes on to token retrieval.
        int status = GoogleApiAvailabilityHelper.instance.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityHelper.versionCode);
        final PushHelper pushHelper = PushHelper.getInstance();
        SmpLog.hi(TAG, "google service status : " + status);
        // 1 : google play service missing
        if (1 == status) {
            SmpLog.hi(TAG, "google service is missing on this device");
            pushHelper.handlePushRegistrationFail(context, "fcm", "SMP_0002", "Google play service is missing on this device");
            return;
        }

        try {
            Task task = FcmInterface.getFcmToken(context);
            ((TaskImpl) task).addOnSuccessListener(TaskExecutors.a, new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String token) {
                    // The listener runs later on TaskExecutors.a. A null or empty token is
                    // reported as failure SMP_0003 and is never passed on as a success.
                    try {
                        if (TextUtils.isEmpty(token)) {
                            pushHelper.handlePushRegistrationFail(context, "fcm",
                                    "SMP_0003", "FCM error. FCM token is empty");
                        } else {
                            pushHelper.handlePushRegistrationSuccess(context, "fcm", token);
                        }
                    } catch (InternalException.ProviderErrorException e) {
                        // A ProviderErrorException thrown by either PushHelper call is only
                        // logged, so this attempt reports nothing further.
                        SmpLog.he(TAG, "register getFcmToken error " + e.getErrorMessage());
                    }
                }
            });

            ((TaskImpl) task).addOnFailureListener(TaskExecutors.a, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // The detail is the exception's simple class name, a colon and its message. An
                    // IOException with message "timeout" gives "IOException:timeout", and a null
                    // message gives "IOException:null".
                    pushHelper.handlePushRegistrationFail(context, "fcm", "SMP_0001", e.getClass().getSimpleName() + ":" + e.getMessage());
                }
            });
        } catch (Exception | Error e) {
            // Exceptions thrown while requesting the token or attaching the listeners, including
            // any from the unguarded retry in getFcmToken, are reported with the same SMP_0001
            // format as task failures.
            pushHelper.handlePushRegistrationFail(context, "fcm", "SMP_0001", e.getClass().getSimpleName() + ":" + e.getMessage());
        }
    }

    public static Task subscribeToFcmTopic(String topic) {
        SmpLog.hi(TAG, "subscribe topic");

        // Nothing runs on the calling thread here. A TopicOperationRunnable is queued on the h
        // task and notifyListeners is called, and the outcome reaches the caller only through
        // resultTask.
        TaskImpl topicsSubscriberTask = FirebaseMessaging.getInstance().h;
        TopicOperation operation = new TopicOperation(topic, 0);
        TaskImpl resultTask = new TaskImpl();
        TopicOperationRunnable listener = new TopicOperationRunnable(TaskExecutors.a, operation, resultTask);
        topicsSubscriberTask.listenerQueue.add(listener);
        topicsSubscriberTask.notifyListeners();
        return resultTask;
    }

    public static Task unsubscribeToFcmTopic(String topic) {
        SmpLog.hi(TAG, "unsubscribe topic");

        TaskImpl topicsSubscriberTask = FirebaseMessaging.getInstance().h;
        // Same flow as subscribeToFcmTopic. The only difference is the second TopicOperation
        // argument, which is 1 here and 0 there.
        TopicOperation operation = new TopicOperation(topic, 1);
        TaskImpl resultTask = new TaskImpl();
        TopicOperationRunnable listener = new TopicOperationRunnable(TaskExecutors.a, operation, resultTask);
        topicsSubscriberTask.listenerQueue.add(listener);
        topicsSubscriberTask.notifyListeners();
        return resultTask;
    }

    public static boolean switchToFCMIfNot(final Context context) {
        boolean isStarted = false;
        PrefManager prefManager = PrefManager.getInstance(context);
        // A null or any other stored type triggers the switch. The returned true means
        // registration was started, not that it succeeded, because register reports its result
        // later.
        String previousPushType = prefManager.getPushType();
        if (!"fcm".equals(previousPushType)) {
            SmpLog.hi(TAG, "switch " + previousPushType + " to FCM");
            // register runs even when enableFcmAutoInit has only logged a failure.
            FcmInterface.enableFcmAutoInit();
            FcmInterface.register(context);
            isStarted = true;
        }
        return isStarted;
    }

    public static void updatePushTokenIfChanged(final Context context) {
        PrefManager prefManager = PrefManager.getInstance(context);
        if ("fcm".equals(prefManager.getPushType())) {
            // The stored token is read now, before the asynchronous request, and is compared with
            // the new one when the listener fires.
            final String currentToken = prefManager.getPushToken();

            try {
                Task task = getFcmToken(context);
                ((TaskImpl) task).addOnSuccessListener(TaskExecutors.a, new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        // A null stored token skips the update. A token equal to the stored one
                        // leaves preferences untouched and sends no broadcast.
                        if (currentToken != null && !currentToken.equals(token) && context != null) {
                            SmpLog.i(TAG, "fcm token is changed");
                            try {
                                // The token is saved before the broadcast, so if setPushToken
                                // throws, no broadcast is sent.
                                PrefManager.getInstance(context).setPushToken(token);
                                BroadcastUtil.broadcastTokenChanged(context, "fcm", token);
                            } catch (InternalException.ProviderErrorException e) {
                                SmpLog.he(TAG, "update token error. " + e.getErrorMessage());
                            }
                        }
                    }
                });
            } catch (Exception | Error e) {
                // Only synchronous errors land here. No failure listener is attached, so a token
                // task that fails is not reported.
                SmpLog.e(TAG, "update token error. " + e.toString());
            }
        }
    }
}
