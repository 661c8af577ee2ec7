/*
 * Delivers a device identifier to a callback and picks its source by platform level and device
 * maker. Below API 29 the Settings.Secure android_id is returned at once. On Samsung devices the
 * OAID is read from the device ID service over a bound AIDL connection, and android_id is used
 * instead when that service is absent, not allowed, or yields an empty value. On other devices
 * MdidSdkHelper is initialised. Each instance keeps the last OAID, the live ServiceConnection and
 * a flag that blocks overlapping binds, so fetch, bindOaidService and the unbind after each
 * Samsung result share that state on the main thread.
 */
package com.samsung.android.voc.libs.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.a_2;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.samsung.android.deviceidservice.IDeviceIdService;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager implements DeviceIdFetcher {
    /**
     * Set while a bind started by bindOaidService is pending. A call made while it is set does
     * nothing, and its callback is never invoked.
     */
    public final AtomicBoolean bindInProgress = new AtomicBoolean(false);
    /**
     * The last OAID read from the service, starting empty. It is kept between calls, so a later
     * failed bind or failed getOAID reports the previous value instead of an empty one.
     */
    public String oaid = "";
    /**
     * The connection from the latest bind. unbindOaidService unbinds it and then resets it to
     * null.
     */
    public ServiceConnection serviceConnection = null;

    /**
     * The argument may be null; Settings.Secure.getString returns null when android_id is unset.
     */
    public interface OaidCallback {
        void onResult(@Nullable String oaid);
    }

    public DeviceIdManager() {
        bindInProgress.set(false);
    }

    /**
     * Holder class: INSTANCE is created once, when the JVM first initialises this class, which
     * getInstance triggers on its first call.
     */
    public static class SingletonInstance {
        public static final DeviceIdManager INSTANCE = new DeviceIdManager();
    }

    public static DeviceIdManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    @MainThread
    @Override
    public final void fetch(@NonNull Context context, @NonNull OaidCallback callback) {
        // Example: on API 28 the callback receives android_id at once, with no binding and no
        // unbind.
        if (Build.VERSION.SDK_INT < 29) {
            callback.onResult(Settings.Secure.getString(context.getContentResolver(), "android_id"));
        } else if (PlatformUtils.isSamsungDevice()) {
            // Wraps the caller's callback so that a null or empty OAID is replaced by android_id.
            // Each result passed through this wrapper is followed by an unbind.
            final OaidCallback resultCallback = new OaidCallback() {
                @Override
                public final void onResult(String oaid) {
                    if (TextUtils.isEmpty(oaid)) {
                        callback.onResult(Settings.Secure.getString(context.getContentResolver(), "android_id"));
                    } else {
                        callback.onResult(oaid);
                    }
                    // Also runs on the fallback path where no bind was made; a null
                    // serviceConnection is skipped there.
                    unbindOaidService(context);
                }
            };
            // Bind only when the device ID service is installed and device IDs are allowed
            boolean canBind = false;
            if (Build.VERSION.SDK_INT < 29) {
                SCareLog.d("OaidUtils", "OAID is supported since Q OS");
            } else {
                try {
                    // getPackageInfo throws NameNotFoundException when the service package is
                    // absent, so canBind stays false and android_id is used.
                    context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
                    canBind = OaidUtils.isDeviceIdAllowed(context);
                } catch (PackageManager.NameNotFoundException e) {
                    SCareLog.e("OaidUtils", "DeviceIdService is not installed");
                }
            }
            if (canBind) {
                bindOaidService(context, resultCallback);
            } else {
                resultCallback.onResult(Settings.Secure.getString(context.getContentResolver(), "android_id"));
            }
        } else {
            // Initialises MdidSdkHelper with an a_2 built from this manager, the callback and the
            // context; fetch itself returns here without calling the callback.
            MdidSdkHelper.InitSdk(context, false, new a_2(8, this, callback, context));
        }
    }

    /**
     * The callback runs from onServiceConnected. If bindService returns false or throws, the
     * failure is logged and the callback receives the current value.
     */
    @MainThread
    public final void bindOaidService(@NonNull Context context, @Nullable OaidCallback oaidCallback) {
        // compareAndSet lets only the first of several overlapping calls bind. The flag is cleared
        // in onServiceConnected, in onServiceDisconnected, or by a failed bind.
        if (bindInProgress.compareAndSet(false, true)) {
            serviceConnection = new ServiceConnection() {

                @Override
                public final void onServiceConnected(ComponentName name, IBinder service) {
                    try {
                        try {
                            // getOAID is a synchronous binder call. When asInterface yields null,
                            // the NullPointerException is caught below and oaid keeps its previous
                            // value.
                            oaid = IDeviceIdService.Stub.asInterface(service).getOAID();
                        } catch (RemoteException | NullPointerException e) {
                            SCareLog.e(DeviceIdManager.class.getSimpleName(), "onServiceConnected failed = " + e.getMessage());
                        }
                    } finally {
                        // The finally block clears the flag and reports even when the read failed,
                        // so a connected bind always calls back exactly once. Example: a
                        // RemoteException on the first fetch reports "", which the fetch wrapper
                        // turns into android_id.
                        bindInProgress.set(false);
                        if (oaidCallback != null) {
                            oaidCallback.onResult(oaid);
                        }
                    }
                }

                @Override
                public final void onServiceDisconnected(ComponentName name) {
                    // Clearing the flag here lets a new bind start after the service dies; no
                    // callback is invoked on this path.
                    bindInProgress.set(false);
                    SCareLog.d(DeviceIdManager.class.getSimpleName(), "onServiceDisconnected");
                }
            };

            try {
                Intent intent = new Intent();
                intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
                // A false return is turned into an exception so that both kinds of bind failure
                // share the catch below.
                if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    throw new UnsupportedOperationException("not supported service");
                }
            } catch (Exception e) {
                SCareLog.e(DeviceIdManager.class.getSimpleName(), "bindService failed. e = " + e.getMessage());
                // Cleared on a failed bind only, so a failed bind does not block later calls.
                bindInProgress.set(false);
                if (oaidCallback != null) {
                    oaidCallback.onResult(oaid);
                }
            }
        }
    }

    @MainThread
    private void unbindOaidService(@NonNull Context context) {
        SCareLog.d(DeviceIdManager.class.getSimpleName(), "unbindService");
        try {
            if (serviceConnection != null) {
                context.unbindService(serviceConnection);
            }
        } catch (Exception | Error e) {
            SCareLog.e(DeviceIdManager.class.getSimpleName(), "unbindService failed. e=" + e.getMessage());
        }
        // This is reset even when unbindService throws, so the same connection is not unbound
        // again by a later call.
        serviceConnection = null;
    }
}
