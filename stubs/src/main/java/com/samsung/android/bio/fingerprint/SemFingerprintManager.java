// Stand-in for the maker's fingerprint manager extension (platform extension, not served): a plain
// device whose sensor is not under the display.
package com.samsung.android.bio.fingerprint;

import android.content.Context;

public class SemFingerprintManager {
    public static SemFingerprintManager createInstance(Context context) {
        return new SemFingerprintManager();
    }

    public Characteristics getCharacteristics() {
        return new Characteristics();
    }

    public static class Characteristics {
        /** Where the sensor sits; 2 means under the display. */
        public int getSensorPosition() {
            return 0;
        }
    }
}
