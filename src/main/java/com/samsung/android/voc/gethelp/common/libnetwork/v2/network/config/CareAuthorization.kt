/*
 * Supplies the authorization header value from the stored care auth data, formatted as "Bearer
 * <token>". It returns null when the data is not CareAuthData or the access token is null or
 * empty.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.Authorization

internal class CareAuthorization : Authorization {

    override fun authorization(): String? =
        GlobalDataManager.getInstance()
            .getDataManager(GlobalDataType.CARE_AUTH_DATA)
            .data.let {
                (it as? CareAuthData)?.careAccessToken
            }?.takeIf { it.isNotEmpty() }?.let { "Bearer $it" }
}
