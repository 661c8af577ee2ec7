package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 表示用户在社区上的等级的信息.
 */
@Keep
data class LevelInfo(
    val isLevelBold: Boolean,
    val levelName: String,
    val displayColor: String
) : Serializable
