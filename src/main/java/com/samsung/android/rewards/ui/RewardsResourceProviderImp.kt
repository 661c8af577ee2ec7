/*
 * Implements RewardsResourceProvider on top of a Context: it opens the earn, exchange and redeem
 * screens, shows the country-change and date-picker dialogs, returns localized strings, and
 * formats dates for display. The dialog methods act only when the context is an AppCompatActivity
 * and otherwise do nothing. getCIforRecover makes a member-check request only for Korea, and
 * records success in PropertyPlainUtil so that later calls skip the request.
 */
package com.samsung.android.rewards.ui

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.utils.canChangeCountry
import com.samsung.android.rewards.common.utils.getCountryName
import com.samsung.android.rewards.common.utils.getCurrentCountry
import com.samsung.android.rewards.common.utils.isCountryKorea
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.exchange.list.RewardsExchangeActivity
import com.samsung.android.rewards.ui.earn.RewardsEarnActivity
import com.samsung.android.rewards.ui.history.RewardsDatePickerDialogFragment
import com.samsung.android.rewards.ui.home.RewardsChangeCountryDialogFragment
import com.samsung.android.rewards.ui.redeem.RewardsRedeemActivity
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.util.MLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RewardsResourceProviderImp(val context: Context) : RewardsResourceProvider {
    override fun startEarnActivity() {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context.
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of the
        // target.
        context.startActivity(Intent(context, RewardsEarnActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun startExchangeActivity() {
        context.startActivity(Intent(context, RewardsExchangeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun startRedeemActivity() {
        context.startActivity(Intent(context, RewardsRedeemActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun showChangeCountryDialog() {
        // This calls the class's own getCurrentCountry, so the dialog receives the country display
        // name and not the raw code.
        val currentCountry: String = this.getCurrentCountry()
        (context as? AppCompatActivity)?.let { activity ->
            RewardsChangeCountryDialogFragment.newInstance(currentCountry)
                    .show(activity.supportFragmentManager, "change country")
        }
    }

    override fun canChangeCountry(): Boolean {
        return context.canChangeCountry()
    }

    override fun showEndDateErrorToast() {
        Toast.makeText(context, R.string.global_rewards_transaction_set_manually_period_warning_message, Toast.LENGTH_LONG).show()
    }

    override fun getMonthString(): String {
        return context.getString(R.string.srs_history_last_month)
    }

    override fun getMonthsString(): String {
        return context.getString(R.string.srs_history_last_months)
    }

    override fun getSetDateRangeString(): String {
        return context.getString(R.string.global_rewards_transaction_set_manually)
    }

    override fun getTotalPointBalanceString(): String {
        return context.getString(R.string.total_points_balance)
    }

    override fun getTotalPointBalanceChangeCountryString(): String {
        val country = getCurrentCountry()
        // The country display name fills the format arguments of the resource string.
        return String.format(context.getString(R.string.total_points_balance_for), country)
    }

    /**
     * The view model receives selectedDate before the fragment is shown. The call does nothing if
     * the context is not an AppCompatActivity.
     */
    override fun openDatePickerDialog(viewModel: RewardsMainViewModel, selectedDate: MutableLiveData<String>) {
        (context as? AppCompatActivity)?.let { activity ->
            activity.supportFragmentManager?.let { manager ->
                viewModel.setSelectedDate(selectedDate)
                RewardsDatePickerDialogFragment().show(manager, "rewards_date_picker")
            }
        }
    }

    fun getCurrentCountry(): String {
        // A null country code from the Context extension is passed on as an empty code to
        // getCountryName.
        return getCountryName(context, context.getCurrentCountry() ?: "")
    }

    /**
     * The request runs only for Korea, and only when both the CI-exists flag and the recovered
     * flag are false. On success the recovered flag is set, so later calls skip the request. On
     * failure the error is only logged, so the next call tries again.
     */
    override fun getCIforRecover() {
        if (isCountryKorea(context)) {
            val propertyPlainUtil = PropertyPlainUtil.getInstance(context)
            if (!propertyPlainUtil.getCIExist()) {

                val recoverUtil = PropertyPlainUtil.getInstance(context)
                if (!recoverUtil.getCIRecoverd()) {
                    RewardsRequestManager.getInstance().memberCheck(context, object : AbstractRewardsRequestManager.RetroResponseCallback {
                        override fun onSuccess(data: Any?) {
                            PropertyPlainUtil.getInstance(context).setCIRecoverd(true)
                        }

                        override fun onFail(errorResponse: ErrorResponse?) {
                            MLog.error("errorResponse : " + errorResponse)
                        }
                    }, null)
                }
            }
        }
    }

    override fun getLoadingBarTopMarginSize(): Int {
        // The top margin is the sum of the action bar height and the status bar height, in
        // whatever units RewardsUiUtils returns.
        return RewardsUiUtils.getActionBarHeight(context) + RewardsUiUtils.getStatusBarHeight(context)
    }

    /**
     * Returns time string in format MM/DD/YYYY without separators following current Calendar setting for Region
     */
    override fun getSimpleDisplayTime(milliseconds: Long): String {
        val locale: Locale = Locale.getDefault()
        // getBestDateTimePattern reorders the MM/dd/yyyy skeleton to suit the locale. A locale
        // that puts the day first would get a pattern starting with dd.
        val gregorianCalendarDateFormatString: String = DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy")
        // Make SimpleDateFormat to get how time displayed according to Calendar Setting for Region
        var inDateFormat = SimpleDateFormat(gregorianCalendarDateFormatString, locale)
        // Formatting date format with removing all separator characters.
        var outDateFormat = SimpleDateFormat(DateUtil.removeDateSeparatorChar(inDateFormat.toPattern()), locale)
        // If the locale pattern is MM/dd/yyyy and its separators are removed, the output takes the
        // form MMddyyyy.
        return outDateFormat.format(Date(milliseconds))
    }
}
