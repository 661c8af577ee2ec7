package unnamed

import android.content.res.Configuration

/** Screen size checks of a configuration. */
object ConfigurationUtils {
    /** A tablet-sized screen (600 dp or wider at its smallest), which shows no up button on the inbox. */
    @JvmStatic
    fun isLargeScreen(configuration: Configuration): Boolean = configuration.smallestScreenWidthDp >= 600

    /** A layout 600 dp wide or wider as the screen stands now (a tablet, an unfolded phone), where a tier screen shows no up button. */
    @JvmStatic
    fun isWideLayout(configuration: Configuration): Boolean = configuration.screenWidthDp >= 600
}
