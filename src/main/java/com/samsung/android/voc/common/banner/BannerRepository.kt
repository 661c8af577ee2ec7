/*
 * Loads the home banner set as an RxJava Single, either from BannerApi or through a callback
 * request on the shared ApiManager, chosen by ENABLE_RETROFIT. On the ApiManager path, the first
 * response map supplies a rolling interval and a banner array. The companion converters then turn
 * those nested untyped maps into Banner, PostingPeriod, BannerImage and BannerTexts objects.
 * Because the conversion runs inside a try block, a missing required key or a wrong value type
 * ends the Single with an error instead of throwing out of the listener.
 */
package com.samsung.android.voc.common.banner

import android.content.Context

import com.samsung.android.voc.common.api.ApiManager
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.common.libnetwork.v2.network.api.banner.Banner
import com.samsung.android.voc.common.libnetwork.v2.network.api.banner.BannerApi
import com.samsung.android.voc.common.libnetwork.v2.network.api.banner.BannerImage
import com.samsung.android.voc.common.libnetwork.v2.network.api.banner.BannerText
import com.samsung.android.voc.common.libnetwork.v2.network.api.banner.BannerTexts
import com.samsung.android.voc.common.libnetwork.v2.network.api.banner.HomeBanners
import com.samsung.android.voc.common.libnetwork.v2.network.api.banner.PostingPeriod
import com.samsung.android.voc.common.log.SCareLog

import io.reactivex.Single

internal class BannerRepository(val context: Context) {

    /**
     * Created on first use, so a repository whose loads go through ApiManager never builds the
     * Retrofit client.
     */
    private val bannerApi: BannerApi by lazy {
        BannerApi.getInstance(context)
    }

    private fun loadBannersViaRetrofit(): Single<HomeBanners> {
        return bannerApi.banners
    }

    fun loadBanners(): Single<HomeBanners> {
        return if (ENABLE_RETROFIT) loadBannersViaRetrofit() else loadBannersViaApiManager()
    }

    fun loadBannersViaApiManager(): Single<HomeBanners> {
        // Single.create turns the one-shot listener callbacks into a single success or error
        // emission.
        return Single.create { emitter ->
            ApiManager.getInstance().request(object : VocEngine.IListener {
                override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) =  Unit

                override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) = Unit

                override fun onServerResponse(
                    transactionId: Int,
                    requestType: VocEngine.RequestType?,
                    statusCode: Int,
                    jsonDataList: MutableList<Map<String, Any>>?
                ) {
                    SCareLog.d("BannerRepository", "onServerResponse $jsonDataList")
                    // Only the first map of the response list is read.
                    jsonDataList?.getOrNull(0)?.let { jsonData ->
                        try {
                            // The value must arrive as an Int. A missing key or any other number
                            // type throws here and is reported as a conversion error.
                            val rollingInterval = (jsonData["rollingInterval"] as Int).toLong()
                            val banners = toBanners(jsonData)
                            emitter.onSuccess(HomeBanners(rollingInterval, banners))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            emitter.onError(Throwable("fail to convert banner data"))
                        }
                        // Returning here keeps the null or empty list error below from also firing
                        // after a handled first map.
                        return
                    }
                    emitter.onError(Throwable("fail to convert banner data"))
                }

                override fun onException(
                    transactionId: Int,
                    requestType: VocEngine.RequestType?,
                    statusCode: Int,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    // For example, errorMessage "x" with errorCode 3 produces the message "x[3]".
                    emitter.onError(Throwable("$errorMessage[$errorCode]"))
                }
            }, VocEngine.RequestType.GET_BANNER_LIST, null, false)
        }
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        internal fun toBanners(json: Map<String, Any>): List<Banner> {
            val bannerList: MutableList<Banner> = mutableListOf()
            (json["banner"] as? ArrayList<*>)?.forEach {
                val item = it as LinkedHashMap<String, Any>
                bannerList.add(Banner(
                    (item["bannerId"] as Int).toLong(),
                    toPostingPeriod(item["postingPeriod"] as LinkedHashMap<String, Any>),
                    toBannerImage(item["adImage"] as LinkedHashMap<String, Any>),
                    (item["adText"] as? LinkedHashMap<String, Any>)?.let { toBannerTexts(it) }
                ))
            }
            return bannerList
        }

        /**
         * Both bounds must already be boxed Longs; an Int value throws ClassCastException.
         */
        private fun toPostingPeriod(json: LinkedHashMap<String, Any>): PostingPeriod {
            return PostingPeriod(
                json["from"] as Long,
                json["to"] as Long
            )
        }

        /**
         * linkUrl is optional, while the image URL, SSO flag and voice text are required.
         */
        private fun toBannerImage(json: LinkedHashMap<String, Any>): BannerImage {
            return BannerImage(
                json["imageUrl"] as String,
                json["linkUrl"] as? String,
                json["requireSSO"] as Boolean,
                json["voiceAssistance"] as String
            )
        }

        /**
         * The top and bottom texts are each optional and become null when absent.
         */
        private fun toBannerTexts(json: LinkedHashMap<String, Any>): BannerTexts {
            return BannerTexts(
                (json["top"] as? LinkedHashMap<String, Any>)?.let { toBannerText(it) },
                (json["bottom"] as? LinkedHashMap<String, Any>)?.let { toBannerText(it) }
            )
        }

        /**
         * text and linkUrl may be absent, while requireSSO, color and rtl are required.
         */
        private fun toBannerText(json: LinkedHashMap<String, Any>): BannerText {
            return BannerText(
                json["text"] as? String,
                json["linkUrl"] as? String,
                json["requireSSO"] as Boolean,
                json["color"] as String,
                json["rtl"] as Boolean
            )
        }
    }
}
