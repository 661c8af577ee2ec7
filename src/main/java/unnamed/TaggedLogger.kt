package unnamed

import com.samsung.android.voc.data.util.Logger

/**
 * Log tag and message prefix of a class (only the members its callers use); logging is on when
 * the members log is.
 */
class TaggedLogger {
    private var tag = ""
    private var prefix = ""

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun getTag(): String = Logger.buildTag(tag)

    fun setPrefix(prefix: String) {
        this.prefix = prefix
    }

    fun getPrefix(): String = if (prefix.isEmpty()) "" else "$prefix "

    companion object {
        @JvmStatic
        fun isDebugEnabled(): Boolean = Logger.ENABLED
    }
}
