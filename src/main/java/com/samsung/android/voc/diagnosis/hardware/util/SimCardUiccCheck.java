/*
 * Checks the UICC state of a SIM slot and hands the resulting error number to every waiting
 * callback. It binds to a phone service component and sends that service a raw 4-byte OEM request
 * over a Messenger. requestUicc is the entry point: callers queue on one shared UiccListener, and
 * at most one SimCardUiccCheck instance runs at a time, held in mInstance. onServiceConnected
 * sends the request, WeakHandler receives the reply and calls closeConnection, and closeConnection
 * unbinds and fires the listener. A 90-second timer closes with 9998 if no reply arrives, and bind
 * or send failures close with 9999.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SimCardUiccCheck {
    private final Context mContext         = CommonData.getInstance().getAppContext();
    /**
     * Receives the service's replies, because mSvcModeMessenger is built on this handler and set
     * as replyTo on the request.
     */
    private final Handler       mHandler           = new WeakHandler(this);
    private final Messenger     mSvcModeMessenger  = new Messenger(mHandler);
    private Messenger           mServiceMessenger  = null;
    /**
     * Holds the shared listener while a request is pending. It is set to null after it runs, so it
     * fires once per instance.
     */
    private UiccRunnable       mCallback          = null;
    private final static String TAG                = "SIMCardUiccCheck";

    public static interface UiccRunnable{
        public void run(int errorNo);
    }

    /**
     * Fans one result out to every callback queued since the last result.
     */
    static class UiccListener implements UiccRunnable{
        ArrayList<UiccRunnable> mListener = new ArrayList<>();

        @Override
        public void run(int errorNo) {
            SCareLog.d(TAG, "UiccListener error is "+ errorNo);
            // Copies and clears the list and resets mInstance before notifying. A callback that
            // calls requestUicc again is then queued in the fresh list and starts a new instance
            // instead of joining the finished one.
            ArrayList<UiccRunnable> listeners = new ArrayList<>(mListener);
            mListener.clear();
            // Cancels the pending 90-second timeout, since a result has arrived.
            if(mTimer != null){
                mTimer.removeCallbacksAndMessages(null);
            }
            mInstance = null;
            for(UiccRunnable listener : listeners){
                listener.run(errorNo);
            }
        }

        void add(UiccRunnable listener){
            mListener.add(listener);
        }
    }

    static Handler mTimer;
    static  UiccListener mRunnable;
    static SimCardUiccCheck mInstance;
    static int slotIndex;
    /**
     * Records the slot and queues the callback. A new check starts only when none is in progress;
     * otherwise the callback waits for the running one. slotIndex is static, so a call during a
     * check changes it without affecting the slot already bound.
     */
    public static synchronized void requestUicc(int slot,UiccRunnable callback) {
        slotIndex = slot;
        if(mRunnable == null){
            mRunnable = new UiccListener();
        }

        mRunnable.add(callback);

        if(mInstance == null){
            SimCardUiccCheck uicc =  new SimCardUiccCheck();
            mInstance = uicc;
            // A false result means binding failed: the callback has already received 9999, so no
            // timeout is armed.
            if(uicc.request(mRunnable)) {
                mTimer = new Handler();
                mTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SCareLog.e(TAG, "TimeOut!!!");
                        if(mInstance != null) {
                            mInstance.closeConnection(9998);
                        }
                    }
                }, 90000);
            }
        }
    }

    /**
     * Returns whether binding succeeded, because connectToRilService sets mCallback to null on
     * failure.
     */
    boolean request(UiccRunnable callback){
        mCallback = callback;
        connectToRilService();
        return mCallback != null;
    }

    private void connectToRilService() {
        SCareLog.d(TAG, "connect To Secphone service");

        Intent intent = new Intent();
        SCareLog.i(TAG,"SlotIndex is " +slotIndex);
        // Slot 0 binds the first service component; any other slot binds the second.
        if(slotIndex == 0){
            intent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService");
        }else{
            intent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService2");
        }
        boolean secBind = false;
        try {
            secBind = mContext.bindService(intent, mSecPhoneServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            SCareLog.e(TAG, "bind exception");
        }
        // On failure the connection is still unbound, and the callback receives 9999.
        if(!secBind) {
            try {
                mContext.unbindService(mSecPhoneServiceConnection);
            } catch (Exception e) {
                SCareLog.e(TAG, "unbind exception");
            }
            mCallback.run(9999);
            mCallback = null;
        }
    }

    private final ServiceConnection mSecPhoneServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SCareLog.d(TAG, "onServiceConnected()");
            // Wraps the binder so requests can be sent, and sends the request as soon as the
            // connection exists.
            mServiceMessenger = new Messenger(service);
            getOemData();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SCareLog.d(TAG, "onServiceDisconnected()");
            mServiceMessenger = null;
        }
    };

    static class WeakHandler extends Handler {
        private final SimCardUiccCheck mRef;

        WeakHandler(SimCardUiccCheck ref) {
            mRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The reply carries its result as an int under "error", which becomes the
                    // callback's error number.
                    int errorNo =  msg.getData().getInt("error");
                    SCareLog.i(TAG, "error is " + errorNo);
                    mRef.closeConnection(errorNo);
                    break;
            }
        }
    }

    private void invokeOemRilRequestRaw(byte[] request, Message msg) {
        Bundle data = msg.getData();
        data.putByteArray("request", request);
        msg.setData(data);
        // Setting replyTo routes the service's answer to mHandler.
        msg.replyTo = mSvcModeMessenger;
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            closeConnection(9999);
            SCareLog.e(TAG, SCareLog.getStackTraceString(e));
        }
    }

    /**
     * Unbinds first, so the result is delivered after the service connection is released.
     */
    private void closeConnection(int errorNo) {
        try {
            mContext.unbindService(mSecPhoneServiceConnection);

            mCallback.run(errorNo);
            mCallback = null;
        } catch(Exception e) {
            SCareLog.d(TAG, e.getMessage());
        }
    }

    /* Request to check the current UICC card  */
    private void getOemData() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        // 4-byte raw OEM request packet
        try {
            dos.writeByte(0x15);
            dos.writeByte(0x18);
            dos.writeByte(0x00);
            dos.writeByte(0x04);
        } catch (Exception e) {
            SCareLog.d(TAG, e.getMessage());
            return;
        }

        // Sent with what 0, the code that WeakHandler handles as a result.
        invokeOemRilRequestRaw(bos.toByteArray(), mHandler.obtainMessage(0));

        try {
            dos.close();
            bos.close();
        } catch (IOException e) {
            SCareLog.d(TAG, e.getMessage());
        }
    }
}
