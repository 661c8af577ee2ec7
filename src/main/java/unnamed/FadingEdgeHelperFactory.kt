/*
 * Makes a new FadingEdgeHelper with its default heights, colour and enabled flag.
 */
package unnamed

import android.content.Context

object FadingEdgeHelperFactory {
    @JvmStatic
    fun create(context: Context): FadingEdgeHelper = FadingEdgeHelper()
}
