/*
 * Links the user's account with an exchange partner: it reads the partner from the launching
 * intent, registers view model observers, then picks a screen from the partner's status. A partner
 * that is not signed in gets an OAuth login page, whose onResult hands back an auth code. The code
 * is held while the terms are fetched, then goes either to the terms fragment or, when there are
 * no terms, straight to updatePartnerInformation. Errors go through handleApiError, whose dialog
 * callback either unlinks an already linked account or closes the activity.
 */
package com.samsung.android.rewards.exchange

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import com.samsung.android.rewards.common.retrofit.exchange.RewardsExchangeApiErrorUtils
import com.samsung.android.rewards.common.ui.oauth.OAuthLoginFragment
import com.samsung.android.rewards.exchange.login.RewardsExchangePartnerAuthViewModel
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.exchange.tnc.RewardsExchangeTnCFragment
import com.samsung.android.rewards.ui.base.RewardsHandleCiBaseActivity
import unnamed.DispatcherProvider
import unnamed.ExchangeRepositoryImpl

class RewardsExchangePartnerAuthActivity : RewardsHandleCiBaseActivity(), OAuthLoginFragment.LoginCallback {

    private val TAG = RewardsExchangePartnerAuthActivity::class.java.simpleName

    /**
     * Read once from the intent. The many !! uses below throw if the extra was missing.
     */
    private var partnerItem: PartnerItem? = null
    private var userId: String? = null
    /**
     * Set by onResult and cleared by the partner detail observer once it is sent. It is also
     * passed into the terms fragment.
     */
    private var authenticationCode: String? = null

    /**
     * Built only on first use, from the main thread, so no locking is used. ViewModelProvider
     * keeps one instance per activity scope, so the factory runs only when no instance is stored.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsExchangePartnerAuthViewModel(ExchangeRepositoryImpl(application), DispatcherProvider()) as T
            }
        }).get(RewardsExchangePartnerAuthViewModel::class.java)
    }

    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)
        partnerItem = intent.getParcelableExtra("extra_partner_info")

        LogUtil.d(TAG, "status : ${partnerItem?.status}")

        // Observers are registered before updateScreen so that any request it starts already has
        // listeners.
        initPartnerDetail()
        initAuthCodeLogin()
        initUnlink()
        updateScreen()
    }

    private fun initPartnerDetail() {
        viewModel.partnerDetail.observe(this) {
            showProgressDialog(false)

            if (it.terms?.isNotEmpty() == true) {
                val rewardsTnCFragment = RewardsExchangeTnCFragment.getInstance(
                    it.terms, partnerItem!!.id, partnerItem!!.name, authenticationCode, errorDialogCallback)
                // commitAllowingStateLoss lets the swap go ahead even after state has been saved,
                // where commit would throw.
                supportFragmentManager.beginTransaction().replace(android.R.id.content, rewardsTnCFragment).commitAllowingStateLoss()
            } else {
                LogUtil.d(TAG, "onSuccess() but has no terms")
                // Without an auth code, as on the terms-pending path, nothing further happens
                // here. A code signs in once: it is forgotten as it is sent, so the terms asked
                // again after the sign-in do not send it again.
                authenticationCode?.run {
                    authenticationCode = null
                    viewModel.updatePartnerInformation(partnerItem!!.id, this)
                }
            }
        }
        viewModel.partnerDetailError.observe(this) {
            showProgressDialog(false)
            handleApiError(it)
        }
    }

    private fun initAuthCodeLogin() {
        // A false value is ignored. RESULT_OK is set before the terms are fetched again, so the
        // caller sees the link even if the later terms step fails or is left.
        viewModel.updateSuccess.observe(this) { success ->
            if (success) {
                setResult(Activity.RESULT_OK)
                showProgressDialog(false)
                viewModel.getPartnerDetail(partnerItem!!.id, "terms")
            }
        }
        viewModel.updateError.observe(this) {
            showProgressDialog(false)
            handleApiError(it)
        }
    }

    private fun initUnlink() {
        viewModel.unlinkSuccess.observe(this) {
            if (it) {
                showProgressDialog(false)
                // Redraws from the partnerItem read at start, whose status is not changed in this
                // class.
                updateScreen()
            }
        }
        viewModel.unlinkError.observe(this) {
            showProgressDialog(false)
            handleApiError(it)
        }
    }

    private fun updateScreen() {
        partnerItem?.run {
            // Any other status, or a null partner, leaves the screen as it is.
            when (status) {
                "NOT_LOG_IN" -> {
                    // accessPath must be non-null for a partner that is not signed in, or the !!
                    // throws.
                    val oAuthLoginFragment = OAuthLoginFragment.getInstance(RewardsExchangeUtils.addParameterDeviceLanguage(partnerItem!!.accessPath!!), this@RewardsExchangePartnerAuthActivity)
                    supportFragmentManager.beginTransaction()
                        .replace(android.R.id.content, oAuthLoginFragment, OAuthLoginFragment::class.java.simpleName).commitAllowingStateLoss()
                }
                "TERMS_AGREEMENT_PENDING" -> {
                    showProgressDialog(true)
                    viewModel.getPartnerDetail(partnerItem!!.id, "terms")
                }
            }
        }
    }

    override fun onResult(authCode: String) {
        // An empty code is treated as the partner's no sign-up error, so the user sees that dialog
        // instead of a silent return.
        if (!TextUtils.isEmpty(authCode)) {
            showProgressDialog(true)

            authenticationCode = authCode
            viewModel.getPartnerDetail(partnerItem!!.id, "terms")
        } else {
            LogUtil.d(TAG, "onResult() authenticationCode is empty")
            handleApiError(ErrorResponse(RewardsExchangeErrorCode.SWAP_ERROR_PARTNER_DETAIL_NO_SIGN_UP.errorCode, ""))
        }
    }

    // An already linked account carries the linked user id in the error message and may be unlinked
    private val errorDialogCallback: (ErrorResponse, Boolean) -> Unit = { errorResponse, selectPositive: Boolean ->
        when(errorResponse.errorCode) {
            RewardsExchangeErrorCode.SWAP_ERROR_PARTNER_ACCOUNT_ALREADY_LINKED.errorCode -> {
                userId = errorResponse.errorMessage
                doUnlink(selectPositive)
            }
            else -> finish()
        }
    }

    private fun handleApiError(errorResponse: ErrorResponse) {
        // Every error dialog is given the partner name, so partnerItem must already be set.
        RewardsExchangeApiErrorUtils.handleExchangeApiError(this, errorResponse, errorDialogCallback, partnerItem!!.name)
    }

    private fun doUnlink(selectPositive: Boolean) {
        // Logs the choice, then unlinks only when a user id is held. userId is cleared once the
        // request is sent, so a later callback cannot reuse it. Declining, or a missing id, closes
        // the activity.
        if (selectPositive) {
            sendAnalyticsEventLog("RW016", "RW0160")
            if (TextUtils.isEmpty(userId)) {
                finish()
            } else {
                showProgressDialog(true)
                viewModel.unlinkPartnerAccount(partnerItem!!.id, this.userId!!)
                this.userId = null
            }
        } else {
            sendAnalyticsEventLog("RW016", "RW0159")
            finish()
        }
    }

    override fun refreshData() {
        // Fetches the terms again. The partner detail observer then shows them or sends a held
        // auth code.
        viewModel.getPartnerDetail(partnerItem!!.id, "terms")
    }
}
