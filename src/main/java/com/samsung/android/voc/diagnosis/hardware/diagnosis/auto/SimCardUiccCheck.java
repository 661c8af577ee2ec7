/*
 * Runs a UICC check for one slot by binding to a phone service in another package and exchanging
 * Messenger messages with it. connect stores the callback and binds to the service class chosen by
 * the static slotIndex. Once connected, a fixed four-byte request is sent with replyMessenger as
 * replyTo, and WeakHandler handles the reply, whose error code finish passes to the callback after
 * unbinding. Bind or send failures report 9999 and TimeoutRunnable reports 9998 through the static
 * instance, while UiccListener fans one result out to its callbacks and clears the timeout
 * handler. The static slotIndex must be set before connect, and instance before a timeout can
 * reach the check.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SimCardUiccCheck {

    public static SimCardUiccCheck.UiccListener listener;
    /**
     * Read by TimeoutRunnable and cleared by UiccListener.onError once a result has been
     * delivered.
     */
    public static SimCardUiccCheck instance;
    /**
     * UiccListener.onError removes all its pending callbacks and messages; nothing in this class
     * posts to it.
     */
    public static Handler timeoutHandler;
    public final android.content.ServiceConnection serviceConnection = new SimCardUiccCheck.ServiceConnection();
    /**
     * Read by connect: 0 selects the first service class and any other value selects the second.
     */
    public static int slotIndex;
    public final Handler handler = new WeakHandler(this);
    /**
     * Messenger on which the service sends its replies
     */
    public final Messenger replyMessenger = new Messenger(this.handler);
    private static final String TAG = "SIMCardDiagnosis";
    /**
     * Messenger used to send requests to the bound service
     */
    public Messenger serviceMessenger = null;
    /**
     * Callback for the running check; connect sets it and it is cleared once it has received a
     * result.
     */
    public SimCardUiccCheck.UiccRunnable pendingCallback = null;

    public static class WeakHandler extends Handler {
        public final SimCardUiccCheck owner;

        public WeakHandler(SimCardUiccCheck owner) {
            this.owner = owner;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Only what 0 is handled; the error code is the "error" int from the reply bundle,
            // which reads as 0 when absent.
            if (msg.what == 0) {
                int error = msg.getData().getInt("error");
                DiagnosisLogger.log(error, "error is ", TAG);

                this.owner.finish(error);
            }

        }
    }

    /**
     * Unbinds, delivers the error to the pending callback and then clears it. Any exception, such
     * as unbinding a connection that is not bound or having no pending callback, is only logged,
     * so a reply or timeout arriving after the result delivers nothing more.
     */
    public final void finish(int error) {
        try {
            ContextProvider.appContext.unbindService(this.serviceConnection);
            this.pendingCallback.onError(error);
            this.pendingCallback = null;
        } catch (Exception e) {
            SCareLog.debug(TAG, e.getMessage());
        }

    }

    /**
     * Returns true when binding started and the callback now waits for a reply. It returns false
     * when bindService fails or throws, in which case the callback has already received 9999.
     */
    public final boolean connect(SimCardUiccCheck.UiccRunnable runnable) {

        this.pendingCallback = runnable;

        SCareLog.debug(TAG, "connect To Secphone service");
        Intent intent = new Intent();
        SCareLog.i(TAG, "SlotIndex is " + slotIndex);
        if (slotIndex == 0) {
            intent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService");
        } else {
            intent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService2");
        }
        boolean result = false;

        try {
            result = ContextProvider.appContext.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            SCareLog.e(TAG, "bind exception");
        }

        // unbindService is still called after a failed bind, and any exception it throws is only
        // logged.
        if (!result) {
            try {
                ContextProvider.appContext.unbindService(this.serviceConnection);
            } catch (Exception e) {
                SCareLog.e(TAG, "unbind exception");
            }
            this.pendingCallback.onError(9999);
            this.pendingCallback = null;
        }

        return this.pendingCallback != null;
    }

    private class ServiceConnection implements android.content.ServiceConnection {
        ServiceConnection() {
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            SCareLog.debug(TAG, "onServiceConnected()");
            Messenger m = new Messenger(service);
            SimCardUiccCheck.this.serviceMessenger = m;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            byte[] reqBytes;
            try {
                dos.writeByte(21);
                dos.writeByte(24);
                dos.writeByte(0);
                dos.writeByte(4);
                reqBytes = baos.toByteArray();
            } catch (Exception e) {
                SCareLog.debug(TAG, e.getMessage());
                return;
            }

            // The request goes out as what 0 with the bytes under "request", and replyTo routes
            // the answer to this object's handler.
            Message msg = SimCardUiccCheck.this.handler.obtainMessage(0);
            Bundle data = msg.getData();
            data.putByteArray("request", reqBytes);
            msg.setData(data);
            msg.replyTo = SimCardUiccCheck.this.replyMessenger;

            try {
                SimCardUiccCheck.this.serviceMessenger.send(msg);
            } catch (RemoteException e) {
                // A failed send ends the check at once with 9999.
                SimCardUiccCheck.this.finish(9999);
                SCareLog.e(TAG, Log.getStackTraceString(e));
            }

            try {
                dos.close();
                baos.close();
            } catch (IOException e) {
                SCareLog.debug(TAG, e.getMessage());
            }

        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Only drops the messenger; the callback stays pending until a reply, a finish call or
            // a timeout.
            SCareLog.debug(TAG, "onServiceDisconnected()");
            SimCardUiccCheck.this.serviceMessenger = null;
        }
    }


    public interface UiccRunnable {
        void onError(int error);
    }

    /**
     * Collects callbacks so that one result reaches all of them. After delivering it, it empties
     * the list, removes everything pending on timeoutHandler and clears instance.
     */
    public static class UiccListener implements UiccRunnable {
        public final ArrayList<UiccRunnable> callbacks = new ArrayList<>();

        @Override
        public final void onError(int error) {
            SCareLog.debug(TAG, "UiccListener error is " + error);
          for( UiccRunnable runnable : callbacks){
                runnable.onError(error);
            }
            callbacks.clear();
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            instance = null;
        }

    }

    /**
     * Ends the current check with 9998 when it runs, and does nothing once instance has been
     * cleared.
     */
    static class TimeoutRunnable implements Runnable {
        @Override
        public final void run() {
            SCareLog.e("SIMCardDiagnosis", "TimeOut!!!");
            if (SimCardUiccCheck.instance != null) {
                SimCardUiccCheck.instance.finish(9998);
            }

        }
    }

}
