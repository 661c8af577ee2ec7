package unnamed

import com.samsung.android.rewards.common.log.LogUtil

/** Trace lines of the rewards screens' life steps. */
object TraceLog {
    @JvmStatic fun debug(message: String) = LogUtil.d("TraceLog", message)
}
