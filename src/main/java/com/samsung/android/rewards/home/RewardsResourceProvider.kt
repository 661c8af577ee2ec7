/*
 * Declares callbacks that the implementing class must provide: starting the exchange, redeem and
 * earn screens, supplying localized strings and a margin size, showing an end-date error toast,
 * opening a date picker for a RewardsMainViewModel, and checking for and offering a country
 * change.
 */
package com.samsung.android.rewards.home

import unnamed.RewardsMainViewModel

interface RewardsResourceProvider {
    fun startExchangeActivity()
    fun startRedeemActivity()
    fun startEarnActivity()

    fun getCIforRecover()

    fun getSimpleDisplayTime(milliseconds: Long): String

    fun getYearString(): String

    fun getMonthString(): String

    fun getMonthsString(): String

    fun getSetDateRangeString(): String

    fun getLoadingBarTopMarginSize(): Int

    fun showEndDateErrorToast()

    fun openDatePickerDialog(viewModel: RewardsMainViewModel, isStartDate: Boolean)

    fun getTotalPointBalanceString(): String
    fun getTotalPointBalanceChangeCountryString(): String
    fun canChangeCountry(): Boolean
    fun showChangeCountryDialog()
}
