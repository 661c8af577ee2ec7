/*
 * Carries out NfcAdapterInterface by calling NfcAdapter methods through reflection. Each operation
 * first looks up a "sem"-prefixed method through ReflectUtils. When that lookup returns null, it
 * falls back to a declared method of its own name made accessible with setAccessible. Failures are
 * logged or printed and swallowed, so callers get 0 or false instead of an exception. Reader mode
 * sends its fallback through setRwP2pMode with the same flag.
 */
package com.samsung.android.voc.libsep;

import android.nfc.NfcAdapter;
import android.util.Log;

import com.samsung.android.voc.libinterface.NfcAdapterInterface;
import com.samsung.android.voc.libsep.util.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SepNfcAdapter implements NfcAdapterInterface {
    private static final String _TAG = SepNfcAdapter.class.getSimpleName();

    @Override
    public int getAdapterState(NfcAdapter adapter) {
        // Stays 0 when the call cannot be made or throws, so callers cannot tell that apart from a
        // real state of 0.
        int state = 0;
        Method method = ReflectUtils.getMethod(NfcAdapter.class, "semGetAdapterState");
        if (method != null) {
            try {
                // The broad catch also covers a failed unboxing or cast of the result.
                state = (int) method.invoke(adapter);
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }
        else {
            try {
                Method m = NfcAdapter.class.getDeclaredMethod("getAdapterState");
                m.setAccessible(true);
                state = (int)m.invoke(adapter);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    @Override
    public boolean enable(NfcAdapter adapter) {
        // False means either that the call returned false or that it could not be made.
        boolean isEnable = false;
        Method method = ReflectUtils.getMethod(NfcAdapter.class, "semEnable");
        if (method != null) {
            try {
                isEnable = (boolean) method.invoke(adapter);
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }
        else {
            try {
                Method m = NfcAdapter.class.getDeclaredMethod("enable");
                m.setAccessible(true);
                isEnable = (boolean)m.invoke(adapter);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return isEnable;
    }

    @Override
    public boolean disable(NfcAdapter adapter) {
        boolean isDisable = false;
        Method method = ReflectUtils.getMethod(NfcAdapter.class, "semDisable");
        if (method != null) {
            try {
                isDisable = (boolean) method.invoke(adapter);
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }
        else {
            try {
                Method m = NfcAdapter.class.getDeclaredMethod("disable");
                m.setAccessible(true);
                isDisable = (boolean)m.invoke(adapter);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return isDisable;
    }

    @Override
    public boolean japanReaderMode(NfcAdapter adapter, boolean enable) {
        boolean isJapanReaderMode = false;
        // The flag picks between the enable and disable methods. The result is whatever the chosen
        // call returned, not whether reader mode is now on.
        if (enable) {
            Method method = ReflectUtils.getMethod(NfcAdapter.class, "semEnableReaderMode");
            if (method != null) {
                try {
                    isJapanReaderMode = (boolean) method.invoke(adapter);
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
            else {

                // Without the preferred method, setRwP2pMode is called with true.
                isJapanReaderMode = setRwP2pMode(adapter, true);
            }
        }
        else {
            Method method = ReflectUtils.getMethod(NfcAdapter.class, "semDisableReaderMode");
            if (method != null) {
                try {
                    isJapanReaderMode = (boolean) method.invoke(adapter);
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
            else {
                isJapanReaderMode = setRwP2pMode(adapter, false);
            }
        }
        return isJapanReaderMode;
    }

    /**
     * Looks up setRwP2pMode(boolean) and passes the flag through; reflection failures are printed
     * and give false.
     */
    private boolean setRwP2pMode(NfcAdapter adapter, boolean enable) {
        boolean isJapanReaderMode = false;
        try {
            Method m = NfcAdapter.class.getDeclaredMethod("setRwP2pMode", boolean.class);
            m.setAccessible(true);
            isJapanReaderMode = (boolean)m.invoke(adapter, enable);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return isJapanReaderMode;
    }
}
