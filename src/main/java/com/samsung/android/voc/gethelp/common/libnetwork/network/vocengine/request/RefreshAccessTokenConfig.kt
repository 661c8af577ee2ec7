/*
 * Reuses CommonAccessTokenConfig unchanged except for reporting its own tag string.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class RefreshAccessTokenConfig : CommonAccessTokenConfig() {
    override val tag: String get() {
        return "RefreshAccessTokenConfig"
    }
}
