/*
 * Binds to a wearable's self-diagnostics service and exchanges Messenger messages with it, one
 * request at a time. request stores the API type, JSON payload and listener, binds, and arms a 90
 * s main-thread timeout; the payload is sent once the binder is available, preceded by a register
 * message carrying the client messenger. Replies arrive on ClientIncomingMessageHandler and, like
 * the timeout and a bind failure, go through callCallback, which cancels the pending timeout
 * before notifying the listener. closeConnection drops the listener and unbinds.
 */
package com.samsung.android.voc.diagnosis.wearable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableMessageFactory;

import java.util.concurrent.TimeUnit;

/**
 * PluginConnectManagerImpl process service communication.
 */
public class PluginConnectManagerImpl implements PluginConnectManager {
    private final Context mContext;
    private static final long ACK_TIMEOUT_MILLI = TimeUnit.SECONDS.toMillis(90);
    /**
     * This and the next three fields hold only the latest request; a new call overwrites them, so
     * only the newest listener is notified.
     */
    private WearableApiType mWearableApiType;
    private String mRequestJsonValue;
    private Handler mTimer;
    private PluginConnectListener mCallback = null;

    private final String devicePackageName;
    private final String deviceServiceName;

    /**
     * Messenger that receives replies from the remote companion service
     */
    private Messenger clientMessenger = null;

    /**
     * Messenger to the remote companion service
     */
    private Messenger remoteCompanionService = null;

    /**
     * PluginConnectManagerImpl constructor.
     *
     * @param wearableDevicePackageName communication package name
     * @param watchBudsFlag model type(watch/buds)
     */
    PluginConnectManagerImpl(String wearableDevicePackageName, DiagnosisDeviceType watchBudsFlag) {
        mContext = CommonData.getInstance().getAppContext();

        devicePackageName = wearableDevicePackageName;
        // BUDS selects the first service class name; any other device type selects the second.
        deviceServiceName = (watchBudsFlag == DiagnosisDeviceType.BUDS)
                ? "com.samsung.accessory.hearablemgr.core.selfdiagnostics.SelfDiagnosticsService"
                : "com.samsung.android.companionservice.selfdiagnostics.SelfDiagnosticsCompanionService";
    }

    @Override
    public void request(WearableApiType wearableApiType, String requestJsonValue, PluginConnectListener callback) {

        mWearableApiType = wearableApiType;
        mRequestJsonValue = requestJsonValue;
        mCallback = callback;
        // Drops the timeout left over from an earlier request so it cannot fire against this one.
        if (mTimer != null) {
            mTimer.removeCallbacksAndMessages(null);
        }
        // Read before binding, since the service messenger is only set in onServiceConnected.
        boolean alreadyConnected = remoteCompanionService != null;

        // The payload goes out from onServiceConnected once the binder arrives, or below if the
        // service is already connected.
        if (connect()) {
            // Reports a time-out if there is no response in time
            mTimer = new Handler(Looper.getMainLooper());
            // After 90 s without a reply the listener receives a message whose what is 9998.
            mTimer.postDelayed(() -> {
                SCareLog.e("PluginConnectManager", "TimeOut!!!");
                Message msg = Message.obtain(null, 9998, 0, 0);
                callCallback(msg);
            }, ACK_TIMEOUT_MILLI);
            if (alreadyConnected) {
                sendMessage();
            }
        } else {
            SCareLog.e("PluginConnectManager", "bindService error!!!");
            // Binding failed, so no timeout is armed and the listener gets a message whose what is
            // 9999 straight away.
            Message errormsg = Message.obtain(null, 9999, 0, 0);
            callCallback(errormsg);
        }
    }

    private boolean connect() {
        return bindRemoteCompanionService();
    }


