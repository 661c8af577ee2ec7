// Stand-in for the maker's face recognition manager (platform extension, not served). The device
// holds no face until one is registered (setEnrolled, as the platform's settings would); an
// authentication then listens until a face comes before the camera (showFace: the registered
// face or another) or its request is cancelled. With no face registered it ends with an error.
package com.samsung.android.bio.face;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;

public class SemBioFaceManager {
    private static boolean enrolled;
    private static AuthenticationCallback listening;

    public static SemBioFaceManager getInstance(Context context) {
        return new SemBioFaceManager();
    }

    public static SemBioFaceManager createInstance(Context context) {
        return new SemBioFaceManager();
    }

    /** Registers the user's face on the device, or removes it (which also ends a listening request). */
    public static synchronized void setEnrolled(boolean registered) {
        enrolled = registered;
        listening = null;
    }

    /** A face comes before the camera: the listening request succeeds if it is the registered one, else fails. */
    public static void showFace(boolean registeredFace) {
        AuthenticationCallback callback;
        synchronized (SemBioFaceManager.class) {
            callback = listening;
            listening = null;
        }
        if (callback == null) {
            return;
        }
        if (registeredFace) {
            callback.onAuthenticationSucceeded(new AuthenticationResult());
        } else {
            callback.onAuthenticationFailed();
        }
    }

    public boolean hasEnrolledFaces() {
        return enrolled;
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags,
            AuthenticationCallback callback, Handler handler, View preview) {
        if (!enrolled) {
            callback.onAuthenticationError(0, "No face enrolled");
            return;
        }
        synchronized (SemBioFaceManager.class) {
            listening = callback;
        }
        if (cancel != null) {
            cancel.setOnCancelListener(() -> {
                synchronized (SemBioFaceManager.class) {
                    if (listening == callback) {
                        listening = null;
                    }
                }
            });
        }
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
