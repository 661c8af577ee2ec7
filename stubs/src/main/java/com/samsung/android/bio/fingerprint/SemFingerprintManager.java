// Stand-in for the maker's fingerprint manager extension (platform extension, not served): a plain
// device whose sensor is not under the display, with no fingerprint sensor feature and nothing
// enrolled; an authentication request ends with an error.
package com.samsung.android.bio.fingerprint;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;

import java.util.Collections;
import java.util.List;

public class SemFingerprintManager {
    public static SemFingerprintManager createInstance(Context context) {
        return new SemFingerprintManager();
    }

    public Characteristics getCharacteristics() {
        return new Characteristics();
    }

    public boolean hasFeature(int feature) {
        return false;
    }

    public boolean hasEnrolledFingerprints() {
        return false;
    }

    public boolean hasDisabledFingerprints() {
        return false;
    }

    public List<String> getEnrolledFingerprintNames() {
        return Collections.emptyList();
    }

    /** No fingerprint is enrolled here, so the request ends with the hardware-unavailable error (1). */
    public void authenticate(Object crypto, CancellationSignal cancel, AuthenticationCallback callback,
            Handler handler, int flags, Bundle attributes) {
        callback.onAuthenticationError(1, "No fingerprint sensor");
    }

    public static class Characteristics {
        /** Where the sensor sits; 2 means under the display. */
        public int getSensorPosition() {
            return 0;
        }

        /** The sensor's area on the display: none, the sensor is not under it. */
        public Rect getSensorAreaInDisplay() {
            return new Rect();
        }
    }

    public static class AuthenticationResult {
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
