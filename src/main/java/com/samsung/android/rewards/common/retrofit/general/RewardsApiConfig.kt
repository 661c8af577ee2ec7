/*
 * Fills a RestApiConfiguration for the rewards endpoints. The fields set are an https base URL, a
 * bearer-token authorization, a header provider, an OkHttp hook that applies the Stetho
 * interceptor, and two HTTP error handlers. The header provider calls getDefaultHeader each time
 * headers() is asked for, so the date, ids and country are read fresh rather than cached. The
 * nested RewardsApiServerUrl and RewardsAuthorization supply the URL and token.
 */
package com.samsung.android.rewards.common.retrofit.general

import android.content.Context
import android.text.TextUtils
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.rewards.common.utils.RewardsDeviceIdUtils
import com.samsung.android.rewards.common.utils.getCurrentCountry
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.libnetwork.StethoUtils
import com.samsung.android.voc.libnetwork.v2.network.Authorization
import com.samsung.android.voc.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration
import okhttp3.HttpUrl
import okhttp3.Request
import java.util.HashMap
import java.util.Locale

open class RewardsApiConfig : RestApiConfiguration() {

    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        config.baseUrl = RewardsApiServerUrl(context).url
        config.authorization = RewardsAuthorization(context)

        config.addHeader(object : RequestHeaders {
            override fun headers(request: Request): Map<String, String> {
                return getDefaultHeader(context)
            }

        })

        config.okHttp = {
            StethoUtils.applyInterceptor(this)
        }

        // Both handlers see HTTP errors. RewardsApiFinishErrorHandler resets and finishes the app
        // for a fixed set of error codes.
        config.addHttpErrorRetryHandler(RewardsApiRetryErrorHandler(context))
        config.addHttpErrorRetryHandler(RewardsApiFinishErrorHandler(context))
    }

    private fun getDefaultHeader(context: Context): Map<String, String> {
        val defaultHeaders = HashMap<String, String>()
        defaultHeaders["Content-Type"] = "application/json;charset=UTF-8"
        // This Date value uses the pattern yyyy-MM-dd HH:mm:ss, not the HTTP-date format.
        defaultHeaders["Date"] = RewardsDateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss", context)
        defaultHeaders["x-smrs-uid"] = PropertyUtil.getInstance().getUserId(context)
        defaultHeaders["x-smrs-udid"] = PropertyUtil.getInstance().getUserDeviceId(context)
        defaultHeaders["x-smrs-did"] = RewardsDeviceIdUtils.getInstance().getUniqueNumber(context)
        defaultHeaders["x-smrs-device-os"] = "1"
        defaultHeaders["x-smrs-model-id"] = DeviceInfo.modelName
        defaultHeaders["x-smrs-dt"] = "01"
        defaultHeaders["x-smrs-ver"] = CommonData.getVersionName()

        defaultHeaders["x-smrs-lang"] = Locale.getDefault().language

        // The stored initialize country takes priority. Otherwise the current country is used, or
        // an empty string when that is null.
        val mcc = PropertyPlainUtil.getInstance()
        val initializeCountry = mcc.getInitializeCountry()
        if (!TextUtils.isEmpty(initializeCountry)) {
            defaultHeaders["x-smrs-cc2"] = initializeCountry
        } else {
            defaultHeaders["x-smrs-cc2"] = getCurrentCountry(context) ?: ""
        }

        val mccCode = DeviceInfo.getMCC(context)
        // A missing MCC or MNC is sent as "-" rather than left empty.
        defaultHeaders["x-smrs-mcc"] = if (mccCode.isNullOrEmpty()) "-" else mccCode

        val mncCode = DeviceInfo.getMNC(context)
        defaultHeaders["x-smrs-mnc"] = if (mncCode.isNullOrEmpty()) "-" else mncCode

        return defaultHeaders
    }

    class RewardsApiServerUrl(context: Context) {
        /**
         * The host comes from UrlManager. lazy caches the built HttpUrl, so every read of url
         * returns the same instance.
         */
        private val lazyUrl = lazy {
            val urlBuilder = HttpUrl.Builder()
            urlBuilder.scheme("https")

            UrlManager.getBaseUrlHost(context).let {
                urlBuilder.host(it)
            }

            urlBuilder.build()
        }
        /**
         * Reading lazyUrl.value here forces the URL to be built when the object is constructed,
         * not on first use.
         */
        private var activeUrl: HttpUrl = lazyUrl.value

        val url: HttpUrl
            get() = lazyUrl.value
    }

    class RewardsAuthorization(private val context: Context) : Authorization {
        override fun authorization(): String? {
            // For a non-empty token, the inner return yields "Bearer " plus the token. A null or
            // empty token gives null, so no authorization value is produced.
            return PropertyUtil.getInstance().getUserAuthAccessToken(context)?.let {
                if (it.isNotEmpty()) {
                    return "Bearer $it"
                }
                return null
            }
        }
    }
}
