/*
 * Hosts the news-and-tips detail screen. It finishes at once when launched without extras.
 * Otherwise it attaches a NewsAndTipsDetailFragment with those extras on first creation, sets
 * ActivityTracker.detailOpened and registers a back callback. Up-navigation, from the toolbar or
 * the interface, reopens the news-and-tips activity with the perform_back_button_as_navi_up flag
 * set.
 */
package com.samsung.android.voc.newsandtips.ui

import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.Toolbar
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.image.ImageLoader
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.RatePopup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActivityBackCallback
import unnamed.ActivityTracker
import unnamed.UpNavigator

@AndroidEntryPoint
class NewsAndTipsDetailActivity : Hilt_NewsAndTipsDetailActivity(), UpNavigator {
    @JvmField
    val logTag = "NewsAndTipsDetailActivity"

    @JvmField
    var executedBySFinder: Boolean = false

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_toolbar_container)
        setActionBar()

        val intent = intent
        // The check runs before any fragment, tracker or callback setup, so an activity without
        // extras changes none of them.
        if (intent == null || intent.extras == null) {
            Log.e(logTag, "null intent, finish")
            finish()
            return
        }

        // Clears the title so the toolbar shows no text, then routes its navigation icon to
        // navigateUp.
        supportActionBar?.title = null
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { navigateUp() }

        val extras = intent.extras!!
        // The value defaults to false when the key is absent, and it feeds the back-callback flag
        // below.
        executedBySFinder = extras.getBoolean("executed_by_s_finder", false)
        if (bundle == null) {
            val tipAndTipsDetailFragment = NewsAndTipsDetailFragment()
            intent.getExtras()?.let {
                tipAndTipsDetailFragment.arguments = it
            }
            attachFragmentAsSingle(tipAndTipsDetailFragment)
        }
        // This is set on every creation, including recreation after a configuration change.
        ActivityTracker.detailOpened = true
        var isRatePopupProcessedByMainActivity = RatePopup.isPopupTarget(this, RatePopup.PopupType.NEWSNTIPS)
        // The flag is true when RatePopup reports a NEWSNTIPS target or executedBySFinder is set.
        // For example, a non-target screen launched with executed_by_s_finder true gives true. 20
        // is passed as is.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(
            this, isRatePopupProcessedByMainActivity || executedBySFinder, 20
        ))
    }

    override fun onDestroy() {
        if (isFinishing()) {
            UsabilityLogger.eventLog("SNT2", "ENT21", null)
        }
        super.onDestroy()
    }

    override fun navigateUp() {
        val extras = Bundle()
        extras.putBoolean("perform_back_button_as_navi_up", true)
        // Unlike NewsAndTipsActivity.navigateUp, this method does not call finish itself.
        ActionUri.NEWS_AND_TIPS_ACTIVITY.perform(this, extras)
    }

    companion object {
        @JvmField
        val DEFAULT_CODE: Int = 0
    }
}
