package unnamed

import android.content.res.Configuration
import android.os.SemSystemProperties

/** Reads the platform's system properties. */
object SystemPropertiesHelper {
    /** Whether the property's value (def when unset) contains the given text. */
    fun propertyContains(key: String, def: String, value: String): Boolean = getSystemProperty(key, def).contains(value)
}

fun getSystemProperty(key: String, def: String): String = SemSystemProperties.get(key, def)

val Configuration.isLandscape: Boolean
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE
