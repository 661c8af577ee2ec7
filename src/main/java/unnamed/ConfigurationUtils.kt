package unnamed

import android.content.res.Configuration

/** Screen size checks of a configuration. */
object ConfigurationUtils {
    /** A tablet-sized screen (600 dp or wider at its smallest), which shows no up button on the inbox. */
    @JvmStatic
    fun isLargeScreen(configuration: Configuration): Boolean = configuration.smallestScreenWidthDp >= 600
}
