/*
 * Hosts the permission screen and decides which screen follows app start. startActivity turns a
 * deep-link URI into an explicit intent, and onCreate hands that intent's extras to a new
 * PermissionFragment. getNextActivityIntent picks the next activity from stored intro flags and
 * permission state and copies the incoming intent into it. createActionLink builds links that lead
 * back here.
 */
package com.samsung.android.voc.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.samsung.android.voc.app.disclaimer.DisclaimerActivity;
import com.samsung.android.voc.app.disclaimer.DisclaimerSecondaryActivity;
import com.samsung.android.voc.app.initialize.datainitialize.InitializeActivity;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.extension.IntentExtensionKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.permission.PermissionUtil;

public class PermissionActivity extends AppCompatActivity {
    public static final String KEY_BUTTON_TYPE = "buttonType";
    public static final String KEY_SHOWING_BUTTON = "button";
    public static final String TAG = "PermissionActivity";

    /**
     * Only the button query parameter becomes an extra, and only when it is non-empty;
     * Boolean.parseBoolean makes anything but case-insensitive "true" false, so button=yes stores
     * false.
     */
    public static void startActivity(Context context, Uri uri) {
        Intent intent = new Intent(context, PermissionActivity.class);
        String showingButton = uri.getQueryParameter(KEY_SHOWING_BUTTON);
        if(!TextUtils.isEmpty(showingButton)) {
            boolean isShowingButton = Boolean.parseBoolean(showingButton);
            intent.putExtra(KEY_SHOWING_BUTTON, isShowingButton);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558412);
        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would discard its state.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            Fragment fragment = new PermissionFragment();
            fragment.setArguments(extras);

            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * Returns true without checks when get-help support is off; otherwise API level P counts as
     * granted, and any other level needs the read-phone-state permission.
     */
    public static boolean isAllStartupPermissionsGranted(Context context) {
        if (!CommonData.getInstance().isSupportGetHelp()) {
            return true;
        }
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P || PermissionUtil.hasReadPhoneStatePermission(context);
    }

    /**
     * Order matters: the intro disclaimer comes first, then the secondary disclaimer only for
     * get-help deep links, then this screen if startup permissions are missing, else
     * initialisation. A signed-in account clears the terms flag before the permission check.
     */
    public static Intent getNextActivityIntent(Activity activity, Intent tempIntent) {
        if (CommonData.getInstance().isIntroChecked()) {
            if (!CommonData.getInstance().isSecondaryIntroChecked() && CommonData.getInstance().isGetHelpDeepLink(tempIntent)) {
                return startActivityWithIntent(activity, DisclaimerSecondaryActivity.class, tempIntent);
            }
            if (SamsungAccountUtil.isSignIn(activity)) {
                CommonData.getInstance().setTerms(false);
            }
            if (!PermissionUtil.isAllStartupPermissionsGranted(activity)) {
                return startActivityWithIntent(activity, PermissionActivity.class, tempIntent);
            } else {
                return startActivityWithIntent(activity, InitializeActivity.class, tempIntent);
            }
        } else {
            return startActivityWithIntent(activity, DisclaimerActivity.class, tempIntent);
        }
    }

    /**
     * Builds but does not start the intent; callers start it. The incoming intent is deep-copied,
     * and when its data contains "contactUs" and this activity was started for a result,
     * FLAG_ACTIVITY_FORWARD_RESULT passes the result back to the original caller.
     */
    private static Intent startActivityWithIntent(Activity activity, Class<? extends AppCompatActivity> activityClass, Intent tempIntent) {
        SCareLog.d(TAG, "start activity:" + activityClass.getName());
        Intent intent = new Intent(activity, activityClass);
        IntentExtensionKt.deepCloneFrom(intent, tempIntent);
        if (tempIntent != null) {
            String data = tempIntent.getDataString();
            if (!TextUtils.isEmpty(data) && (data.contains("contactUs")) && activity.getCallingActivity() != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
        }
        return intent;
    }

    public static String createActionLink(boolean isShowingButton) {
        if(!isShowingButton) {
            return "voc://view/permission?button=false";
        }
        return "voc://view/permission";
    }

    /**
     * Appends the constant name as the buttonType value; it must match exactly, since
     * PermissionFragment reads it back with ButtonType.valueOf.
     */
    public static String createActionLink(ButtonType type) {
        return "voc://view/permission?buttonType="+type.name();
    }

    public enum ButtonType {NONE, START, ALLOW_DENY}
}
