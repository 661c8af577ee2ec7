/*
 * Exposes feature flags built from ConfigurationDataManager's configuration data and from the
 * platform build level. The configuration object and the vals with initializers are read once,
 * when the companion object is first used. The vals with getters are evaluated again on each
 * access. Every lookup falls back to false when the manager or the data is null.
 */
package com.samsung.android.voc.gethelp.common

import android.os.Build
import com.samsung.android.voc.common.data.config.ConfigurationData
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import stubs.platform.SemBuild

class AppFeatures {
    companion object {
        /**
         * Captured once, so US_REGION_ENABLED keeps reading this snapshot even if the manager
         * later holds newer data.
         */
        private val configurationData: ConfigurationData? = ConfigurationDataManager.getInstance().data

        /**
         * A null configuration or country becomes "" and yields false. Only an exact,
         * case-sensitive "US" yields true.
         */
        val US_REGION_ENABLED: Boolean get() = (configurationData?.common?.country() ?: "") == "US"
        @JvmField
        val SOLUTION_ENABLED: Boolean = US_REGION_ENABLED && ConfigurationDataManager.getInstance()?.hasFeature(Feature.FAQ) ?: false
        private val MYPRODUCTS: Boolean = ConfigurationDataManager.getInstance()?.hasFeature(Feature.MYPRODUCTS) ?: false
        private val ASK: Boolean = ConfigurationDataManager.getInstance()?.hasFeature(Feature.QNA) ?: false
        /**
         * Fixed for the life of the process, so isFeatureEnabled never reflects a configuration
         * that arrives later.
         */
        private val ERROR: Boolean = ConfigurationDataManager.getInstance()?.hasFeature(Feature.ERROR) ?: false
        /**
         * The error report feature (the settings search's "report faster by sharing more info" entry).
         */
        fun isFeatureEnabled(): Boolean = ERROR
        private val SUGGESTION: Boolean = ConfigurationDataManager.getInstance()?.hasFeature(Feature.SUGGESTION) ?: false
        /**
         * Unlike the private flags, this one and BUDS_DIAGNOSTICS query the manager on every read,
         * so they follow configuration changes.
         */
        val WATCH_DIAGNOSTICS: Boolean get() = ConfigurationDataManager.getInstance()?.hasFeature(Feature.WATCH_DIAG) ?: false
        val BUDS_DIAGNOSTICS: Boolean get() = ConfigurationDataManager.getInstance()?.hasFeature(Feature.BUDS_DIAG) ?: false
        val STORAGE_DECIMAL_ENABLED: Boolean get() = SemBuild.SEM_PLATFORM_INT >= 150000
    }
}
