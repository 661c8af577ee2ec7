// Stand-in for the maker's platform biometrics manager (device, not served): a plain device with no
// intelligent scan; an authentication request ends with an error.
package com.samsung.android.biometrics;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

/**
 * Ends every authentication at once with error 0 on the calling thread; its crypto and result
 * objects keep nothing and give null.
 */
public class SemBiometricsManager {
    public static SemBiometricsManager getInstance(Context context) {
        return new SemBiometricsManager();
    }

    public void authenticate(int type, CryptoObject crypto, CancellationSignal cancel, AuthenticationCallback callback,
            Handler handler, int flags, Bundle options) {
        callback.onAuthenticationError(0, "No biometric sensor");
    }

    public static class CryptoObject {
        public CryptoObject(Signature signature, byte[] fidoRequestData) {
        }

        public byte[] getFidoResultData() {
            return null;
        }
    }

    public static class AuthenticationResult {
        public CryptoObject getCryptoObject() {
            return null;
        }
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }
}
