/*
 * Builds the Samsung account entry on a settings screen and keeps its summary and a shared login
 * flag in step with the current account state. configAccountPreference creates the entry and fills
 * it once through updateAccountState. It then attaches a click handler that acts on the state and
 * adds the entry to the group. ConfigFragment calls updateAccountState again on each resume. The
 * MutableLiveData<Boolean> becomes true for signed-in states and false for logged-out or
 * unverified ones, and the fragment uses it to show or hide another setting.
 */
package com.samsung.android.voc.app.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.samsung.android.voc.R
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.ui.login.LoginActivity
import com.samsung.android.voc.club.utils.SharedPreferencesUtils
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.SamsungAccountUtils
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.account.AccountState

fun PreferenceGroup.configAccountPreference(
    activity: Activity?,
    accountStateLiveData: MutableLiveData<Boolean>
): Preference? {
    // Without an activity, nothing is built or added, and the caller receives null.
    if (activity == null) {
        return null
    }

    val accountPreference = PreferenceBuilder.create(activity)
        .setTitle(R.string.general_samsung_account)
        .build().also {
            // The summary and login flag are set before the click listener exists, so the entry
            // shows the right state as soon as it is added.
            updateAccountState(it, activity, accountStateLiveData)
        }

    accountPreference?.let {
        it.setOnPreferenceClickListener {
            // OS beta mode and normal builds log this click under different usability event codes.
            if (Utility.isOsBetaMode()) {
                UsabilityLogger.eventLog("SBT4", "EBT34")
            } else {
                UsabilityLogger.eventLog("SBS41", "EBS344")
            }
            // The state is read again on every click, so the action matches the account as it is
            // now, not as it was when the summary was set.
            when (SamsungAccountUtil.getCurrentState(context.applicationContext)) {
                AccountState.LOG_OUT -> {
                    // Both the sign-in and verify paths need the network and show an error dialog
                    // instead when it is missing.
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        DialogsCommon.showNetworkErrorDialog(activity)
                    } else {
                        val addAccountIntent =
                            Intent(activity.baseContext, LoginActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        // 2000: add-account request code
                        activity.startActivityForResult(
                            addAccountIntent,
                            2000
                        )
                    }
                }
                AccountState.UNVERIFIED_ACCOUNT -> {
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        DialogsCommon.showNetworkErrorDialog(activity)
                    } else {
                        SamsungAccountUtils.openVerifyAccountActivity(activity)
                    }
                }
                // Both signed-in states open the account settings and need no network check.
                AccountState.GET_ACCESS_TOKEN_SUCCESS, AccountState.ACCOUNT_DATA_IS_EMPTY -> {
                    SamsungAccountUtils.openAccountSetting(activity)
                }
                else -> {
                }
            }
            // Returning true marks the click as handled in every branch, including states that do
            // nothing.
            true
        }
    }

    addPreference(accountPreference)
    return accountPreference
}

fun updateAccountState(
    accountPreference: Preference?,
    context: Context?,
    accountStateLiveData: MutableLiveData<Boolean>
) {
    // A null context leaves the summary and the flag unchanged.
    if (context == null) {
        return
    }
    // When Get Help is unsupported, the function returns before any update, so the flag keeps
    // whatever value it had.
    if (!CommonData.getInstance().isSupportGetHelp) {
        return
    }
    val accountState =
        SamsungAccountUtil.getCurrentState(context.applicationContext)
    SCareLog.i("ConfigActivity", "accountState -> $accountState")
    when (accountState) {
        AccountState.LOG_OUT -> {
            accountStateLiveData.value = false
            accountPreference?.setSummary(R.string.general_samsung_account_status_description)
            // Signing out also clears the user_token and user_info_bean data in the user_info
            // store and resets the LoginUtils user bean. No cached login survives the sign-out.
            SharedPreferencesUtils.clearData(
                context,
                "user_info",
                "user_token"
            )
            SharedPreferencesUtils.clearData(
                context,
                "user_info",
                "user_info_bean"
            )
            LoginUtils.setmUserBean(null)
        }
        AccountState.UNVERIFIED_ACCOUNT -> {
            accountStateLiveData.value = false
            accountPreference?.setSummary(R.string.account_verify)
        }
        AccountState.GET_ACCESS_TOKEN_SUCCESS, AccountState.ACCOUNT_DATA_IS_EMPTY -> {
            // An empty account-data state still counts as signed in.
            accountStateLiveData.value = true
            accountPreference?.let {
                val account = SamsungAccountUtil.getLoggedInSAAccount(context)
                // If no logged-in account is returned, the previous summary stays.
                account?.let {
                    accountPreference.summary = account.name
                }
            }
        }
        else -> {
        }
    }
}
