/*
 * Sets a SoundPool's stream type by looking up semSetStreamType(int) on SoundPool through
 * reflection and invoking it. If the method is not found or the call throws, the error is only
 * logged and the method returns normally, so callers get no sign of failure.
 */
package com.samsung.android.voc.libsep;

import android.media.SoundPool;
import android.util.Log;

import com.samsung.android.voc.libinterface.SoundPoolInterface;
import com.samsung.android.voc.libsep.util.ReflectUtils;

import java.lang.reflect.Method;

public class SepSoundPool implements SoundPoolInterface {
    private static final String _TAG = SepSoundPool.class.getSimpleName();

    @Override
    public void setStreamType(SoundPool soundPool, int streamType) {
        // The lookup runs on every call; a null result is treated as this SoundPool lacking the
        // method.
        final Method semSetStreamTypeMethod = ReflectUtils.getMethod(SoundPool.class, "semSetStreamType", int.class);
        if (semSetStreamTypeMethod != null) {
            try {
                semSetStreamTypeMethod.invoke(soundPool, streamType);
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        } else {
            Log.e(_TAG, "semSetStreamType method null");
        }
    }
}
