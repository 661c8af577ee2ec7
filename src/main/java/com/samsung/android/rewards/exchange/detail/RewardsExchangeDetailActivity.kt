package com.samsung.android.rewards.exchange.detail

import android.os.Bundle
import unnamed.ExchangeDetailBaseFragment

class RewardsExchangeDetailActivity : Hilt_RewardsExchangeDetailActivity() {

    companion object {
        const val EXTRA_DETAIL_TYPE = "exchange_direction"
        const val DETAIL_TYPE_EXPORT = "EXPORT"
    }

    override fun onCiVerified() {
        recreate()
    }

    fun getOrCreateFragment(): ExchangeDetailBaseFragment {
        // A fragment already held under this tag is reused instead of creating another.
        var fragment = supportFragmentManager.findFragmentByTag(ExchangeDetailBaseFragment::class.java.simpleName)

        if (fragment == null) {
            // Any other value, including a missing extra, selects the import fragment.
            fragment = when (intent.getStringExtra(EXTRA_DETAIL_TYPE)) {
                DETAIL_TYPE_EXPORT -> ExchangeExportDetailFragment.create(intent.extras!!)
                else -> ExchangeImportDetailFragment.create(intent.extras!!)
            }
        }
        return fragment as ExchangeDetailBaseFragment
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        // Checked first because getOrCreateFragment dereferences extras with !!, which would throw
        // on a missing bundle.
        if (intent.extras == null) {
            finish()
            return
        }

        supportFragmentManager.q()
                .t(android.R.id.content, getOrCreateFragment(), ExchangeDetailBaseFragment::class.java.simpleName)
                .j()
    }
}
