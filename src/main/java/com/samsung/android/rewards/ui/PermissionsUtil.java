/*
 * Helpers for runtime permissions: checking grants, resolving permissions to their platform
 * permission groups, and showing a dialog that lists the missing groups and sends the user to the
 * app's system settings page. showRequestPermissionPopup builds its list through
 * getPermissionGroups and its settings button through startPermissionSettingActivity. Group lookup
 * reads the group from PermissionInfo up to Android P, and on later releases it uses the static
 * permissionGroupsMap. getPermissionLabel uses that same lookup for a single permission.
 */
package com.samsung.android.rewards.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class PermissionsUtil {

    // Permission to group mapping used on newer platforms, where permission info no longer reports its group
    private static final HashMap<String, String> permissionGroupsMap = new HashMap<String, String>() {{
        // Only these five permissions have entries, so on releases after P any other permission
        // gets null as its group name here.
        put("android.permission.READ_PHONE_STATE", "android.permission-group.PHONE");
        put("android.permission.GET_ACCOUNTS", "android.permission-group.CONTACTS");
        put("android.permission.CAMERA", "android.permission-group.CAMERA");
        put("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
        put("android.permission.READ_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
    }};

    /**
     * Runtime permissions do not exist below Android M; such permissions are granted at install,
     * so this reports true without asking.
     */
    public static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // This log line calls hasPermission a second time just to print its result.
            LogUtil.d("PermissionsUtil", "Enabler - hasPermissions - " + permission + " : " + hasPermission(context, permission));
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The type selects the body message: 0 picks the app-wide message and any other value picks
     * the per-function one. The given text is wrapped in bold tags before being formatted into
     * that string. Cancel and back only finish the activity when finish is true. The Settings
     * button always finishes it after opening the settings page. The dialog is shown before it is
     * returned.
     */
    public static AlertDialog showRequestPermissionPopup(final Activity activity, final int type, String text,
            ArrayList<String> permissions, final boolean finish) {
        LogUtil.d("PermissionsUtil", "Enabler - showRequestPermissionPopup");
        // The adapter gets the application context, so it resolves labels and icons through the
        // application's resources and package manager, not the activity's.
        PermissionListAdapter permissionListAdapter = new PermissionListAdapter(activity.getApplicationContext(),
                R.layout.permission_list_item, getPermissionGroups(activity, permissions));
        LinearLayout permissionViewLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.permission_list_body, null);
        TextView alertBodyTextView = permissionViewLayout.findViewById(R.id.permission_body);
        ListView permissionLv = permissionViewLayout.findViewById(R.id.permission_list);
        // The bold markup only takes effect because the formatted string is passed through
        // Html.fromHtml below.
        text = "<b>" + text + "</b>";
        if (type == 0) {
            text = activity.getString(R.string.permission_popup_app, text);
        } else {
            text = activity.getString(R.string.permission_popup_function, text);
        }
        alertBodyTextView.setText(Html.fromHtml(text));
        permissionLv.setAdapter(permissionListAdapter);
        // Disabling the list keeps the rows from reacting to touches; it only lists the groups.
        permissionLv.setEnabled(false);

        AlertDialog.Builder builder = new RewardsDialogBuilder(activity);
        builder.setTitle(R.string.srs_permission_popup_title)
                .setView(permissionViewLayout);

        builder.setNegativeButton(R.string.srs_cancel, (dialog, which) -> {
            if (finish) {
                activity.finish();
            }
        });

        builder.setPositiveButton(R.string.menu_settings, (dialog, id) -> {
            startPermissionSettingActivity(activity);
            activity.finish();
        });

        builder.setOnCancelListener((dialog) -> {
            if (finish) {
                activity.finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        // Touches outside the dialog are ignored; it can still be cancelled with back, which
        // triggers the cancel listener above.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Resolves each permission to its group and returns the groups in input order, dropping any
     * whose label text matches one already listed. For example, READ_EXTERNAL_STORAGE,
     * WRITE_EXTERNAL_STORAGE and CAMERA give STORAGE and CAMERA. Because the try block wraps the
     * whole loop, the first failing lookup ends the loop, and the groups collected up to that
     * point are returned.
     */
    public static ArrayList<PermissionGroupInfo> getPermissionGroups(Context context, ArrayList<String> permissions) {
        ArrayList<PermissionGroupInfo> permissionList = new ArrayList<>();
        try {
            PackageManager packageManager = context.getPackageManager();

            for (String permissionString : permissions) {
                PermissionGroupInfo groupInfo;
                // Up to Android P the platform still reports a permission's group; later releases
                // use the static table instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    PermissionInfo permissionInfo =
                            packageManager.getPermissionInfo(permissionString, PackageManager.GET_META_DATA);
                    groupInfo = packageManager.getPermissionGroupInfo(permissionInfo.group, PackageManager.GET_META_DATA);
                } else {
                    groupInfo = packageManager.getPermissionGroupInfo(permissionGroupsMap.get(permissionString), PackageManager.GET_META_DATA);
                }

                String permissionText = context.getResources().getString(groupInfo.labelRes);

                // Skip groups whose label is already listed
                boolean isPermissionExisted = false;
                // Duplicates are found by comparing resolved label strings, so two different
                // groups with the same label also collapse into one row.
                for (PermissionGroupInfo existList : permissionList) {
                    String permissionStringExist = context.getResources().getString(existList.labelRes);
                    if (permissionStringExist != null && permissionStringExist.equals(permissionText)) {
                        isPermissionExisted = true;
                        break;
                    }
                }
                if (!isPermissionExisted) {
                    permissionList.add(groupInfo);
                }
            }
        } catch (Exception e) {
            LogUtil.e("PermissionsUtil", "getPermissionGroups " + e, e);
        }
        return permissionList;
    }

    /**
     * Opens the system app details screen for this package, where the user can grant permissions
     * by hand.
     */
    private static void startPermissionSettingActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            // Request code 199 is what the activity's onActivityResult receives. A device with no
            // settings screen only logs the failure.
            activity.startActivityForResult(intent, 199);
        } catch (ActivityNotFoundException e) {
            Log.e("PermissionsUtil", e.getMessage(), e);
        }
    }

    /**
     * Returns false whenever the reflective call cannot be made or its result cannot be unboxed,
     * because every exception is caught; true only when the platform method itself reports true.
     */
    public static boolean isPermissionRevokedByUserFixed(Context context, String currentPackage, String permission) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Hidden platform API, reached through reflection
            Method method = packageManager.getClass().getMethod("isPermissionRevokedByUserFixed", String.class, String.class);
            Object result = method.invoke(packageManager, currentPackage, permission);
            return (Boolean) result;
        } catch (Exception e) {
            LogUtil.e("PermissionsUtil", "isPermissionRevokedByUserFixed " + e, e);
            return false;
        }
    }

    /**
     * Uses the same group lookup as getPermissionGroups for a single permission and returns that
     * group's label. Any failure is logged and an empty string is returned.
     */
    public static String getPermissionLabel(final Context context, final String permission) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        String permissionLabel = "";

        try {
            PermissionGroupInfo groupInfo;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                PermissionInfo permissionInfo =
                        packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                groupInfo = packageManager.getPermissionGroupInfo(permissionInfo.group, PackageManager.GET_META_DATA);
            } else {
                groupInfo = packageManager.getPermissionGroupInfo(permissionGroupsMap.get(permission), PackageManager.GET_META_DATA);
            }
            // Resolves labelRes against the application's resources, matching how the dialog
            // adapter reads labels.
            permissionLabel = context.getApplicationContext().getResources().getString(groupInfo.labelRes);
        } catch (Exception e) {
            LogUtil.e("PermissionsUtil", "getPermissionLabel " + e, e);
        }

        return permissionLabel;
    }
}
