package unnamed

import android.content.Context
import com.samsung.android.rewards.common.utils.RewardsResetUtils

/**
 * The rewards side of the account's events, as the rewards sign-out receiver calls it.
 */
object AccountHelper {
    /**
     * The account signed out: the rewards data kept for it is cleared and every open rewards screen
     * finishes.
     */
    @JvmStatic
    fun onSignOutCompleted(context: Context) {
        RewardsResetUtils.resetAndFinish(context)
    }
}
