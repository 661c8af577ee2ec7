package unnamed

import com.samsung.android.voc.common.usabilitylog.common.LaunchFromLogData

/**
 * The usability log of this process and its session, which keeps how the app was launched (only
 * the members its callers use).
 */
object UsabilityLogProvider {
    class Session {
        var launchFromLogData: LaunchFromLogData? = null
        var launchFrom: String? = null
    }

    class UsabilityLog {
        val session: Session? = Session()
    }

    private val usabilityLog = UsabilityLog()

    @JvmStatic
    fun getUsabilityLog(): UsabilityLog = usabilityLog
}
