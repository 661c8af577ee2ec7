/*
 * Hosts one exchange detail fragment, either export or import, chosen from an intent string extra
 * and given all the intent extras as its arguments. registerFinishReceiver finishes the activity
 * when there are no extras. Otherwise it puts the fragment in the content view under a class-name
 * tag, which getOrCreateFragment looks up first.
 */
package com.samsung.android.rewards.exchange.detail

import android.os.Bundle
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import com.samsung.android.rewards.exchange.detail.RewardsExchangeDetailBaseFragment as ExchangeDetailBaseFragment

class RewardsExchangeDetailActivity : Hilt_RewardsExchangeDetailActivity() {

    companion object {
        const val EXTRA_DETAIL_TYPE = "exchange_direction"
        const val DETAIL_TYPE_EXPORT = "EXPORT"
    }

    override fun onCiVerified() {
        recreate()
    }

    fun getOrCreateFragment(): ExchangeDetailBaseFragment {
        // This uses the same tag as the replace below, so a fragment restored after recreation is
        // reused instead of building a new one.
        var fragment = supportFragmentManager.findFragmentByTag(ExchangeDetailBaseFragment::class.java.simpleName)

        if (fragment == null) {
            // Any value other than EXPORT, including a missing extra, gives the import fragment.
            fragment = when (intent.getStringExtra(EXTRA_DETAIL_TYPE)) {
                DETAIL_TYPE_EXPORT -> RewardsExchangeDetailExportFragment().apply { arguments = intent.extras!! }
                else -> RewardsExchangeDetailImportFragment().apply { arguments = intent.extras!! }
            }
        }
        return fragment as ExchangeDetailBaseFragment
    }

    /** The partner the list opened this screen for (its extra_partner_info). */
    val partnerInfo: PartnerItem?
        get() = intent.getParcelableExtra("extra_partner_info")

    override fun registerFinishReceiver(savedInstanceState: Bundle?) {
        super.registerFinishReceiver(savedInstanceState)

        // Finishing here means the non-null assertions on intent.extras in getOrCreateFragment are
        // never reached without extras on this path.
        if (intent.extras == null) {
            finish()
            return
        }

        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, getOrCreateFragment(), ExchangeDetailBaseFragment::class.java.simpleName)
                .commit()
    }
}
