package com.samsung.android.voc.search

import android.content.Context
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.di.extension.configDataManager

object HelpUtil {
    /** Whether the configuration offers the Galaxy shop (with its Samsung Care). */
    fun isGalaxyShopSamsungCare(context: Context): Boolean = configDataManager.hasFeature(Feature.GALAXY_SHOPPING)
}
