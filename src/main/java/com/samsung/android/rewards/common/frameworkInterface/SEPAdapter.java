package com.samsung.android.rewards.common.frameworkInterface;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SEPAdapter implements IAPIInterface {
    @Override
    public boolean forceHideSoftInput(InputMethodManager imm, View focusableProxyEditText) {
        // Calls the device framework method directly. APIFactory picks this adapter only when
        // ApiType is not SDL.
        return imm.semForceHideSoftInput();
    }
}
