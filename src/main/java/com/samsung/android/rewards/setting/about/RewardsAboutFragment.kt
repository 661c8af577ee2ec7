/*
 * Builds the rewards "about" settings screen. It inflates the layout, installs the layout's
 * toolbar as the host activity's action bar and calls RewardsConsentUtils.updateUrl, then wires
 * three rows. The terms and privacy rows each log an analytics event and open a URL that they
 * read, at click time, from the rewardsConsent shared preferences. Neither opens anything when the
 * stored value is empty. The open-source row logs its event and performs the license action link.
 */
package com.samsung.android.rewards.setting.about

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.utils.RewardsConsentUtils
import com.samsung.android.rewards.common.utils.getCurrentCountry
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.ui.base.RewardsBaseFragment
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.web.WebLinkUtil

class RewardsAboutFragment : RewardsBaseFragment<Any, Any>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.rewards_settings_about_layout, null)

        (activity as AppCompatActivity).apply {
            setSupportActionBar(rootView.findViewById(R.id.toolbar))
            // setSupportActionBar on the line above is what makes supportActionBar available, so
            // the !! depends on that call coming first.
            supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeActionContentDescription(R.string.srs_about_srs)
                // The title is blank, so the bar shows only the up arrow, and the string set above
                // gives that arrow its spoken description.
                title = ""
                setBackgroundDrawable(
                    ColorDrawable(ContextCompat.getColor(context as Context, R.color.srs_list_bg_color))
                )
            }
        }

        // This runs before the click handlers are attached, but the handlers only read the
        // preference URLs when a row is tapped.
        RewardsConsentUtils.updateUrl(context)
        initTermsAndConditionClick(rootView)
        initPersonalPrivacyClick(rootView)
        initOpenSourceButton(rootView)

        return rootView
    }

    private fun initTermsAndConditionClick(rootView: View) {
        val termsButton = rootView.findViewById<View>(R.id.about_tnc)
        termsButton?.setOnClickListener {
            sendAnalyticsEventLog("RW041", "RW0217")
            openTermsAndCondition(context)
        }
    }

    /**
     * The context is null when the fragment is detached, and then the tap does nothing.
     */
    private fun openTermsAndCondition(context: Context?) {
        if(context != null) {
            val tncUrl = context.getSharedPreferences("com.samsung.android.voc.data.rewardsConsent", Context.MODE_PRIVATE)
                .getString("tcURL", "")
            // The empty default means that a missing tcURL key opens no page.
            if (!TextUtils.isEmpty(tncUrl)) {
                WebLinkUtil.openTermsPage(
                    context,
                    tncUrl,
                    context.getString(R.string.app_name_samsung_rewards),
                    false
                )
            }
        }

    }

    private fun initPersonalPrivacyClick(rootView: View) {
        val policyButton = rootView.findViewById<View>(R.id.about_policy)
        policyButton?.setOnClickListener {
            sendAnalyticsEventLog("RW041", "RW0218")
            openPersonalPrivacy(context)
        }
    }

    /**
     * The preference key depends on the country. "KR" reads pdpURL, while any other code, such as
     * "US", reads pnURL.
     */
    private fun openPersonalPrivacy(context: Context?) {
        if (context != null) {
            val countryCode = getCurrentCountry(context)
            // Korea reads its privacy URL from a separate consent key
            val privacyUrl = context.getSharedPreferences("com.samsung.android.voc.data.rewardsConsent", Context.MODE_PRIVATE)
                .getString(if (countryCode == "KR") "pdpURL" else "pnURL", "")
            // An empty or missing URL skips the page open, just as for the terms link.
            if (!TextUtils.isEmpty(privacyUrl)) {
                WebLinkUtil.openTermsPage(
                    context,
                    privacyUrl,
                    context.getString(R.string.app_name_samsung_rewards),
                    false
                )
            }
        }
    }

    private fun initOpenSourceButton(rootView: View) {
        val openSourceButton = rootView.findViewById<View>(R.id.about_open_source)
        openSourceButton.setOnClickListener {
            sendAnalyticsEventLog("RW041", "RW0219")
            openLicenseActivity(context)
        }
    }

    /**
     * The context is passed on as received and may be null if the fragment has been detached.
     */
    private fun openLicenseActivity(context: Context?) {
        val action = ActionUri.LICENSE_ACTIVITY
        action.perform(context, null)
    }
}
