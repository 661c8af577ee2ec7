/*
 * Computes app-wide feature flags from the configuration data manager once, when the companion
 * object is first initialised, so later configuration changes are not reflected. Each flag falls
 * back to false when its configuration value is missing.
 */
package com.samsung.android.voc.common

import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.data.config.Feature

class AppFeatures {
    companion object {
        private val configurationData = ConfigurationDataManager.getInstance().data
        /**
         * Null configuration data or a null country becomes an empty string, so the comparison
         * yields false.
         */
        @JvmField
        val US_REGION_ENABLED = ("US" == (configurationData?.common?.country() ?: ""))

        // FAQ is only offered in the US region
        @JvmField
        val SOLUTION_ENABLED = if (US_REGION_ENABLED) ConfigurationDataManager.getInstance()
                ?.hasFeature(Feature.FAQ)
                ?: false else false

        val MYPRODUCTS = ConfigurationDataManager.getInstance()?.hasFeature(Feature.MYPRODUCTS) ?: false

        val ASK = ConfigurationDataManager.getInstance()?.hasFeature(Feature.QNA) ?: false

        private val ERROR = ConfigurationDataManager.getInstance()?.hasFeature(Feature.ERROR) ?: false

        private val SUGGESTION = ConfigurationDataManager.getInstance()?.hasFeature(Feature.SUGGESTION) ?: false

    }
}
