/*
 * Loads home banners as an RxJava Single through one of two paths chosen by ENABLE_RETROFIT:
 * BannerApi, or an ApiManager GET_BANNER_LIST request. On the ApiManager path, the listener
 * callback turns the first response map into HomeBanners. The companion extension functions then
 * convert its nested maps into Banner, PostingPeriod, BannerImage and BannerTexts. Any cast
 * failure during conversion rejects the whole response with one generic error.
 */
package com.samsung.android.voc.gethelp.common.banner

import android.content.Context
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.Banner
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.BannerApi
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.BannerImage
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.BannerText
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.BannerTexts
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.HomeBanners
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.PostingPeriod
import io.reactivex.Single
import io.reactivex.SingleEmitter

class BannerRepository(
    val context: Context
) {
    /**
     * Lazy, so BannerApi is obtained only when the Retrofit path actually runs.
     */
    private val bannerApi by lazy {
        BannerApi.getInstance(context)
    }

    fun loadBanners(): Single<HomeBanners> {
        // With the flag as false, every call takes the ApiManager path.
        return if(ENABLE_RETROFIT) {
            loadBannersViaRetrofit()
        } else {
            loadBannersViaApiManager()
        }
    }

    private fun loadBannersViaRetrofit(): Single<HomeBanners> {
        return bannerApi.getBanners()
    }

    fun loadBannersViaApiManager(): Single<HomeBanners> {
        // The request is sent when the Single is subscribed, with no parameters and caching off.
        // The callbacks finish the Single through the emitter.
        return Single.create<HomeBanners> { emitter ->
            ApiManager.getInstance().request(object : VocEngine.IListener {
                override fun onServerResponse(
                    transactionId: Int,
                    requestType: VocEngine.RequestType,
                    statusCode: Int,
                    parameterMapList: List<Map<String, Any?>>?
                ) {
                    SCareLog.d("BannerRepository", "onServerResponse $parameterMapList")
                    // Only the first map is used. A null or empty list goes to the error branch
                    // below.
                    val bannerMap = parameterMapList?.firstOrNull()
                    if (bannerMap != null) {
                        try {
                            // A missing or non-Int rollingInterval throws here and is caught
                            // below. A value of 5, for example, becomes rollingInterval 5L.
                            val rollingInterval = bannerMap.get("rollingInterval") as Int
                            // A malformed field in any single banner throws and fails the entire
                            // result, not just that banner.
                            val banners = bannerMap.toBanners()
                            emitter.onSuccess(
                                HomeBanners(
                                    rollingInterval = rollingInterval.toLong(),
                                    banners = banners
                                )
                            )
                        } catch (exception: Exception) {
                            // The original exception is only printed. Subscribers receive the
                            // generic message instead.
                            exception.printStackTrace()
                            emitter.onError(Throwable("fail to convert banner data"))
                        }
                    } else {
                        emitter.onError(Throwable("fail to convert banner data"))
                    }
                }

                override fun onException(
                    transactionId: Int,
                    requestType: VocEngine.RequestType,
                    statusCode: Int,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    // An errorMessage of "timeout" with errorCode 500 produces "timeout[500]". A
                    // null message produces "null[500]".
                    emitter.onError(Throwable("$errorMessage[$errorCode]"))
                }

                override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}

            }, VocEngine.RequestType.GET_BANNER_LIST, null, false)
        }
    }

    companion object {
        /**
         * A missing or non-list "banner" entry yields an empty list rather than an error.
         */
        private fun Map<String, Any?>.toBanners(): List<Banner> {
            val banners = mutableListOf<Banner>()
            (get("banner") as? ArrayList<LinkedHashMap<String, Any>>)?.map { bannerMap ->
                val bannerId = bannerMap.get("bannerId") as Int
                // postingPeriod and adImage use hard casts, so either being absent throws. adText
                // uses a safe cast and may be null.
                val postingPeriodMap = bannerMap.get("postingPeriod") as LinkedHashMap<String, Any>
                val adImageMap = bannerMap.get("adImage") as LinkedHashMap<String, Any>
                val adTextMap = bannerMap.get("adText") as? LinkedHashMap<String, Any>

                // The Int bannerId is widened to Long. For example, 12 becomes 12L.
                Banner(
                    bannerId = bannerId.toLong(),
                    postingPeriod = postingPeriodMap.toPostingPeriod(),
                    bannerImage = adImageMap.toBannerImage(),
                    bannerTexts = adTextMap?.toBannerTexts()
                )
            }?.let {
                banners.addAll(it)
            }
            return banners
        }

        private fun LinkedHashMap<String, Any>.toPostingPeriod(): PostingPeriod {
            // Both values must be boxed Longs. An Int or a missing value fails the cast and
            // rejects the response.
            val fromDate = get("from") as Long
            val toDate = get("to") as Long
            return PostingPeriod(fromDate, toDate)
        }

        private fun LinkedHashMap<String, Any>.toBannerImage(): BannerImage {
            // imageUrl, requireSSO and voiceAssistance are required. linkUrl alone may be absent.
            val imageUrl = get("imageUrl") as String
            val linkUrl = get("linkUrl") as? String
            val requireSSO = get("requireSSO") as Boolean
            val voiceAssistance = get("voiceAssistance") as String

            // requireSSO is carried into the saSSO field.
            return BannerImage(
                imageUrl = imageUrl,
                linkUrl = linkUrl,
                saSSO = requireSSO,
                voiceAssistance = voiceAssistance
            )
        }

        private fun LinkedHashMap<String, Any>.toBannerTexts(): BannerTexts {
            // Either side may be absent, so BannerTexts can hold a null top, a null bottom, or
            // both.
            val top = get("top") as? LinkedHashMap<String, Any>
            val topText = top?.toBannerText()
            val bottom = get("bottom") as? LinkedHashMap<String, Any>
            val bottomText = bottom?.toBannerText()
            return BannerTexts(
                top = topText,
                bottom = bottomText
            )
        }

        private fun LinkedHashMap<String, Any>.toBannerText(): BannerText {
            // text and linkUrl are optional. requireSSO, color and rtl must be present with exact
            // types, or the cast throws.
            val text = get("text") as? String
            val linkUrl = get("linkUrl") as? String
            val requireSSO = get("requireSSO") as Boolean
            val color = get("color") as String
            val rtl = get("rtl") as Boolean

            return BannerText(
                text = text,
                linkUrl = linkUrl,
                saSSO = requireSSO,
                color = color,
                rtl = rtl
            )
        }
    }
}
