// Stand-in for the maker's iris manager (not served): a plain device with no iris sensor and no
// enrolled iris; an authentication request ends with an error.
package com.samsung.android.camera.sdk.iris;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;

public class SIrisManager {
    public static SIrisManager getSIrisManager(Context context) {
        return new SIrisManager();
    }

    public boolean isHardwareDetected() {
        return false;
    }

    public boolean hasEnrolledIrises() {
        return false;
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags,
            AuthenticationCallback callback, Handler handler, View preview) {
        callback.onAuthenticationError(0, "No iris sensor");
    }

    public void setIrisViewType(int type) {
    }

    public void enableIRImageCallback(boolean enable) {
    }

    public static class CryptoObject {
        private final java.security.Signature signature;
        private final byte[] fidoRequestData;
        private byte[] fidoResultData;

        public CryptoObject() {
            this(null, null);
        }

        public CryptoObject(java.security.Signature signature, byte[] fidoRequestData) {
            this.signature = signature;
            this.fidoRequestData = fidoRequestData;
        }

        /** The FIDO answer a sensor signs after a match; none without a sensor. */
        public byte[] getFidoResultData() {
            return fidoResultData;
        }
    }

    public static class AuthenticationResult {
        private final CryptoObject cryptoObject;

        public AuthenticationResult(CryptoObject cryptoObject) {
            this.cryptoObject = cryptoObject;
        }

        public CryptoObject getCryptoObject() {
            return cryptoObject;
        }
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onIRImage(byte[] irisImage, int width, int height) {
        }

        public void onAuthenticationFailed() {
        }
    }
}
