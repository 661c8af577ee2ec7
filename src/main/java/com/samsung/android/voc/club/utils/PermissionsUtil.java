package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks an activity's user for the permissions it lacks under a request code, and reads the answer the activity hands
 * back for that code.
 */
public class PermissionsUtil {
    private static final String TAG = "PermissionsUtil";
    private final Activity activity;
    private int requestCode = -1;

    public PermissionsUtil(Activity activity) {
        this.activity = activity;
    }

    /** Requests those of the permissions not yet granted (none asked when all are). */
    public void shouldShowPermissionRationale(int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return;
        this.requestCode = requestCode;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** The answer to this util's request: each permission the user refused is logged. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) return;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) SCareLog.d(TAG, "refused " + permissions[i]);
        }
    }
}
