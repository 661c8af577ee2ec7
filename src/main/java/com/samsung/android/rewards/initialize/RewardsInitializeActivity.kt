package com.samsung.android.rewards.initialize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.activity.viewModels

import com.samsung.android.rewards.deeplink.RewardsDeepLinkReceiver
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountManager

import dagger.hilt.android.AndroidEntryPoint

import unnamed.AuthHelper
import unnamed.RewardsConfig
import unnamed.RewardsLog

@AndroidEntryPoint
class RewardsInitializeActivity : Hilt_RewardsInitializeActivity() {

    companion object {
        private const val TAG = "RewardsInitializeActivity"

        /**
         * Equal to RESULT_CANCELED, so a caller cannot tell this screen's own finish apart from a
         * user cancel.
         */
        const val NO_RESULT = Activity.RESULT_CANCELED
    }

    val viewModel: RewardsInitializeViewModel by viewModels()
    val authHelper by lazy { AuthHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Progress states and failures, each with its own observer, both bound to this activity
        // as owner.
        viewModel.getInitStateLiveData().observe(this) { onInitState(it) }
        viewModel.getLoadingLiveData().observe(this) { onInitError(it) }

        // Initialization starts only on first creation. After recreation savedInstanceState is
        // non-null and the running task is not restarted.
        if (savedInstanceState == null) {
            val startIntent: Intent? = intent
            // country code from the deep link, else from the extras
            var countryCode: String? = startIntent?.data?.getQueryParameter("iso")
            // isEmpty covers both null and "", so a bare "iso=" in the link also falls back to the
            // extra. If both are missing, null is passed on.
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = intent?.getStringExtra("iso")
            }
            // The view model skips the start while an earlier one is still running.
            viewModel.launchInitializeRewards(countryCode, authHelper)
        }
    }

    private fun onInitState(state: RewardsInitializeViewModel.InitState) {
        RewardsLog.info(TAG, "onInitState() $state")
        if (state == RewardsInitializeViewModel.InitState.COMPLETE) {
            // the link that started rewards goes on to the screen it names
            RewardsDeepLinkReceiver.onReceive(this, intent)
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun onInitError(error: ErrorResponse?) {
        RewardsLog.info(TAG, "onInitError() ${error?.errorCode}")
        when (error?.errorCode) {
            // the account signs in, then the start resumes (request 100)
            "SA_NOT_LOGIN" -> startActivityForResult(
                Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT")
                    .putExtra("mypackage", packageName)
                    .putExtra("MODE", "ADD_ACCOUNT"),
                100
            )
            // Korea: the account validates the member's CI, then the start resumes (request 104)
            "SA_NEED_CHECK_CI" -> SamsungAccountManager(this) { _, _ -> }
                .requestCheckListValidationUsingActivity(this, false)
            else -> {
                setResult(NO_RESULT)
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        RewardsLog.debug(TAG, "onActivityResult() requestCode : $requestCode resultCode : $resultCode")
        when (requestCode) {
            100 -> {
                // A cancel finishes with NO_RESULT. Any other result resumes only while the member
                // has not joined, and otherwise does nothing.
                if (resultCode == RESULT_CANCELED) {
                    setResult(NO_RESULT)
                    finish()
                } else if (!RewardsConfig.getInstance().isJoined()) {
                    viewModel.launchCheckAndRegisterMember()
                }
            }
            104 -> {
                // Only RESULT_OK resumes. Every other code finishes with NO_RESULT.
                if (RESULT_OK == resultCode) {
                    viewModel.launchActivateAndRegisterMember()
                } else {
                    Log.e(TAG, "Failed CI validation. Just Finish.")
                    setResult(NO_RESULT)
                    finish()
                }
            }
            else -> {
                // Request codes other than 100 and 104 go to the base class.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
