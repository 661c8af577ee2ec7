/*
 * Prepares the feedback sound used when a scan result is handled. Only when the ringer is in
 * normal mode is a MediaPlayer built on the music stream, loaded from a raw resource at volume 0.2
 * and prepared, ready for DecodeResultManager to start it.
 */
package com.samsung.android.qrcodescankit.decode;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;

import java.io.IOException;

import sound.PlayerCompletionListener;

public class SoundVibratorManager {
    public QrCodeActivityContext activityContext;
    public MediaPlayer mediaPlayer;
    public boolean soundEnabled;
    public Vibrator vibrator;

    public SoundVibratorManager(QrCodeActivityContext context) {
        PlayerCompletionListener completionListener = new PlayerCompletionListener();
        this.activityContext = context;
        
        // Check if sound is enabled based on ringer mode
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        // Silent and vibrate modes disable sound.
        this.soundEnabled = (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
        
        if (this.soundEnabled && this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(completionListener);
            
            // Open the sound resource
            AssetFileDescriptor afd = this.activityContext.getApplicationContext()
                    .getResources()
                    .openRawResourceFd(2131886081);
            
            try {
                // The offset and length select the resource's bytes within the package file, so
                // they must be passed together with the descriptor.
                this.mediaPlayer.setDataSource(afd.getFileDescriptor(), 
                                              afd.getStartOffset(), 
                                              afd.getLength());
                afd.close();
                float volume = 0.2f;
                this.mediaPlayer.setVolume(volume, volume);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                // If loading fails the player is dropped; DecodeResultManager then skips playback
                // because it checks for null even when soundEnabled is true.
                this.mediaPlayer = null;
            }
        }
    }
}
