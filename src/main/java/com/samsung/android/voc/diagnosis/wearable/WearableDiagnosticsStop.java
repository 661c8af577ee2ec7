/*
 * Sends a one-off stop-test request for a test item to a wearable over its own plugin connection.
 * The connection is closed either when a non-null message arrives or by the delayed timer after
 * 100 s. The timer runnable and the response callback share mPluginConnectManager and mTimer: the
 * first non-null message of any kind cancels the timer and closes, and the timer closes the
 * connection if none arrives. Calling requestStopDiagnostics again on the same instance replaces
 * both fields.
 */
package com.samsung.android.voc.diagnosis.wearable;

import android.os.Handler;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.concurrent.TimeUnit;

public class WearableDiagnosticsStop {
    /**
     * 100 s: the connection is closed this long after the request unless a message arrives first.
     */
    private static final long MAX_TIMEOUT_MILLI = TimeUnit.SECONDS.toMillis(100L);
    private PluginConnectManager mPluginConnectManager;
    /**
     * Runs the fallback close and is cleared when a message arrives.
     */
    protected Handler mTimer;

    /**
     * wearableDevice must be non-null, since its package name and device type are read at once.
     * The timer is armed before the request, so a request that never gets an answer is still
     * closed.
     */
    public void requestStopDiagnostics(WearableDevice wearableDevice, String testItem) {
        mPluginConnectManager = PluginConnectManagerFactoryKt.createPluginConnectManager(wearableDevice.getPackageName(), wearableDevice.getDeviceType());

        mTimer = new Handler();
        mTimer.postDelayed(() -> {
            SCareLog.e("WearableDiagnosticsStop", "TimeOut!!!");
            mPluginConnectManager.closeConnection();
        }, MAX_TIMEOUT_MILLI);

        mPluginConnectManager.request(WearableApiType.STOP_TEST, WearableDiagnosisUtil.makeJsonStopTest(testItem),  response -> {
            // A null message is ignored and leaves the connection open until the timer fires.
            if (response == null) {
                return;
            }

            int ack = 0;
            if (response.getData().get("ack") != null) {
                ack = (int) response.getData().get("ack");
            }

            String responseMessage = null;
            if (response.getData().get("json") != null) {
                responseMessage = (String) response.getData().get("json");
            }
            // Every case only logs; whatever arrives, the code after the switch ends the request.
            switch (response.what) {
                case 4001: // ack
                    SCareLog.i("WearableDiagnosticsStop", "ack msgType: " + ack + ", msg: " + responseMessage);
                    break;
                case 3002: // response
                    SCareLog.i("WearableDiagnosticsStop", "response from service json: " + responseMessage);
                    break;
                case 3003: // error
                    SCareLog.i("WearableDiagnosticsStop", "error from service json: " + responseMessage);
                    break;
                case 9998: // connect time out
                    SCareLog.i("WearableDiagnosticsStop", "connect time out ");
                    break;
                case 9999: // binding error
                    SCareLog.i("WearableDiagnosticsStop", "binding error ");
                    break;
                default:
                    SCareLog.i("WearableDiagnosticsStop", "Msg is NOT handled ");
            }

            // The pending close is cancelled first so the timer cannot call closeConnection a
            // second time.
            if (mTimer != null) {
                mTimer.removeCallbacksAndMessages(null);
            }
            mPluginConnectManager.closeConnection();
        });
    }

}
