/*
 * Hosts the news-and-tips screen. On first creation it attaches a NewsAndTipsFragment carrying the
 * launch extras and registers a back callback. When the activity finishes it logs an exit event.
 * Up-navigation opens the main activity and finishes this one. A search request becomes a SEARCH
 * action whose bundle holds the NEWSNTIPS category, an optional contact-us app name and an
 * optional query.
 */
package com.samsung.android.voc.newsandtips.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.common.util.Utility
import unnamed.ActivityBackCallback
import unnamed.ActivityTracker
import unnamed.SearchRequestListener
import unnamed.UpNavigator

class NewsAndTipsActivity : BaseActivity(), SearchRequestListener, UpNavigator {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_toolbar_container)
        val intent = intent
        val contactUs: Boolean
        // The fragment is attached only on a fresh start. On recreation savedInstanceState is
        // non-null, so no second fragment is added.
        if (savedInstanceState == null) {
            val newsAndTipsFragment = NewsAndTipsFragment()
            intent?.getExtras()?.let {
                newsAndTipsFragment.arguments = it
            }
            attachFragmentAsSingle(newsAndTipsFragment)
        }
        // A missing intent, missing extras or an absent key all give false.
        contactUs = intent?.getExtras()?.getBoolean("isFromContactUs", false) ?: false

        val isRatePopupEnabled: Boolean = RatePopup.isPopupTarget(
            this,
            RatePopup.PopupType.NEWSNTIPS
        )
        // The flag is true only when RatePopup reports this screen as a NEWSNTIPS target and the
        // launch did not come from contact us. For example, a target screen opened from contact us
        // gives false. 19 is passed as is.
        onBackPressedDispatcher.addCallback(
            this,
            ActivityBackCallback(this, isRatePopupEnabled && !contactUs, 19)
        )
    }

    public override fun onResume() {
        super.onResume()
        ActivityTracker.onResume(this)
    }

    public override fun onStart() {
        super.onStart()
        // The list width is applied to the container on every start, and only if the view exists.
        findViewById<View?>(R.id.container)?.let { Utility.setListWidth(it) }
    }

    public override fun onDestroy() {
        // The event is logged only when the activity is really finishing, not when it is destroyed
        // for recreation.
        if (isFinishing()) {
            UsabilityLogger.eventLog("SNT1", "ENT1", null)
        }
        super.onDestroy()
    }

    override fun navigateUp() {
        ActionUri.MAIN_ACTIVITY.perform(this)
        finish()
    }

    override fun requestSearch(keyword: String?) {
        UsabilityLogger.eventLog("SNT1", "ENT13", null)

        val intent = ActionUri.SEARCH
        val launchIntent: Intent = getIntent()
        val target = SearchResultType.NEWSNTIPS.type
        val bundle = Bundle()
        bundle.putString("searchCategory", target)
        val extras = launchIntent.extras
        if (extras != null) {
            val appName = extras.getString("searchContactUsAppName", null as String?)
            // The app name is forwarded only when it is non-null and non-empty.
            if (!TextUtils.isEmpty(appName)) {
                bundle.putString("searchContactUsAppName", appName)
            }
        }
        // A null keyword leaves "query" out of the bundle.
        if (keyword != null) {
            bundle.putString("query", keyword)
        }
        intent.perform(this, bundle)
    }

    override fun getBaseActivityManager(): BaseActivityManager = BaseActivityManager(this)
}
