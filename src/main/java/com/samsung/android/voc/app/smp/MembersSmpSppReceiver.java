/*
 * Extends the SDK's SmpSppReceiver to handle SPP messages. messageReceived hands each intent to
 * handleIntent with the application context, and handleIntent acts on the action string. App-data
 * messages are forwarded to SmpDataManager.messageReceived. Registration changes become app-level
 * "sppSuccess" or "sppFail" broadcasts, and an abnormal service stop is only logged.
 */
package com.samsung.android.voc.app.smp;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.smp.SmpSppReceiver;
import com.samsung.android.voc.club.utils.NotificationUtil;
import com.samsung.android.voc.common.log.SCareLog;

public class MembersSmpSppReceiver extends SmpSppReceiver {
    private static final String TAG = SmpSppReceiver.class.getSimpleName();

    @Override
    protected boolean isMarketingDisplayEnabled(String sppAppId) {
        return true;
    }

    @Override
    public void messageReceived(Context context, Intent intent) {
        SCareLog.d(TAG, "spp message received");
        // Converts to the application context, which handleIntent then uses for every broadcast it
        // sends.
        Context applicationContext = context.getApplicationContext();
        String action = intent.getAction();
        handleIntent(applicationContext, intent, action);
    }

    void handleIntent(Context context, Intent intent, String action) {
        SCareLog.d(TAG, "handleIntent ");
        switch (action) {
            case "YOUR_SPP_APP_ID":
                SCareLog.d(TAG, "received spp msg from server");
                String data = intent.getStringExtra("appData");
                SCareLog.debug(TAG,"msg = "+data);
                // The raw "appData" string is passed on together with its "timeStamp" extra; a
                // missing timestamp becomes 0.
                SmpDataManager.messageReceived(data, intent.getLongExtra("timeStamp", 0));
                break;
            case "com.sec.spp.RegistrationChangedAction":

                String appId = intent.getStringExtra("appId");
                // A missing "appId" extra is treated as a registration failure and reported with
                // "sppFail".
                if (appId == null) {
                    SCareLog.d(TAG, "SPP registration fail (appId is null)");
                    context.sendBroadcast(new Intent("sppFail"));
                    break;
                }
                // The "appId" extra holds either a real app id or a failure marker. A registration
                // failure broadcasts "sppFail", while a deregistration failure is only logged and
                // sends no broadcast.
                if (appId.equals("com.sec.spp.RegistrationFail")) {
                    SCareLog.d(TAG, "SPP registration fail (appId is empty)");
                    context.sendBroadcast(new Intent("sppFail"));
                } else {
                    if (appId.equals("com.sec.spp.DeRegistrationFail")) {
                        SCareLog.d(TAG, "SPP deregistration fail (appId is empty)");
                        break;
                    }
                    // Registration changes for any other app id are ignored without logging.
                    if (appId.equals("YOUR_SPP_APP_ID")) {
                        // A missing status defaults to 1, which is the failure case: no
                        // "com.sec.spp.Status" extra gives 1, which logs PUSH_REGISTRATION_FAIL
                        // and broadcasts "sppFail". Status values other than 0 and 1 do nothing.
                        int registrationState = intent.getIntExtra("com.sec.spp.Status", 1);
                        SCareLog.d(TAG, "[BroadcastReceiver] registrationState:" + registrationState);
                        switch(registrationState) {
                            case 0:
                                SCareLog.d(TAG, "SPP registration success");
                                String regId = intent.getStringExtra("RegistrationID");
                                // The success broadcast carries the registration id and is limited
                                // to this app's package through setPackage.
                                Intent successIntent = new Intent("sppSuccess");
                                successIntent.putExtra("RegistrationID", regId);
                                successIntent.setPackage(context.getPackageName());
                                context.sendBroadcast(successIntent);
                                // Refreshes the notification client id with the SPP registration
                                // id, the same call MembersSmpEventReceiver makes with the SMP
                                // push token.
                                NotificationUtil.clientIdRefresh(regId);
                                break;
                            case 1:
                                SCareLog.d(TAG, "SPP registration fail (PUSH_REGISTRATION_FAIL)");
                                context.sendBroadcast(new Intent("sppFail"));
                        }
                    }
                }
                break;
            // No state changes here; the abnormal stop is only logged.
            case "com.sec.spp.ServiceAbnormallyStoppedAction":
                SCareLog.d(TAG, "SPP server is abnormally stopped");
        }
    }
}
