/*
 * Forwards a stream type to the given SoundPool's setStreamType.
 */
package com.samsung.android.voc.libsdl;

import android.media.SoundPool;

public class SdlSoundPool {
    public void setStreamType(SoundPool soundPool, int streamType) {
        soundPool.setStreamType(streamType);
    }

}
