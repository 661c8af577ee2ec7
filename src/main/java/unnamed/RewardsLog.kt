/*
 * Passes the rewards screens' log calls on to LogUtil's levels. Some names share a level: log and
 * debug both write a debug line, and warn and warning both write a warning.
 */
package unnamed

import com.samsung.android.rewards.common.log.LogUtil

/** The rewards screens' log, written through the rewards LogUtil. */
object RewardsLog {
    @JvmStatic fun verbose(tag: String, msg: String) = LogUtil.v(tag, msg)
    @JvmStatic fun debug(tag: String, msg: String) = LogUtil.d(tag, msg)
    @JvmStatic fun log(tag: String, msg: String) = LogUtil.d(tag, msg)
    @JvmStatic fun info(tag: String, msg: String) = LogUtil.i(tag, msg)
    @JvmStatic fun warn(tag: String, msg: String) = LogUtil.w(tag, msg)
    @JvmStatic fun warning(tag: String, msg: String) = LogUtil.w(tag, msg)
    @JvmStatic fun error(tag: String, msg: String) = LogUtil.e(tag, msg)
    @JvmStatic fun errorWithException(tag: String, msg: String, e: Throwable?) = LogUtil.e(tag, msg, e)
    /**
     * This one matches errorWithException except that the message may be null.
     */
    @JvmStatic fun errorWithThrowable(tag: String, msg: String?, e: Throwable?) = LogUtil.e(tag, msg, e)
}
