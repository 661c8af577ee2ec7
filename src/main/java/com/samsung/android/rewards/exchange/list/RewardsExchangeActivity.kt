/*
 * Gates entry to the rewards exchange: unsupported devices go to a login screen, and the rest
 * either get a consent prompt or go down the verification path. Verification may open a
 * verify-method screen for a result. A successful result loads the partners, and any other result
 * closes the activity. Loading shows a progress indicator, asks the view model for partners and
 * observes its list and error LiveData. A list opens a list or single-item fragment, while an
 * error opens a dialog that finishes the activity. onNeedVerify re-enters the same verification
 * path.
 */
package com.samsung.android.rewards.exchange.list

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.samsung.android.rewards.authentication.verifymethod.RewardsAuthVerifyMethodActivity
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import java.util.Locale
import unnamed.AccountStore
import unnamed.AppLog
import unnamed.AuthConfig
import unnamed.ConsentManager
import com.samsung.android.rewards.common.retrofit.exchange.RewardsExchangeApiErrorUtils as ErrorDialogs
import unnamed.Navigator as ErrorScreen
import unnamed.FeatureSupport as FeatureFlags
import unnamed.LocaleSupport
import unnamed.VerificationPolicy

class RewardsExchangeActivity : Hilt_RewardsExchangeActivity() {

    companion object {
        private val TAG = RewardsExchangeActivity::class.java.simpleName
        private const val REQ_REGISTER = 1000
        private const val REQ_REGISTRATION = 1001
        private const val REQ_VERIFY_METHOD = 1003
    }

    private val exchangeViewModel by viewModels<RewardsExchangeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!FeatureFlags.isSupported()) {
            // The early return skips all locale, consent and verification logic.
            ErrorScreen.showLogin(this, finishCaller = true)
            return
        }

        // The consent branch does not call requestVerification itself, so verification only
        // follows through onNeedVerify.
        if (isKoreaLocaleSupported()) {
            showConsentPrompt()
        } else {
            requestVerification()
        }
    }

    private fun showConsentPrompt() {
        ConsentManager.get(this).showPrompt(this, true)
    }

    override fun onNeedVerify() {
        requestVerification()
    }

    // Shows the verify-method screen first when needed, otherwise loads the partners.
    private fun requestVerification() {
        // Exempt accounts always skip the screen; otherwise it opens when verification is disabled
        // or the stored method type is 0.
        if (!VerificationPolicy.isExempt() &&
            (!AuthConfig.getInstance().isVerificationEnabled() ||
                AccountStore.getInstance().verifyMethodType() == 0)
        ) {
            startActivityForResult(Intent(this, RewardsAuthVerifyMethodActivity::class.java), REQ_VERIFY_METHOD)
            // Passing 0 for both animations makes the switch to the verify screen instant.
            overridePendingTransition(0, 0)
            return
        }
        preparePartnerItems()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A successful registration only refetches through the view model and adds no
            // observers.
            REQ_REGISTER, REQ_REGISTRATION -> if (resultCode == RESULT_OK) exchangeViewModel.getPartnerList()
            REQ_VERIFY_METHOD -> {
                if (resultCode == RESULT_OK) preparePartnerItems()
                else finish()
            }
            else -> {}
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openPartnerList(partnerItems: ArrayList<PartnerItem>) {
        // Observers can still deliver after the activity starts finishing, so no fragment is
        // committed then.
        if (isFinishing) {
            AppLog.d(TAG, "isFinishing")
            return
        }

        // one fragment for several partners, another for a single partner
        val fragment = if (partnerItems.size > 1)
            RewardsExchangeListFragment()
        else
            RewardsExchangeItemFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, fragment, fragment.tag)
            .commit()
    }

    private fun isKoreaLocaleSupported(): Boolean {
        val isKRLocale = LocaleSupport.isSupported(this, Locale.KOREA)
        // The result is true only for a supported Korean locale with no signed-in account.
        return isKRLocale && !AccountStore.getInstance().isSignedIn()
    }

    private fun preparePartnerItems() {
        showProgress(true)
        exchangeViewModel.getPartnerList()
        exchangeViewModel.partnerList().observe(this, Observer {
            showProgress(false)
            openPartnerList(it)
        })

        exchangeViewModel.partnerListError().observe(this) { errorResponse ->
            if (!isFinishing && !isDestroyed) {
                showProgress(false)
                // Dismissing the error dialog closes the activity.
                ErrorDialogs.handleExchangeApiError(this, errorResponse, { _, _ -> finish() }, null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up button behaves like the system back button.
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
