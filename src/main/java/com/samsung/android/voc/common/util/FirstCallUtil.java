/*
 * Looks up a stored first-call timestamp for the device, first from a private preferences cache
 * and otherwise by binding to a phone system service and sending it a raw request over a
 * Messenger. requestFirstCall is the entry point: it queues the caller's callback on a shared
 * fan-out listener, creates an instance only when none is pending, and arms a 3-second timeout
 * when the answer must wait. The reply reaches WeakHandler, which formats it, and closeConnection
 * then caches it, unbinds and delivers it, after which the listener resets the static instance so
 * the next call starts over. Call it from a thread with a Looper, since both handlers are created
 * without one given.
 */
package com.samsung.android.voc.common.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.android.voc.common.data.CommonData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FirstCallUtil {
    /**
     * Cache holding the formatted result under the key firstcall; written only by closeConnection
     * and read statically by getLastKnownFirstCall.
     */
    private SharedPreferences mSharedPreferences = CommonData.getInstance().getAppContext()
            .getSharedPreferences("FIRST_CALL_PREF", Context.MODE_PRIVATE);
    /**
     * Non-null while a lookup is pending; requestFirstCall creates it and MyFirstCallListener.run
     * resets it, so callers arriving meanwhile join the pending lookup instead of binding again.
     */
    static FirstCallUtil mInstance;
    private Context mContext = CommonData.getInstance().getAppContext();
    private Messenger mServiceMessenger = null;
    private String mFirstCall = null;
    /**
     * Static, so once the service reports an error or an empty response, every later request in
     * the process skips binding and answers null at once unless a cached value exists.
     */
    private static boolean asyncError = false;
    /**
     * Callback awaiting the result; cleared after each delivery.
     */
    private FirstCallRunnable mCallback = null;
    /**
     * Shared by all instances: the timeout handler armed by requestFirstCall.
     */
    static Handler mTimer;
    /**
     * Fan-out listener holding every waiting caller's callback; kept across lookups and emptied
     * after each delivery.
     */
    static MyFirstCallListener mRunnable;

    private ServiceConnection mSecPhoneServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.debug("onServiceConnected()");
            // The request is sent only once this Messenger exists, from the connection callback,
            // never from request itself.
            mServiceMessenger = new Messenger(service);
            getOemData();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.debug("onServiceDisconnected()");
            mServiceMessenger = null;
        }
    };

    /**
     * Reads the cached string without touching the service; null until a lookup has succeeded.
     */
    public static String getLastKnownFirstCall() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("FIRST_CALL_PREF", Context.MODE_PRIVATE);
        String first = sharedPreferences.getString("firstcall", null);
        Log.warning("first call:" + first);
        return first;
    }

    /**
     * Converts the cached string to epoch milliseconds using the same layout WeakHandler builds,
     * read in the default time zone; returns 0 when nothing is cached or the text does not parse.
     */
    public static long getLastKnownFirstCallTimeMilli() {
        String firstCall = getLastKnownFirstCall();
        if (TextUtils.isEmpty(firstCall)) {
            return 0;
        }
        long result = 0;
        if (!TextUtils.isEmpty(firstCall)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateRead;
            try {
                dateRead = format.parse(firstCall);
                result = dateRead.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Answers synchronously from the cache when possible; otherwise keeps the callback and starts
     * the bind, or reports null at once on a device without telephony or after an earlier service
     * error.
     */
    boolean request(FirstCallRunnable callback) {
        mFirstCall = getLastKnownFirstCall();
        if (mFirstCall != null) {
            Log.warning("first call:" + mFirstCall);
            callback.run(mFirstCall);
        } else {
            mCallback = callback;
            if (isPhone() && !asyncError) {
                Log.debug("phone and no async error");
                connectToRilService();
            } else {
                Log.error("not phone or async Error");
                mCallback.run(null);
                mCallback = null;
            }
        }
        return mCallback != null; // true while waiting for the service reply
    }

    /**
     * Treats the device as a phone when the package manager reports the telephony feature.
     */
    boolean isPhone() {
        PackageManager pm = mContext.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Created during field initialization, so it uses the Looper of the thread constructing the
     * instance and the service's replies are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new WeakHandler(this);

    static class WeakHandler extends Handler {
        /**
         * Plain reference to the owning instance, used to store the parsed result and close the
         * connection.
         */
        private FirstCallUtil mRef;

        WeakHandler(FirstCallUtil ref) {
            mRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.debug("");
            // Only replies carrying the same what value that getOemData used for its request are
            // parsed; any message still ends in closeConnection below.
            if (msg.what == 14) {
                int error = msg.getData().getInt("error");

                if (error != 0) {
                    Log.error("AsyncResult exception occur!!! - " + error);
                    // An error code disables the service for the rest of the process through the
                    // static flag; mFirstCall stays null.
                    asyncError = true;
                } else {
                    byte[] byteResult = msg.getData().getByteArray("response");
                    if (byteResult == null) {
                        asyncError = true;
                    } else {
                        // Decodes with the platform default charset and splits on slashes: a
                        // response with parts a/b/c/d/e becomes a-b-c d:e:00, the layout
                        // getLastKnownFirstCallTimeMilli parses. Fewer than five parts, or a first
                        // part of 0000, leaves mFirstCall null.
                        String response = new String(byteResult);
                        String responseData[] = response.split("/");
                        if (responseData.length >= 5 && !responseData[0].equals("0000")) {
                            mRef.mFirstCall = responseData[0] + "-"
                                    + responseData[1]
                                    + "-"
                                    + responseData[2]
                                    + " "
                                    + responseData[3]
                                    + ":"
                                    + responseData[4]
                                    + ":"
                                    + "00";
                        } else {
                            Log.error("");
                        }
                        Log.debug("first call: " + response);
                        Log.debug(" mFirstCall: " + mRef.mFirstCall );
                    }
                }
            }
            // Runs for every handled message, delivering whatever was parsed, possibly null.
            mRef.closeConnection();
        }
    }

    /**
     * Must stay declared after mHandler: field initializers run in source order, and wrapping the
     * handler before it is assigned would fail. Sent as replyTo so the service answers to
     * mHandler.
     */
    private Messenger mSvcModeMessenger = new Messenger(mHandler);

    /**
     * Binds by explicit package and class name. A failed or throwing bind delivers the current
     * value, null on this path, straight away, which makes request return false so no timeout is
     * armed.
     */
    private void connectToRilService() {
        Log.debug("connect To Secphone service");
        Intent serviceIntent = new Intent();
        boolean bindsuc;
        serviceIntent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService");
        try {
            bindsuc = mContext.bindService(serviceIntent, mSecPhoneServiceConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.error("bind exception");
            bindsuc = false;
        }

        if (!bindsuc) {
            Log.error("bindService failed :" + mFirstCall);
            mCallback.run(mFirstCall);
            mCallback = null;
        }
    }

    /**
     * Puts the encoded bytes under the request key of the message's bundle and sends it to the
     * bound service; a RemoteException closes the connection, delivering a null result.
     */
    private void invokeOemRilRequestRaw(byte[] oemInput, Message response) {
        Log.debug("");
        Bundle data = response.getData();
        data.putByteArray("request", oemInput);
        response.setData(data);
        response.replyTo = mSvcModeMessenger;
        try {
            mServiceMessenger.send(response);
        } catch (RemoteException e) {
            closeConnection();
            Log.error(e);
        }
    }

    /**
     * Persists a non-null result, unbinds and delivers it; the timeout calls it too. Any
     * exception, for example from unbinding a connection that was never made, is logged and the
     * steps after it are skipped.
     */
    private void closeConnection() {
        Log.warning("closeConnection: " + mFirstCall);
        try {
            if(mFirstCall != null) {
                mSharedPreferences.edit().putString("firstcall", mFirstCall).apply();
            }
            mContext.unbindService(mSecPhoneServiceConnection);
            mCallback.run(mFirstCall);
            mCallback = null;
        } catch (Exception e) {
            Log.error(e);
        }
    }

    /**
     * Encodes the request as two bytes and a big-endian short, four bytes in all; the reply is
     * matched by the message's what value.
     */
    private void getOemData() {
        Log.debug("");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(buf);
        // raw OEM request for the first-call time
        try {
            dos.writeByte(22);
            dos.writeByte(14);
            dos.writeShort(0x04);
        } catch (Exception e) {
            Log.error(e);
            return;
        }

        invokeOemRilRequestRaw(buf.toByteArray(),
                mHandler.obtainMessage(14));

        try {
            dos.close();
            buf.close();
        } catch (IOException e) {
            Log.error(e.getMessage());
        }
    }

    /**
     * Each callback is added to the shared listener, and only a call made while no instance exists
     * starts a lookup. A lookup that has to wait gets a 3-second timeout that forces
     * closeConnection, delivering whatever has been parsed so far.
     */
    public static void requestFirstCall(FirstCallRunnable firstCallRunnable) {
        Log.debug("");
        if (mRunnable == null) {
            mRunnable = new MyFirstCallListener() ;
        }
        mRunnable.add(firstCallRunnable);
        if (mInstance == null) {
            Log.debug("new First Call");
            mInstance = new FirstCallUtil();
            if (mInstance.request(mRunnable)) { // waiting for the service reply
                mTimer = new Handler();
                mTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.error("TimeOut!!!");
                        // Null when the reply already arrived and the listener reset the instance.
                        if (mInstance != null) {
                            mInstance.closeConnection();
                        }
                    }
                }, 3000L);
            }
        }
    }

    /**
     * Receives the formatted first-call string, or null when none could be obtained.
     */
    public interface FirstCallRunnable {
        void run(String firstCall);
    }

    /**
     * Fans one result out to every queued callback, then empties the queue, cancels the pending
     * timeout and drops the instance so the next requestFirstCall performs a new lookup.
     */
    static class MyFirstCallListener implements FirstCallUtil.FirstCallRunnable {
        ArrayList<FirstCallUtil.FirstCallRunnable> mListener = new ArrayList<>();

        @Override
        public void run(String firstCall) {
            Log.warning(firstCall);
            for (FirstCallUtil.FirstCallRunnable runnable : mListener) {
                runnable.run(firstCall);
            }
            mListener.clear();
            if (mTimer != null) {
                mTimer.removeCallbacksAndMessages(null);
            }
            mInstance = null;
        }

        void add(FirstCallUtil.FirstCallRunnable runnable) {
            Log.debug(mListener.size());
            mListener.add(runnable);
        }
    }
}
