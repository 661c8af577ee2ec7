/*
 * Looks up the device's first-call date string, first in the FIRST_CALL_PREF preferences and
 * otherwise from a phone system service reached by binding and sending a raw byte request over a
 * Messenger. requestFirstCall is the entry point. Callers that arrive while a lookup is running
 * join one shared MyFirstCallListener, and a 3-second timer forces closeConnection if no reply
 * comes. WeakHandler parses the reply into "yyyy-MM-dd HH:mm:00", and closeConnection stores any
 * result, unbinds and runs the callback. That callback notifies every queued listener and clears
 * the static instance, so the next call starts afresh.
 */
package com.samsung.android.loyalty.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.config.CommonData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FirstCallUtil {

    /**
     * mInstance is non-null only while a lookup is in progress, and requestFirstCall starts a new
     * lookup only when it is null.
     */
    static FirstCallUtil mInstance;
    static MyFirstCallListener mRunnable;
    /**
     * mTimer is created only when a lookup waits on the service, and MyFirstCallListener.run
     * cancels it once results are delivered.
     */
    static Handler mTimer;

    private SharedPreferences mSharedPreferences;
    private Context mContext;
    private Messenger mServiceMessenger = null;
    private String mFirstCall = null;
    /**
     * asyncError is static, so one failed reply makes every later request in the process skip the
     * service and report null.
     */
    private static boolean asyncError;
    private FirstCallRunnable mCallback = null;
    private ServiceConnection mSecPhoneServiceConnection = new ServiceConnection() {
        public void onServiceConnected(final ComponentName componentname, final IBinder ibinder) {
            MLog.debug("onServiceConnected()");
            // The request is sent as soon as the binding completes, so getOemData never runs
            // without a messenger.
            mServiceMessenger = new Messenger(ibinder);
            getOemData();
        }

        public void onServiceDisconnected(final ComponentName componentname) {
            MLog.debug("onServiceDisconnected()");
            mServiceMessenger = null;
        }
    };
    private Handler mHandler = new WeakHandler(this);
    /**
     * mSvcModeMessenger is set as replyTo on each request, so the service's answer is delivered to
     * mHandler.handleMessage.
     */
    private Messenger mSvcModeMessenger = new Messenger(mHandler);

    /**
     * Returns the stored string or null. It is only written by closeConnection after a successful
     * parse, so a non-null value ends any later lookup at once.
     */
    public static String getLastKnownFirstCall() {
        SharedPreferences s = CommonData.getInstance().getAppContext().getSharedPreferences("FIRST_CALL_PREF", Context.MODE_PRIVATE);
        String ret = s.getString("firstcall", null);
        MLog.warning("first call:" + ret);
        return ret;
    }

    /**
     * Parses the stored string with the default time zone, for example "2019-05-03 14:07:00" into
     * epoch milliseconds. A missing or unparseable value returns 0.
     */
    public static long getLastKnownFirstCallTimeMilli() {
        String firstCall = getLastKnownFirstCall();
        long ret = 0;
        if (TextUtils.isEmpty(firstCall)) {
            return ret;
        }
        if (!TextUtils.isEmpty(firstCall)) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = parser.parse(firstCall);
                ret = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public FirstCallUtil() {
        mSharedPreferences = CommonData.getInstance().getAppContext().getSharedPreferences("FIRST_CALL_PREF", Context.MODE_PRIVATE);
        mContext = CommonData.getInstance().getAppContext();
    }

    /**
     * Returns true only when a service lookup is pending and mCallback is still set. When the date
     * is already stored, the device lacks telephony, or an earlier reply failed, the callback runs
     * synchronously and the method returns false.
     */
    boolean request(FirstCallRunnable aCallBack) {
        mFirstCall = getLastKnownFirstCall();
        if (mFirstCall != null) {
            aCallBack.run(mFirstCall);
        } else {
            mCallback = aCallBack;
            if (isPhone() && !asyncError) {
                MLog.debug("phone and no async error");
                connectToRilService();
            } else {
                MLog.error("not phone or async Error");
                mCallback.run(null);
                mCallback = null;
            }
        }
        return mCallback != null;
    }

    /**
     * A device counts as a phone when the package manager reports FEATURE_TELEPHONY.
     */
    boolean isPhone() {
        boolean ret = false;
        final PackageManager pm = mContext.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            ret = true;
        }
        return ret;
    }

    private void connectToRilService() {
        boolean mBound = false;
        MLog.debug("connect To Secphone service");
        final Intent intent = new Intent();
        intent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService");
        try {
            mBound = mContext.bindService(intent, mSecPhoneServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (final Exception e) {
            MLog.error("bind exception");
        }
        // If binding fails or throws, the callback runs at once with mFirstCall, which is null on
        // this path. mCallback is then cleared, so request returns false and no timer is started.
        if (!mBound) {
            mCallback.run(mFirstCall);
            mCallback = null;
        }
    }

    private void invokeOemRilRequestRaw(final byte[] data, final Message response) {
        MLog.debug("");
        // The raw bytes go in the message data under "request". The message keeps the "what" code
        // chosen by getOemData, so the reply can be told apart.
        Bundle bundle = response.getData();
        bundle.putByteArray("request", data);
        response.setData(bundle);
        response.replyTo = mSvcModeMessenger;
        try {
            mServiceMessenger.send(response);
        } catch (final RemoteException e) {
            // If sending fails, the connection closes immediately and the callback runs with
            // mFirstCall still null.
            closeConnection();
            MLog.error(e);
        }
    }

    private void closeConnection() {
        try {
            // Only a parsed date is persisted, so a failed lookup is tried again on a later call
            // unless asyncError was set.
            if (mFirstCall != null) {
                mSharedPreferences.edit().putString("firstcall", mFirstCall).apply();
            }
            mContext.unbindService(mSecPhoneServiceConnection);
            mCallback.run(mFirstCall);
            mCallback = null;
        } catch (final Exception e) {
            MLog.error(e);
        }
    }

    // Sends a raw OEM RIL request for the first-call date; the request format depends on the OS version
    private void getOemData() {
        Message msg;
        MLog.debug("");
        byte[] arrayOfBytes = null;
        final ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
        // SDK_INT above 28 means API 29 or later. That branch uses message code 'N', which is 0x4E
        // and matches the first case in handleMessage; older versions use 0x0E and the second
        // case.
        if (Build.VERSION.SDK_INT > 28) {
            try {
                localDataOutputStream.writeByte(0x51);
                localDataOutputStream.writeByte(0xD);
                localDataOutputStream.writeByte(0x00);
                localDataOutputStream.writeByte(0x4);
            } catch (final Exception err) {
                MLog.error(err);
                // If building the request fails, nothing is sent, and the pending lookup ends only
                // when the 3-second timeout calls closeConnection.
                return;
            }
            arrayOfBytes = localByteArrayOutputStream.toByteArray();
            msg = mHandler.obtainMessage('N');
            invokeOemRilRequestRaw(arrayOfBytes, msg);
        } else {
            try {
                localDataOutputStream.writeByte(0x16);
                localDataOutputStream.writeByte(0xE);
                // writeShort writes two bytes, high byte first, so this request is four bytes
                // long, like the one above.
                localDataOutputStream.writeShort(0x4);
            } catch (final Exception err) {
                MLog.error(err);
                return;
            }
            arrayOfBytes = localByteArrayOutputStream.toByteArray();
            msg = mHandler.obtainMessage(0xE);
            invokeOemRilRequestRaw(arrayOfBytes, msg);
        }

        try {
            localDataOutputStream.close();
            localByteArrayOutputStream.close();
        } catch (final IOException err) {
            MLog.error(err.getMessage());
        }
    }

    /**
     * Every caller is queued on the shared listener, but only the first caller while mInstance is
     * null starts a lookup. Later callers are answered when that lookup finishes.
     */
    public static void requestFirstCall(FirstCallRunnable aListener) {
        MLog.debug("");
        if (mRunnable == null) {
            mRunnable = new MyFirstCallListener();
        }
        mRunnable.add(aListener);
        if (mInstance == null) {
            MLog.debug("new First Call");
            mInstance = new FirstCallUtil();
            boolean result = mInstance.request(mRunnable);
            if (result) {
                mTimer = new Handler();
                // The timer is armed only when request reports a pending service call. After 3000
                // ms closeConnection delivers whatever mFirstCall holds, usually null.
                mTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MLog.error("TimeOut!!!");
                        if (mInstance != null) {
                            mInstance.closeConnection();
                        }
                    }
                }, 3000);
            }
        }
    }

    static class MyFirstCallListener implements FirstCallRunnable {
        ArrayList<FirstCallRunnable> mListener = new ArrayList<>();

        @Override
        public void run(final String aFirstCall) {
            MLog.warning(aFirstCall);
            for (FirstCallRunnable runnable : mListener) {
                runnable.run(aFirstCall);
            }
            mListener.clear();
            if (mTimer != null) {
                mTimer.removeCallbacksAndMessages(null);
            }
            mInstance = null;
        }

        void add(FirstCallRunnable aListener) {
            MLog.debug(mListener.size());
            mListener.add(aListener);
        }
    }

    public interface FirstCallRunnable {
        void run(final String aFirstCall);
    }

    static class WeakHandler extends Handler {
        private FirstCallUtil mRef;

        WeakHandler(FirstCallUtil ref) {
            mRef = ref;
        }

        // Parses the RIL response into "yyyy-MM-dd HH:mm:00" and closes the connection
        @Override
        public void handleMessage(final Message msg) {
            MLog.debug("");
            String firstcallDate = null;
            String valueStr = null;
            String yearStr = null;
            int year = 0;
            byte[] response = null;
            byte[] response_final = null;

            // msg.what is the code passed to obtainMessage in getOemData, so each branch parses
            // the reply format of one request type.
            switch (msg.what) {
                case 0x4E:
                    int error = msg.getData().getInt("error");
                    if (error != 0) {
                        MLog.error("AsyncResult exception occur!!! - " + error);
                        asyncError = true;
                        break;
                    } else {
                        response = msg.getData().getByteArray("response");
                        if (response == null) {
                            asyncError = true;
                            MLog.error("AsyncResult response is null");
                            break;
                        } else if (response != null && response.length < 2) {
                            asyncError = true;
                            MLog.error("AsyncResult response is not available.");
                            break;
                        }

                        // The first two bytes are swapped into big-endian order before
                        // accumulating. For example, response[0]=0xE3 and response[1]=0x07 give
                        // 0x07E3, which is the year 2019.
                        response_final = new byte[2];
                        response_final[1] = response[0];
                        response_final[0] = response[1];

                        for (int i = 0; i < response_final.length; i++) {
                            year = (year << Byte.SIZE) + (response_final[i] & 0xFF);
                        }
                        yearStr = String.format("%04d", year);

                        // At least six bytes are needed to read bytes 2 to 5 as month, day, hour
                        // and minute. Each byte is zero-padded with %02d, so 5 becomes "05". Years
                        // "0000" and "1980" leave mFirstCall unset.
                        if (response.length > 5 && !"0000".equals(yearStr) && !"1980".equals(yearStr)) {
                            StringBuffer strBuf = new StringBuffer();
                            strBuf.append(yearStr);
                            strBuf.append("-");
                            strBuf.append(String.format("%02d", response[2]));
                            strBuf.append("-");
                            strBuf.append(String.format("%02d", response[3]));
                            strBuf.append(" ");
                            strBuf.append(String.format("%02d", response[4]));
                            strBuf.append(":");
                            strBuf.append(String.format("%02d", response[5]));
                            strBuf.append(":00");

                            firstcallDate = strBuf.toString();
                            mRef.mFirstCall = firstcallDate;
                        }

                        MLog.debug("first call: " + firstcallDate);
                        MLog.debug(" mFirstCall: " + mRef.mFirstCall);
                        break;
                    }

                case 0x0E:
                    error = msg.getData().getInt("error");
                    if (error != 0) {
                        MLog.error("AsyncResult exception occur!!! - " + error);
                        asyncError = true;
                        break;
                    } else {
                        response = msg.getData().getByteArray("response");
                        if (response == null) {
                            asyncError = true;
                            break;
                        }
                    }
                    // This reply is text with slash-separated fields. For example,
                    // "2019/05/03/14/07" becomes "2019-05-03 14:07:00", and fields after the fifth
                    // are ignored.
                    valueStr = new String(response, StandardCharsets.UTF_8);
                    String[] arrStr = valueStr.split("/");
                    // Fewer than five fields or a "0000" year leaves mFirstCall unchanged.
                    // closeConnection then still runs and reports the current value.
                    if (arrStr.length >= 5 && !"0000".equals(arrStr[0])) {
                        StringBuffer strBuf = new StringBuffer();
                        for (int i = 0; i < 5; i++) {
                            switch (i) {
                                case 0:
                                    strBuf.append(arrStr[i]);
                                    break;
                                case 1:
                                    strBuf.append("-").append(arrStr[i]);
                                    break;
                                case 2:
                                    strBuf.append("-").append(arrStr[i]);
                                    break;
                                case 3:
                                    strBuf.append(" ").append(arrStr[i]);
                                    break;
                                case 4:
                                    strBuf.append(":").append(arrStr[i]).append(":00");
                                    break;
                            }
                        }
                        firstcallDate = strBuf.toString();
                        mRef.mFirstCall = firstcallDate;
                    } else {
                        MLog.error("");
                    }
                    MLog.debug("first call: " + valueStr);
                    MLog.debug(" mFirstCall: " + mRef.mFirstCall);
                    break;
            }
            // Every reply ends the lookup here, successful or not, so the connection is closed and
            // the listeners are notified exactly once per reply.
            mRef.closeConnection();
        }
    }
}
