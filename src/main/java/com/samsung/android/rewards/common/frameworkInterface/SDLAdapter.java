/*
 * Implements IAPIInterface by looking up framework methods by name through reflection and invoking
 * them. Each call catches any failure, logs it as a warning, and returns a fixed fallback instead
 * of throwing.
 */
package com.samsung.android.rewards.common.frameworkInterface;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.rewards.common.log.LogUtil;

import java.lang.reflect.Method;

public class SDLAdapter implements IAPIInterface {
    @Override
    public boolean forceHideSoftInput(InputMethodManager imm, View focusableProxyEditText) {
          // Delegates to inputManagerMathod, which invokes the named no-argument method on imm and
          // returns false if it cannot.
          return inputManagerMathod("forceHideSoftInput", imm);
    }

    @Override
    public boolean isNetworkSupported(int networkType, Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Method m = ConnectivityManager.class.getMethod("isNetworkSupported", int.class);
            return (boolean) m.invoke(cm, networkType);
        } catch (Exception e) {
            LogUtil.w("SDLAdapter", e.toString() + "isNetworkSupported");
            // When the method is missing or the call throws, the network type is reported as
            // supported.
            return true;
        }
    }

    @Override
    public boolean isReachToDataLimit(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Method m = ConnectivityManager.class.getMethod("isMobilePolicyDataEnable");
            // The reflected call reports whether mobile policy data is enabled, so the limit
            // counts as reached exactly when it is not. A failure reports the limit as not
            // reached.
            return !(boolean) m.invoke(cm);
        } catch (Exception e) {
            LogUtil.w("SDLAdapter", e.toString() + "isMobilePolicyDataEnable");
            return false;
        }
    }

    /**
     * Finds a public no-argument method of InputMethodManager by name and invokes it on imm,
     * returning its boolean result. The result stays false when the lookup, the invocation or the
     * cast throws.
     */
    private boolean inputManagerMathod(String method, InputMethodManager imm) {
        boolean result = false;
        try {
            Method m = Class.forName("android.view.inputmethod.InputMethodManager").getMethod(method);
            if(m!=null) {
                result = (boolean) m.invoke(imm);
            }
        }  catch (Exception e) {
            LogUtil.w("SDLAdapter", (e.toString() + method));
        }
        return result;
    }
}
