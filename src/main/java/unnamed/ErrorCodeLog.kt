package unnamed

import android.util.Log

/** Logs an error code after its label as an error line under the caller's tag. */
fun Int.logErrorCode(label: String, tag: String) {
    Log.e(tag, label + this)
}
