package com.samsung.android.rewards.common.frameworkInterface;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public interface IAPIInterface {
    /**
     * Returns the platform call's result. false means the keyboard was not hidden or the call
     * failed.
     */
    boolean forceHideSoftInput(InputMethodManager imm, View focusableProxyEditText);

    /** Whether the device supports the network type (a ConnectivityManager TYPE_ value). */
    boolean isNetworkSupported(int networkType, Context context);

    /** Whether the mobile data limit of the data usage policy is reached. */
    boolean isReachToDataLimit(Context context);
}
