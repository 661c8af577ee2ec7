/*
 * Stand-in for the factory members the maker's framework adds to
 * android.hardware.fingerprint.FingerprintManager (semRunSensorTest with SemRequestCallback, the
 * sensor and daemon queries, the optical mask view, request). A platform class can't take new
 * members, so callers hand the manager here. A plain device has no factory sensor service: the
 * queries answer nothing and the requests answer -1 (not run).
 */
package stubs.platform;

import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.IBinder;

public final class SemFingerprintManager {
    private SemFingerprintManager() {
    }

    public interface SemRequestCallback {
        void onRequested(int code);
    }

    public static IBinder semAddMaskView(FingerprintManager manager) {
        return null;
    }

    public static String semGetDaemonVersion(FingerprintManager manager) {
        return null;
    }

    public static String semGetSensorInfo(FingerprintManager manager) {
        return null;
    }

    public static int semGetSensorTestResult(FingerprintManager manager, byte[] result) {
        return -1;
    }

    public static Rect semGetSensorAreaInDisplay(FingerprintManager manager) {
        return null;
    }

    public static String[] semGetUserIdList(FingerprintManager manager) {
        return new String[0];
    }

    public static void semRemoveMaskView(FingerprintManager manager, IBinder token) {
    }

    public static int semRunSensorTest(FingerprintManager manager, int testType, int option, SemRequestCallback callback) {
        return -1;
    }

    public static int request(FingerprintManager manager, int command, byte[] inputBuf, byte[] outputBuf, int param, SemRequestCallback callback) {
        return -1;
    }
}
