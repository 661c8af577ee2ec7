/*
 * Room row per list card type, keyed by type, storing its position, enabled flag and update time.
 */
package com.samsung.android.voc.common.database.memory

import androidx.annotation.Keep
import androidx.room.Entity
import com.samsung.android.voc.libnetwork.network.lithium.data.common.PostListCardType

@Keep
@Entity(primaryKeys = ["type"])
data class CommunityPostListCard(
    val type :PostListCardType,
    val position: Int = 0,
    val enable :Boolean = true,
    val updateTime: Long = 0L,
)
