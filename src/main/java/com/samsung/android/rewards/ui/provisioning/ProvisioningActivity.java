/*
 * Hosts the provisioning flow. Once the base activity calls onPermissionGrant, it inflates the
 * toolbar layout and restores the auth step. It then places an auth-type fragment in the content
 * container, picking the biometrics variant when AuthenticationUtils reports type 2 as supported.
 * Public accessors expose the selected option and current step, but only the step is written to
 * the saved-state bundle.
 */
package com.samsung.android.rewards.ui.provisioning;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.FingerprintController;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public class ProvisioningActivity extends RewardsBaseActivity {

    /**
     * Stays -1 until setAuthTypeSelectedOption is called; since it is not saved, a recreated
     * activity starts at -1 again.
     */
    private int mAuthTypeSelectedOption = -1;
    private int mCurrentAuthStep;

    /**
     * Picked once at construction from the SDK level: below Android P the READ_PHONE_STATE
     * permission is listed, otherwise the privileged variant.
     */
    private String[] mRequirePermission = {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                    ? "android.permission.READ_PHONE_STATE"
                    : "android.permission.READ_PRIVILEGED_PHONE_STATE"
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onPermissionGrant reads this back under the same "auth_step" key, so the two strings
        // must match.
        outState.putInt("auth_step", mCurrentAuthStep);
    }

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        setContentView(R.layout.rewards_actionbar_layout);

        // A fresh start sets step -1, while a recreated instance resumes the step it saved.
        if (savedInstanceState == null) {
            setAuthStep(-1);
        } else {
            setAuthStep(savedInstanceState.getInt("auth_step"));
        }

        Toolbar toolbar = findViewById(R.id.srs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,
                    R.color.srs_list_bg_color)));
        }

        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            AbstractProvAuthTypeFragment fragment;
            if (AuthenticationUtils.isSupportedAuthType(2)) {
                fragment = new ProvBiometricsAuthTypeFragment();
            } else {
                fragment = new ProvAuthTypeFragment();
            }
            ft.replace(R.id.content, fragment, ProvBiometricsAuthTypeFragment.class.getSimpleName());
            ft.addToBackStack(null);
            // Lets the transaction go through even after state has been saved, where a plain
            // commit would throw.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so fingerprint changes made in system settings while the activity
        // was in the background are picked up.
        FingerprintController.getInstance().updateHasFingerPrint();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Calling finish after super closes the activity instead of only popping the back-stack
        // entry added in onPermissionGrant.
        super.onBackPressed();
        finish();
    }

    public void setAuthTypeSelectedOption(int option) {
        mAuthTypeSelectedOption = option;
    }

    public int getAuthTypeSelectedOption() {
        return mAuthTypeSelectedOption;
    }

    public void setAuthStep(int authStep) {
        mCurrentAuthStep = authStep;
    }

    public int getAuthStep() {
        return mCurrentAuthStep;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return mRequirePermission;
    }
}
