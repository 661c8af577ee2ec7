/*
 * Stand-in for PackageManager.FEATURE_HEART_RATE, a feature name the maker's framework adds to
 * android.content.pm.PackageManager (a platform class can't take new members, so callers read it
 * here). It names the heart rate sensor feature, which a plain device reports as
 * android.hardware.sensor.heartrate.
 */
package stubs.platform;

import android.content.pm.PackageManager;

public final class SemPackageManager {
    public static final String FEATURE_HEART_RATE = PackageManager.FEATURE_SENSOR_HEART_RATE;

    private SemPackageManager() {
    }
}
