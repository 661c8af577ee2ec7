/*
 * Wraps the system FingerprintManager so factory test code can reach vendor calls through
 * SemFingerprintManager's static helpers, each method passing the held manager first and returning
 * the helper's result unchanged. The constructor must succeed before any other call: it fetches
 * the service, then checks the MANAGE_FINGERPRINT permission. The sensor test reports progress
 * through a SensorTestCallback, turning two request codes into started and finished calls.
 */
package com.samsung.android.bio.fingerprint.sdk.factory;

import android.annotation.NonNull;
import android.annotation.Nullable;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.IBinder;

import stubs.platform.SemFingerprintManager;
import unnamed.LogUtil;

public class FactoryFingerprintManager {
    private static final String TAG = "FactoryFingerprintManager";
    @NonNull
    private final FingerprintManager fingerprintManager;

    private static final int SENSOR_TEST_STARTED = 10008;
    private static final int SENSOR_TEST_FINISHED = 10009;

    /**
     * A missing service fails with the checked exception before the permission is checked, so a
     * device with no fingerprint service reports that rather than a permission error.
     */
    public FactoryFingerprintManager(@NonNull Context context) throws FactoryFingerprintException {
        fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");

        if(fingerprintManager == null) {
            throw new FactoryFingerprintException("FingerprintManager is null");
        }

        // A denial throws the unchecked SecurityException, not the checked exception.
        if (context.checkSelfPermission("android.permission.MANAGE_FINGERPRINT") == PackageManager.PERMISSION_DENIED) {
            throw new SecurityException("Must have android.permission.MANAGE_FINGERPRINT permission.");
        }
    }


    public IBinder addOpticalUdfpsMaskView() {
        return SemFingerprintManager.semAddMaskView(fingerprintManager);
    }

    public String getDaemonVersion() {
        return SemFingerprintManager.semGetDaemonVersion(fingerprintManager);
    }

    public String getSensorInfo() {
        return SemFingerprintManager.semGetSensorInfo(fingerprintManager);
    }

    public int getSensorTestResult(byte[] bArr) {
        return SemFingerprintManager.semGetSensorTestResult(fingerprintManager, bArr);
    }

    public Rect getUdfpsPosition() {
        return SemFingerprintManager.semGetSensorAreaInDisplay(fingerprintManager);
    }

    public String[] getUserIdList() {
        return SemFingerprintManager.semGetUserIdList(fingerprintManager);
    }

    public void removeOpticalUdfpsMaskView(IBinder iBinder) {
        SemFingerprintManager.semRemoveMaskView(fingerprintManager, iBinder);
    }

    /**
     * Passes 0 as the third argument and returns the helper's int result. The anonymous callback
     * logs every code it receives but forwards only SENSOR_TEST_STARTED and SENSOR_TEST_FINISHED;
     * any other code only reaches the log.
     */
    public int runSensorTest(int i, @NonNull final SensorTestCallback sensorTestCallback) {
        return SemFingerprintManager.semRunSensorTest(fingerprintManager, i, 0, new SemFingerprintManager.SemRequestCallback() {
            public void onRequested(int code) {
                LogUtil.logWithValue(code, "onRequested Code : ", FactoryFingerprintManager.TAG);
                if (code == SENSOR_TEST_STARTED) {
                    sensorTestCallback.onSensorTestStarted();
                } else if (code == SENSOR_TEST_FINISHED) {
                    sensorTestCallback.onSensorTestFinished();
                }
            }
        });
    }

    public interface SensorTestCallback {
        void onSensorTestFinished();

        void onSensorTestStarted();
    }

    public int executeCommand(int i, int j) {
        return executeCommand(i, j, null, null);
    }

    /**
     * j is forwarded after both arrays and before a trailing null, so the parameter order here
     * differs from the helper's.
     */
    public int executeCommand(int i, int j, @Nullable byte[] arr, @Nullable byte[] bArr) {
        return SemFingerprintManager.request(fingerprintManager, i, arr, bArr, j, null);
    }
}
