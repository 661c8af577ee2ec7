/*
 * Runs the screen for leaving the rewards program. It loads the point balance and the withdrawal
 * policy from RewardsQuitViewModel LiveData, and shows rejoin notices built from that policy. The
 * quit button is enabled only while the agreement checkbox is checked. A click opens a survey
 * dialog, and confirming it asks SamsungAccountHelper to reconfirm the password with this fragment
 * as the caller. A RESULT_OK for REQUEST_SA_SESSION_EXPIRED then starts the withdrawal, which on
 * success broadcasts a quit intent and resets the app to sign-in.
 */
package com.samsung.android.rewards.ui.setting.quit

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxbinding2.view.RxView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.common.util.ResetUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.util.RewardsUtils
import com.samsung.android.rewards.ui.base.RewardsBaseFragmentNew
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer
import com.samsung.android.voc.common.extension.application

class RewardsQuitFragment : RewardsBaseFragmentNew() {

    companion object {
        private const val TAG = "QuitFragment"
        /**
         * Request code that onActivityResult matches to continue the withdrawal after password
         * confirmation.
         */
        private const val REQUEST_SA_SESSION_EXPIRED = 106
    }

    /**
     * The custom factory passes the application into RewardsQuitViewModel, and the provider scopes
     * the instance to this fragment. NONE mode adds no locking, so the first access must not race
     * across threads.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsQuitViewModel(this@RewardsQuitFragment.application()) as T
            }
        }).get(RewardsQuitViewModel::class.java)
    }
    /**
     * Kept as its own reference so that requestToQuit can read the last error value before it
     * re-subscribes.
     */
    private val withdrawalError by lazy(LazyThreadSafetyMode.NONE) { viewModel.withdrawalError }

    /**
     * Built on the first click and reused afterwards, so the radio selection stays between
     * showings.
     */
    private var surveyDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the layout params declared on the layout's root are not applied.
        return inflater.inflate(R.layout.rewards_settings_quit_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.quit_toolbar)
        setDefaultToolBar(toolbar, getString(R.string.srs_quit_title))
        getPoint()
        getLeavePolicy()

        val quitBtn = view.findViewById<TextView>(R.id.quit_btn)
        // Starts disabled, and the checkbox listener below is the only thing that enables it.
        RewardsUtils.setViewEnable(quitBtn, false)

        RxView.clicks(quitBtn)
            .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
            .subscribe {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW035", "RW0135", -1L, 0)

                showSurveyDialog()
            }

