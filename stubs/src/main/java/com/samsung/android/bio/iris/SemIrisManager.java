// Stand-in for the maker's platform iris manager (device, not served): a plain device with no iris
// sensor and no enrolled iris; an authentication request ends with an error.
package com.samsung.android.bio.iris;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;

import java.security.Signature;

/**
 * Reports no iris hardware or enrolled iris and ends every authentication at once with error 0 on
 * the calling thread, ignoring handler and cancel signal.
 */
public class SemIrisManager {
    public static SemIrisManager getInstance(Context context) {
        return new SemIrisManager();
    }

    public boolean isHardwareDetected() {
        return false;
    }

    public boolean hasEnrolledIris() {
        return false;
    }

    public void setIrisViewType(int type) {
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, AuthenticationCallback callback,
            Handler handler, View preview, byte[] challenge) {
        callback.onAuthenticationError(0, "No iris sensor");
    }

    public static class CryptoObject {
        public CryptoObject(Signature signature) {
        }
    }

    public static class AuthenticationResult {
        public CryptoObject getCryptoObject() {
            return null;
        }

        public byte[] getToken() {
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
