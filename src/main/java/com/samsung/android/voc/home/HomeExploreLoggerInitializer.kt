/*
 * Each call creates a new Logger tagged "HomeExploreFragment".
 */
package com.samsung.android.voc.home

import com.samsung.android.voc.data.util.Logger

internal class HomeExploreLoggerInitializer : () -> Logger {
    override fun invoke(): Logger {
        return Logger().apply { tag = "HomeExploreFragment" }
    }
}
