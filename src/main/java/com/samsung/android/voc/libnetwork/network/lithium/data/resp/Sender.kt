/*
 * Describes a sender by level, avatar, nickname and user id, and is Java-serializable.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Sender(
    val levelInfo: LevelInfo,
    val avatarUrl: String,
    val nickname: String,
    val userId: Int
) : Serializable