        view.findViewById<CheckBox>(R.id.quit_agree_checkbox)
            .setOnCheckedChangeListener { _, isChecked ->
                RewardsUtils.setViewEnable(quitBtn, isChecked)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SA_SESSION_EXPIRED -> {
                LogUtil.d(TAG, "onActivityResult() REQUEST_SA_SESSION_EXPIRED resultCode: $resultCode")
                when (resultCode) {
                    // Any other result code is ignored, leaving the user on this screen. The !!
                    // throws if the fragment is already detached.
                    Activity.RESULT_OK -> requestToQuit(context!!)
                }
            }
        }
    }

    private fun showSurveyDialog() {
        if (surveyDialog == null) {
            val surveyView = View.inflate(context, R.layout.rewards_settings_quit_survey_dialog, null)
            val radioGroup = surveyView.findViewById<RadioGroup>(R.id.quit_survey_radio_group)

            val builder = RewardsDialogBuilder(context!!)
            builder.setTitle(R.string.srs_quit_survey_title)
            builder.setView(surveyView)
            builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ ->
                val checkedRadioButtonId = radioGroup.checkedRadioButtonId
                // Maps the selection to the logged reason code. For example, btn2 gives 2, while
                // any other button or no selection (checkedRadioButtonId is -1) gives 4.
                val reason: Long = when (checkedRadioButtonId) {
                    R.id.quit_survey_radio_btn1 -> 1
                    R.id.quit_survey_radio_btn2 -> 2
                    else -> 4
                }
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW035", "RW0137", reason, 0)

                // This fragment is passed as the caller, so the outcome comes back through
                // onActivityResult.
                SamsungAccountHelper.getInstance(builder.context!!)
                    .requestConfirmPasswordForSessionExpired(this@RewardsQuitFragment)
            })
            builder.setNegativeButton(R.string.srs_cancel, DialogInterface.OnClickListener { dialog, _ ->
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW035", "RW0136", -1L, 0)

                dialog.dismiss()
            })
            surveyDialog = builder.create()
        }

        // Gravity is applied on every show, not only when the dialog is created.
        surveyDialog?.window?.setGravity(Gravity.BOTTOM)
        surveyDialog?.show()
    }

    private fun getPoint() {
        viewModel.getPoint()
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed. A
        // value posted before observe is still delivered as the latest value.
        viewModel.point.observe(viewLifecycleOwner, Observer {
            setPoint(it.balance)
        })
        viewModel.pointError.observe(viewLifecycleOwner, Observer {
            // On failure the balance shows as 0 before the error is handled.
            setPoint(0)
            handleApiError(it)
        })
    }

    private fun setPoint(point: Number) {
        val pointView = view?.findViewById<TextView>(R.id.quit_point)
        pointView?.text = point.toString()
    }

    private fun getLeavePolicy() {
        showProgressDialog()
        viewModel.getPolicy()
        viewModel.policy.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            // A null policy only hides the progress dialog, and both notice views keep their
            // layout state.
            if (it != null) {
                showRejoinNotice(it.rejoinPrevention)
            }
        })
        viewModel.policyError.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            handleApiError(it)
        })
    }

    private fun showRejoinNotice(rejoinPrevention: PolicyResp.Withdrawal.RejoinPrevention) {
        val minusPointRetentionView = view?.findViewById<TextView>(R.id.quit_notice_rejoin_negative_point)
        val minusPointRetention = rejoinPrevention.minusPointRetention
        // This notice appears only when the policy carries minusPointRetention. It pairs
        // rejoinPrevention.value with minusPointRetention.unit, so a value of 3 with unit "m"
        // becomes "M" and selects srs_months.
        if (minusPointRetentionView != null && minusPointRetention != null) {
            val point = minusPointRetention.value
            val minusDay = rejoinPrevention.value
            val unit = minusPointRetention.unit
            minusPointRetentionView.text = getString(R.string.srs_quit_notice2, point, convertUnitToString(minusDay, unit))
            minusPointRetentionView.visibility = View.VISIBLE
        }

        val restrictionPeriodView = view?.findViewById<TextView>(R.id.quit_notice_rejoin)
        if (restrictionPeriodView != null) {
            val day = rejoinPrevention.value
            // The day count and the restriction period both come from rejoinPrevention.value.
            val restrictionPeriod = rejoinPrevention.value
            val unit = rejoinPrevention.unit
            restrictionPeriodView.text = getString(R.string.srs_quit_notice3, day, convertUnitToString(restrictionPeriod, unit))
            restrictionPeriodView.visibility = View.VISIBLE
        }
    }

    private fun convertUnitToString(count: Int, unit: String): String {
        // capitalize uppercases only the first character. "d" matches "D", but "day" becomes "Day"
        // and falls to the else branch, which returns an empty string.
        val unitUpper = unit.capitalize()
        return when (unitUpper) {
            "Y" -> if (count == 1) resources.getString(R.string.srs_year) else resources.getString(R.string.srs_years)
            "M" -> if (count == 1) resources.getString(R.string.srs_month) else resources.getString(R.string.srs_months)
            "D" -> if (count == 1) resources.getString(R.string.srs_day) else resources.getString(R.string.srs_days)
            else -> ""
        }
    }

    private fun requestToQuit(context: Context) {
        LogUtil.i(TAG, "requestToQuit()")
        showProgressDialog()
        // LiveData replays its last value to a new observer, so an error left from an earlier
        // attempt would arrive at once. It is captured here and skipped by identity below.
        val staleError = withdrawalError.value
        // Old observers are removed first, so that repeated attempts do not stack duplicate
        // handlers.
        viewModel.withdrawal.removeObservers(viewLifecycleOwner)
        withdrawalError.removeObservers(viewLifecycleOwner)
        viewModel.userWithdrawal()
        viewModel.withdrawal.observe(viewLifecycleOwner, Observer {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW035", "RW0138", -1L, 0)

            // The broadcast is sent before the reset, while this context is still in use.
            context.sendBroadcast(Intent("com.samsung.android.rewards.QUIT_REWARDS"))
            ResetUtil.resetAndStartSignIn(context)
        })
        withdrawalError.observe(viewLifecycleOwner, Observer {
            if (it === staleError) return@Observer
            hideProgressDialog()
            handleApiError(it)
        })
    }

    /**
     * Only delegates to the base class. Observers tied to viewLifecycleOwner are released by the
     * lifecycle itself.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
