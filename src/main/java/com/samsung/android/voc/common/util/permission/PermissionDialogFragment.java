/*
 * Shows an alert dialog that asks the user to allow permissions, with one row per permission group
 * showing that group's icon and label. newInstance puts the request code, body text and
 * permissions into the fragment arguments. onCreate reads them back and merges the media
 * permissions into one entry. onCreateDialog then builds the dialog around the view from
 * createPermissionMsgView. The click listeners are static, so they are shared by every instance
 * and must be set before the dialog is built. show refuses to run after the state is saved, while
 * showAllowingStateLoss commits anyway.
 */
package com.samsung.android.voc.common.util.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.voc.common.util.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PermissionDialogFragment extends DialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back, so the values survive the
     * fragment being recreated.
     */
    private static final String KEY_PERMISSION_LIST = "permission_list";
    private static final String KEY_DIALOG_BODY = "dialog_body";
    private static final String KEY_REQUEST_CODE = "request_code";
    private static final String TAG = "PermissionDialog";

    /**
     * Starts empty, so the row loop has nothing to iterate until onCreate copies the argument list
     * in.
     */
    private ArrayList<String> permissionList = new ArrayList<>();
    private String dialogBody;
    /**
     * Only used when dialogBody is empty, to pick the default message in
     * getPermissionDialogMessage.
     */
    private int requestCode;

    /**
     * Static rather than per instance, so the most recent setClickListener call applies to every
     * dialog built afterwards, including ones recreated by the system.
     */
    private static DialogInterface.OnClickListener positiveClickListener;
    private static DialogInterface.OnClickListener negativeClickListener;

    /**
     * Present custom {@link PermissionDialogFragment}
     *
     * @param requestCode    request code. related to {@link #getPermissionDialogMessage()}
     * @param dialogBody   message for dialog show.
     * @param permissionArr target of permission.
     * @return dialog instance.
     */
    public static PermissionDialogFragment newInstance(int requestCode, String dialogBody, String... permissionArr) {
        PermissionDialogFragment dialog = new PermissionDialogFragment();
        Bundle args = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        // Bundle stores string lists as ArrayList, so the varargs are copied into one.
        Collections.addAll(list, permissionArr);
        args.putStringArrayList(KEY_PERMISSION_LIST, list);
        args.putString(KEY_DIALOG_BODY, dialogBody);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            permissionList = getArguments().getStringArrayList(KEY_PERMISSION_LIST);
        }
        dialogBody = getArguments().getString(KEY_DIALOG_BODY);
        requestCode = getArguments().getInt(KEY_REQUEST_CODE);

        // Runs after permissionList is loaded, so the rows built later already have the media
        // permissions merged.
        removeSamePermissionInfoList();
    }

    // Override onCreateDialog() instead of onCreateView().
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener still lets the button close the dialog; it just runs no extra code.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.allow_permission)
                .setPositiveButton(R.string.settings, positiveClickListener)
                .setNegativeButton(R.string.dialog_cancel_button, negativeClickListener);

        // createPermissionMsgView returns null when there is no activity, which leaves the dialog
        // with a title and buttons only.
        builder.setView(createPermissionMsgView());

        return builder.create();
    }

    /**
     * Stores into the static fields that onCreateDialog reads, so it must be called before the
     * dialog is created.
     */
    public void setClickListener(DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        positiveClickListener = positive;
        negativeClickListener = negative;
    }

    /**
     * Create custom view containing the permission description.
     *
     * @return permission description in mapped views.
     */
    private View createPermissionMsgView() {
        if (getActivity() == null) {
            return null;
        }

        String[] permissionArr = permissionList.toArray(new String[permissionList.size()]);
        String permissionGroup;
        PermissionInfo permissionInfo;
        PermissionGroupInfo permissionGroupInfo;
        // Fallback group names, used only when PackageManager gives no group for a permission or a
        // group whose name contains UNDEFINED; entries are added per API level.
        HashMap<String, String> permissionMapGroup = new HashMap<>(32);

        // The media permissions exist from API 33 on, so their groups are only mapped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionMapGroup.put(android.Manifest.permission.READ_MEDIA_IMAGES, "android.permission-group.READ_MEDIA_VISUAL");
            permissionMapGroup.put(android.Manifest.permission.READ_MEDIA_VIDEO, "android.permission-group.READ_MEDIA_VISUAL");
            permissionMapGroup.put(android.Manifest.permission.READ_MEDIA_AUDIO, "android.permission-group.READ_MEDIA_AURAL");
        }

        // Strictly greater than P, so this applies from API 29 upwards.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            permissionMapGroup.put(android.Manifest.permission.CAMERA, "android.permission-group.CAMERA");
            permissionMapGroup.put(android.Manifest.permission.BODY_SENSORS, "android.permission-group.SENSORS");
            permissionMapGroup.put(android.Manifest.permission.RECORD_AUDIO, "android.permission-group.MICROPHONE");
            permissionMapGroup.put(android.Manifest.permission.ACCESS_FINE_LOCATION, "android.permission-group.LOCATION");
            permissionMapGroup.put(android.Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission-group.LOCATION");
            permissionMapGroup.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission-group.STORAGE");
            permissionMapGroup.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission-group.STORAGE");
            permissionMapGroup.put(android.Manifest.permission.READ_PHONE_STATE, "android.permission-group.PHONE");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionMapGroup.put(android.Manifest.permission.BLUETOOTH_SCAN, "android.permission-group.NEARBY_DEVICES");
            permissionMapGroup.put(android.Manifest.permission.BLUETOOTH_CONNECT, "android.permission-group.NEARBY_DEVICES");
        }

        View info = View.inflate(getActivity(), R.layout.permission_item_placeholder, null);

        TextView desc = (TextView) info.findViewById(R.id.description);
        // An empty or null body falls back to the message chosen by requestCode.
        desc.setText(TextUtils.isEmpty(dialogBody) ? getPermissionDialogMessage() : dialogBody);
        LinearLayout list = (LinearLayout) info.findViewById(R.id.permission_list);

        ArrayList<String> groupNames = new ArrayList<>();

        // Each permission inflates a row, but the row joins the list only once per group and only
        // if the group's info resolves. For example, ACCESS_FINE_LOCATION and then
        // ACCESS_COARSE_LOCATION both resolve to the LOCATION group, so the second one hits
        // continue and only one location row is shown.
        for (String per : permissionArr) {
            View item = View.inflate(getActivity(), R.layout.permission_item_list, null);
            ImageView icon = (ImageView) item.findViewById(R.id.permission_icon);
            TextView title = (TextView) item.findViewById(R.id.permission_title);

            PackageManager pm = getActivity().getPackageManager();

            permissionInfo = null;
            try {
                // An unknown permission name throws NameNotFoundException; the catch below then
                // nulls the group info, so that permission gets no row.
                permissionInfo = pm.getPermissionInfo(per, PackageManager.GET_META_DATA);
                permissionGroup = permissionInfo != null ? permissionInfo.group : null;

                Log.d(TAG, per + ": " + permissionGroup);
                if (permissionGroup == null || permissionGroup.contains("UNDEFINED")) {
                    permissionGroup = permissionMapGroup.get(per);
                }
                if (permissionGroup != null) {
                    permissionGroupInfo = pm.getPermissionGroupInfo(permissionGroup, PackageManager.GET_META_DATA);
                } else {
                    permissionGroupInfo = null;
                    Log.e(TAG, "no group name for " + per);
                }

                // Deduplicates before any view is added. A null group is recorded too, so a second
                // permission with no group is skipped the same way.
                if (groupNames.contains(permissionGroup)) {
                    continue;
                } else {
                    groupNames.add(permissionGroup);
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                permissionGroupInfo = null;
            }

            // The label resource is preferred; if it is 0, the raw permission name is shown as the
            // title instead.
            if (permissionGroupInfo != null) {
                icon.setImageResource(permissionGroupInfo.icon);
                if (permissionGroupInfo.labelRes != 0) {
                    title.setText(permissionGroupInfo.labelRes);
                } else {
                    if (permissionInfo != null) title.setText(permissionInfo.name);
                }

                list.addView(item);
            } else {
                // This row gets a title but is never added to the list, so permissions without
                // group info are not shown.
                if (permissionInfo != null) title.setText(permissionInfo.name);
            }

        }

        return info;
    }

    /**
     * Get permission dialog message in multiple language.
     *
     * @return permission dialog message.
     */
    private String getPermissionDialogMessage() {
        // Returns an empty string without an activity, and also for any request code not handled
        // below.
        if (getActivity() == null) return "";

        String permissionDialogMsg = "";

        // Each known code fills the same format string with a different feature name; for example,
        // 2003 inserts the camera string.
        switch (requestCode) {
            case 1000:
                permissionDialogMsg = getActivity().getString(R.string.permission_dialog_msg, getActivity().getString(R.string.permission_app_name));
                break;
            case 2001:
                permissionDialogMsg = getActivity().getString(R.string.permission_dialog_msg, getActivity().getString(R.string.permission_sensor));
                break;
            case 2002:
                permissionDialogMsg = getActivity().getString(R.string.permission_dialog_msg, getActivity().getString(R.string.permission_wifi));
                break;
            case 2003:
                permissionDialogMsg = getActivity().getString(R.string.permission_dialog_msg, getActivity().getString(R.string.permission_camera));
                break;
            case 2004:
                permissionDialogMsg = getActivity().getString(R.string.permission_dialog_msg, getActivity().getString(R.string.permission_mic));
                break;
        }
        return permissionDialogMsg;
    }

    private void removeSamePermissionInfoList() {
        // Below API 33 the media permissions do not exist, so the list is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        // Media permissions are shown as one entry:
        // replace any of them on the list by a single READ_MEDIA_VIDEO
        boolean hasMediaPermission = false;
        // Example: [CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO] becomes [CAMERA,
        // READ_MEDIA_VIDEO], with the merged entry moved to the end.
        if (permissionList.contains(android.Manifest.permission.READ_MEDIA_VIDEO)) {
            permissionList.remove(android.Manifest.permission.READ_MEDIA_VIDEO);
            hasMediaPermission = true;
        }
        if (permissionList.contains(android.Manifest.permission.READ_MEDIA_IMAGES)) {
            permissionList.remove(android.Manifest.permission.READ_MEDIA_IMAGES);
            hasMediaPermission = true;
        }
        if (permissionList.contains(android.Manifest.permission.READ_MEDIA_AUDIO)) {
            permissionList.remove(android.Manifest.permission.READ_MEDIA_AUDIO);
            hasMediaPermission = true;
        }
        if (hasMediaPermission) {
            permissionList.add(android.Manifest.permission.READ_MEDIA_VIDEO);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Committing the show transaction after the state is saved would throw
        // IllegalStateException, so the dialog is silently not shown in that case.
        if (manager.isStateSaved() || manager.isDestroyed()) {
            Log.i(TAG, "show called with wrong state ");
            return;
        }
        super.show(manager, tag);
    }

    /**
     * Does what DialogFragment.show does, but commits with commitAllowingStateLoss so it works
     * after the state is saved. The transaction may then be lost if the activity is restored.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // These private DialogFragment flags are what show would set; without them, the fragment
        // would not treat itself as shown when it is later dismissed.
        setBooleanField("mDismissed", false);
        setBooleanField("mShownByMe", true);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Any reflection failure, such as a missing field or denied access, is only logged, so the
     * flag keeps its previous value and showing continues anyway.
     */
    private void setBooleanField(String fieldName, boolean value) {
        try {
            Field field = DialogFragment.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setBoolean(this, value);
        } catch (Exception e) {
            Log.e(TAG, "set boolean field error " + e.getMessage());
        }
    }
}
