/*
 * Installs an APK file from local storage through a PackageInstaller session and reports the
 * result to an InstallerCallbackListener. requestInstall copies the file into a new full-install
 * session, registers a non-exported receiver for the "INSTALLER_CALLBACK" action, and then commits
 * the session with a PendingIntent that sends that action back to this app. The receiver turns the
 * platform status into a pendingUserAction, success or failure call and unregisters itself after
 * the first status it receives. The receiver field is shared state, guarded by the synchronized
 * register and unregister methods.
 */
package com.samsung.android.voc.support.smarttutor;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SmartTutorApkSessionInstaller {
    private static final String TAG = SmartTutorApkSessionInstaller.class.getSimpleName();

    private final Context context;
    private final InstallerCallbackListener listener;
    /**
     * Non-null only from registerReceiver until the first status broadcast or an
     * unRegisterReceiver call; the null checks make repeated register or unregister calls do
     * nothing.
     */
    private BroadcastReceiver callbackReceiver = null;

    public SmartTutorApkSessionInstaller(Context context, InstallerCallbackListener listener) {
        // The application context is kept so that the receiver registration and the PendingIntent
        // are not tied to the calling screen.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * The file copy runs on the caller's thread, and the install result arrives later through the
     * listener. If context or listener is null, the method returns without any callback.
     */
    public void requestInstall(String apkFilePath) {
        if (context == null || listener == null) {
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        PackageInstaller.Session session = null;
        try {
            File apkFile = new File(apkFilePath);
            PackageInstaller packageInstaller =  context.getPackageManager().getPackageInstaller();
            // MODE_FULL_INSTALL requires the session to hold a complete APK rather than a partial
            // update.
            int sessionId = packageInstaller.createSession(new PackageInstaller.SessionParams
                    (PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            session = packageInstaller.openSession(sessionId);
            try {
                // The entry is named after the file and declares the full length up front,
                // starting at offset 0. A storage error here is reported as STATUS_FAILURE_STORAGE
                // with an empty package name.
                outputStream = session.openWrite(apkFile.getName(), 0, apkFile.length());
            } catch (IOException e) {
                unRegisterReceiver();
                Log.e(TAG, "requestInstall error =", e);
                session.abandon();
                listener.failure("", PackageInstaller.STATUS_FAILURE_STORAGE);
                return;
            }
            int len;
            // Copies in 64 KiB chunks; read returns -1 at end of file, which ends the loop.
            byte[] buffer = new byte[64 * 1024];
            inputStream = new FileInputStream(apkFile);
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }

            // fsync pushes the written bytes to disk before the commit, so the installer reads the
            // whole file.
            session.fsync(outputStream);
            inputStream.close();
            outputStream.close();

            // The receiver is registered before commit so that an early status broadcast is not
            // missed.
            registerReceiver();

            Intent intent = new Intent("INSTALLER_CALLBACK");
            // Setting the package makes the broadcast explicit to this app, which matches the
            // non-exported receiver.
            intent.setPackage(context.getPackageName());
            // From Android 12 (S), a PendingIntent must declare mutability; FLAG_MUTABLE lets the
            // installer add the status extras. Using the session id as the request code keeps the
            // PendingIntents of different sessions apart.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(context, sessionId, intent, PendingIntent.FLAG_MUTABLE);
                session.commit(pendingIntent.getIntentSender());
            } else {
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(context, sessionId, intent, 0);
                session.commit(pendingIntent.getIntentSender());
            }
        } catch (Exception e) {
            // Any other error during session creation, copying or commit is reported as a generic
            // STATUS_FAILURE, and the session is abandoned; errors from abandon are ignored.
            Log.e(TAG, "requestInstall error =", e);
            listener.failure("",PackageInstaller.STATUS_FAILURE);
            if (session != null) {
                try {
                    session.abandon();
                } catch (Exception ignored) {
                }
            }
        } finally {
            // The streams are closed on every exit path, including the early return and
            // exceptions.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }

            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }

            // Closing releases this process's handle on the session; a committed session goes on
            // installing.
            if (session != null) {
                session.close();
            }
        }
    }

    private synchronized void registerReceiver() {
        if (callbackReceiver == null) {
            callbackReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing status extra is treated as STATUS_FAILURE, so it reaches the
                    // failure branch.
                    int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
                            PackageInstaller.STATUS_FAILURE);
                    String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                    final String packageName = intent.getStringExtra(PackageInstaller
                            .EXTRA_PACKAGE_NAME);
                    Log.d(TAG, "PackageInstallerListener: result [" + status + "], message [" +
                            message + "], packageName [" + packageName + "]");
                    // For STATUS_PENDING_USER_ACTION the whole broadcast intent is passed on,
                    // because its EXTRA_INTENT holds the confirmation screen to start.
                    switch (status) {
                        case PackageInstaller.STATUS_PENDING_USER_ACTION:
                            Log.d(TAG, "INSTALL - STATUS_PENDING_USER_ACTION");
                            listener.pendingUserAction(packageName, intent);
                            break;
                        case PackageInstaller.STATUS_SUCCESS:
                            listener.success(packageName, status);
                            break;
                        default:
                            Log.d(TAG, "INSTALL - STATUS_FAILURE");
                            listener.failure(packageName, status);
                            break;
                    }
                    // Runs after any status, including the pending-user-action one.
                    unRegisterReceiver();
                }
            };
            // RECEIVER_NOT_EXPORTED stops other apps from delivering this action to the receiver.
            ContextCompat.registerReceiver(context, callbackReceiver,
                    new IntentFilter("INSTALLER_CALLBACK"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private synchronized void unRegisterReceiver() {
        if (callbackReceiver != null) {
            context.unregisterReceiver(callbackReceiver);
            callbackReceiver = null;
        }
    }

    /**
     * Calls made through the receiver arrive on the main thread. The two failure calls made inside
     * requestInstall run on the thread that called it.
     */
    public interface InstallerCallbackListener {

        void pendingUserAction(String packageName, Intent startIntent);

        void success(String packageName, int code);

        void failure(String packageName, int code);
    }
}
