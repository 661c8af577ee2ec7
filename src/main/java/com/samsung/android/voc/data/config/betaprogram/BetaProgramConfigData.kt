/*
 * Beta-program state whose two membership flags are mutable vars.
 */
package com.samsung.android.voc.data.config.betaprogram

import androidx.annotation.Keep

@Keep
data class BetaProgramConfigData(
        var joinedBetaPool: Boolean,
        var joinedBetaProject: Boolean,
        val goodTipBoardId: String?
) {
    /**
     * A no-argument copy, so callers can take a snapshot before changing the var flags.
     */
    fun copy(): BetaProgramConfigData {
        return BetaProgramConfigData(joinedBetaPool, joinedBetaProject, goodTipBoardId)
    }
}
