package unnamed

import android.util.Log

/** Typed reads of the server's JSON maps (a missing key or a value of another type gives the default). */
object MapUtils {
    private const val TAG = "MapUtils"

    /** A new mutable map holding the one entry (the loyalty clients start their headers with it). */
    @JvmStatic
    fun of(key: String, value: String): HashMap<String, String> = hashMapOf(key to value)

    @JvmStatic
    fun logException(e: Exception, message: String) {
        Log.e(TAG, message, e)
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String, map: Map<String, Any?>?): String =
        map?.get(key) as? String ?: defaultValue

    @JvmStatic
    fun getStringOrNull(key: String, map: Map<String, Any?>?): String? = map?.get(key) as? String

    /** The item's "lastModified" time, 0 when it has none. */
    @JvmStatic
    fun getLastModified(map: Map<String, Any?>?): Long = (map?.get("lastModified") as? Number)?.toLong() ?: 0L
}
