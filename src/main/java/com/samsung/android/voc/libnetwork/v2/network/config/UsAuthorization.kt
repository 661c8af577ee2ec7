/*
 * Supplies the Authorization header value as a Bearer token taken from UsAuthDataRemote. When the
 * stored token is empty, it throws EmptyAuthTokenException instead of returning a value.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import com.samsung.android.voc.libnetwork.data.UsAuthDataRemote
import com.samsung.android.voc.libnetwork.v2.network.Authorization

class UsAuthorization: Authorization {
    override fun authorization(): String? {
        if(UsAuthDataRemote.getInstance().getAccessToken().isEmpty()) {
            throw EmptyAuthTokenException("empty us access token")
        }
        return "Bearer " + UsAuthDataRemote.getInstance().getAccessToken()
    }


}
