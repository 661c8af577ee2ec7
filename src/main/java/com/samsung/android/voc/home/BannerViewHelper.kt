/*
 * Sizes and fills the home screen's banner carousel, a ViewPager whose pages come from the view
 * model's transformed banner list, and drives its page counter and auto-scroll. init sizes the
 * banner from the screen width and shows a random default image. initData then, when MCS is
 * supported, waits for banner data and calls updateHomeBanner, which installs the adapter and a
 * page listener. The listener and a once-a-second coroutine share autoScrollInterval: any scroll
 * resets it, and the timer advances a page once it reaches the view model's rolling interval.
 * clear ends both the Rx subscriptions and the coroutine scope.
 */
package com.samsung.android.voc.home

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.databinding.ActivityHomeBinding
import com.samsung.android.voc.databinding.ExploreBannerLayoutLegacyBinding
import com.samsung.android.voc.home.constant.HomeTabType
import com.samsung.android.voc.home.model.BannerModel
import com.samsung.android.voc.home.model.MCSBannerModel
import com.samsung.android.voc.libnetwork.network.mcs.McsState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Handles the home banner of HomeActivity.
 */
class BannerViewHelper(
    val activity: HomeActivity,
    val viewModel: HomeViewModel,
    val binding: ExploreBannerLayoutLegacyBinding,
    private val homeBinding: ActivityHomeBinding
) {
    /**
     * The Main dispatcher lets the timer touch views directly, and SupervisorJob keeps one failed
     * child from cancelling the scope; after clear cancels it, new launches never run.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val disposable = CompositeDisposable()
    /**
     * Seconds counted since the last scroll; the page listener and scrollToNext reset it to 0.
     */
    private var autoScrollInterval = 0
    private var autoScrollTimerJob: Job? = null
    /**
     * Set by setBannerHeight, so that must run before setDefaultBanner and updateHomeBanner read
     * it.
     */
    private var needToShowBannerBackground = false

    fun init() {
        viewModel.setBannerStarted(false)
        binding.banner.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
        setBannerHeight()
        setDefaultBanner()
    }

    private fun setBannerHeight() {
        val screen = Point()
        activity.windowManager.defaultDisplay.getSize(screen)
        val maxPx = screen.x.toFloat()

        // Picks the fraction of screen width the banner art occupies; e.g. a screen 700dp wide
        // falls in the second branch and gets 0.61.
        val bannerHeightRatio = when {
            maxPx < Utility.pxFromDp(522f) -> 1f
            maxPx < Utility.pxFromDp(786f) -> .61f
            maxPx < Utility.pxFromDp(1279f) -> 0.5f
            else -> .3f
        }
        needToShowBannerBackground = bannerHeightRatio < 1f
        val bannerWidth = maxPx * bannerHeightRatio
        // Height is about 0.5236 of the banner width; a 1080px screen with ratio 1 gives about
        // 565px.
        val bannerHeight = 0.523560209424084f * bannerWidth
        // Half of the unused width plus 15dp, so the page counter lines up with the right edge of
        // a narrower banner; ratio 0.5 on a 2000px screen gives 500px plus 15dp.
        val marginEnd = (maxPx * (1 - bannerHeightRatio) / 2) + Utility.pxFromDp(15f)
        MLog.debug(TAG, "$bannerHeight $maxPx")

        val bannerParam = binding.banner.layoutParams
        if (bannerParam != null) {
            bannerParam.height = bannerHeight.toInt()
            // Width stays the full screen; the ratio only changes height and the counter margin.
            bannerParam.width = maxPx.toInt()
        }
        val defaultBannerParam = binding.bannerDefault.MCSLayout.layoutParams
        if (defaultBannerParam != null) {
            defaultBannerParam.height = bannerHeight.toInt()
            defaultBannerParam.width = maxPx.toInt()
        }
        binding.bannerPager.apply {
            (this.layoutParams as ViewGroup.MarginLayoutParams).setMarginEnd(marginEnd.toInt())
            // Reassigning layoutParams makes the view lay out again with the new margin.
            layoutParams = this.layoutParams
        }
    }

    private fun setDefaultBanner() {
        // nextInt(3) + 1 yields 1 to 3, so the else branch is never reached.
        @DrawableRes val defaultBannerImage = when(Random().nextInt(3) + 1) {
            1 -> R.drawable.default_home_banner1
            2 -> R.drawable.default_home_banner2
            3 -> R.drawable.default_home_banner3
            else -> R.drawable.default_home_banner1
        }
        // Only a banner narrower than the screen gets a blurred copy of the image filling the
        // space behind it.
        if (needToShowBannerBackground) {
            Glide.with(activity).load(defaultBannerImage).centerCrop().downsample(DownsampleStrategy.AT_MOST)
                .transform(BlurTransformation(20)).into(binding.bannerDefault.backgroundImage)
        }
        Glide.with(activity).load(defaultBannerImage).into(binding.bannerDefault.bannerImage)
    }

    fun setAlpha(alpha: Float) {
        binding.bannerLayout.alpha = alpha
    }

    /**
     * Serializes calls on this instance, so two data callbacks cannot rebuild the pager at the
     * same time.
     */
    @Synchronized
    fun updateHomeBanner() {
        val size = viewModel.getHomeBannerSize()
        // With no banners the method leaves the current views untouched.
        if (size == 0) return
        val bannerHolder = binding.banner
        bannerHolder.visibility = View.VISIBLE
        bannerHolder?.removeAllViews()
        // Clearing first keeps repeated calls from stacking listeners.
        bannerHolder?.clearOnPageChangeListeners()
        bannerHolder?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var targetPosition = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                autoScrollInterval = 0
            }

            // With more than one banner, position 0 and position size + 1 act as wrap-around
            // pages. With 3 banners, pages are 0 to 4: page 4 shows "1/3" and targets 1, page 0
            // shows "3/3" and targets 3, and pages 1 to 3 show their own index.
            override fun onPageSelected(position: Int) {
                // calculate logical position
                if (viewModel.getTransformedBanner().size > 1) {
                    when (position) {
                        0 -> {
                            binding.bannerPager.text = "$size/$size"
                            targetPosition = viewModel.getHomeBannerSize()
                        }
                        viewModel.getHomeBannerSize() + 1 -> {
                            binding.bannerPager.text = "1/$size"
                            targetPosition = 1
                        }
                        else -> {
                            binding.bannerPager.text = "$position/$size"
                            targetPosition = 0
                            // Impressions are logged only for real pages, not for the wrap-around
                            // ones.
                            viewModel.sendMcsImpressionLog(position)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // scroll to move position without animation if targetPosition is not 0
                if (viewModel.getHomeBannerSize() > 1) {
                    autoScrollInterval = 0
                    // Once the swipe settles on a wrap-around page, this jumps without animation
                    // to the matching real page, so scrolling appears endless.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        when (targetPosition) {
                            viewModel.getHomeBannerSize() -> binding.banner.setCurrentItem(viewModel.getHomeBannerSize(), false)
                            1 -> binding.banner.setCurrentItem(1, false)
                        }
                    }
                }
            }
        })
        bannerHolder.adapter = BannerViewPagerAdapter(activity, viewModel.getTransformedBanner(), needToShowBannerBackground)
        // Keeps two pages on each side alive, so both neighbours of the current page stay built.
        bannerHolder.offscreenPageLimit = 2

        if (size > 1) {
            // seek from 1st billing banner position.
            val firstBillingBannerPos = viewModel.getFirstBillingBanner()
            // The jump below is skipped only when the item at that position is an MCS banner whose
            // firstCall is false; the counter then keeps its earlier text.
            val firstBannerIsNotBilling = BannerModel.BANNER_TYPE.MCS == (viewModel.getTransformedBanner()[firstBillingBannerPos] as BannerModel).bannerType &&
                    !(viewModel.getTransformedBanner()[firstBillingBannerPos] as MCSBannerModel).firstCall
            if (!firstBannerIsNotBilling) {
                bannerHolder.setCurrentItem(firstBillingBannerPos, false)
                binding.bannerPager.text = "$firstBillingBannerPos/$size"
            }
            binding.bannerPager.visibility = View.VISIBLE
            if (!Util.isTalkbackActivated(appContext())) {
                startBannerAutoScroll()
            }
        } else {
            if (viewModel.getTransformedBanner().size > 0) {
                // A single banner fires no page selection logic, so its impression is logged here
                // at index 0.
                viewModel.sendMcsImpressionLog(0)
            }
            binding.bannerPager.visibility = View.GONE
        }
    }

    private fun startBannerAutoScroll() {
        // No auto scroll while TalkBack is on
        if (!Util.isTalkbackActivated(appContext())) {
            // Cancelling the old job first keeps two timers from ticking at once.
            autoScrollTimerJob?.cancel()
            autoScrollTimerJob = coroutineScope.launch {
                while (isActive) {
                    delay(1000)
                    // The comparison uses the value before the increment: with an interval of 5,
                    // ticks compare 0 through 5, so the sixth second after a scroll moves the
                    // page.
                    if (autoScrollInterval++ >= viewModel.getHomeBannerRollingInterval()) {
                        scrollToNext()
                    }
                }
            }
        }
    }

    private fun scrollToNext() {
        val tabPos: Int = homeBinding.viewpager.currentItem
        val bannerCurPosition: Int
        // Off the explore tab the counter keeps growing without a scroll, so the banner moves on
        // the first tick after the tab returns.
        if (tabPos == HomeTabType.EXPLORE.ordinal) {
            // Adding 1 may land on a wrap-around page; the page listener then jumps back to the
            // real one.
            bannerCurPosition = binding.banner.currentItem + 1
            binding.banner.setCurrentItem(bannerCurPosition, true)
            autoScrollInterval = 0
        }
    }

    fun initData() {
        if (viewModel.isMcsSupported()) {
            initMcsDataObserver()
        }
    }

    private fun initMcsDataObserver() {
        // init resets this flag, so loading begins only once per started banner.
        if (viewModel.isBannerStarted()) return

        // A null state does nothing: LOADED shows banners at once, INITIAL starts loading and
        // waits, and other states are ignored.
        viewModel.getMcsState()?.let {
            when (it) {
                McsState.LOADED ->{
                    activity.runOnUiThread { updateHomeBanner() }
                }
                McsState.INITIAL -> {
                    viewModel.initHomeBanner()
                    disposable.add(
                        viewModel.getHomeBannerResultObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Only a LOADED result rebuilds the banner; other emitted states
                                // are dropped.
                                if (it == McsState.LOADED) {
                                    activity.runOnUiThread { updateHomeBanner(); }
                                }
                            }, {
                                MLog.error(TAG, it)
                            })
                    )
                }
                else -> {}
            }
        }
    }

    fun resetTimer() {
        // The null check keeps a running timer from being restarted; cancelTimer sets it to null
        // so a later call can start it again.
        if (viewModel.isMcsSupported() && viewModel.getHomeBannerSize() > 1 && autoScrollTimerJob == null) {
            startBannerAutoScroll()
        }
    }

    fun cancelTimer() {
        autoScrollTimerJob?.cancel()
        autoScrollTimerJob = null
    }

    fun clear() {
        // clear disposes current subscriptions but keeps the container usable, while cancelling
        // the scope is permanent.
        disposable.clear()
        coroutineScope.cancel()
    }

    companion object {
        private const val TAG: String = "BannerViewHelper"
    }

}
