/*
 * Loads the home banners through a BannerRepository and holds the banner screen's UI state: a
 * randomly chosen default drawable, a map of banner ids already shown, the current banner and
 * whether a video is playing. The repository is built from the given API and is put in mock mode
 * when a mock server is supplied, with an optional idling resource passed along. load simply hands
 * back the repository's Single.
 */
package com.samsung.android.voc.home.banner

import android.app.Application
import android.content.Context
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.api.care.home.BannerApi
import com.samsung.android.voc.api.care.home.HomeBanners
import com.samsung.android.voc.common.ui.SingleViewModel
import com.samsung.android.voc.libnetwork.v2.network.mock.BannerMockServer
import io.reactivex.Single
import java.util.Random

class HomeBannerViewModel(
    application: Application,
    bannerMockServer: BannerMockServer? = null,
    bannerApi: BannerApi = BannerApi.getInstance(application, bannerMockServer),
    idlingResource: UriIdlingResource? = null
) : SingleViewModel<HomeBanners>(application, "HomeBannerViewModel") {

    /**
     * The mock flag is true exactly when a BannerMockServer was passed, so production callers that
     * omit it get the real path.
     */
    private val bannerRepository: BannerRepository = BannerRepository(
        application.applicationContext,
        bannerApi,
        bannerMockServer != null,
        idlingResource
    )

    val defaultBanner: Int
    val bannerExposed: MutableMap<Long, Boolean> = mutableMapOf()
    var currentBanner: Banner? = null
    var isVideoPlaying: Boolean = false

    override fun load(context: Context): Single<HomeBanners> {
        return bannerRepository.loadBanners()
    }

    /**
     * Only presence of the key counts, so an id stored with false still reports as exposed.
     */
    fun wasBannerExposed(bannerId: Long): Boolean = bannerExposed[bannerId] != null

    init {
        // nextInt(3) gives 0 to 2, so adding 1 picks 1 to 3; for example 2 becomes 3 and selects
        // banner_03.
        defaultBanner = when(Random().nextInt(3) + 1) {
            1 -> R.drawable.banner_01
            2 -> R.drawable.banner_02
            3 -> R.drawable.banner_03
            else -> R.drawable.banner_01
        }
    }
}
