// Stand-in for the maker's Pass SDK fingerprint API (device, not served): a plain device with no
// registered finger; identify ends at once as a sensor failure, registering finishes with none added.
package com.samsung.android.sdk.pass;

import android.content.Context;
import android.util.SparseArray;

public class SpassFingerprint {
    public static final int STATUS_AUTHENTIFICATION_SUCCESS = 0;
    public static final int STATUS_TIMEOUT_FAILED = 4;
    public static final int STATUS_SENSOR_FAILED = 7;
    public static final int STATUS_USER_CANCELLED = 8;
    public static final int STATUS_QUALITY_FAILED = 12;
    public static final int STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE = 13;
    public static final int STATUS_AUTHENTIFICATION_FAILED = 16;
    public static final int STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS = 100;

    public SpassFingerprint(Context context) {
    }

    /**
     * Unlike the SDK, which reports later as the sensor works, this calls onStarted, onFinished
     * and onCompleted before returning and never calls onReady.
     */
    public void startIdentify(IdentifyListener listener, ClientSpecBuilder spec) {
        listener.onStarted();
        listener.onFinished(STATUS_SENSOR_FAILED);
        listener.onCompleted();
    }

    public void cancelIdentify() {
    }

    /**
     * No enrollment screen opens here, and the listener is called before this method returns.
     */
    public void registerFinger(Context context, RegisterListener listener) {
        listener.onFinished();
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public SparseArray<String> getRegisteredFingerprintName() {
        return new SparseArray<>();
    }

    public boolean hasDisabledFingerprint() {
        return false;
    }

    public int getSensorPosition() {
        return 0;
    }

    public String getGuideForPoorQuality() {
        return null;
    }

    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();

        void onCompleted();
    }

    public interface RegisterListener {
        void onFinished();
    }

    public static class ClientSpecBuilder {
        public ClientSpecBuilder(String appName) {
        }
    }
}
