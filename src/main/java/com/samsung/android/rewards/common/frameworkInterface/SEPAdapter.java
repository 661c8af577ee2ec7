/*
 * Implements IAPIInterface with direct calls into the platform stub classes and
 * ConnectivityManager. There is no try/catch, so any exception from these calls reaches the
 * caller.
 */
package com.samsung.android.rewards.common.frameworkInterface;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import stubs.platform.SemConnectivityManager;
import stubs.platform.SemInputMethodManager;

public class SEPAdapter implements IAPIInterface {
    @Override
    public boolean forceHideSoftInput(InputMethodManager imm, View focusableProxyEditText) {
        return SemInputMethodManager.semForceHideSoftInput(imm);
    }

    @Override
    public boolean isNetworkSupported(int networkType, Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).isNetworkSupported(networkType);
    }

    @Override
    public boolean isReachToDataLimit(Context context) {
        // The data limit counts as reached exactly when mobile policy data is reported disabled,
        // the same inversion SDLAdapter applies to its reflected result.
        return !SemConnectivityManager.isMobilePolicyDataEnable(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }
}
