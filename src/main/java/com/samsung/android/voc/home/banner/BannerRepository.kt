/*
 * Loads the home screen banners as an RxJava Single, taking them from `BannerApi` when
 * `hasMockServer` is set and otherwise from an `ApiManager` callback request. `loadBanners` is the
 * only public entry point, and it ties the idling resource's begin and end calls to each
 * subscription. On the `ApiManager` path the response arrives as untyped maps. The companion
 * functions turn those maps into `Banner`, `PostingPeriod`, `BannerItem` and `BannerTexts`, and a
 * missing or mistyped required field fails the Single.
 */
package com.samsung.android.voc.home.banner

import android.content.Context
import android.util.Log

import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.api.care.home.BannerApi
import com.samsung.android.voc.api.care.home.BannerItem
import com.samsung.android.voc.api.care.home.BannerText
import com.samsung.android.voc.api.care.home.BannerTexts
import com.samsung.android.voc.api.care.home.HomeBanners
import com.samsung.android.voc.api.care.home.PostingPeriod
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine

import io.reactivex.Single

class BannerRepository(
    private val context: Context,
    private val bannerApi: BannerApi,
    private val hasMockServer: Boolean,
    private val idlingResource: UriIdlingResource?,
) {
    private val logger: Logger by lazy { Logger().apply { tag = "BannerRepository" } }

    /**
     * Nothing is requested until subscription. `doOnSubscribe` marks the idling resource busy, and
     * `doFinally` marks it idle after success, error or disposal. Both calls pass the same
     * argument, so they pair up.
     */
    fun loadBanners(): Single<HomeBanners> {
        val bannerSingle = if (hasMockServer) {
            if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "loadBannersViaRetrofit()")
            loadBannersViaRetrofit()
        } else {
            if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "loadBannersViaApiManager()")
            loadBannersViaApiManager()
        }
        return bannerSingle
            .doOnSubscribe {
                if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "loadBanners() doOnSubscribe")
                idlingResource?.beginLoad("")
            }
            .doFinally {
                if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "loadBanners() doFinally")
                idlingResource?.endLoad("")
            }
    }

    private fun loadBannersViaRetrofit(): Single<HomeBanners> {
        return bannerApi.getBanners()
    }

    private fun loadBannersViaApiManager(): Single<HomeBanners> {
        // `Single.create` bridges the listener callbacks into the Single. Each subscription issues
        // a new request, and either `onServerResponse` or `onException` settles the emitter.
        return Single.create { emitter ->
            ApiManager.getInstance().request(object : VocEngine.IListener {
                override fun onServerResponse(
                    transactionId: Int,
                    requestType: VocEngine.RequestType,
                    statusCode: Int,
                    parameterMapList: MutableList<MutableMap<String, Any>>?,
                ) {
                    if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "onServerResponse " + parameterMapList)
                    // A null or empty list or a null first entry is treated as a conversion failure.
                    if (parameterMapList == null || parameterMapList.isEmpty() || parameterMapList[0] == null) {
                        emitter.onError(Throwable("fail to convert banner data"))
                        return
                    }

                    // The check above guarantees a non-null first entry here.
                    val data = parameterMapList[0]!!
                    try {
                        // `rollingInterval` must be an `Int`; a missing key or another type
                        // throws, and the catch below turns that into an error.
                        val rollingInterval = (data["rollingInterval"] as Int).toLong()
                        val banners = toBanners(data)
                        val result = HomeBanners(rollingInterval, banners)
                        emitter.onSuccess(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emitter.onError(Throwable("fail to convert banner data"))
                    }
                }

                override fun onException(
                    transactionId: Int,
                    requestType: VocEngine.RequestType,
                    statusCode: Int,
                    errorCode: Int,
                    errorMessage: String?,
                ) {
                    // For example, errorMessage "Not Found" with errorCode 404 yields "Not
                    // Found[404]"; a null message yields "null[404]".
                    emitter.onError(Throwable("$errorMessage[$errorCode]"))
                }

                // The progress callbacks are left empty; only the final response or exception
                // settles the Single.
                override fun onDownloadProgress(
                    transactionId: Int,
                    receivedSoFar: Long,
                    totalSize: Long,
                ) {
                }

                override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {
                }
            }, VocEngine.RequestType.GET_BANNER_LIST, null, false)
        }
    }

    companion object {
        /**
         * `from` and `to` must already be `Long`; a missing key or an `Int` value throws.
         */
        private fun toPostingPeriod(source: LinkedHashMap<String, Any?>): PostingPeriod {
            val from = source["from"] as Long
            val to = source["to"] as Long
            return PostingPeriod(from, to)
        }

        /**
         * `imageUrl`, `requireSSO` and `voiceAssistance` are required. `linkUrl` uses `as?`, so
         * absence or a wrong type gives null, while `videoUrl` accepts null but throws on a
         * non-String.
         */
        private fun toBannerImage(source: LinkedHashMap<String, Any?>): BannerItem {
            val imageUrl = source["imageUrl"] as String
            val linkUrl = source["linkUrl"] as? String
            val requireSSO = source["requireSSO"] as Boolean
            val voiceAssistance = source["voiceAssistance"] as String
            val videoUrl = source["videoUrl"] as String?
            return BannerItem(imageUrl, linkUrl, requireSSO, voiceAssistance, videoUrl)
        }

        /**
         * `text` and `linkUrl` fall back to null, while `requireSSO`, `color` and `rtl` must be
         * present with the right type.
         */
        private fun toBannerText(source: LinkedHashMap<String, Any?>): BannerText {
            val text = source["text"] as? String
            val linkUrl = source["linkUrl"] as? String
            val requireSSO = source["requireSSO"] as Boolean
            val color = source["color"] as String
            val rtl = source["rtl"] as Boolean
            return BannerText(text, linkUrl, requireSSO, color, rtl)
        }

        /**
         * Each of `top` and `bottom` is optional; an absent or non-map value becomes null.
         */
        private fun toBannerTexts(source: LinkedHashMap<String, Any?>): BannerTexts {
            val top = (source["top"] as? LinkedHashMap<String, Any?>)?.let { toBannerText(it) }
            val bottom = (source["bottom"] as? LinkedHashMap<String, Any?>)?.let { toBannerText(it) }
            return BannerTexts(top, bottom)
        }

        /**
         * A missing or non-list "banner" value yields an empty list. Entries are appended in
         * source order, and a single malformed entry throws and aborts the whole conversion.
         */
        fun toBanners(source: MutableMap<String, Any>): MutableList<Banner> {
            val result = mutableListOf<Banner>()
            val banners = source["banner"] as? ArrayList<LinkedHashMap<String, Any?>>
            banners?.map {
                // An integer id is widened, e.g. 7 becomes 7L.
                val bannerId = (it["bannerId"] as Int).toLong()
                val postingPeriod = toPostingPeriod(it["postingPeriod"] as LinkedHashMap<String, Any?>)
                val adImage = toBannerImage(it["adImage"] as LinkedHashMap<String, Any?>)
                val adText = (it["adText"] as? LinkedHashMap<String, Any?>)?.let { adTextsMap ->
                    toBannerTexts(adTextsMap)
                }
                result.add(Banner(bannerId, postingPeriod, adImage, adText))
            }
            return result
        }
    }
}
