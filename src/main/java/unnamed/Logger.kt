package unnamed

import android.util.Log

/**
 * The app's log (only the members its callers use): an error line under the app's tag.
 */
class Logger {
    companion object {
        private const val TAG = "Logger"

        @JvmStatic
        fun e(message: String) {
            Log.e(TAG, message)
        }
    }
}
