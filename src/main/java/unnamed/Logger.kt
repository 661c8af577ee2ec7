package unnamed

import android.util.Log

/**
 * The app's log (only the members its callers use): an error line under the app's tag, or
 * error, warning, info and debug lines under the caller's.
 */
class Logger {
    /** The tag this logger's lines go under, set by the view models' lazy loggers. */
    var tag: String = "VOC"
        @JvmName("tagValue") get
        @JvmName("setTagValue") private set

    /** What each of this logger's lines begins with. */
    val prefix: String
        @JvmName("prefixValue") get() = ""

    fun getTag(): String = tag

    fun getPrefix(): String = prefix

    fun setTag(tag: String) {
        this.tag = tag
    }

    companion object {
        /** Debug lines are written while the members log is enabled. */
        @JvmStatic
        fun isDebugEnabled(): Boolean = com.samsung.android.voc.data.util.Logger.ENABLED

        /** A screen view of the rewards usage log. */
        @JvmStatic
        fun logScreen(screenId: String) = AnalyticsLogger.logScreen(screenId)

        private const val TAG = "Logger"

        @JvmStatic
        fun e(message: String) {
            Log.e(TAG, message)
        }

        @JvmStatic
        fun e(tag: String, message: String, throwable: Throwable?) {
            Log.e(tag, message, throwable)
        }

        /** An error line under the caller's class name. */
        @JvmStatic
        fun logError(throwable: Throwable, caller: Any?) {
            Log.e(caller?.javaClass?.simpleName ?: TAG, throwable.message, throwable)
        }

        /** A debug line under the app's tag. */
        @JvmStatic
        fun log(message: String) {
            Log.d(TAG, message)
        }

        @JvmStatic
        fun d(message: String) {
            Log.d(TAG, message)
        }

        @JvmStatic
        fun d(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun info(tag: String, message: String) {
            Log.i(tag, message)
        }

        @JvmStatic
        fun warn(tag: String, message: String) {
            Log.w(tag, message)
        }

        /** An error line under the app's tag. */
        @JvmStatic
        fun error(message: String) {
            Log.e(TAG, message)
        }

        @JvmStatic
        fun debug(message: String) {
            Log.d(TAG, message)
        }

        @JvmStatic
        fun error(tag: String, message: String) {
            Log.e(tag, message)
        }
    }
}
