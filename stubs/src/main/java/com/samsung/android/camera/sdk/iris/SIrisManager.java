// Stand-in for the maker's iris manager (not served). The device has no iris sensor and no
// registered iris until they are set (setDevice, as the device's make and its settings would); an
// authentication then listens until eyes come before the sensor (showEyes: the registered irises
// or others) or its request is cancelled. Without a sensor or a registered iris it ends with an
// error.
package com.samsung.android.camera.sdk.iris;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;

public class SIrisManager {
    private static boolean sensor;
    private static boolean enrolled;
    private static AuthenticationCallback listening;
    private static CryptoObject listeningCrypto;

    public static SIrisManager getSIrisManager(Context context) {
        return new SIrisManager();
    }

    /** The device's iris sensor and the user's irises registered with it (which also ends a listening request). */
    public static synchronized void setDevice(boolean hasSensor, boolean registered) {
        sensor = hasSensor;
        enrolled = hasSensor && registered;
        listening = null;
    }

    /** Eyes come before the sensor: the listening request succeeds if they are the registered irises, else fails. */
    public static void showEyes(boolean registeredIrises) {
        AuthenticationCallback callback;
        CryptoObject crypto;
        synchronized (SIrisManager.class) {
            callback = listening;
            crypto = listeningCrypto;
            listening = null;
        }
        if (callback == null) {
            return;
        }
        if (registeredIrises) {
            callback.onAuthenticationSucceeded(new AuthenticationResult(crypto));
        } else {
            callback.onAuthenticationFailed();
        }
    }

    static synchronized boolean hasSensor() {
        return sensor;
    }

    public boolean isHardwareDetected() {
        return hasSensor();
    }

    public synchronized boolean hasEnrolledIrises() {
        return enrolled;
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags,
            AuthenticationCallback callback, Handler handler, View preview) {
        if (!hasEnrolledIrises()) {
            callback.onAuthenticationError(0, "No iris sensor");
            return;
        }
        synchronized (SIrisManager.class) {
            listening = callback;
            listeningCrypto = crypto;
        }
        if (cancel != null) {
            cancel.setOnCancelListener(() -> {
                synchronized (SIrisManager.class) {
                    if (listening == callback) {
                        listening = null;
                    }
                }
            });
        }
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
