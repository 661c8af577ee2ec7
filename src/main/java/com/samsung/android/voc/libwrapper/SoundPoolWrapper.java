/*
 * Chooses one SoundPoolInterface implementation at class load, depending on whether the device is
 * SEM, and forwards each static setStreamType call to it, so callers never choose the platform
 * variant.
 */
package com.samsung.android.voc.libwrapper;

import android.media.SoundPool;

import com.samsung.android.voc.libinterface.SoundPoolInterface;
import com.samsung.android.voc.libsdl.SdlSoundPool;
import com.samsung.android.voc.libsep.SepSoundPool;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

public class SoundPoolWrapper {

    /**
     * Assigned only in the static block, and shared by every caller.
     */
    private static SoundPoolInterface instance;

    static {
        if (PlatformUtils.isSemDevice()) {
            instance = new SepSoundPool();
        } else {
            instance = new SdlSoundPool();
        }
    }

    public static void setStreamType(SoundPool soundPool, int type){
        instance.setStreamType(soundPool, type);
    }
}
