package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RestApiConfiguration

/**
 * Inherits every setting from RestApiConfiguration and adds none of its own.
 */
class EComApiConfig : RestApiConfiguration() {
    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
    }
}
