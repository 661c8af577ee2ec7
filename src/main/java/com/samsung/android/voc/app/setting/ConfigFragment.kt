/*
 * A settings fragment that builds its preference screen in code and links entries through two
 * LiveData flags. Update and account entries are added only when Get Help is supported, followed
 * by a general category. accountState, written by updateAccountState, shows or hides the
 * leave-service entry. dialogState is handed to the analytics switch and saved across recreation
 * so its dialog can reopen. onResume refreshes the account state each time the fragment returns.
 */
package com.samsung.android.voc.app.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import com.samsung.android.voc.R
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility

class ConfigFragment : PreferenceFragmentCompat() {
    /**
     * Starts false and is handed to addAnalyticsPref. Its value is what onSaveInstanceState
     * stores.
     */
    private val dialogState = MutableLiveData(false)
    private var accountPref: Preference? = null
    /**
     * It has no initial value, so its observer first runs only after updateAccountState sets it.
     */
    private val accountState = MutableLiveData<Boolean>()
    private var leaveServerPref: Preference? = null
    private var analyticsPref: SwitchPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // context!! throws if the fragment is not attached.
        val preferenceScreen = preferenceManager.createPreferenceScreen(context!!)
        if (CommonData.getInstance().isSupportGetHelp) {
            preferenceScreen.configUpdatePreference(activity)
            accountPref = preferenceScreen.configAccountPreference(activity, accountState)
        }
        // This runs before the observers are registered, so leaveServerPref is already set when
        // the first account value arrives.
        addGeneralPref(activity, preferenceScreen, this)
        this.preferenceScreen = preferenceScreen
        dialogState.observe(this) { dialogState ->
            SCareLog.d(
                TAG,
                "dialogState: $dialogState"
            )
        }
        accountState.observe(this) { loginState ->
            SCareLog.d(
                TAG,
                "accountState: $loginState"
            )
            // If the general category was skipped, leaveServerPref is null and nothing changes.
            leaveServerPref?.isVisible = loginState
        }
    }

    private fun addGeneralPref(
        activity: Activity?,
        preferenceScreen: PreferenceGroup,
        fragment: Fragment
    ) {
        // With no activity, no category is added, and analyticsPref and leaveServerPref stay null.
        if (activity == null) return
        val category = PreferenceCategory(activity)
        category.setTitle(R.string.setting_general_preferences)
        preferenceScreen.addPreference(category)
        // The call order here sets the display order of the entries in the category.
        category.run {
            addNotificationPref(activity)
            addMarketingNotificationPref(activity)
            addSendErrorPref(activity)
            addPermissionPref(activity, fragment)
            addDeregisterBetaPref(activity, fragment)
            addDiagnosisReminderPref(activity)
            analyticsPref = addAnalyticsPref(activity, dialogState)
            leaveServerPref = addLeaveServicePref(activity)
            addAboutPref(activity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null value is saved as false, meaning no dialog.
        outState.putBoolean(IS_DIALOG_SHOWING, dialogState.value ?: false)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Clicking the analytics switch again reopens the dialog that was showing before
        // recreation. performClick is a restricted API, which is why the lint check is suppressed.
        if (savedInstanceState != null && savedInstanceState.getBoolean(IS_DIALOG_SHOWING, false)) {
            analyticsPref?.performClick()
        }
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog(if (Utility.isOsBetaMode()) "SBT4" else "SBS41")
        // Refreshing on every resume updates the summary and the leave-service visibility after
        // the user returns, for example from sign-in.
        updateAccountState(accountPref, context, accountState)
    }

    companion object {
        private const val TAG = "ConfigFragment"
        private const val IS_DIALOG_SHOWING = "isDialogShowing"
    }
}
