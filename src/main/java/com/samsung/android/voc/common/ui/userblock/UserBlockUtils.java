package com.samsung.android.voc.common.ui.userblock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.AlertDialogFragment;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.util.CommonUtils;
import com.samsung.android.voc.common.util.SimpleCallback;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;

public class UserBlockUtils {

    /**
     * Routes to the path, or keeps it pending while the user is blocked.
     */
    public static void startActivityAfterCheckUserBlock(Activity activity, String path, Bundle bundle, SimpleCallback callback) {
        // While blocked, the route is not taken and the callback is not called here. The activity,
        // path and bundle are stored for later instead.
        if (UserBlockActivity.isBlock()) {
            // Set this Activity as pending Activity.
            CommonUtils.setPendingActivity(activity);
            // Set the data as pending data.
            CommonUtils.setPendingData(path, bundle);
        } else {
            LinkCenter.route(activity, path, bundle);
            // Called only after routing, with true. The other method in this class passes false.
            callback.onCallback(true);
        }
    }

    /**
     * Runs the callback now, or keeps it pending while the user is blocked.
     */
    public static void doNextAfterCheckBlockState(SimpleCallback callback) {
        // While blocked, the callback is stored to run later instead of now.
        if (UserBlockActivity.isBlock()) {
            CommonUtils.setPendingContinuation(callback);
        } else {
            callback.onCallback(false);
        }
    }

    /**
     * Shows a dialog that the device is not supported; exiting clears the app's user data.
     */
    public static void showNotSupportedDeviceDialog(Activity activity) {
        // A missing or finishing activity gets no dialog, because its window is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Not cancelable, so the exit button is the only way to close the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.notification))
                .setMessage(activity.getString(R.string.device_not_supported))
                .setPositiveButton(activity.getString(R.string.exit),
                        (dialog, which) -> {
                            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                            if (am != null) {
                                // Clearing user data also stops the app's process, so no explicit
                                // kill is needed on this branch.
                                am.clearApplicationUserData();
                            } else {
                                // Without an ActivityManager, user data is kept. The app only
                                // finishes its task's activities and kills its own process.
                                ActivityCompat.finishAffinity(activity);
                                Process.killProcess(Process.myPid());
                            }
                        })
                .setCancelable(false)
                .show();
    }

    /**
     * Shows a network error dialog if the context is a live FragmentActivity.
     */
    static void showNetworkErrorDialog(Context context) {
        showNetworkErrorDialog(context, false);
    }

    /**
     * With finish, the activity closes when the dialog is dismissed.
     */
    public static void showNetworkErrorDialog(Context context, boolean finish) {
        // Only a FragmentActivity has the support FragmentManager the dialog fragment needs. Any
        // other context gets no dialog.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        // A destroyed or finishing activity gets no dialog.
        if (fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
            return;
        }

        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        AlertDialogFragment.newInstance(
                context.getString(R.string.network_error_dialog_title),
                context.getString(R.string.network_error_dialog_body),
                true,
                finish).show(manager, "UserBlockUtils_NetworkErrorDialog");
    }
}
