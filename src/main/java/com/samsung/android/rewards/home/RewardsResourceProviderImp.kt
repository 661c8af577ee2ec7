/*
 * Implements RewardsResourceProvider on top of one held Context. It launches the earn, exchange
 * and redeem screens, shows the country and date-picker dialogs and toasts, returns localized
 * strings and layout sizes, and may start a CI recovery request. The dialog methods act only when
 * the Context is an AppCompatActivity; otherwise they silently do nothing. The country dialog and
 * the country-specific balance label both use getCurrentCountry, which turns the stored country
 * code into a display name.
 */
package com.samsung.android.rewards.home

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.rewards.earn.RewardsEarnActivity
import com.samsung.android.rewards.exchange.list.RewardsExchangeActivity
import com.samsung.android.rewards.history.RewardsDatePickerDialogFragment
import com.samsung.android.rewards.redeem.RewardsRedeemActivity
import com.samsung.android.rewards.common.utils.canChangeCountry
import com.samsung.android.rewards.common.utils.getCountryName
import com.samsung.android.rewards.common.utils.getCurrentCountry
import com.samsung.android.rewards.common.utils.isCountryKorea
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.data.util.DateUtil
import unnamed.RewardsMainViewModel

class RewardsResourceProviderImp(val context: Context) : RewardsResourceProvider {

    override fun startEarnActivity() {
        val intent = Intent(context, RewardsEarnActivity::class.java)
        // NEW_TASK lets startActivity succeed when the context is not an Activity; CLEAR_TOP
        // reuses an existing instance of the screen by finishing the activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    override fun startExchangeActivity() {
        val intent = Intent(context, RewardsExchangeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    override fun startRedeemActivity() {
        val intent = Intent(context, RewardsRedeemActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * The call below passes context, so it resolves to the imported top-level getCurrentCountry
     * and not back to this no-argument member.
     */
    fun getCurrentCountry(): String {
        // A missing country code is passed on as an empty string.
        return getCountryName(context, getCurrentCountry(context) ?: "")
    }

    override fun showChangeCountryDialog() {
        val currentCountry = getCurrentCountry()
        // The safe cast yields null for a non-Activity context, so no dialog is shown and no
        // exception is thrown.
        val activity = context as? AppCompatActivity
        activity?.let {
            RewardsChangeCountryDialogFragment.newInstance(currentCountry)
                .show(it.supportFragmentManager, "change country")
        }
    }

    override fun canChangeCountry(): Boolean {
        return canChangeCountry(context)
    }

    override fun showEndDateErrorToast() {
        ToastUtil.show(context, R.string.global_rewards_transaction_set_manually_period_warning_message, Toast.LENGTH_LONG)
    }

    /**
     * These getters resolve resources through the held context, so the text follows that context's
     * locale.
     */
    override fun getMonthString(): String {
        return context.getString(R.string.srs_history_last_month)
    }

    override fun getMonthsString(): String {
        return context.getString(R.string.srs_history_last_months)
    }

    override fun getYearString(): String {
        return context.getString(R.string.srs_history_last_one_year)
    }

    override fun getSetDateRangeString(): String {
        return context.getString(R.string.global_rewards_transaction_set_manually)
    }

    override fun getTotalPointBalanceString(): String {
        return context.getString(R.string.total_points_balance)
    }

    override fun getTotalPointBalanceChangeCountryString(): String {
        val currentCountry = getCurrentCountry()
        val totalPointStr = context.getString(R.string.total_points_balance_for)
        // The resource is used as a format pattern whose placeholder receives the country display
        // name from getCurrentCountry.
        return String.format(totalPointStr, currentCountry)
    }

    override fun openDatePickerDialog(viewModel: RewardsMainViewModel, isStartDate: Boolean) {
        val activity = context as? AppCompatActivity
        activity?.let {
            // Returns without showing the picker if the activity yields no fragment manager.
            val fm = it.supportFragmentManager ?: return
            RewardsDatePickerDialogFragment.newInstance(isStartDate)
                .show(fm, "rewards_date_picker")
        }
    }

    override fun getCIforRecover() {
        // The request goes out only for Korea, when no CI is stored and no recovery has yet
        // succeeded. After one success the recovered flag makes every later call skip the request.
        if (isCountryKorea(context) && !PropertyPlainUtil.getInstance(context).ciExist && !PropertyPlainUtil.getInstance(context).ciRecoverd) {
            RewardsRequestManager.getInstance().memberCheck(context, object : AbstractRewardsRequestManager.RetroResponseCallback {
                override fun onSuccess(data: Any?) {
                    PropertyPlainUtil.getInstance(context).ciRecoverd = true
                }

                // A failure only logs, leaving the flag false so the next call tries again.
                override fun onFail(errorResponse: ErrorResponse?) {
                    MLog.error("errorResponse : $errorResponse")
                }
            }, null)
        }
    }

    override fun getLoadingBarTopMarginSize(): Int {
        // The loading bar sits below both bars, so the two heights are added: with an action bar
        // of 56 and a status bar of 24, the margin is 80.
        return RewardsUiUtils.getActionBarHeight(context) + RewardsUiUtils.getStatusBarHeight(context)
    }

    override fun getSimpleDisplayTime(milliseconds: Long): String {
        // Formatting of the millisecond timestamp is left entirely to DateUtil.
        return DateUtil.getDisplayDate(milliseconds)
    }

}
