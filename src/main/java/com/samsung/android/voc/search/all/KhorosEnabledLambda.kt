/*
 * Reports whether the KHOROS feature is on, asking the config data manager again on every call.
 */
package com.samsung.android.voc.search.all

import com.samsung.android.voc.common.di.extension.configDataManager
import com.samsung.android.voc.common.data.config.Feature

internal object KhorosEnabledLambda : () -> Boolean {

    override fun invoke(): Boolean {
        return configDataManager.hasFeature(Feature.KHOROS)
    }
}
