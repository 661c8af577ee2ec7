/*
 * Hosts one product form, either an editor for an existing product or a registration form, chosen
 * in onCreate from the mode argument that newInstance stores. Every lifecycle, menu, back,
 * activity-result and permission callback is forwarded to the single ProductInput held in mInput.
 * The form object does the actual work, and the fragment only wires it into the framework.
 * onCreate must run before any other forwarded callback, because that is where mInput is set.
 */
package com.samsung.android.loyalty.ui.myproduct.input;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.UserEventLog;

public class ProductInputFragment extends LoyaltyBaseFragment {
    private ProductInput mInput;

    public static ProductInputFragment newInstance(int mode, String productId, boolean isCurrent) {
        ProductInputFragment fragment = new ProductInputFragment();

        Bundle bundle = new Bundle();
        // An empty or null id is left out of the bundle, so onCreate then reads null for it.
        if (!TextUtils.isEmpty(productId))
            bundle.putString("productId", productId);
        bundle.putBoolean("isCurrentDevice", isCurrent);
        bundle.putInt("productInputMode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mInput.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        int mode = args.getInt("productInputMode");
        String productId = args.getString("productId");
        boolean isCurrent = args.getBoolean("isCurrentDevice");

        Activity activity = getActivity();
        BaseActivityManager activityManager = getBaseActivityManager();

        // Mode 0 builds an editor for the given product id and current-device flag; mode 1 builds
        // a register form, which ignores both.
        switch (mode) {
            case 0: // edit
                mInput = new ProductEditor(activity, activityManager, this, productId, isCurrent);
                break;
            case 1: // register
                mInput = new ProductRegister(activity, activityManager, this);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mInput.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mInput.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mInput.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mInput.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The form's handling does not affect the return value, which always comes from the
        // superclass.
        mInput.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The form returns true to let the back press through; returning false keeps the screen,
        // for example while the register form shows its discard dialog.
        if (mInput.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // Only the register form reports a screen id for usage logging; the edit form yields null.
        return mInput instanceof ProductRegister ? UserEventLog.ScreenID.MY_PRODUCT_REGISTER : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mInput.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Spelled without the plural s and not marked as an override, so the framework's permission
     * callback does not reach it; whatever receives permission results has to call it for the form
     * to see them.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        mInput.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
