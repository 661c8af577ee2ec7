/*
 * Abstracts setting a SoundPool's stream type; SepSoundPool implements it through reflection.
 */
package com.samsung.android.voc.libinterface;

import android.media.SoundPool;

public interface SoundPoolInterface {

    void setStreamType(SoundPool soundPool, int streamType);
}
