package com.samsung.consent.carta.utility;

/**
 * Told when the account app's service is connected or disconnected.
 */
public interface IServiceConnectionListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
