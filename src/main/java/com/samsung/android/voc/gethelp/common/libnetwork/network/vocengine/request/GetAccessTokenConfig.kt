/*
 * Reuses CommonAccessTokenConfig, overriding only tag to return this class's name.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class GetAccessTokenConfig : CommonAccessTokenConfig() {
    override val tag: String get() = "GetAccessTokenConfig"
}
