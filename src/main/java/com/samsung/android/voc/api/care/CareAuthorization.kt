/*
 * Supplies the Authorization value for care API calls as a Bearer credential. The token comes from
 * the care access token held in the global data store.
 */
package com.samsung.android.voc.api.care

import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.care.auth.CareAuthData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.libnetwork.v2.network.Authorization

internal class CareAuthorization : Authorization {

    override fun authorization(): String? {
        val careAccessToken = (GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CARE_AUTH_DATA).data as? CareAuthData)?.getCareAccessToken()
        // A missing entry, data of another type or an empty token yields null instead of a header
        // value.
        return careAccessToken?.let {
            if (it.isNotEmpty()) "Bearer $it" else null
        }
    }
}
