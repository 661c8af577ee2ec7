package com.samsung.android.voc.gethelp.common.libnetwork.network

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineDataSupply

/**
 * Holds up to three engine data sources; each is null until something assigns it.
 */
object HttpPropertyProvider {
    /**
     * Primary engine data source.
     */
    var primaryEngineDataSupply: EngineDataSupply? = null

    /**
     * Secondary engine data source.
     */
    var secondaryEngineDataSupply: EngineDataSupply? = null

    /**
     * Tertiary engine data source.
     */
    var tertiaryEngineDataSupply: EngineDataSupply? = null
}
