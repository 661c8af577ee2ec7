/*
 * Builds the Authorization header value for requests from the care access token kept in the global
 * data manager, as a Bearer value.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.care.auth.CareAuthData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.libnetwork.v2.network.Authorization

class CareAuthorization : Authorization {
    override fun authorization(): String? {
        val token: String? =
            (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).data as? CareAuthData)
                ?.careAccessToken
        // Missing or empty tokens, or stored data that is not CareAuthData, give null rather than
        // a bare "Bearer " value.
        return if (token.isNullOrEmpty()) {
            null
        } else {
            "Bearer $token"
        }
    }
}
