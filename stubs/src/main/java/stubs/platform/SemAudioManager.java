/*
 * Stand-in for AudioManager.semIsRecordActive(int), a member the maker's framework adds to
 * android.media.AudioManager (android-all has none, and a platform class can't take new members,
 * so callers hand the manager here). With source -1 (any source) it answers whether any recording
 * is active, from the platform's active recording configurations.
 */
package stubs.platform;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

public final class SemAudioManager {
    private SemAudioManager() {
    }

    public static boolean semIsRecordActive(AudioManager audioManager, int source) {
        for (AudioRecordingConfiguration config : audioManager.getActiveRecordingConfigurations()) {
            if (source == -1 || config.getClientAudioSource() == source) {
                return true;
            }
        }
        return false;
    }
}