    /**
     * This method is for establishing connection with the wearableDevice service.
     */
    private boolean bindRemoteCompanionService() {
        SCareLog.i("PluginConnectManager", "connect To Wearable service");
        ComponentName cn = new ComponentName(devicePackageName, deviceServiceName);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SELF_DIAGNOSTICS_SERVICE_ACTION");
        intent.setComponent(cn);

        boolean result = false;
        try {
            // BIND_AUTO_CREATE starts the service if needed; an exception such as a
            // SecurityException is logged and reported as false.
            result = mContext.bindService(intent, remoteCompanionConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            SCareLog.e("PluginConnectManager", e.getMessage(), e);
        }

        return result;
    }

    /**
     * Service connection to bind remote companion service
     */
    private final ServiceConnection remoteCompanionConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
            SCareLog.i("PluginConnectManager", "onServiceConnected()");
            // The service side is reached through this messenger; onServiceDisconnected clears it.
            remoteCompanionService = new Messenger(serviceBinder);

            // Client messenger to process response from companion service
            clientMessenger = new Messenger(new ClientIncomingMessageHandler());

            sendMessage();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            SCareLog.i("PluginConnectManager", "onServiceDisconnected()");
            // Only the service messenger is cleared; the binding stays, and a pending timeout
            // stays armed.
            remoteCompanionService = null;
        }

    };

    /**
     * This method is responsible for sending request to the wearableDevice service.
     */
    private void sendMessage() {
        SCareLog.i("PluginConnectManager", "sendMessage()");
        // Registration goes first so the message carrying the client messenger reaches the service
        // before the request itself.
        sendClientRegisterMessage();
        // Client Messenger to let Companion Service reply.

        Message msg = WearableMessageFactory.getMessage(mWearableApiType, mRequestJsonValue, clientMessenger);
        try {
            // The factory may return null for an API type; then nothing is sent and only the
            // timeout will report.
            if (msg != null) {
                SCareLog.i("PluginConnectManager", "Message is : " + msg.getData().toString());
                remoteCompanionService.send(msg);
            } else {
                SCareLog.i("PluginConnectManager", "Message is null");
            }
        } catch (RemoteException e) {
            // A failed send is only logged; the listener hears of it through the timeout.
            SCareLog.i("PluginConnectManager", e.getMessage());
        }
    }

    /**
     * This method registers the client messenger with the companion service.
     */
    private void sendClientRegisterMessage() {
        SCareLog.i("PluginConnectManager", "sendClientRegisterMessage()");
        Message msg = WearableMessageFactory.getMessage(WearableApiType.REGISTER_CLIENT, null, clientMessenger);
        try {
            remoteCompanionService.send(msg);
        } catch (RemoteException e) {
            SCareLog.e("PluginConnectManager", e.getMessage());
        }
    }

    private void callCallback(Message msg) {
        SCareLog.i("PluginConnectManager", "callCallback()");
        // The timeout is cancelled on every path through here, so after a reply it can no longer
        // fire.
        if (mTimer != null) {
            mTimer.removeCallbacksAndMessages(null);
        }
        if (mCallback != null) {
            mCallback.onReceive(msg);
        }
    }

    @Override
    public void closeConnection() {
        SCareLog.i("PluginConnectManager", "closeConnection()");
        // Clearing the listener first means late replies, or a timeout that still fires, reach no
        // one.
        mCallback = null;
        remoteCompanionService = null;
        try {
            // unbindService throws if nothing is bound, for example after a failed bind; that is
            // logged and ignored.
            mContext.unbindService(remoteCompanionConnection);
        } catch (Exception e) {
            SCareLog.e("PluginConnectManager", e.getMessage());
        }
    }

    /**
     * This class represents the handler that is used to interpret the messages that
     * are received from the Companion service
     */
    class ClientIncomingMessageHandler extends Handler {

        /**
         * Created in onServiceConnected, which Android calls on the main thread, so messages are
         * handled on the main looper.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg == null)
                return;

            String json = null;
            int ack = 0;

            // Missing "ack" or "json" entries leave 0 and null.
            if (msg.getData().get("ack") != null)
                ack = (int) msg.getData().get("ack");

            if (msg.getData().get("json") != null)
                json = (String) msg.getData().get("json");

            // The switch only chooses the log line; every message, known or not, goes on to the
            // listener.
            switch (msg.what) {
                case 3002:
                    SCareLog.i("PluginConnectManager", "response from service json: " + json);
                    break;
                case 4001:
                    SCareLog.i("PluginConnectManager", "ack msgType: " + ack + ", msg: " + json);
                    break;
                case 3003:
                    SCareLog.i("PluginConnectManager", "error from service json: " + json);
                    break;
                default:
                    SCareLog.i("PluginConnectManager", "Msg is NOT handled ");
                    break;
            }
            callCallback(msg);
        }
    }

}
