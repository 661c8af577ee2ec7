/*
 * Supplies a Bearer Authorization value for Samsung Care calls from the account access token in
 * the global data store.
 */
package com.samsung.android.voc.api.care

import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.libnetwork.v2.network.Authorization

class SAAuthorization : Authorization {

    override fun authorization(): String? {
        val mAccessToken = (GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).data as? AccountData)?.mAccessToken
        // A missing entry, data of another type or an empty token all yield null.
        return mAccessToken?.let {
            if (it.isNotEmpty()) "Bearer $it" else null
        }
    }

}
