package com.samsung.consent.carta.utility;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Receives the account app's answer to a required-consent request (its result and the consent
 * bundle).
 */
public interface IRequiredConsentListener {
    void onReceiveAccessToken(boolean result, Bundle requiredConsent) throws RemoteException;
}
