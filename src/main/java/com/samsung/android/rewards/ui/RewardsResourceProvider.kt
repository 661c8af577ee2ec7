/*
 * Declares what a UI host supplies: starting the earn, redeem and exchange screens, the country
 * and date dialogs, formatted strings and times, the loading bar's top margin, and whether the
 * country can change.
 */
package com.samsung.android.rewards.ui

import androidx.lifecycle.MutableLiveData

interface RewardsResourceProvider {

    fun startEarnActivity()
    fun startRedeemActivity()
    fun startExchangeActivity()
    fun showChangeCountryDialog()
    fun openDatePickerDialog(viewModel: RewardsMainViewModel, selectedDate: MutableLiveData<String>)

    fun getTotalPointBalanceString(): String
    fun getTotalPointBalanceChangeCountryString(): String
    fun getCIforRecover()
    fun getSimpleDisplayTime(milliseconds: Long): String
    fun getSetDateRangeString(): String
    fun getMonthString(): String
    fun getMonthsString(): String
    fun showEndDateErrorToast()
    fun getLoadingBarTopMarginSize() : Int

    fun canChangeCountry() : Boolean
}
