package br.org.elmetec.butler.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permission requests of the concierge screens. A permission already held is reported
 * at once through the callback; otherwise the request goes to the fragment, whose
 * onRequestPermissionsResult carries on.
 */
public class PermissionUtil {

    public interface PermissionCallback {
        void onPermissionAlreadyGranted();
    }

    public static void requestReadPhoneState(Fragment fragment, int requestCode, PermissionCallback callback) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionAlreadyGranted();
        } else {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
    }
}
