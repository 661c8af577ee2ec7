// Stand-in for the maker's face recognition manager (platform extension, not served): a plain
// device with no enrolled face; an authentication request ends with an error.
package com.samsung.android.bio.face;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;

public class SemBioFaceManager {
    public static SemBioFaceManager getInstance(Context context) {
        return new SemBioFaceManager();
    }

    public static SemBioFaceManager createInstance(Context context) {
        return new SemBioFaceManager();
    }

    public boolean hasEnrolledFaces() {
        return false;
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags,
            AuthenticationCallback callback, Handler handler, View preview) {
        callback.onAuthenticationError(0, "No face enrolled");
    }

    public static class CryptoObject {
    }

    public static class AuthenticationResult {
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }
}
