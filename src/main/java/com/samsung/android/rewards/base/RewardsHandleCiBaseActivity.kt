/*
 * Base activity that asks RewardsCiViewModel to refresh the member's CI and reacts to the outcome.
 * A CI that exists calls onCiVerified. A missing CI shows a bottom dialog offering verification
 * and a tappable call-center number. Errors go through RewardsErrorHandler, and the user's choice
 * either retries or closes the screen. requestCiUpdate starts each round and registers its
 * observers only on the first call. onActivityResult picks the flow up again when the
 * mobile-service screens return with request code 103 or 105.
 */
package com.samsung.android.rewards.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.utils.downloadApp
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import java.util.Locale
import unnamed.CiVerificationUtil
import unnamed.MobileServiceAuthManager
import com.samsung.android.rewards.R
import unnamed.RewardsErrorHandler
import unnamed.RewardsLog
import unnamed.observeNonNull

@AndroidEntryPoint
abstract class RewardsHandleCiBaseActivity : Hilt_RewardsHandleCiBaseActivity() {
    /**
     * Created lazily on first access and kept across configuration changes, so repeated requests
     * share one result stream.
     */
    val viewModel: RewardsCiViewModel by viewModels()

    /**
     * Keeps observers from being registered again on later requestCiUpdate calls, which would run
     * each result handler more than once.
     */
    private var ciObserversAdded = false
    /**
     * Written on every requestCiUpdate call and read by the observer registered on the first call,
     * so the observer always sees the latest caller's value.
     */
    private var ciCanUpdateAuthMethod = false

