/*
 * Advances a banner ViewPager2 by one page on a timer and pauses while a banner video plays. A
 * coroutine loop on the main dispatcher sleeps in ticks of at most one second and adds each tick
 * to an elapsed counter. When the counter reaches the interval, it animates a fake drag of one
 * page width. Lifecycle resume and pause, new banner data and playback changes all go through stop
 * and start, which reset the counter and re-check whether scrolling is allowed. Any page scroll
 * also resets the counter, and release() cancels the scope so the loop ends.
 */
package com.samsung.android.voc.home.banner

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.voc.api.care.home.HomeBanners
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.home.banner.video.exoplayer.ActivePlayerHelper
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The default scope combines a SupervisorJob with Dispatchers.Main, so the loop touches the
 * ViewPager on the main thread.
 */
class BannerAutoScroller(
    private val context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    private val lifecycleOwner: LifecycleOwner,
    private val activePlayerHelper: ActivePlayerHelper,
    private val viewPager: ViewPager2,
    private val bannerMeasureSpec: BannerMeasureSpec
) :
    ViewPager2.OnPageChangeCallback(), DefaultLifecycleObserver {
    private val logger = Logger().apply {
        setTag("BannerAutoScroller")
    }

    private var autoScrollJob: Job? = null
    /**
     * Milliseconds counted toward the next advance. It is reset on every page scroll, every
     * advance and every stop.
     */
    private var autoScrollElapsedTime = 0L
    /**
     * Milliseconds between advances. It keeps this default until setBanner replaces it with
     * rollingInterval seconds times 1000, for example 5 → 5000.
     */
    var autoScrollInterval = 5100L
        private set

    private var isResumed: Boolean = false
    private var scrollOffset = 0f
    private var bannerSize = 0
    private var autoScrollAnimator: ValueAnimator? = null

    /**
     * A pause cancels the loop through canAutoScroll failing, and a resume starts a fresh count.
     */
    private fun setResumed(value: Boolean) {
        isResumed = value
        restartAutoScroll()
    }

    init {
        setUpVideoBannerAutoScroll()
        // If the owner is already resumed, the lifecycle delivers the catch-up onResume to the new
        // observer, which starts scrolling.
        lifecycleOwner.lifecycle.addObserver(this)
        viewPager.registerOnPageChangeCallback(this)
    }

    private fun setUpVideoBannerAutoScroll() {
        activePlayerHelper.isPlaying.observe(lifecycleOwner, Observer { isPlaying ->
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "isPlaying[$isPlaying]")
            }
            // Playback takes priority over rotation. When it stops, startAutoScroll still
            // re-checks every other condition.
            if (isPlaying) {
                stopAutoScroll()
            } else {
                startAutoScroll()
            }
        })

        activePlayerHelper.playerState.observe(lifecycleOwner, Observer { state ->
            // 4: playback ended
            if (state == 4) {
                // Advances immediately when a video finishes instead of waiting out the rest of
                // the interval.
                scrollToNext()
            }
        })
    }

    fun setBanner(bannerGroup: HomeBanners?) {
        // A null group keeps the previous interval and size.
        bannerGroup ?: return
        autoScrollInterval = bannerGroup.rollingInterval * 1000L
        bannerSize = bannerGroup.banners.size
        restartAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        setResumed(false)
    }

    override fun onResume(owner: LifecycleOwner) {
        setResumed(true)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This also fires during the fake drag of scrollToNext, so a manual swipe always gets a
        // full interval before the next advance.
        autoScrollElapsedTime = 0L
    }

    private fun restartAutoScroll() {
        stopAutoScroll()
        startAutoScroll()
    }

    private fun startAutoScroll() {
        val canAutoScroll = canAutoScroll()
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "startAutoScroll canAutoScroll:$canAutoScroll")
        }
        if (!canAutoScroll) return
        // Keeps at most one loop. An existing job keeps its count, because restartAutoScroll
        // clears the job first when a fresh start is needed.
        if (autoScrollJob == null) {
            startAutoScrollInternal()
        }
    }

    private fun canAutoScroll(): Boolean {
        if (Util.isTalkbackActivated(context)) return false
        if (!isResumed) return false
        // With fewer than two banners there is nothing to rotate.
        if (bannerSize < 2) return false
        if (scrollOffset >= 1f) return false
        // A null value, meaning no playback state yet, counts as not playing.
        return activePlayerHelper.isPlaying.value != true
    }

    private fun startAutoScrollInternal() {
        autoScrollJob?.cancel()
        autoScrollJob = coroutineScope.launch {
            while (isActive) {
                // Example: with an interval of 5100 and 4300 elapsed, the delay is 800, elapsed
                // becomes 5100 and the page advances. Short ticks let a reset from onPageScrolled
                // take effect within a second.
                val delayTime = min(1000L, autoScrollInterval - autoScrollElapsedTime)
                delay(delayTime)
                autoScrollElapsedTime += delayTime
                if (autoScrollElapsedTime >= autoScrollInterval) {
                    scrollToNext()
                }
            }
        }
    }

    private fun scrollToNext() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "scrollToNext")
        }
        // Moves exactly one page over 500 ms. The pixel distance includes the page margin.
        viewPager.setCurrentItem(
            viewPager.currentItem + 1,
            500,
            pagePxWidth = bannerMeasureSpec.bannerPageSizeAndMargin
        )
        autoScrollElapsedTime = 0L
    }

    private fun stopAutoScroll() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "stopAutoScroll()")
        }

        // Cancels both the loop and any running drag animation.
        autoScrollJob?.cancel()
        autoScrollJob = null
        autoScrollElapsedTime = 0L

        autoScrollAnimator?.cancel()
        autoScrollAnimator = null
    }

    fun release() {
        // Once the scope is cancelled, no later launch on it runs.
        coroutineScope.cancel()
    }

    private fun ViewPager2.setCurrentItem(
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
    ) {
        val pager = this
        // Example: with a page of 1000 px and a target one past the current item, the pager is
        // dragged 1000 px.
        val pxToDrag: Int = pagePxWidth * (item - pager.currentItem)
        var previousValue = 0
        autoScrollAnimator = ValueAnimator.ofInt(0, pxToDrag).apply {
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    val currentValue = valueAnimator.animatedValue as Int
                    // fakeDragBy takes increments, so the animator's cumulative value becomes a
                    // per-frame difference. It is negated so that a positive distance moves toward
                    // later items.
                    val currentPxToDrag = (currentValue - previousValue).toFloat()
                    pager.fakeDragBy(-currentPxToDrag)
                    previousValue = currentValue
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    // The fake drag must begin before the first update and end afterwards.
                    // ViewPager2 then settles on the page reached.
                    pager.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    pager.endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
            setInterpolator(interpolator)
            setDuration(duration)
            start()
        }
    }
}
