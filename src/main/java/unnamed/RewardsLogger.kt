package unnamed

import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog

/** The newest rewards screens' logger: lines under its tag, each after its prefix, through the rewards LogUtil. */
class RewardsLogger(val tag: String, @get:JvmName("linePrefix") val prefix: String = "") {
    fun prefix(): String = prefix

    fun getPrefix(): String = prefix

    companion object {
        /** Debug lines are built only while the rewards log writes them. */
        val debugEnabled: Boolean get() = LogUtil.D_ENABLED
        val isDebugEnabled: Boolean get() = LogUtil.D_ENABLED

        /** A screen's event in the rewards analytics log. */
        fun logEvent(screenId: String, eventId: String) = sendAnalyticsEventLog(screenId, eventId)
    }
}

/** A logger tagged with the caller's class name. */
fun Any.createRewardsLogger(): RewardsLogger = RewardsLogger(javaClass.simpleName)

fun logMessage(tag: String, message: String, prefix: String) = LogUtil.d(tag, prefix + message)

fun formatMessage(value: Int, text: String): String = text + value
