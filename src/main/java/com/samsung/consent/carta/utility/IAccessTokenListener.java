package com.samsung.consent.carta.utility;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Receives the account app's answer to an access-token request (its result and login bundle).
 */
public interface IAccessTokenListener {
    void onReceiveAccessToken(boolean result, Bundle loginResult) throws RemoteException;
}
