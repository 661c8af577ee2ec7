package com.samsung.android.voc.newsandtips.ui

import android.os.Bundle
import android.util.Log
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.ratepopup.PopupType
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityBackCallback
import unnamed.ActivityTracker
import unnamed.NavigationClickHandler
import unnamed.NewsAndTipsDetailFragment
import unnamed.RatePopupHelper
import unnamed.ScreenLogger
import unnamed.UpNavigator

@AndroidEntryPoint
class NewsAndTipsDetailActivity : Hilt_NewsAndTipsDetailActivity(), UpNavigator {
    @JvmField
    val logTag = "NewsAndTipsDetailActivity"

    @JvmField
    var executedBySFinder: Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_toolbar_container)
        setupToolbar(-1)

        val intent = intent
        // Without extras the screen finishes before any setup, because the code below relies on
        // extras being present.
        if (intent == null || intent.extras == null) {
            Log.e(logTag, "null intent, finish")
            finish()
            return
        }

        getTitleBar()?.setTitleText(null)
        toolbar.setNavigationOnClickListener(NavigationClickHandler(intent, this, this, 8))

        // Extras were checked for null above, so the !! cannot throw here.
        val extras = intent.extras!!
        executedBySFinder = extras.getBoolean("executed_by_s_finder", false)
        // The fragment is created only when there is no saved state, so recreation reuses the
        // restored fragment.
        if (bundle == null) {
            val tipAndTipsDetailFragment = NewsAndTipsDetailFragment()
            intent.getExtras()?.let {
                tipAndTipsDetailFragment.applyArguments(it)
            }
            setContentFragment(tipAndTipsDetailFragment)
        }
        ActivityTracker.detailOpened = true
        var isRatePopupProcessedByMainActivity = RatePopupHelper.isPopupTarget(this, PopupType.NEWSNTIPS)
        // The flag is true when this is a popup target or when executedBySFinder is set.
        getBackDispatcher().addCallback(this, ActivityBackCallback(
            this, isRatePopupProcessedByMainActivity || executedBySFinder, 20
        ))
    }

    override fun onDestroy() {
        // Only a real finish is logged; recreation for a configuration change is skipped.
        if (isFinishing()) {
            ScreenLogger.logScreenEvent("SNT2", "ENT21", null, false, 28)
        }
        super.onDestroy()
    }

    override fun navigateUp() {
        val extras = Bundle()
        // Unlike NewsAndTipsActivity.navigateUp, this does not finish; the flag tells the target
        // to treat the back button as up navigation.
        extras.putBoolean("perform_back_button_as_navi_up", true)
        ActionUri.NEWS_AND_TIPS_ACTIVITY.perform(this, extras)
    }

    companion object {
        @JvmField
        val DEFAULT_CODE: Int = 0
    }
}
