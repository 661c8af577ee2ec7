/*
 * Stand-in for VibrationEffect.semSetMagnitudeType(...) and VibrationEffect.SemMagnitudeType, which
 * the maker's framework adds to android.os.VibrationEffect (a platform class can't take new
 * members, so callers hand the effect here). A plain device has no per-type vibration strength:
 * the effect plays at the strength it was made with.
 */
package stubs.platform;

import android.os.VibrationEffect;

public final class SemVibrationEffect {
    private SemVibrationEffect() {
    }

    /** The fork's VibrationEffect.SemMagnitudeType: whose strength setting the effect follows. */
    public enum SemMagnitudeType {
        TYPE_CALL,
        TYPE_NOTIFICATION
    }

    public static void semSetMagnitudeType(VibrationEffect effect, SemMagnitudeType type) {
    }
}
