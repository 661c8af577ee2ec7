/*
 * Static facade over NfcAdapterInterface. A class initializer picks SepNfcAdapter when
 * PlatformUtils reports a Sem device and SdlNfcAdapter otherwise, and every method forwards to
 * that one instance.
 */
package com.samsung.android.voc.libwrapper;

import android.nfc.NfcAdapter;

import com.samsung.android.voc.libinterface.NfcAdapterInterface;
import com.samsung.android.voc.libsdl.SdlNfcAdapter;
import com.samsung.android.voc.libsep.SepNfcAdapter;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

public class NfcAdapterWrapper {
    private static NfcAdapterInterface instance;

    static {
        // Decided once at class load; the choice never changes for the life of the process.
        if (PlatformUtils.isSemDevice()) {
            instance = new SepNfcAdapter();
        }
        else {
            instance = new SdlNfcAdapter();
        }
    }

    public static int getAdapterState(NfcAdapter adapter) {
        return instance.getAdapterState(adapter);
    }

    public static boolean enable(NfcAdapter adapter) {
        return instance.enable(adapter);
    }

    public static boolean disable(NfcAdapter adapter) {
        return instance.disable(adapter);
    }

    public static boolean japanReaderMode(NfcAdapter adapter, boolean enable) {
        return instance.japanReaderMode(adapter, enable);
    }
}
