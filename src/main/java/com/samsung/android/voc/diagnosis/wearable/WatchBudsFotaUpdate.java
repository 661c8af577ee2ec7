package com.samsung.android.voc.diagnosis.wearable;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;

import java.util.concurrent.TimeUnit;

/**
 *
 * This class contains a method to send a fota update request message.
 * And there is a method to receive the result from watch or buds.
 *
 */
public class WatchBudsFotaUpdate {
    /**
     * If there is no response in time, the connection is closed.
     */
    protected Handler mTimer;

    /**
     * TimeUnit.SECONDS.toMillis(100) is 100 s. The connection is closed after that, whatever
     * the manager's own 90 s timeout.
     */
    private static final long MAX_TIMEOUT_MILLI = TimeUnit.SECONDS.toMillis(100);
    private PluginConnectManager mPluginConnectManager;

    private Context _context;

    /**
     * Function that sends a fota update request message to the watch or buds.
     * And logs the result message it receives.
     *
     * @param wearableDevice Model Info which communicate with.
     */
    public void requestFotaUpdate(WearableDevice wearableDevice, DiagnosisDeviceType deviceType) {

        _context = CommonData.getInstance().getAppContext();

        // A new manager is made per call from the device's own type. The deviceType parameter only
        // picks the API type.
        mPluginConnectManager
                = PluginConnectManagerFactoryKt.createPluginConnectManager(wearableDevice.getPackageName(),
                wearableDevice.getDeviceType());

        // Handler() binds to the calling thread's looper, so the calling thread must have one.
        mTimer = new Handler();

        mTimer.postDelayed(() -> {
            SCareLog.e("WatchBudsFotaUpdate", "TimeOut!!!");
            mPluginConnectManager.closeConnection();
        }, MAX_TIMEOUT_MILLI);


        // WATCH sends WATCH_FOTA_UPDATE, and every other type sends BUDS_FOTA_UPDATE. The payload
        // is an empty string.
        mPluginConnectManager.request(deviceType == DiagnosisDeviceType.WATCH ? WearableApiType.WATCH_FOTA_UPDATE : WearableApiType.BUDS_FOTA_UPDATE, "", msg -> {

            if (msg == null) {
                return;
            }

            String json = null;
            int ack = 0;

            if (msg.getData().get("ack") != null)
                ack = (int) msg.getData().get("ack");

            if (msg.getData().get("json") != null)
                json = (String) msg.getData().get("json");

            switch (msg.what) {
                case 3002:
                    SCareLog.i("WatchBudsFotaUpdate", "response from service json: " + json);
                    break;

                case 4001:
                    SCareLog.i("WatchBudsFotaUpdate", "ack msgType: " + ack + ", msg: " + json);
                    break;

                case 9999:
                    SCareLog.i("WatchBudsFotaUpdate", "binding error ");
                    break;

                case 3003:
                    SCareLog.i("WatchBudsFotaUpdate", "error from service json: " + json);
                    break;

                case 9998:
                    SCareLog.i("WatchBudsFotaUpdate", "connect time out ");
                    break;

                default:
                    SCareLog.i("WatchBudsFotaUpdate", "Msg is NOT handled ");
                    break;
            }

            // The first message of any kind cancels the close timer and closes the connection, so
            // one reply is handled per request.
            if (mTimer != null) {
                mTimer.removeCallbacksAndMessages(null);
            }

            mPluginConnectManager.closeConnection();
        });
    }
}
