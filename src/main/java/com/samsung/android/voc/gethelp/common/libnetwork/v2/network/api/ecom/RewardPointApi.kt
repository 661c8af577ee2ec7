/*
 * Declares an interface whose only member is an empty companion object.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ecom

interface RewardPointApi {
    companion object
}
