package unnamed

import android.util.Log

/** Writes a logger's debug line under its tag, after its prefix. */
object LogWriter {
    fun debug(prefix: String, message: String, tag: String) {
        Log.d(tag, prefix + message)
    }
}
