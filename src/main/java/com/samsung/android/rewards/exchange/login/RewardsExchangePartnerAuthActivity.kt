/*
 * Drives a partner sign-in and terms-agreement flow for the partner item passed in the launching
 * intent. checkPartnerStatus dispatches on the partner status: NOT_LOG_IN adds a login fragment
 * that reports an auth code, and TERMS_AGREEMENT_PENDING loads the partner's terms. When the
 * partner detail arrives, a terms fragment is added, or, with no terms and a stored auth code, the
 * view model logs in with that code directly. Observers on view-model live data update the loading
 * indicator, show error dialogs and set the result. An RWD4N4106 login error passes its message to
 * saveTerms and reruns the status dispatch; any other login error closes the activity.
 */
package com.samsung.android.rewards.exchange.login

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AccessPathMapper
import unnamed.AnalyticsLogger
import unnamed.ErrorDialogs
import unnamed.Logger
import unnamed.TermsFragment

@AndroidEntryPoint
class RewardsExchangePartnerAuthActivity : RewardsExchangeBaseActivity() {
    //<editor-fold desc="variables">
    private val logTag = RewardsExchangePartnerAuthActivity::class.java.simpleName

    /**
     * Scoped to this activity through the viewModels delegate, so every observer registered below
     * watches the same instance.
     */
    private val viewModel by viewModels<RewardsExchangePartnerAuthViewModel>()

    /**
     * Read once in onCreateActivity. If the extra is absent it stays null: checkPartnerStatus then
     * returns early, while the callbacks below dereference it with !!.
     */
    private var partnerItem: PartnerItem? = null
    /**
     * Set only from an RWD4N4106 error message. handleLoginResult consumes it and resets it to
     * null after starting saveTerms.
     */
    private var pendingMessage: String? = null
    /**
     * Holds the code from the login fragment across the terms load, so onPartnerDetailLoaded can
     * log in with it or hand it to the terms fragment.
     */
    private var authCode: String? = null
    /**
     * A single bound reference handed to both TermsFragment and ErrorDialogs.
     */
    private val errorCallback = ::onLoginError
    //</editor-fold>

    //<editor-fold desc="Callbacks">

    private inner class AuthCodeObserver : (String?) -> Unit {
        override fun invoke(authenticationCode: String?) {
            // TextUtils.isEmpty is true for both null and "", so either case takes the error
            // branch.
            if (!TextUtils.isEmpty(authenticationCode)) {
                showLoading(true)
                authCode = authenticationCode
                // The code is not sent yet: the terms are fetched first, and onPartnerDetailLoaded
                // chooses between showing them and logging in.
                viewModel.loadPartner(partnerItem!!.id, "terms")
            } else {
                Logger.w(logTag, "Partner Login authenticationCode is empty")
                showErrorDialog(ErrorResponse("RWD4N4105", ""))
            }
        }
    }

    private inner class SuccessObserver : (Boolean) -> Unit {
        override fun invoke(isSuccess: Boolean) {
            if (isSuccess) {
                setResult(Activity.RESULT_OK)
                showLoading(false)
                // Cleared before the reload, so a terms response with no terms returns early
                // instead of logging in a second time.
                authCode = null
                viewModel.loadPartner(partnerItem!!.id, "terms")
            }
        }
    }

    private inner class LoadErrorObserver : (ErrorResponse) -> Unit {
        override fun invoke(errorResponse: ErrorResponse) {
            showLoading(false)
            showErrorDialog(errorResponse)
        }
    }

    private inner class DetailErrorObserver : (ErrorResponse) -> Unit {
        override fun invoke(errorResponse: ErrorResponse) {
            showLoading(false)
            showErrorDialog(errorResponse)
        }
    }

