package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RestApiConfiguration

/**
 * Inherits every setting from RestApiConfiguration and overrides nothing.
 */
class EComApiConfig : RestApiConfiguration()
