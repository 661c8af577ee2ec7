/*
 * Links the home screen's lifecycle to a HomeBannerHelper built on the banner ViewStub. Scroll
 * offset and show/hide calls are passed on, resume and pause start and stop auto-scroll, and
 * destroy clears the helper.
 */
package com.samsung.android.voc.home.banner

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.databinding.ActivityHomeBinding
import com.samsung.android.voc.databinding.ExploreBannerLayoutBinding
import com.samsung.android.voc.home.HomeActivity

class HomeBannerAdapter : DefaultLifecycleObserver {
    private var bannerHelper: HomeBannerHelper? = null
    private val homeBinding: ActivityHomeBinding

    constructor(activity: HomeActivity, homeBinding: ActivityHomeBinding) {
        this.homeBinding = homeBinding
        // The helper is created only when the stub is still uninflated; if it was already
        // inflated, bannerHelper stays null and every method here does nothing.
        if (!this.homeBinding.stubBanner.isInflated) {
            bannerHelper = HomeBannerHelper(
                activity.application, activity, activity,
                DataBindingUtil.bind<ExploreBannerLayoutBinding>(this.homeBinding.stubBanner.viewStub!!.inflate())!!
            )
        }
    }

    fun setScrollOffset(scrollOffset: Float) {
        bannerHelper?.setScrollOffset(scrollOffset)
    }

    /**
     * Returns null when there is no helper.
     */
    fun show() = bannerHelper?.show()

    fun hide() = bannerHelper?.hide()

    override fun onResume(owner: LifecycleOwner) {
        bannerHelper?.startAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        bannerHelper?.stopAutoScroll()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        bannerHelper?.clear()
    }
}
