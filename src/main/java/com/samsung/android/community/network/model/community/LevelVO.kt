/*
 * Serializable level record that converts to a LevelInfo for display, dropping levelId and point.
 */
package com.samsung.android.community.network.model.community

import com.samsung.android.voc.data.lithium.userinfo.LevelInfo
import java.io.Serializable

class LevelVO(
    val isLevelBold: Int,
    val displayColor: String?,
    private val levelId: Int,
    val levelName: String?,
    val point: Int
) : Serializable {

    /**
     * Only the value 1 counts as bold, so 0 or any other value gives false.
     */
    fun toLevelInfo(): LevelInfo = LevelInfo(isLevelBold == 1, levelName, displayColor)
}
