/*
 * Runs a permission request for one of two groups, camera or images, chosen in onCreate from the
 * launching intent's extras. onCreate calls the matching check method, which requests only the
 * permissions still denied. onRequestPermissionsResult then routes by request code. Full grant
 * relaunches the stored previous intent for camera, or returns RESULT_OK for images. A denial with
 * no rationale left to show opens a dialog that can send the user to the app's settings page.
 * Showing dialogs are kept in fields so onConfigurationChanged can rebuild them on a locale
 * change, and image outcomes are reported through setResult while camera outcomes are not.
 */
package com.samsung.android.qrcodescankit;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.qrcodescankit.utils.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult
     * to tell the camera flow from the images flow.
     */
    protected static final int REQUEST_PERMISSION_CAMERA = 1;
    protected static final int REQUEST_PERMISSION_IMAGES = 2;
    protected static final String TAG = "PermissionActivity";
    /**
     * Kept so onConfigurationChanged can tell whether this dialog is showing and rebuild it.
     */
    private AlertDialog mCameraDialog;
    /**
     * Locale last seen, set in onCreate and updated in onConfigurationChanged; a change triggers
     * rebuilding of any showing dialog.
     */
    private Locale mCurrentLocale;
    private AlertDialog mImageDialog;
    /**
     * Group chosen by the launching extras: 0 for camera, 1 for images; any other value requests
     * nothing.
     */
    private int mPermissionType;
    /**
     * Intent to relaunch after camera permission is granted; it is only read from the extras when
     * the group is 0, so it stays null for images.
     */
    private Intent mPreviousActivityIntent = null;
    /**
     * Reason string resource id from the extras; 0 makes each check method fall back to its own
     * fixed id.
     */
    private int mUsePermissionReason = 0;

    /**
     * Looks up the system icon of the camera permission group for the dialog, returning null on
     * any lookup failure so the caller leaves the image view as inflated. From Android 10 the
     * group is queried by its fixed name; before that it is found through the CAMERA permission's
     * own group field, and an icon id of 0 is treated as no icon.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private static Drawable getCameraGroupDrawable(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.w(TAG, "getPermissionGroupDrawable - PackageManager is null");
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // A missing group or icon resource ends up in the catch below.
                return context.getDrawable(pm.getPermissionGroupInfo("android.permission-group.CAMERA", PackageManager.GET_META_DATA).icon);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                Log.w(TAG, "getPermissionGroupDrawable - Couldn't get resource");
                return null;
            }
        } else {
            Drawable drawable = null;
            try {
                PermissionInfo permissionInfo = pm.getPermissionInfo("android.permission.CAMERA", PackageManager.GET_META_DATA);
                PermissionGroupInfo permissionGroupInfo = permissionInfo.group != null ? pm.getPermissionGroupInfo(permissionInfo.group, PackageManager.GET_META_DATA) : null;
                if (permissionGroupInfo != null) {
                    int iconID = permissionGroupInfo.icon;
                    if (iconID != 0) {
                        return context.getDrawable(iconID);
                    }
                }
                Log.d(TAG, "getPermissionIcon : iconID = null");
                return null;
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e2) {
                Log.w(TAG, "getPermissionGroupDrawable - Couldn't get resource");
                return drawable;
            }
        }
    }

    /**
     * Same lookup for the images dialog, in three tiers: the visual-media group from Android 13,
     * the storage group on Android 10 to 12, and before that the group of READ_EXTERNAL_STORAGE;
     * any failure or a zero icon id yields null.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private static Drawable getImagesGroupDrawable(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.w(TAG, "getPermissionGroupDrawable - PackageManager is null");
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                return context.getDrawable(pm.getPermissionGroupInfo("android.permission-group.READ_MEDIA_VISUAL", PackageManager.GET_META_DATA).icon);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                Log.w(TAG, "getPermissionGroupDrawable - Couldn't get resource");
                return null;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                return context.getDrawable(pm.getPermissionGroupInfo("android.permission-group.STORAGE", PackageManager.GET_META_DATA).icon);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e2) {
                Log.w(TAG, "getPermissionGroupDrawable - Couldn't get resource");
                return null;
            }
        } else {
            try {
                PermissionInfo permissionInfo = pm.getPermissionInfo("android.permission.READ_EXTERNAL_STORAGE", PackageManager.GET_META_DATA);
                PermissionGroupInfo permissionGroupInfo = permissionInfo.group != null ? pm.getPermissionGroupInfo(permissionInfo.group, PackageManager.GET_META_DATA) : null;
                if (permissionGroupInfo == null || permissionGroupInfo.icon == 0) {
                    Log.d(TAG, "getPermissionIcon : iconID = null");
                    return null;
                }
                return context.getDrawable(permissionGroupInfo.icon);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e3) {
                Log.w(TAG, "getPermissionGroupDrawable - Couldn't get resource");
                return null;
            }
        }
    }

    /**
     * Returns true only when the system would show a rationale for none of the given permissions,
     * which after a denial means it will not prompt again and the settings dialog is the only way
     * forward. For example, two denied permissions where one still has a rationale pending give
     * false, and the caller just finishes.
     */
    private boolean shouldShowRequestPermissionRationaleDialog(String[] permissions) {
        for (String permission : permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the permissions from the first entry of the camera list that are still denied and
     * requests them under the camera code; if all are already granted, no request is made and
     * nothing here finishes the activity.
     */
    private void checkCameraPermissionsGranted() {
        Log.i(TAG, "checkCameraPermissionsGranted");
        ArrayList arrayList = new ArrayList();
        for (String permission : (String[]) PermissionUtil.cameraPermissions.get(0)) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                arrayList.add(permission);
            }
        }
        if (!arrayList.isEmpty()) {
            // Above SDK 33 a reason string resource id is passed along with the permissions
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // On those versions the request array carries one extra element, the reason
                // resource id as a decimal string. For example, a denied CAMERA with no reason
                // supplied gives an array of two: the permission and the fixed fallback id.
                int reasonResId = this.mUsePermissionReason;
                if (reasonResId != 0) {
                    arrayList.add(String.valueOf(reasonResId));
                } else {
                    arrayList.add(String.valueOf(2131955167));
                }
            }
            requestPermissions((String[]) arrayList.toArray(new String[arrayList.size()]), REQUEST_PERMISSION_CAMERA);
        }
    }

    /**
     * Works like the camera check, but takes the second entry of the media list from Android 13
     * and of the storage list before that, requesting under the images code with its own fallback
     * reason id.
     */
    private void checkImagesPermissionsGranted() {
        Log.i(TAG, "checkImagesPermissionsGranted");
        ArrayList arrayList = new ArrayList();
        for (String permission : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? PermissionUtil.mediaPermissions.get(1) : PermissionUtil.storagePermissions.get(1)) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                arrayList.add(permission);
            }
        }
        if (!arrayList.isEmpty()) {
            // Above SDK 33 a reason string resource id is passed along with the permissions
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                int reasonResId = this.mUsePermissionReason;
                if (reasonResId != 0) {
                    arrayList.add(String.valueOf(reasonResId));
                } else {
                    arrayList.add(String.valueOf(2131955168));
                }
            }
            requestPermissions((String[]) arrayList.toArray(new String[arrayList.size()]), REQUEST_PERMISSION_IMAGES);
        }
    }

    /**
     * Builds the settings dialog from a shared layout, filling the message with the camera group
     * label and showing the group icon when one was found. Each way out finishes the activity, and
     * the positive button first opens this app's details page in system settings.
     */
    private void showCameraDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2132018935);
        View view = LayoutInflater.from(this).inflate(2131559452, null);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        TextView groupNameView = (TextView) view.findViewById(2131363531);
        ImageView iconView = (ImageView) view.findViewById(2131363526);
        messageView.setText(getResources().getString(2131955161, getResources().getString(2131955160)));
        groupNameView.setText(getResources().getString(2131955160));
        Drawable cameraGroupDrawable = getCameraGroupDrawable(this);
        if (cameraGroupDrawable != null) {
            iconView.setImageDrawable(cameraGroupDrawable);
        }
        builder.setView(view);
        builder.setPositiveButton(2131955143, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(DialogInterface dialog, int which) {
                // The details page for this package lets the user grant the permission by hand;
                // the activity finishes right after, so it does not wait for the user to return.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + PermissionActivity.this.getPackageName()));
                PermissionActivity.this.startActivity(intent);
                PermissionActivity.this.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton(2131955142, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(DialogInterface dialog, int which) {
                PermissionActivity.this.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                PermissionActivity.this.finish();
            }
        });
        (mCameraDialog = builder.create()).show();
    }

    /**
     * Images variant of the settings dialog, with the same layout and buttons, but every exit also
     * sets RESULT_CANCELED before finishing so the caller sees the denial.
     */
    private void showImagesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2132018935);
        View view = LayoutInflater.from(this).inflate(2131559452, null);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        TextView groupNameView = (TextView) view.findViewById(2131363531);
        ImageView iconView = (ImageView) view.findViewById(2131363526);
        messageView.setText(getResources().getString(2131955161, getResources().getString(2131955163)));
        groupNameView.setText(getResources().getString(2131955162));
        Drawable imagesGroupDrawable = getImagesGroupDrawable(this);
        if (imagesGroupDrawable != null) {
            iconView.setImageDrawable(imagesGroupDrawable);
        }
        builder.setView(view);
        builder.setPositiveButton(2131955143, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + PermissionActivity.this.getPackageName()));
                // The result is set before finish so that it reaches the caller.
                PermissionActivity.this.setResult(RESULT_CANCELED);
                PermissionActivity.this.startActivity(intent);
                PermissionActivity.this.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton(2131955142, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(DialogInterface dialog, int which) {
                PermissionActivity.this.setResult(RESULT_CANCELED);
                PermissionActivity.this.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                PermissionActivity.this.setResult(RESULT_CANCELED);
                PermissionActivity.this.finish();
            }
        });
        (mImageDialog = builder.create()).show();
    }

    /**
     * Relaunches the intent that was active before the request, but only when that intent carries
     * no read or write URI grant flag; with such a flag it is not launched. setFlags replaces
     * every existing flag, and FORWARD_RESULT hands this activity's caller on to the relaunched
     * one.
     */
    private void startPreviousActivity() {
        // Null when the extras had no previous intent or the group was images.
        if (this.mPreviousActivityIntent == null) {
            Log.e(TAG, "Previous Activity - Activity changed");
            return;
        }
        boolean hasUriGrant = (this.mPreviousActivityIntent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) != 0;
        Log.d(TAG, "startPreviousActivity, checkUriPermissionIntent : " + hasUriGrant);
        if (!hasUriGrant) {
            this.mPreviousActivityIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            try {
                // A missing target is only logged; the caller still finishes afterwards.
                startActivity(this.mPreviousActivityIntent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "startPreviousActivity - Activity not found");
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Locales are compared by value; a showing dialog is rebuilt so its strings are
        // reloaded for the new locale.
        if (!Objects.equals(this.mCurrentLocale, newConfig.getLocales().get(0))) {
            this.mCurrentLocale = newConfig.getLocales().get(0);
            if (this.mCameraDialog != null && this.mCameraDialog.isShowing()) {
                // dismiss closes the old dialog; the field is then overwritten by the rebuilt
                // one.
                this.mCameraDialog.dismiss();
                showCameraDialog();
            }
            // The images dialog is rebuilt the same way, which also reassigns its field.
            if (this.mImageDialog != null && this.mImageDialog.isShowing()) {
                this.mImageDialog.dismiss();
                showImagesDialog();
            }
        }
        Log.i(TAG, "onConfigurationChanged" + newConfig.getLocales().toString());
    }

    /**
     * Reads the launch extras, requests the chosen group's permissions and records the current
     * locale. The savedInstanceState check makes the request run only on first creation, so a
     * recreated activity does not ask twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        getWindow().setBackgroundDrawableResource(android.R.color.black);
        if (bundle != null) {
            if (bundle.get("showWhenLock") != null) {
                // A true value lets the request appear over the lock screen.
                setShowWhenLocked(((Boolean) bundle.get("showWhenLock")).booleanValue());
            }
            if (bundle.get("permissionGroup") != null && savedInstanceState == null) {
                this.mPermissionType = ((Integer) bundle.get("permissionGroup")).intValue();
                this.mUsePermissionReason = ((Integer) bundle.get("usePermissionReason")).intValue();
                if (this.mPermissionType == 0) {
                    this.mPreviousActivityIntent = (Intent) bundle.get("previous_intent");
                }
                int permissionType = this.mPermissionType;
                if (permissionType == 0) {
                    checkCameraPermissionsGranted();
                } else if (permissionType == 1) {
                    checkImagesPermissionsGranted();
                }
            }
        }
        // Recorded on every creation, including recreation, as the baseline for
        // onConfigurationChanged.
        this.mCurrentLocale = getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Collects the denied permissions by index, then branches by request code. For camera, full
     * grant relaunches the previous intent and finishes without a transition animation, and for
     * images it returns RESULT_OK. Any denial shows the matching settings dialog when no rationale
     * is pending for the denied permissions; otherwise it finishes, with RESULT_CANCELED for
     * images.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v(TAG, "onRequestPermissionsResult : " + requestCode);
        ArrayList arrayList = new ArrayList();
        // An empty permissions array, as for an interrupted request, is treated as a cancellation.
        if (permissions.length == 0 || grantResults.length == 0) {
            if (requestCode == REQUEST_PERMISSION_IMAGES) {
                setResult(RESULT_CANCELED);
            }
            finish();
            return;
        }
        // The permissions and grantResults arrays are read at the same index; for example, CAMERA
        // with PERMISSION_DENIED at index 0 puts CAMERA in the list.
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                arrayList.add(permissions[index]);
            }
        }
        // A request code other than the two constants falls through both branches without
        // finishing.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (arrayList.isEmpty()) {
                startPreviousActivity();
                finish();
                // Passing 0 for both animations makes the switch to the relaunched activity
                // immediate.
                overridePendingTransition(0, 0);
            } else if (shouldShowRequestPermissionRationaleDialog((String[]) arrayList.toArray(new String[arrayList.size()]))) {
                showCameraDialog();
            } else {
                Log.w(TAG, "Camera permission denied!");
                finish();
            }
        } else if (requestCode == REQUEST_PERMISSION_IMAGES) {
            if (arrayList.isEmpty()) {
                setResult(RESULT_OK);
                finish();
            } else if (shouldShowRequestPermissionRationaleDialog((String[]) arrayList.toArray(new String[arrayList.size()]))) {
                showImagesDialog();
            } else {
                Log.w(TAG, "Images permission denied!");
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
