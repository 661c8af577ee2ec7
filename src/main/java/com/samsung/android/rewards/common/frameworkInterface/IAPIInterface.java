package com.samsung.android.rewards.common.frameworkInterface;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public interface IAPIInterface {
    /**
     * Returns the platform call's result. false means the keyboard was not hidden or the call
     * failed.
     */
    boolean forceHideSoftInput(InputMethodManager imm, View focusableProxyEditText);
}
