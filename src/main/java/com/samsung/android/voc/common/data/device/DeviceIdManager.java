/*
 * Resolves a device identifier asynchronously and hands it to an OaidCallback. On Android 10 and
 * later it tries for an OAID: on Samsung devices by binding to the device ID service, elsewhere
 * through MdidSdkHelper. When the OAID is empty or cannot be fetched it reports the
 * Settings.Secure ANDROID_ID instead, and below Android 10 it reports ANDROID_ID directly. The
 * singleton shares mOAID, mServiceConnection and the mIsFetchingOaid flag across calls, and the
 * Samsung path unbinds after every result.
 */
package com.samsung.android.voc.common.data.device;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.samsung.android.deviceidservice.IDeviceIdService;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager implements DeviceIdFetcher {

    private static final String TAG = "DeviceIdManager";

    public interface OaidCallback {

        void onCallback(String oaid);
    }

    /**
     * Set while a bind is outstanding and cleared on connect, on disconnect and on bind failure. A
     * call made while it is set does nothing, so that call's callback is never invoked.
     */
    private AtomicBoolean mIsFetchingOaid = new AtomicBoolean(false);
    /**
     * Starts empty and keeps the last fetched OAID across calls. If a later service call fails,
     * the callback receives the earlier value; on first use that value is empty, which makes
     * tryToFetchOaid fall back to ANDROID_ID.
     */
    private String mOAID = "";

    private DeviceIdManager() {
        mIsFetchingOaid.set(false);
    }

    /**
     * Holder-class singleton: INSTANCE is created when getInstance first touches this class, and
     * JVM class initialization makes that creation happen once.
     */
    private static class SingletonInstance {

        private static final DeviceIdManager INSTANCE = new DeviceIdManager();
    }

    public static DeviceIdManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Binds to the service only when the OS is Android 10 or later, the service package is
     * installed and the allow_device_id setting is 1. In every other case it answers at once with
     * ANDROID_ID.
     */
    private void requestFetchOaid(final Context context, final OaidCallback callback) {
        if (OaidUtils.isSupportedOAID(context) && OaidUtils.isDeviceIdEnabled()) {
            asyncFetchOAID(context, callback);
        } else {
            callback.onCallback(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    private void asyncFetchOAID(final Context context, final OaidCallback callback) {
        // Only the caller that flips the flag from false to true starts a bind.
        if (mIsFetchingOaid.compareAndSet(false, true)) {
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    try {
                        IDeviceIdService deviceIdService = IDeviceIdService.Stub.asInterface(service);
                        mOAID = deviceIdService.getOAID();
                    } catch (RemoteException | NullPointerException e) {
                        SCareLog.e(TAG, "onServiceConnected failed = " + e.getMessage());
                    } finally {
                        // The flag is cleared before the callback runs, so the callback can start
                        // another fetch. The callback also runs when getOAID threw, and then it
                        // receives the current mOAID.
                        mIsFetchingOaid.set(false);
                        if (callback != null) {
                            callback.onCallback(mOAID);
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // A disconnect only releases the flag and delivers no callback.
                    mIsFetchingOaid.set(false);
                    SCareLog.d(TAG, "onServiceDisconnected");
                }
            };
            try {
                Intent intent = new Intent();
                // An explicit component is set, so only the device ID service package can receive
                // the bind.
                intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
                // A false return from bindService is turned into an exception so it is logged the
                // same way as other bind failures. The callback then receives the current value.
                if (!context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
                    throw new UnsupportedOperationException("not supported service");
                }
            } catch (Exception e) {
                SCareLog.e(TAG, "bindService failed. e = " + e.getMessage());
                // On bind failure the flag is released and the callback gets the current mOAID,
                // which is empty unless an earlier fetch succeeded.
                mIsFetchingOaid.set(false);
                if (callback != null) {
                    callback.onCallback(mOAID);
                }
            }
        }
    }

    public void unbindService(Context context) {
        SCareLog.d(TAG, "unbindService");
        // Unbinding a connection that is not bound makes Android throw. Both exceptions and errors
        // are logged rather than passed on.
        try {
            if (mServiceConnection != null) {
                context.unbindService(mServiceConnection);
            }
        } catch (Exception | Error e) {
            SCareLog.e(TAG, "unbindService failed. e=" + e.getMessage());
        }
        // Cleared even when the unbind failed, so a repeated call does not unbind the same
        // connection twice.
        mServiceConnection = null;
    }

    /**
     * OAID须Android版本号大于等于10(Android10以上)才可以获取
     *
     * @see DeviceIdManager#requestFetchOaid(Context, OaidCallback)
     */
    public void asyncGetOaidOrAndroidId(final Context context, final OaidCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tryToFetchOaid(context, callback);
        } else {
            responseAndroidId(context, callback);
        }
    }

    private void tryToFetchOaid(Context context, final OaidCallback callback) {

        // Wraps the caller's callback so an empty OAID turns into ANDROID_ID and the service is
        // unbound after each result.
        if (PlatformUtils.isSamsungDevice()) {
            requestFetchOaid(context, new OaidCallback() {
                @Override
                public void onCallback(String oaid) {
                    if (TextUtils.isEmpty(oaid)) {
                        responseAndroidId(context, callback);
                    } else {
                        callback.onCallback(oaid);
                    }
                    unbindService(context);
                }
            });
        } else {
            // The supplier's result is checked for null, for lack of support and for an empty
            // OAID. Any of these reports ANDROID_ID, and no service is bound on this path.
            MdidSdkHelper.InitSdk(context, false, (supportedId, idSupplier) -> {
                if (idSupplier == null || !supportedId || TextUtils.isEmpty(idSupplier.getOAID())) {
                    responseAndroidId(context, callback);
                    return;
                }

                callback.onCallback(idSupplier.getOAID());
            });
        }

    }

    private void responseAndroidId(Context context, OaidCallback callback) {
        callback.onCallback(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private ServiceConnection mServiceConnection = null;

    private BroadcastReceiver mDeviceIdReceiver = null;
    private ContentObserver mDeviceIdObserver = null;

}
