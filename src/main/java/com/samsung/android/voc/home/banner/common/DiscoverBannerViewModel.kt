/*
 * Supplies a banner carousel with its banner lists, a placeholder image and the index math for an
 * endless pager. Inside banners start from the default set. When load fetches from the repository,
 * the result replaces both lists, split by each banner's inside flag. Callers record shown ids
 * with markInside and markOutside, and isAllLoaded compares those records with the inside list.
 */
package com.samsung.android.voc.home.banner.common

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.api.care.home.HomeBanners
import com.samsung.android.voc.home.banner.video.BannerVideoPlayback
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.BannerRepository
import unnamed.defaultHomeBanners

@Stable
class DiscoverBannerViewModel(
    apiManager: ApiManager
) : ViewModel() {

    private val scope = CoroutineScope(SupervisorJob())
    private val bannerRepository = BannerRepository(apiManager, null)
    private val insideBannerFlow =
        MutableStateFlow<List<Banner>>(defaultHomeBanners().banners)

    val insideBanners: StateFlow<List<Banner>> = insideBannerFlow

    private val outsideBannerFlow = MutableStateFlow<List<Banner>>(emptyList())

    val outsideBanners: StateFlow<List<Banner>> = outsideBannerFlow

    /**
     * nextInt(3) + 1 gives 1 to 3, so one of three drawables is picked once for each ViewModel and
     * kept.
     */
    private val bannerImageRes = when (Random().nextInt(3) + 1) {
        2 -> R.drawable.banner_02
        3 -> R.drawable.banner_03
        else -> R.drawable.banner_01
    }

    private val loaded = AtomicBoolean(false)

    private val videoPlayback = BannerVideoPlayback()

    fun getVideoPlayback(): BannerVideoPlayback = videoPlayback

    fun getBannerCount(): Int = insideBanners.value.size

    fun getImageRes(): Int = bannerImageRes

    fun isAllLoaded(): Boolean {
        return loaded.get() && insideBanners.value.size == insideIds.size
    }

    fun isPlaying(): Boolean {
        return videoPlayback.isPlaying().value
    }

    private val insideIds = mutableSetOf<Long>()
    private val outsideIds = mutableSetOf<Long>()

    fun load() {
        // loaded is set only after a successful fetch. A failure empties the inside list, and a
        // later call tries again.
        if (loaded.get()) return

        scope.launch {
            try {
                val banners: HomeBanners = bannerRepository.fetchBanners()
                banners.initBannerIndex()
                splitBanners(banners)

                loaded.set(true)
            } catch (e: Exception) {
                insideBannerFlow.emit(emptyList())
            }
        }
    }

    fun markInside(id: Long) {
        insideIds += id
    }

    fun markOutside(id: Long) {
        outsideIds += id
    }

    /**
     * An id of -1 always counts as inside.
     */
    fun isInside(id: Long): Boolean = if(id == -1L) true else id in insideIds

    fun isOutside(id: Long): Boolean = id in outsideIds

    private suspend fun splitBanners(banners: HomeBanners) {
        insideBannerFlow.emit(banners.banners.filter { it.inside })
        outsideBannerFlow.emit(banners.banners.filterNot { it.inside })
    }

    fun getBannerIdAt(realPage: Int): Long {
        val real = wrapIndex(realPage)
        // wrapIndex is 1-based, hence the minus one.
        return insideBanners.value[real - 1].bannerId
    }

    // Maps a position of the endless pager to a 1-based page index
    fun wrapIndex(position: Int, pageCount: Int = getBannerCount()): Int {
        if (pageCount == 0) return 0
        // Position Int.MAX_VALUE / 2 is page 1. With 3 pages, that position gives base 0 and page
        // 1. One position earlier gives base -1 and mod -1, which is raised to 2, so page 3.
        val base = position - Int.MAX_VALUE / 2
        var mod = base % pageCount
        if (mod < 0) mod += pageCount
        return mod + 1
    }

    fun getPageLabel(position: Int, pageCount: Int = getBannerCount()): String {
        return "${wrapIndex(position, pageCount)}/$pageCount"
    }

    override fun onCleared() {
        // Cancelling the scope stops a fetch that is still running.
        scope.cancel()
        super.onCleared()
    }
}
