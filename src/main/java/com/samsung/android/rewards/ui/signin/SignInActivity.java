/*
 * Full-screen host activity for sign-in. It requests one phone-state permission, chosen by SDK
 * level, and once that permission is granted it places SignInFragment as the content.
 */
package com.samsung.android.rewards.ui.signin;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public class SignInActivity extends RewardsBaseActivity {
    /**
     * Before Android P the plain READ_PHONE_STATE permission is requested; from P on, the
     * privileged variant is requested.
     */
    private String[] mRequirePermission = {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P ?
                    "android.permission.READ_PHONE_STATE" : "android.permission.READ_PRIVILEGED_PHONE_STATE"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (RewardsUiUtils.isNightMode(this)) {
            // In night mode the decor view is also laid out stable, full-screen and immersive.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        // commitAllowingStateLoss lets the fragment replacement go through even if the activity
        // state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SignInFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return mRequirePermission;
    }

    @Override
    protected boolean needToFinishBySamsungAccount() {
        return false;
    }
}
