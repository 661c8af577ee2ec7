/*
 * Registers this device for push through Firebase Cloud Messaging and reports the outcome to
 * PushHelper under the platform name "fcm". It first checks Google Play services. If they are
 * reported missing, it turns off FCM auto-init and reports failure SMP_0002 without asking for a
 * token. Otherwise it asks for a token asynchronously. The success listener hands the token on.
 * The failure listener and the surrounding catch both report SMP_0001 with the exception's class
 * name and message. getFcmToken retries once after initializing the default FirebaseApp.
 */
package com.samsung.android.sdk.smp.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.android.sdk.smp.common.util.SmpLog;

public class FcmRegister implements PushPlatformRegistrable {

    private static final String TAG = FcmRegister.class.getSimpleName();

    @Override
    public void register(final Context context){

        // Only SERVICE_MISSING stops registration here, so other non-success statuses still go on
        // to request a token and rely on its failure path.
        int googlePlayServiceStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        SmpLog.hi(TAG, "google service status : " + googlePlayServiceStatus);

        if(ConnectionResult.SERVICE_MISSING == googlePlayServiceStatus){
            SmpLog.hi(TAG, "google service is missing on this device");
            // FCM auto-init is switched off before the failure is reported, so Firebase does not
            // fetch a token on its own on a device that cannot use it.
            PushHelper.disableFcmAutoInit();
            PushHelper.handlePushRegistrationFail(
                    context,
                    "fcm",
                    "SMP_0002",
                    "Google play service is missing on this device");
            return;
        }

        // This catch handles synchronous throws from getFcmToken, such as the retried getToken
        // after initializeApp. Asynchronous token errors go to the failure listener instead.
        try {
            Task<String> fcmToken = getFcmToken(context);
            // Task listeners added without an executor run on the main thread once the token
            // request completes, or at once if the task is already complete.
            fcmToken.addOnSuccessListener(new OnSuccessListener<String>() {
                @Override public void onSuccess(String s) {
                    PushHelper.handlePushRegistrationSuccess(context, "fcm", s);
                }
            });
            fcmToken.addOnFailureListener(new OnFailureListener() {
                @Override public void onFailure(Exception e) {
                    PushHelper.handlePushRegistrationFail(context, "fcm",
                            "SMP_0001",
                            e.getClass().getSimpleName() + ":" + e.getMessage());
                }
            });
        } catch (Exception e) {
            PushHelper.handlePushRegistrationFail(context, "fcm",
                    "SMP_0001",
                    e.getClass().getSimpleName() + ":" + e.getMessage());
        }
    }

    /**
     * The first getToken is tried on the existing FirebaseApp. If it throws, the exception is only
     * logged and the default app is initialized from the context before a second call. An
     * exception from that second call is not caught here and reaches register's catch.
     */
    private Task<String> getFcmToken(Context context) {
        try {
            return FirebaseMessaging.getInstance().getToken();
        } catch (Exception e) {
            SmpLog.w(TAG, "getToken Error : " + e.toString());
        }
        // If getToken fails for the first time, initialize FirebaseApp and retrying progress
        SmpLog.w(TAG, "initialize FirebaseApp and re-try getToken");
        FirebaseApp.initializeApp(context);
        return FirebaseMessaging.getInstance().getToken();
    }
}
