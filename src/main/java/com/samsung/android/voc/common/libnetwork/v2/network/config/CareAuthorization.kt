/*
 * Supplies the Authorization value for care requests from the globally stored care auth data,
 * which is read again on every call.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import com.samsung.android.voc.common.data.GlobalDataManager
import com.samsung.android.voc.common.data.IDataManager
import com.samsung.android.voc.common.data.care.auth.CareAuthData
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.libnetwork.v2.network.Authorization

internal class CareAuthorization : Authorization {
    override fun authorization(): String? {
        val data: IDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA)
        // The safe cast gives null when the stored data is not CareAuthData.
        val authData: CareAuthData? = data.data as? CareAuthData
        val token = authData?.careAccessToken
        // For example, the token "abc" gives "Bearer abc", while a null or empty token gives null.
        return if (token != null && token.isNotEmpty()) "Bearer $token" else null
    }
}