    private inner class TermsSavedObserver : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                showLoading(false)
                // Runs the status dispatch again with the same partnerItem, so the member signs
                // in anew.
                checkPartnerStatus()
            }
        }
    }

    private inner class SaveErrorObserver : (ErrorResponse) -> Unit {
        override fun invoke(errorResponse: ErrorResponse) {
            showLoading(false)
            showErrorDialog(errorResponse)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Override Methods">
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)

        partnerItem = intent.getParcelableExtra("extra_partner_info")
        Logger.d(logTag, "status : ${partnerItem?.status}")
        observeDetail()
        observeViewModel()
        checkPartnerStatus()
    }

    override fun onCiVerified() {
        viewModel.loadPartner(partnerItem!!.id, "terms")
    }
    //</editor-fold>

    //<editor-fold desc="methods">

    private fun onLoginError(errorResponse: ErrorResponse, isLoggedIn: Boolean) {
        // Only RWD4N4106 continues the flow. For example, that code with isLoggedIn true stores
        // the message and goes on to saveTerms, while any other code closes the activity.
        if (errorResponse.errorCode == "RWD4N4106") {
            pendingMessage = errorResponse.errorMessage
            handleLoginResult(isLoggedIn)
        } else {
            finish()
        }
    }
    private fun handleLoginResult(isSuccess: Boolean) {
        if (isSuccess) {
            AnalyticsLogger.logEvent("RW016", "RW0160")
            // With no pending message there is nothing to save, so a successful login simply
            // closes the screen.
            if (TextUtils.isEmpty(pendingMessage)) {
                finish()
            } else {
                showLoading(true)
                viewModel.saveTerms(partnerItem!!.id, pendingMessage!!)
                viewModel.success().observe(this, Observer(TermsSavedObserver()))
                viewModel.error().observe(this, Observer(SaveErrorObserver()))
                pendingMessage = null
            }
        } else {
            AnalyticsLogger.logEvent("RW016", "RW0159")
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.isSuccess().observe(this, Observer(SuccessObserver()))
        viewModel.errorLiveData().observe(this, Observer(LoadErrorObserver()))
    }

    private fun observeDetail() {
        viewModel.detail().observe(this, Observer(::onPartnerDetailLoaded))
        viewModel.detailError().observe(this, Observer(DetailErrorObserver()))
    }

    private fun onPartnerDetailLoaded(response: PartnerDetailResponse) {
        showLoading(false)
        val terms = response.terms
        // A null terms list and an empty one are handled the same way.
        if ((terms == null) || terms.isEmpty()) {
            Logger.d(logTag, "onSuccess() but has no terms")
            if (authCode == null) return
            viewModel.loginWithAuthCode(partnerItem!!.id, authCode!!)
            return
        }
        val fragment = TermsFragment.newInstance(
            terms,
            partnerItem!!.id,
            partnerItem!!.name,
            authCode,
            errorCallback
        )
        // Added over the whole content view, without a tag.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }

    private fun checkPartnerStatus() {
        val partnerItem = partnerItem ?: return
        // Statuses other than these two leave the screen as it is, with no fragment and no loading
        // indicator.
        when (partnerItem.status) {
            "NOT_LOG_IN" -> {
                // The !! assumes every NOT_LOG_IN partner carries an access path; AccessPathMapper
                // turns it into the URL given to the login fragment.
                val authUrl = partnerItem.accessPath!!
                val partnerLoginFragment =
                    PartnerLoginFragment.create(
                        AccessPathMapper.map(authUrl),
                        AuthCodeObserver()
                    )
                supportFragmentManager.beginTransaction()
                    .add(
                        android.R.id.content,
                        partnerLoginFragment,
                        PartnerLoginFragment::class.java.simpleName
                    )
                    .commit()
            }

            "TERMS_AGREEMENT_PENDING" -> {
                showLoading(true)
                viewModel.loadPartner(partnerItem.id, "terms")
            }
        }
    }

    private fun showErrorDialog(errorResponse: ErrorResponse) {
        ErrorDialogs.showError(
            this,
            errorResponse,
            errorCallback,
            partnerItem!!.name
        )
    }
    //</editor-fold>
}
