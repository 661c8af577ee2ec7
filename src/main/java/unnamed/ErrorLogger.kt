package unnamed

import com.samsung.android.rewards.common.log.LogUtil

/** The rewards screens' log of a request that failed. */
object ErrorLogger {
    fun log(error: Throwable?) {
        LogUtil.w("RewardsError", "request failed", error)
    }
}
