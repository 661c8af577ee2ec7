/*
 * Contract in which each of the four calls takes an NfcAdapter and returns a boolean or an int.
 */
package com.samsung.android.voc.libinterface;

import android.nfc.NfcAdapter;

public interface NfcAdapterInterface {
    boolean disable(NfcAdapter adapter);

    boolean enable(NfcAdapter adapter);

    int getAdapterState(NfcAdapter adapter);

    boolean japanReaderMode(NfcAdapter adapter, boolean enable);
}
