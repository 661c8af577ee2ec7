/*
 * Stores the video auto-play choice under a single preference key and reads it back either as
 * observable LiveData or synchronously, with both reads defaulting to 1.
 */
package com.samsung.android.voc.setting

import androidx.lifecycle.LiveData
import com.samsung.android.voc.common.PreferenceHelper

object VideoAutoPlayOptions {
    private val prefHelper = PreferenceHelper()

    fun setVideoAutoPlay(autoPlay: Int) {
        prefHelper.put("setting_key_video_auto_play", autoPlay)
    }

    fun getVideoAutoPlay(): LiveData<Int> {
        return prefHelper.getLiveData("setting_key_video_auto_play", 1)
    }

    fun getVideoAutoPlaySync(): Int {
        return prefHelper.get("setting_key_video_auto_play", 1)
    }
}
