/*
 * Exposes NFC as a setting by delegating every call to one NfcStateChecker chosen at construction.
 * The factory picks JPNChecker when DeviceUtil.isJapanNFCFeature() is true and
 * DeviceUtil.isY2OlympicEdition() is false, and GlobalChecker otherwise; both use the default
 * NfcAdapter and share defaultStateCheck for raw codes. Nothing is cached, so updateState and
 * getState both query the checker directly.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.util.Log;

import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.libwrapper.NfcAdapterWrapper;

public class NfcSetting implements ISystemSetting
{
    private static final String TAG = NfcSetting.class.getSimpleName();

    private NfcStateChecker nfcStateChecker;

    NfcSetting(Context context)
    {
        nfcStateChecker = NfcStateChecker.create(context);
    }

    public static boolean isSupportDevice(Context context)
    {
        // A device counts as supported when the NFC service returns a default adapter.
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        return manager.getDefaultAdapter() != null;
    }

    static interface NfcStateChecker
    {

        static NfcStateChecker create(Context context)
        {
            // NfcAdapter.getDefaultAdapter returns null when the device has no NFC;
            // isSupportDevice performs the same check.
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);

            if(DeviceUtil.isJapanNFCFeature() && !DeviceUtil.isY2OlympicEdition())
            {
                Log.i(TAG, "JPNChecker");
                return new JPNChecker(adapter);
            }
            Log.i(TAG, "GlobalChecker");
            return new GlobalChecker(adapter);
        }

        State getState();

        State toState(int rawState);

        void setEnable(boolean on);
    }

    /**
     * Maps the NfcAdapter state constants plus several extra numeric codes to State as listed; 11,
     * NfcAdapter.STATE_OFF and any unrecognised code give OFF, so 99 becomes OFF.
     */
    private static State defaultStateCheck(int adapterState)
    {
        switch (adapterState)
        {
            case NfcAdapter.STATE_TURNING_ON:
                return State.TURNING_ON;
            case NfcAdapter.STATE_ON:
                return State.ON;
            case NfcAdapter.STATE_TURNING_OFF:
                return State.TURNING_OFF;
            case 5:
                return State.ON;
            case 12:
                return State.TURNING_ON;
            case 13:
                return State.ON;
            case 14:
                return State.TURNING_OFF;
            case 11:
            case NfcAdapter.STATE_OFF:
            default:
                return State.OFF;
        }
    }

    /**
     * Reads the raw adapter state through NfcAdapterWrapper, so any code the wrapper returns
     * passes through defaultStateCheck.
     */
    static class GlobalChecker implements NfcStateChecker
    {
        private NfcAdapter adapter;

        GlobalChecker(NfcAdapter adapter)
        {
            this.adapter = adapter;
        }

        public State getState()
        {
            int adapterState = NfcAdapterWrapper.getAdapterState(adapter);
            return toState(adapterState);
        }

        public State toState(int adapterState)
        {
            return defaultStateCheck(adapterState);
        }

        public void setEnable(boolean on)
        {
            if (on)
            {
                NfcAdapterWrapper.enable(adapter);
            }
            else
            {
                NfcAdapterWrapper.disable(adapter);
            }
        }
    }

    /**
     * getState only reports ON or OFF from isEnabled, never a transitional state, and setEnable
     * switches NfcAdapterWrapper.japanReaderMode instead of enabling the adapter.
     */
    static class JPNChecker implements NfcStateChecker
    {
        private NfcAdapter adapter;

        JPNChecker(NfcAdapter adapter)
        {
            this.adapter = adapter;
        }

        public State getState()
        {
            return adapter.isEnabled() ? State.ON : State.OFF;
        }

        public State toState(int adapterState)
        {
            return defaultStateCheck(adapterState);
        }

        @Override
        public void setEnable(boolean on)
        {
            NfcAdapterWrapper.japanReaderMode(adapter, on);
        }
    }

    @Override
    public State updateState()
    {
        return nfcStateChecker.getState();
    }

    @Override
    public State getState()
    {
        return nfcStateChecker.getState();
    }

    @Override
    public State toState(int aliveState)
    {
        return nfcStateChecker.toState(aliveState);
    }

    /**
     * The change is delegated to the checker with no re-read afterward, unlike the other settings.
     */
    @Override
    public void setEnable(boolean on)
    {
        nfcStateChecker.setEnable(on);
    }
}
