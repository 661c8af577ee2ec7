/*
 * Calls non-public NfcAdapter methods by reflection. Each method is looked up by name on every
 * call and forced accessible before it is invoked on the given adapter. Only missing-method,
 * access and invocation failures are caught; these are printed and give the default result, which
 * is 0 for the state and false for the boolean calls. A false return therefore cannot be told
 * apart from a refusal.
 */
package com.samsung.android.voc.libsdl;

import android.nfc.NfcAdapter;

import com.samsung.android.voc.libinterface.NfcAdapterInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SdlNfcAdapter implements NfcAdapterInterface {
    /**
     * Returns the int from the hidden getAdapterState as it is, with no mapping to named states
     * here.
     */
    public int getAdapterState(NfcAdapter adapter) {
        int res = 0;
        try {
            Method m = NfcAdapter.class.getDeclaredMethod("getAdapterState");
            m.setAccessible(true);
            Object result = m.invoke(adapter);
            res = (int) result;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean enable(NfcAdapter adapter) {
        boolean res = false;
        try {
            Method m = NfcAdapter.class.getDeclaredMethod("enable");
            m.setAccessible(true);
            Object result = m.invoke(adapter);
            res = (boolean) result;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean disable(NfcAdapter adapter) {
        boolean res = false;
        try {
            Method m = NfcAdapter.class.getDeclaredMethod("disable");
            m.setAccessible(true);
            Object result = m.invoke(adapter);
            res = (boolean) result;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Invokes setRwP2pMode with the mode flag and returns its boolean result.
     */
    public boolean japanReaderMode(NfcAdapter adapter, boolean mode) {
        boolean res = false;
        try {
            Method m = NfcAdapter.class.getDeclaredMethod("setRwP2pMode", boolean.class);
            m.setAccessible(true);
            Object result = m.invoke(adapter, mode);
            res = (boolean) result;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return res;
    }
}
