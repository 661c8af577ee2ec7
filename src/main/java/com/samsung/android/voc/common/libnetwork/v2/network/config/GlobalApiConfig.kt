package com.samsung.android.voc.common.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.common.data.GlobalData
import com.samsung.android.voc.common.data.GlobalDataManager
import com.samsung.android.voc.common.data.IDataManager
import com.samsung.android.voc.common.data.care.auth.CareAuthData
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.device.DeviceInfo
import com.samsung.android.voc.common.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.common.libnetwork.v2.network.RestApiConfiguration
import okhttp3.Request

/**
 * Configures a REST client for the global API. It sets only a base URL and one header source, with
 * no authorization provider, logger or OkHttp hook. The bearer token goes straight into the
 * headers of each request. The base URL comes from GLOBAL_API_SERVER.active, which is fixed when
 * that value is first initialized.
 */
class GlobalApiConfig : RestApiConfiguration() {

    companion object {

        private val GLOBAL = GlobalApiConfig()
    }

    override fun <T:Any> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        config.setBaseUrl(GLOBAL_API_SERVER.active)
        config.addHeader(object: RequestHeaders {
            override fun headers(request: Request): Map<String, String> {
                // Each request gets a new map with the channel, device, info and content-type
                // entries. Country is added only when it is non-null. Unlike applyCommonConfig,
                // this map never carries Accept-Language or a network header.
                val headers: MutableMap<String, String> = HashMap()
                headers["x-mbrs-ch"] = DeviceInfo.getHeaderCH()
                headers["x-mbrs-dvc"] = DeviceInfo.getHeaderDVC()
                headers["x-mbrs-info"] = DeviceInfo.getHeaderINFO(context)
                GlobalData.getHeaderCNTY()?.let { headers["x-mbrs-cnty"] = it }
                headers["Content-Type"] = "application/json"
                // This is looked up per request, so a token stored after the config was applied is
                // still sent.
                val data: IDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA)
                // The stored data may not be CareAuthData yet (for example before sign-in);
                // the Authorization header is then left out.
                val authData: CareAuthData? = data.data as? CareAuthData
                val token = authData?.careAccessToken
                // Only null is checked here, not emptiness.
                if (token != null) {
                    headers["Authorization"] = "Bearer $token"
                }
                return headers
            }
        })
    }
}