    fun buildCallCenterSpan(): SpannableString {
        val csNumber = CS_NUMBER
        val fullText = getString(R.string.srs_ci_callcenter, csNumber)

        val callCenterSpan = SpannableString(fullText)
        // The call center number is taken to start at the first '1' of the text
        val startTagIndex = fullText.indexOf('1')
        // For example, if the formatted text were "Call 1500-0000", the span would cover indexes 5
        // to 14, because the number is 9 characters long.
        val endTagIndex = startTagIndex + CS_NUMBER.length

        callCenterSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    val tag = tag
                    RewardsLog.log(tag, "onClick - csNumber : $CS_NUMBER")

                    // The number is formatted for the device's country, and ACTION_DIAL only opens
                    // the dialer with it filled in; it does not place the call.
                    val csUri =
                        Uri.parse("tel:" + PhoneNumberUtils.formatNumber(CS_NUMBER, Locale.getDefault().country))
                    val i = Intent(Intent.ACTION_DIAL, csUri).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(i)
                }
            },
            startTagIndex,
            endTagIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        RewardsUiUtils.setCommonUnderLineSpannable(this, callCenterSpan, startTagIndex, endTagIndex)

        return callCenterSpan
    }

    open fun onCiVerified() {
    }

    /** Called once the member has agreed to go on to verification (the consent prompt). */
    open fun onNeedVerify() {
    }

    val mobileServiceVersion: String
        get() {
            val mobileServicePkg = "com.samsung.android.mobileservice"
            return try {
                val mobileServiceInfo = packageManager.getPackageInfo(mobileServicePkg, 0)
                mobileServiceInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // Returns an empty string when the mobile-service package is not installed.
                return ""
            }
        }

    fun isCiVerificationSupported(): Boolean {
        val minVerMajor = 10
        val minVerMinor = 1
        val minVerMicro = 0
        val minVerRelease = -1
        val compareVersions = intArrayOf(minVerMajor, minVerMinor, minVerMicro, minVerRelease)

        val expVersionText = mobileServiceVersion
        RewardsLog.log(tag, "isSupportCIVerification() Exp version${expVersionText}")

        val expVersions = expVersionText.split(".").toTypedArray()

        for (i in compareVersions.indices) {
            when {
                expVersions[i].toInt() > compareVersions[i] -> return true
                expVersions[i].toInt() < compareVersions[i] -> return false
            }
        }
        // A version equal to the minimum in all four parts is not treated as supported.
        return false
    }

    fun isNameVerificationSupported(): Boolean {
        return true
    }

    fun createCiDialogObservable(context: Context): Single<Int> {
        // Both buttons emit the id of the button pressed. Cancelling with back or an outside touch
        // emits nothing, so the subscriber never runs.
        return Single.create { emitter ->
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.srs_ci_dialog_title)
                .setMessage(buildCallCenterSpan())
                .setCancelable(true)
                .setPositiveButton(R.string.srs_ci_dialog_confirm) { _, which ->
                    emitter.onSuccess(which)
                }
                .setNegativeButton(R.string.srs_cancel) { _, which ->
                    emitter.onSuccess(which)
                }

            val dialog = builder.create()
            dialog.window?.setGravity(Gravity.BOTTOM)

            dialog.show()
            // The message view is looked up only after show(); the link movement method lets the
            // ClickableSpan receive taps.
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun showCiUpdateDialog() {
        // The positive button finishes this screen and then starts CI verification from it. The
        // negative button only finishes.
        createCiDialogObservable(this)
            .doOnSuccess { button ->
                when (button) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        finish()
                        CiVerificationUtil.startCiVerification(this)
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        finish()
                    }
                }
            }
            .subscribe()
    }

    fun showNameVerificationDialog() {
        alertDialog("RewardsCiUpdate") {
            actionBuilder = { builder ->
                builder.setTitle(R.string.srs_name_verification_title)
                    .setMessage(R.string.srs_name_verification_message)
                    .setPositiveButton(R.string.srs_name_verification_update) { _, _ ->
                        downloadApp(this@RewardsHandleCiBaseActivity, "com.samsung.android.mobileservice")
                    }
                    .setCancelable(true)
            }
        }
    }

    /**
     * On a true decision, retries the update with the mobile-service flag set and without marking
     * the account; otherwise closes the screen.
     */
    private fun handleUpdateChoice(fromMobileServices: Boolean) {
        if (fromMobileServices) {
            requestCiUpdate(true, false)
        } else {
            finish()
        }
    }

    private fun handleMobileServiceChoice(fromMobileServices: Boolean) {
        if (fromMobileServices) {
            // On a true decision, asks the mobile service for authentication from this activity;
            // otherwise closes the screen.
            MobileServiceAuthManager.getInstance(applicationContext).requestAuth(this, true)
        } else {
            finish()
        }
    }

    fun requestCiUpdate(fromMobileServices: Boolean, canUpdateAuthMethod: Boolean) {
        ciCanUpdateAuthMethod = canUpdateAuthMethod
        // The update is requested on every call, while observer setup below happens once.
        viewModel.updateUserCi(fromMobileServices)
        if (ciObserversAdded) return
        ciObserversAdded = true
        viewModel.updateUserCiResponseLiveData.observeNonNull(this) { response ->
            if (response.isExistCI) {
                onCiVerified()
            } else {
                if (ciCanUpdateAuthMethod) {
                    // The account is marked as CI-unavailable only for rounds started with
                    // canUpdateAuthMethod set, before the update dialog appears.
                    PropertyPlainUtil.getInstance(this).setCIUnavailableAcc(true)
                }
                showCiUpdateDialog()
            }
        }
        viewModel.updateUserCiErrorLiveData.observeNonNull(this) { error ->
            RewardsLog.log(tag, "updateUserCI error")
            // The handler passes the user's boolean decision. Each of the two named error codes
            // leads to its own retry path, and every other code finishes the activity.
            RewardsErrorHandler.handle(this, error, true) { errorResponse, decision ->
                when (errorResponse.errorCode) {
                    "RWD1N3005" -> handleUpdateChoice(decision)
                    "RWD0N3004" -> handleMobileServiceChoice(decision)
                    else -> finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        RewardsLog.log(tag, "onActivityResult() reqCode: $requestCode resultCode: $resultCode")
        when (requestCode) {
            REQUEST_MOBILE_SERVICE_STORE -> {
                if (resultCode == Activity.RESULT_OK) {
                    MobileServiceAuthManager.getInstance(applicationContext).onAuthResult(data?.extras)
                }
                // Whatever the store result, a new update round starts without the mobile-service
                // flag and without marking the account.
                requestCiUpdate(
                    fromMobileServices = false,
                    canUpdateAuthMethod = false
                )
            }

            REQUEST_MOBILE_SERVICE_CI_UPDATE -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestCiUpdate(fromMobileServices = false, canUpdateAuthMethod = true)
                } else {
                    // Defaults to false when data is null or the extra is missing, which sends the
                    // flow to a plain retry.
                    val result = data?.getBooleanExtra("name_verification_required", false) ?: false
                    if (result) {
                        // When name verification is required, CI verification through the mobile
                        // service is tried first, and the name-verification dialog comes next.
                        if (isCiVerificationSupported()) {
                            MobileServiceAuthManager.getInstance(this).requestCiVerification(this, true)
                        } else if (isNameVerificationSupported()) {
                            showNameVerificationDialog()
                        } else {
                            showCiUpdateDialog()
                        }
                    } else {
                        requestCiUpdate(fromMobileServices = false, canUpdateAuthMethod = true)
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        private val tag: String = RewardsHandleCiBaseActivity::class.java.simpleName
        private const val CS_NUMBER = "1500-0000"
        private const val REQUEST_MOBILE_SERVICE_STORE = 103
        private const val REQUEST_MOBILE_SERVICE_CI_UPDATE = 105
    }
}
