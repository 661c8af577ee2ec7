package sound;

import android.media.MediaPlayer;

/**
 * Rewinds the scan sound once it has played, so the next scan plays it from the start.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
