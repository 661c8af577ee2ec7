/*
 * Reads and toggles NFC by delegating to one NfcStateChecker, chosen when the setting is created.
 * A CSC of "RKT" picks RKTChecker, otherwise isJPDevice picks JPNChecker, and otherwise
 * GlobalChecker is used. Each checker looks up NfcAdapter methods by name through reflection and
 * makes them accessible. updateState and getState both just ask the checker, and no cache is kept
 * here.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NfcSetting implements ISystemSetting {
    private NfcStateChecker nfcStateChecker;

    NfcSetting(Context context) {
        nfcStateChecker = NfcStateChecker.create(context);
    }

    public static boolean isSupportDevice(Context context) {
        final NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        // Having a default adapter is the whole test; no adapter means the device counts as
        // unsupported.
        final NfcAdapter adapter = manager.getDefaultAdapter();
        return adapter != null;
    }

    @Override
    public State updateState() {
        return nfcStateChecker.getState();
    }

    @Override
    public State getState() {
        return nfcStateChecker.getState();
    }

    @NonNull
    @Override
    public State toState(int state) {
        return nfcStateChecker.toState(state);
    }

    @Override
    public void setEnable(boolean enable) {
        nfcStateChecker.setEnable(enable);
    }

    interface NfcStateChecker {

        @NonNull
        State getState();

        @NonNull
        State toState(int state);

        void setEnable(boolean enable);

        static NfcStateChecker create(@NonNull Context context) {
            // The adapter is fetched once here and shared with whichever checker gets built.
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
            // The checks run in this order, so a device that matches both conditions gets
            // RKTChecker.
            if (TextUtils.equals(SecUtilityWrapper.getCSC(), "RKT")) {
                return new RKTChecker(adapter);
            } else if (SecUtilityWrapper.isJPDevice()) {
                return new JPNChecker(adapter);
            } else {
                return new GlobalChecker(adapter);
            }
        }

    }

    static class RKTChecker implements NfcStateChecker {

        private NfcAdapter adapter;

        RKTChecker(@NonNull NfcAdapter adapter) {
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public State getState() {
            // Reports only on or off; this checker never yields a transition state.
            return adapter.isEnabled() ? State.ON : State.OFF;
        }

        @NonNull
        @Override
        public State toState(int state) {
            // Unlike defaultStateCheck, only 5 counts as OFF here, and every other value, such as
            // 1, counts as ON.
            return state == 5 ? State.OFF : State.ON;
        }

        @Override
        public void setEnable(boolean enable) {
            try {
                // The flag picks which method name is looked up, and that method is invoked with
                // no arguments.
                String s = enable ? "readerEnable" : "readerDisable";
                Class<NfcAdapter> nfcAdapterClass = NfcAdapter.class;
                Method stateMethod = nfcAdapterClass.getDeclaredMethod(s);
                stateMethod.setAccessible(true);

                stateMethod.invoke(adapter);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // A missing or failing method is only logged, so the NFC state stays as it was and
                // no error reaches the caller.
                e.printStackTrace();
            }
        }
    }

    static class JPNChecker implements NfcStateChecker {

        private NfcAdapter adapter;

        JPNChecker(@NonNull NfcAdapter adapter) {
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public State getState() {
            return adapter.isEnabled() ? State.ON : State.OFF;
        }

        @NonNull
        @Override
        public State toState(int state) {
            return NfcSetting.defaultStateCheck(state);
        }

        @Override
        public void setEnable(boolean enable) {
            final Class<NfcAdapter> nfcAdapterClass = NfcAdapter.class;
            try {
                // A single method takes the flag as a boolean argument, instead of two separate
                // methods.
                Method stateMethod = nfcAdapterClass.getDeclaredMethod("setRwP2pMode", boolean.class);
                stateMethod.setAccessible(true);

                stateMethod.invoke(adapter, enable);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    static class GlobalChecker implements NfcStateChecker {

        private NfcAdapter adapter;

        GlobalChecker(@NonNull NfcAdapter adapter) {
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public State getState() {
            State state;
            try {
                // Reads the adapter's raw state code, so transition states can be reported and not
                // just on and off.
                Method stateMethod = NfcAdapter.class.getDeclaredMethod("getAdapterState");
                stateMethod.setAccessible(true);

                int adapterState = (int) stateMethod.invoke(adapter);
                state = toState(adapterState);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
                // If the method cannot be found or called, the state falls back to OFF.
                state = State.OFF;
            }
            return state;
        }

        @NonNull
        @Override
        public State toState(int state) {
            return defaultStateCheck(state);
        }

        @Override
        public void setEnable(boolean enable) {
            // For example, enable=false invokes the no-argument disable method.
            String method_name = enable ? "enable" : "disable";
            final Class<NfcAdapter> nfcAdapterClass = NfcAdapter.class;
            try {
                Method stateMethod = nfcAdapterClass.getDeclaredMethod(method_name);
                stateMethod.setAccessible(true);

                stateMethod.invoke(adapter);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps two parallel code ranges, 1 to 4 and 11 to 14, onto the same four states, and 5 also
     * counts as ON. Any other value, including 0, falls back to OFF. Example: 12 gives TURNING_ON,
     * and 14 gives TURNING_OFF.
     */
    private static State defaultStateCheck(int state) {
        State result;
        switch (state) {
            case 1:
            case 11:
                result = State.OFF;
                break;

            case 2:
            case 12:
                result = State.TURNING_ON;
                break;
            case 3:
            case 5:
            case 13:
                result = State.ON;
                break;
            case 4:
            case 14:
                result = State.TURNING_OFF;
                break;

            default:
                result = State.OFF;
        }
        return result;
    }

}
