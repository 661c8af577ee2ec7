/*
 * Handles SPP broadcasts that reach the SMP receiver: messageReceived passes each intent, with the
 * application context and the intent's action, to handleIntent. handleIntent dispatches on the
 * action. Registration results become "sppSuccess" or "sppFail" broadcasts, and push message text
 * goes to SmpDataManager.messageReceived. No state is kept between calls.
 */
package com.samsung.android.voc.smp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sdk.smp.SmpSppReceiver;

public class MembersSmpSppReceiver extends SmpSppReceiver {
    private static final String TAG = SmpSppReceiver.class.getSimpleName();

    @Override
    public void messageReceived(Context context, Intent intent) {
        Log.d(TAG, "spp message received");
        handleIntent(context.getApplicationContext(), intent, intent.getAction());
    }

    @Override
    protected boolean isMarketingDisplayEnabled(String strMarketingFieldData) {
        return true;
    }

    void handleIntent(Context context, Intent intent, String action) {
        String appId;
        Log.d(TAG, "handleIntent");

        switch (action) {
            // SPP Server is abnormal stopped
            case "com.sec.spp.ServiceAbnormallyStoppedAction":
                Log.d(TAG, "SPP server is abnormally stopped");
                break;

            // The app id comes from an extra. A null id or the registration-fail marker ends in an
            // "sppFail" broadcast, while a deregistration failure is only logged.
            case "com.sec.spp.RegistrationChangedAction":
                appId = intent.getStringExtra("appId");
                if (appId == null) {
                    Log.d(TAG, "SPP registration fail (appId is null)");
                    context.sendBroadcast(new Intent("sppFail"));
                    return;
                }

                if (appId.equals("com.sec.spp.RegistrationFail")) {
                    Log.d(TAG, "SPP registration fail (appId is empty)");
                    context.sendBroadcast(new Intent("sppFail"));
                    return;
                } else if (appId.equals("com.sec.spp.DeRegistrationFail")) {
                    Log.d(TAG, "SPP deregistration fail (appId is empty)");
                    return;
                }

                // Only the id "YOUR_SPP_APP_ID" has its status read; any other id falls through to
                // the break with no broadcast.
                if (appId.equals("YOUR_SPP_APP_ID")) {
                    // A missing status defaults to 1, so it is handled like an explicit failure
                    // and sends "sppFail".
                    int registrationState = intent.getIntExtra(
                        "com.sec.spp.Status",
                        1);

                    Log.d(TAG, "[BroadcastReceiver] registrationState:" + registrationState);
                    switch (registrationState) {
                        case 0:
                            Log.d(TAG, "SPP registration success");
                            String regId = intent.getStringExtra("RegistrationID");
                            Intent sppSuccess = new Intent("sppSuccess");
                            // Restricts the success broadcast, which carries the registration ID,
                            // to this app's own package.
                            sppSuccess.setPackage(context.getPackageName());
                            sppSuccess.putExtra("RegistrationID", regId);
                            context.sendBroadcast(sppSuccess);
                            return;

                        case 1:
                            Log.d(TAG, "SPP registration fail (PUSH_REGISTRATION_FAIL)");
                            context.sendBroadcast(new Intent("sppFail"));
                            return;

                        // Status values other than 0 and 1 are ignored without any broadcast.
                        default:
                            return;
                    }
                }
                break;

            // push messages arrive with the app id as the action
            case "YOUR_SPP_APP_ID":
                Log.d(TAG, "received spp msg from server");
                // If the "msg" extra is absent this is null, and it is still logged and passed on
                // unchanged.
                String message = intent.getStringExtra("msg");
                Log.d(TAG, "msg = " + message);
                SmpDataManager.messageReceived(message);
                break;

        }
    }
}
