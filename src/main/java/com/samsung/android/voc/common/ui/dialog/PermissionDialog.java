/*
 * Builds and shows a non-cancelable alert that explains why permissions are needed and points the
 * user to the app's permission settings. showPermissionSettingDialog uses the caller's message, or
 * a text chosen from the request code when that message is empty. Its positive button hands the
 * activity, the fragment and the code to PermissionUtil.goToAppPermission, and its negative button
 * runs the caller's listener. Below the message, createPermissionMsgView lists the requested
 * permissions with group icons and labels read from the PackageManager. On newer platform versions
 * it falls back to a fixed permission-to-group table.
 */
package com.samsung.android.voc.common.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.permission.PermissionUtil;

import java.util.HashMap;

public class PermissionDialog {

    /**
     * Show permission setting dialog for Permission guide
     *
     * @param a                 activity
     * @param f                 fragment - need null if this dialog is invoked form activity
     * @param message           message for dialog
     * @param code              code for settings (on activity result)
     * @param cancelLisner      dialog event listener with cancel button
     * @param permissions       array of NECESSARY permissions
     */
    public static void showPermissionSettingDialog(final Activity a, final Fragment f, String message, final int code, DialogInterface.OnClickListener cancelLisner, String... permissions) {
        // A null or empty message is replaced by getPermissionDialogMessage, which returns an
        // empty string for any request code it does not know.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(a)
                .setTitle(R.string.allow_permission)
                .setMessage(TextUtils.isEmpty(message) ? getPermissionDialogMessage(a, code) : message)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtil.goToAppPermission(a, f, null, code);
                    }
                })
                .setNegativeButton(R.string.dialog_cancel_button, cancelLisner);

        alertDialogBuilder.setView(createPermissionMsgView(a, permissions));
        // Back presses and outside taps cannot dismiss the dialog, so the user must choose
        // settings or cancel.
        alertDialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private static View createPermissionMsgView(Activity a, String... permissions) {

        HashMap<String, String> groupList = new HashMap<String, String>();
        // The fallback table is filled only above API 28 (P). On P and below it stays empty, so a
        // permission the platform gives no usable group for finds none here either.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            groupList.put("android.permission.CAMERA", "android.permission-group.CAMERA");
            groupList.put("android.permission.BODY_SENSORS", "android.permission-group.SENSORS");
            groupList.put("android.permission.RECORD_AUDIO", "android.permission-group.MICROPHONE");
            groupList.put("android.permission.ACCESS_FINE_LOCATION", "android.permission-group.LOCATION");
            groupList.put("android.permission.ACCESS_COARSE_LOCATION", "android.permission-group.LOCATION");
            groupList.put("android.permission.READ_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
            groupList.put("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
            groupList.put("android.permission.READ_PHONE_STATE", "android.permission-group.PHONE");
        }

        // The placeholder supplies the permission_list container. Each permission gets its own
        // inflated row, which is added to that container below.
        View view = View.inflate(a, R.layout.permission_item_placeholder, null);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.permission_list);
        for (String s : permissions) {
            View item = View.inflate(a, R.layout.permission_item_list, null);
            ImageView icon = (ImageView) item.findViewById(R.id.permission_icon);
            TextView title = (TextView) item.findViewById(R.id.permission_title);

            // get permission title string from res
            // looks like there are no absolutely way to reach `permission_XXX_label` from package info.
            PermissionInfo pi = null;
            PackageManager pm = a.getPackageManager();
            PermissionGroupInfo pgi = null;
            try {
                // GET_META_DATA is requested, but only group, name, icon and labelRes are read
                // afterwards.
                pi = pm.getPermissionInfo(s, PackageManager.GET_META_DATA);
                String groupName = null;
                if (pi != null) {
                    groupName = pi.group;
                }
                Log.debug(s + ": " + groupName);
                // A null group, or one whose name contains "UNDEFINED", is looked up in the table
                // instead. For example, CAMERA maps to the CAMERA group when the table is filled.
                if (groupName == null || groupName.contains("UNDEFINED")) {
                    groupName = groupList.get(s);
                }
                if (groupName != null) {
                    pgi = pm.getPermissionGroupInfo(groupName, PackageManager.GET_META_DATA);
                } else {
                    Log.error("no group name for " + s);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown permission or group name is only printed. pi or pgi then stays null,
                // and the checks below decide what the row shows.
                e.printStackTrace();
            }
            // Only rows whose group resolved are appended to the list. The group icon is tinted
            // with the theme color in MULTIPLY mode.
            if (pgi != null) {
                int iconRes = pgi.icon;
                icon.setImageResource(iconRes);
                icon.setColorFilter(ContextCompat.getColor(a, R.color.permission_item_icon_color), PorterDuff.Mode.MULTIPLY);

                // The group label is preferred, and the raw permission name is shown only when the
                // group has no label resource.
                if (pgi.labelRes != 0) {
                    title.setText(pgi.labelRes);
                } else {
                    if (pi != null) {
                        title.setText(pi.name);
                    }
                }
                list.addView(item);
            } else if (pi != null) {
                title.setText(pi.name);
            }
        }
        return view;
    }

    /**
     * Known request codes fill the shared permission_dialog_msg format with a feature-name string
     * chosen per case. Any other code leaves the result as the empty string.
     */
    private static String getPermissionDialogMessage(Activity a, int reqCode) {
        String msg = "";
        switch (reqCode) {
            case 1000:
                msg = a.getString(R.string.permission_dialog_msg, a.getString(R.string.permission_app_name));
                break;
            case 2003:
                msg = a.getString(R.string.permission_dialog_msg, a.getString(R.string.permission_camera));
                break;
            case 2004:
                msg = a.getString(R.string.permission_dialog_msg, a.getString(R.string.permission_mic));
                break;
            case 2002:
                msg = a.getString(R.string.permission_dialog_msg, a.getString(R.string.permission_wifi));
                break;
            case 2001:
                msg = a.getString(R.string.permission_dialog_msg, a.getString(R.string.permission_sensor));
                break;
        }

        return msg;
    }
}
