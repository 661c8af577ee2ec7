package unnamed

import com.samsung.android.rewards.common.log.LogUtil

/** A rewards logger's lines: the prefix before the message, under the logger's tag. */
object LogHelper {
    @JvmStatic fun debug(tag: String, message: String, prefix: String) = LogUtil.d(tag, prefix + message)

    @JvmStatic fun appendInt(value: Int, text: String): String = text + value

    @JvmStatic fun error(tag: String, message: String, prefix: String) = LogUtil.e(tag, prefix + message)
}
