/*
 * Reads and toggles NFC through one of two strategies chosen once in the constructor by device
 * feature checks. GlobalChecker uses reflection on hidden NfcAdapter methods to read the raw
 * adapter state and to call enable or disable; JPNChecker reads isEnabled and switches through the
 * hidden setRwP2pMode method. NfcSetting forwards every call to the chosen checker, and both
 * checkers share defaultStateCheck to map raw state codes.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NfcSetting implements ISystemSetting {
    private static final String TAG = NfcSetting.class.getSimpleName();
    private NfcStateChecker nfcStateChecker;

    NfcSetting(Context context) {
        nfcStateChecker = NfcStateChecker.create(context);
    }

    /**
     * Returns false when the NFC manager has no default adapter.
     */
    public static boolean isSupportDevice(Context context) {
        NfcManager nfcMgr = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcMgr.getDefaultAdapter();
        return nfcAdapter != null;
    }

    /**
     * Tries the public NfcAdapter state constants first; a value not among them goes through the
     * second table, e.g. 5 maps to ON, and a code in neither table falls back to OFF.
     */
    private static State defaultStateCheck(int state) {
        switch (state) {
            case NfcAdapter.STATE_OFF:
                return State.OFF;
            case NfcAdapter.STATE_TURNING_OFF:
                return State.TURNING_OFF;
            case NfcAdapter.STATE_TURNING_ON:
                return State.TURNING_ON;
            case NfcAdapter.STATE_ON:
                return State.ON;
        }
        // further adapter state codes
        switch (state){
            case 11:
                return State.OFF;
            case 12:
                return State.TURNING_ON;
            case 13:
                return State.ON;
            case 14:
                return State.TURNING_OFF;
            case 5:
                return State.ON;
        }

        return State.OFF;
    }

    @Override
    public State updateState() {
        return nfcStateChecker.getState();
    }

    @Override
    public State getState() {
        return nfcStateChecker.getState();
    }

    @Override
    public State toState(int value) {
        return nfcStateChecker.toState(value);
    }

    @Override
    public void setEnable(boolean enable) {
        nfcStateChecker.setEnable(enable);
    }

    interface NfcStateChecker {
        /**
         * JPNChecker is chosen only when isJapanNFCFeature is true and isY2OlympicEdition is
         * false; every other device gets GlobalChecker.
         */
        static NfcStateChecker create(Context context) {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            if (DeviceUtil.isJapanNFCFeature() && !DeviceUtil.isY2OlympicEdition()) {
                SCareLog.d(TAG, "JPNChecker");
                return new JPNChecker(nfcAdapter);
            }
            SCareLog.d(TAG, "GlobalChecker");
            return new GlobalChecker(nfcAdapter);
        }
        State getState();
        State toState(int state);
        void setEnable(boolean enable);
    }

    static class GlobalChecker implements NfcStateChecker {
        private NfcAdapter adapter;

        GlobalChecker(NfcAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public State getState() {
            try {
                // getAdapterState is looked up by name on each call, and setAccessible is needed
                // to invoke it from outside.
                Method method = NfcAdapter.class.getDeclaredMethod("getAdapterState");
                method.setAccessible(true);
                return toState((int) method.invoke(adapter));
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
            // Any reflection failure is logged and reported as OFF.
            return State.OFF;
        }

        @Override
        public State toState(int state) {
            return defaultStateCheck(state);
        }

        @Override
        public void setEnable(boolean enable) {
            // The flag picks the hidden method: true calls enable, false calls disable; failures
            // are only logged, so callers see no error.
            String methodName = enable ? "enable" : "disable";
            try {
                Method method = NfcAdapter.class.getDeclaredMethod(methodName);
                method.setAccessible(true);
                method.invoke(adapter);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    static class JPNChecker implements NfcStateChecker {
        private NfcAdapter adapter;

        JPNChecker(NfcAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public State getState() {
            // Reports only ON or OFF; this checker never returns the transitional states.
            return adapter.isEnabled() ? State.ON : State.OFF;
        }

        @Override
        public State toState(int state) {
            return defaultStateCheck(state);
        }

        @Override
        public void setEnable(boolean enable) {
            try {
                // setRwP2pMode takes the flag directly, so switching on and off share one
                // reflective call.
                Method method = NfcAdapter.class.getDeclaredMethod("setRwP2pMode", boolean.class);
                method.setAccessible(true);
                method.invoke(adapter, enable);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
