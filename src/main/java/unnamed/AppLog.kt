package unnamed

import android.util.Log
import com.samsung.android.voc.data.util.Logger

/**
 * The app's log (only the members its callers use): lines under the caller's tag, or under the
 * app's own when none is given; debug lines and tags as the members log has them on.
 */
object AppLog {
    private const val TAG = "AppLog"

    /** The log itself, for callers that hold it. */
    @JvmStatic
    val instance: AppLog
        get() = this

    @JvmStatic
    fun isDebugEnabled(): Boolean = Logger.ENABLED

    fun isEnabled(): Boolean = isDebugEnabled()

    /** The tag a caller logs under itself. */
    @JvmStatic
    fun tag(name: String): String = Logger.buildTag(name)

    @JvmStatic
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** A debug line under the caller's class name. */
    @JvmStatic
    fun debug(caller: Any, message: String) {
        Log.d(caller.javaClass.simpleName, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logWarning(tag: String?, message: String) {
        Log.w(tag ?: TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
