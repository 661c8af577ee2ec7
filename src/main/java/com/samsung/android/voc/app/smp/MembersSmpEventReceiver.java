/*
 * Receives broadcasts from the SMP SDK, plus the app's own package-replaced broadcast, and routes
 * each one by its action string to a small handler. Token changes go to SmpDataManager, which does
 * its work in the background. A successful push registration stores the push type and token in
 * SmpManager and refreshes the notification client id. Init results, failed registrations and
 * marketing display events are only logged. Nothing runs when get-help support is off.
 */
package com.samsung.android.voc.app.smp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.smp.Smp;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.voc.club.utils.NotificationUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.smp.SmpManager;

public class MembersSmpEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // When get-help support is off, every broadcast is dropped here, including the
        // package-replaced one, so Smp.appUpdated is not called in that case.
        if(!ConfigUtils.isSupportGetHelp()) {
            return;
        }
        String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so an intent with no action must
        // return before the switch.
        if (action == null) {
            return;
        }
        // Actions that match no case fall through the switch and have no effect.
        switch (action) {
            case "com.samsung.android.sdk.smp.pushTokenChanged":
                notifyPushTokenChanged(intent);
                break;
            case "com.samsung.android.sdk.smp.pushRegistrationResult":
                handlePushRegistrationResultAction(intent);
                break;
            case "com.samsung.android.sdk.smp.smpInitResult":
                handleInitializeResultAction(intent);
                break;
            case "com.samsung.android.sdk.smp.smpEvent":
                handleMarketingEventAction(intent);
                break;
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                try {
                    // Tells the SMP SDK that the app package was updated. Only the two named
                    // SmpException types are caught and logged; any other exception propagates out
                    // of onReceive.
                    Smp.appUpdated(context);
                } catch (SmpException.NullArgumentException | SmpException.IllegalStateException e) {
                    SCareLog.e("MembersSmpEventReceiver", e.getMessage(), e);
                }
                break;
        }
    }

    private void notifyPushTokenChanged(Intent intent) {
        String pushToken = intent.getStringExtra("push_token");
        SCareLog.d("MembersSmpEventReceiver","fcm token changed");
        SCareLog.d("MembersSmpEventReceiver","token : " + pushToken);

        // Returns right away, because SmpDataManager runs the account checks and the server
        // subscription on SMExecutor. If the "push_token" extra is missing, null is passed on
        // unchanged.
        SmpDataManager.onTokenChanged(pushToken);
    }

    private void handleMarketingEventAction(Intent intent) {
        String eventName = intent.getStringExtra("event");
        // The literal comes first in equals, so a missing "event" or "type" extra (null) simply
        // fails the check. Only "display" events of type "noti" or "popup" are logged, and every
        // other combination is ignored.
        if ("display".equals(eventName)) {
            String type = intent.getStringExtra("type");
            if ("noti".equals(type)) {
                SCareLog.d("MembersSmpEventReceiver","smp notification displayed");
            } else if ("popup".equals(type)) {
                SCareLog.d("MembersSmpEventReceiver","smp popup displayed");
            }
        }
    }

    private void handleInitializeResultAction(Intent intent) {
        // If the "is_success" extra is missing, the default of false counts the result as a
        // failure.
        if (intent.getBooleanExtra("is_success", false)) {
            SCareLog.d("MembersSmpEventReceiver","smp init success");
        } else {
            SCareLog.d("MembersSmpEventReceiver","smp init fail");
            String errorCode = intent.getStringExtra("error_code");
            String errorMessage = intent.getStringExtra("error_message");
            SCareLog.d("MembersSmpEventReceiver", "error code : " + errorCode + ", error message : " + errorMessage);
        }
    }

    private void handlePushRegistrationResultAction(Intent intent) {
        if (intent.getBooleanExtra("is_success", false)) {
            String pushType = intent.getStringExtra("push_type");
            String pushToken = intent.getStringExtra("push_token");
            // On success the same token is both stored in SmpManager with its push type and passed
            // to NotificationUtil.clientIdRefresh.
            SmpManager.getInstance().setPushInfo(pushType, pushToken);
            NotificationUtil.clientIdRefresh(pushToken);
            SCareLog.d("MembersSmpEventReceiver","push registration success");
            SCareLog.d("MembersSmpEventReceiver","push type : " + pushType + ", push token : " + pushToken);
        } else {
            String pushType = intent.getStringExtra("push_type");
            String errorCode = intent.getStringExtra("error_code");
            String errorMessage = intent.getStringExtra("error_message");
            SCareLog.d("MembersSmpEventReceiver","push registration fail : " + pushType);
            SCareLog.d("MembersSmpEventReceiver", "error code : " + errorCode + ", error message : " + errorMessage);
        }
    }
}
