/*
 * Builds the entries of a general settings screen as extension functions on PreferenceCategory,
 * each creating one preference and wiring its click or change listener to account checks, server
 * requests, usability logging and in-app routing. Several entries are added only when a condition
 * holds, such as get-help support, country code, beta mode or not being a child account. The
 * diagnostics-reminder and marketing switches store their new state, send it to the server and may
 * raise a notification-permission popup. The analytics switch never flips by itself: its change is
 * held back until a confirmation dialog, guarded by a shared MutableLiveData flag, is accepted.
 */
package com.samsung.android.voc.app.setting

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference

import com.samsung.android.voc.R
import com.samsung.android.voc.app.setting.widget.ConfigSwitchPreference
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.event.EventApi
import com.samsung.android.voc.club.ui.mine.dialog.SystemDialog
import com.samsung.android.voc.club.ui.privacy.LeaveServerTipsActivity
import com.samsung.android.voc.common.account.SamsungAccount
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ActivityUtils
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.NotificationPopupType
import com.samsung.android.voc.common.util.permission.goToAppPermission
import com.samsung.android.voc.common.util.permission.isNotificationPermissionPopupNeeded
import com.samsung.android.voc.common.util.permission.showNotificationPermissionPopupIfNeeded
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.push.VocNotification
import com.samsung.android.voc.gethelp.common.reminder.ReminderAgreement
import com.samsung.android.voc.gethelp.common.util.AnalyticUtils
import com.samsung.android.voc.libwrapper.util.PlatformUtils
import com.samsung.android.voc.report.log.CallDropLog
import com.samsung.android.voc.report.log.SystemErrorLog
import com.samsung.android.voc.osbeta.dialog.OsBetaRegistrationGuideDialogFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Shows a short toast confirming the marketing agreement was turned on or off, with today's date
 * in a locale-based format.
 */
private fun showMarketingToast(context: Context, newState: Boolean) {
        // The locale's best pattern for the month/day/year skeleton is turned back into a pattern
        // string and passed through DateUtil.removeDateSeparatorChar. The result is then used as a
        // new SimpleDateFormat to format the current time.
        val day = SimpleDateFormat(
            DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy"),
            Locale.getDefault()
        ).run { toPattern() }
            .run { DateUtil.removeDateSeparatorChar(this) }
            .run { SimpleDateFormat(this, Locale.getDefault()) }
            .run { format(Date(System.currentTimeMillis())) }

        // Both messages take the same formatted date; only the string resource depends on
        // newState.
        val toastMsg = if (newState) {
            context.getString(
                R.string.marketing_agreement_on_toast_context_full,
                day
            )
        } else {
            context.getString(
                R.string.marketing_agreement_off_toast_context_full,
                day
            )
        }

        val toast = SMToast.makeText(context, toastMsg, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * True only when get-help is supported and at least one of the system-error or call-drop log
     * features is supported.
     */
    private fun supportSendLogFeature(): Boolean {
        return CommonData.getInstance().isSupportGetHelp && (SystemErrorLog.isFeatureSupport() || CallDropLog.isFeatureSupport())
    }

    /**
     * A signed-out user only gets a failure dialog. Otherwise the action depends on the beta
     * tester status in the configuration data: 0 or missing beta data shows the registration
     * guide, 1 and 2 route to the sign-up intro, 3 shows the unregister message and any other
     * value does nothing. With a null fragmentManager the guide dialog is skipped silently.
     */
    private fun onDeregisterBetaClicked(activity: Activity, fragmentManager: FragmentManager?) {
        if (!SamsungAccountUtil.isSignIn(activity)) {
            AlertDialog.Builder(activity).setMessage(R.string.sa_fail_contents)
                .setPositiveButton(R.string.ok, null).show()
            return
        }
        // The cast assumes the CONFIGURATION_DATA manager is a ConfigurationDataManager and throws
        // ClassCastException otherwise.
        val data =
            (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).betaData
        if (data != null) {
            when (data.testerStatus) {
                0 -> {
                    fragmentManager?.let {
                        OsBetaRegistrationGuideDialogFragment()
                            .show(it, OsBetaRegistrationGuideDialogFragment::class.java.getName())
                    }
                }
                1 -> {
                    LinkCenter.route(
                        activity,
                        "voc://view/osBetaSignUpIntroFragment?projectId=" + data.projectId
                    )
                }
                2 -> {
                    LinkCenter.route(
                        activity,
                        "voc://view/osBetaSignUpIntroFragment?projectId=" + data.projectId
                    )
                }
                3 -> {
                    AlertDialog.Builder(activity).setMessage(R.string.unregister_message)
                        .setPositiveButton(R.string.ok, null).show()
                }
                else -> {}
            }
        } else {
            fragmentManager?.let {
                OsBetaRegistrationGuideDialogFragment()
                    .show(it, OsBetaRegistrationGuideDialogFragment::class.java.getName())
            }
        }
    }

    /**
     * Adds nothing when get-help is unsupported. The switch reflects the stored DIAGNOSTICS flag,
     * and its listener returns true so the switch flips at once, before the server request started
     * there has answered.
     */
    fun PreferenceCategory.addDiagnosisReminderPref(
        activity: Activity
    ) {
    if (!CommonData.getInstance().isSupportGetHelp) return

        val preference = ConfigSwitchPreference(activity).apply {
            setTitle(R.string.set_help_desktop_widget_desc)
        }

        // When signed out, the stored flag is forced off before it is read below, so the switch
        // always starts unchecked for signed-out users.
        if (!SamsungAccountUtil.isSignIn(activity)) {
            ReminderAgreement.setPreferenceEnabled(
                ReminderAgreement.PreferenceType.DIAGNOSTICS, false
            )
        }

        preference.setDefaultValue(
            ReminderAgreement.isPreferenceEnabled(
                ReminderAgreement.PreferenceType.DIAGNOSTICS
            )
        )

        preference.setChecked(
            ReminderAgreement.isPreferenceEnabled(
                ReminderAgreement.PreferenceType.DIAGNOSTICS
            )
        )

        // A failed account precheck returns false, which keeps the switch in its old state and
        // sends nothing.
        preference.setOnPreferenceChangeListener { _, newValue ->
            if (!SamsungAccountHelper2.precheckAccountState(activity)) {
                return@setOnPreferenceChangeListener false
            }

            // Any value other than Boolean true, including null, counts as disagreeing.
            val isAgree = newValue == true
            sendDiagnosticsReminderAgreementToServer(activity, isAgree)
            val notiType = NotificationPopupType.DIAGNOSIS_REMINDER_SWITCH
            // The permission popup is considered only when the user is turning the reminder on.
            if (activity.isNotificationPermissionPopupNeeded(
                    notiType
                ) && isAgree
            ) {
                activity.showNotificationPermissionPopupIfNeeded(
                    null, null, notiType
                )
            }
            true
        }

        addPreference(preference)
    }

    /**
     * dialogStateLiveData acts as a re-entry guard: it is set to true before the dialog is shown
     * and reset only in the dismiss listener, so repeated clicks while a dialog is up open no
     * second one.
     */
    private fun showAnalyticsDialog(
        activity: Activity,
        analyticsPref: SwitchPreference,
        dialogStateLiveData: MutableLiveData<Boolean>,
        newState: Boolean
    ) {
        if (dialogStateLiveData.value == true) {
            return
        }

        val dialog = SystemDialog(
            activity,
            R.style.SettingDialogStyle
        )

        dialogStateLiveData.value = true
        dialog.setmSystemDialogListener(object : SystemDialog.SystemDialogListener {
            // Only confirming changes anything: the switch, the saved analytics state, the server
            // copy and both analytics SDK switches all take newState.
            override fun onConfirmed() {
                dialog.cancel()
                analyticsPref.setChecked(newState)
                AnalyticUtils.saveAnalyticsSwitchState(newState)
                VocNotification.sendToServer(null)
                EventApi.UMengAnalyticsSwitchStatus(
                    activity.applicationContext, newState
                )
                AdobeAnalyticUtils.setAnalyticsStatus(newState)
                UsabilityLogger.eventLog("SBS41", "EBSC6")
            }

            // Cancelling only logs the event; the switch and stored state keep their old values.
            override fun onCancelled() {
                dialog.cancel()
                UsabilityLogger.eventLog("SBS41", "EBSC7")
            }
        })

        dialog.setOnDismissListener {
            dialogStateLiveData.value = false
        }

        // Both branches reuse turn_on_body, filled with the agree or disagree label that also
        // becomes the confirm button text.
        if (newState) {
            dialog.setTitle(activity.getString(R.string.turn_on_title))
            dialog.setContent(
                activity.getString(
                    R.string.turn_on_body,
                    activity.getString(R.string.main_settings_purchase_agree)
                )
            )
            dialog.setConfirmBtnText(activity.getString(R.string.main_settings_purchase_agree))
        } else {
            dialog.setTitle(activity.getString(R.string.turn_off_title))
            dialog.setContent(
                activity.getString(
                    R.string.turn_on_body,
                    activity.getString(R.string.main_settings_purchase_disagree)
                )
            )
            dialog.setConfirmBtnText(activity.getString(R.string.main_settings_purchase_disagree))
        }
        dialog.show()
    }

    /**
     * Sends the diagnostics reminder agreement as a REMINDER_NOTIFICATION request. Any server
     * response, whatever its status code, marks the agreement as answered and stores isAgree
     * locally. An exception stores nothing and shows a network error dialog when offline, or a
     * server error dialog with the error code otherwise.
     */
    private fun sendDiagnosticsReminderAgreementToServer(activity: Activity, isAgree: Boolean) {
        val parameterMap = HashMap<String, Any>()
        parameterMap["reminderType"] = "diagnostics"
        parameterMap["agreement"] = isAgree
        ApiManager.getInstance().request(object : VocEngine.IListener {
            override fun onServerResponse(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                parameterMapList: List<Map<String, Any>>
            ) {
                // The answered mark is set only once; later responses leave it as is.
                if (!ReminderAgreement.isDiagnosticsReminderAgreementAnswered) {
                    ReminderAgreement.setDiagnosticsReminderAgreementAnswered()
                }
                ReminderAgreement.setPreferenceEnabled(
                    ReminderAgreement.PreferenceType.DIAGNOSTICS,
                    isAgree
                )
            }

            override fun onException(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                errorCode: Int,
                errorMessage: String?
            ) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(activity)
                } else {
                    DialogsCommon.showServerErrorDialog(activity, errorCode)
                }
            }
        }, VocEngine.RequestType.REMINDER_NOTIFICATION, parameterMap)
    }

    /**
     * A plain entry that opens the notification settings screen through its action link.
     */
    fun PreferenceCategory.addNotificationPref(activity: Activity) {
        addPreference(
            PreferenceBuilder.create(activity)
                .setTitle(R.string.main_settings_notifications_title)
                .setActionLink("voc://view/setting/notification")
                .build()
        )
    }

    /**
     * Not added for child accounts. The switch defaults to the MARKETING group's stored state, and
     * each change is logged, stored, sent to the server and confirmed with a toast.
     */
    fun PreferenceCategory.addMarketingNotificationPref(activity: Activity) {
        if (SamsungAccountUtil.isChildAccount(activity.applicationContext)) {
            return
        }

        val preference = SwitchPreference(activity).apply {
            setTitle(R.string.settings_marketing_agreement_tittle)
            setSummary(R.string.settings_marketing_agreement_detail)
            setDefaultValue(VocNotification.Group.MARKETING.isEnable)
            setOnPreferenceChangeListener { _, checked ->
                val state = checked == true
                // Beta mode and normal mode log under different screen and event ids, with "1" for
                // on and "0" for off.
                if (Utility.isOsBetaMode()) {
                    UsabilityLogger.eventLog("SBT4", "EBT36", if (state) "1" else "0")
                } else {
                    UsabilityLogger.eventLog("SBS41", "EBS346", if (state) "1" else "0")
                }
                VocNotification.Group.MARKETING.setEnable(state)
                VocNotification.sendToServer(null)
                val notiPopupType = NotificationPopupType.MARKETING_AGREEMENT_SWITCH
                // When turning on and the permission popup is needed, the "on" toast is deferred
                // to the lambda passed as the popup's second argument. In every other case the
                // toast is shown at once for the new state.
                if (this@addMarketingNotificationPref.context.isNotificationPermissionPopupNeeded(
                        notiPopupType
                    ) && state
                ) {
                    activity.showNotificationPermissionPopupIfNeeded(
                        null, { _: DialogInterface?, _: Int ->
                            showMarketingToast(activity, true)
                        }, notiPopupType
                    )
                } else {
                    showMarketingToast(activity, state)
                }
                true
            }
        }

        addPreference(preference)
    }

    /**
     * Added only when supportSendLogFeature is true; a click logs the event and opens the send-log
     * screen.
     */
    fun PreferenceCategory.addSendErrorPref(activity: Activity) {
        if (supportSendLogFeature()) {
            addPreference(
                PreferenceBuilder.create(activity)
                    .setTitle(R.string.send_logs_title)
                    .setSummary(R.string.send_logs_desc)
                    .build()
                    .apply {
                        setOnPreferenceClickListener {
                            if (Utility.isOsBetaMode()) {
                                UsabilityLogger.eventLog("SBT4", "EBT37")
                            } else {
                                UsabilityLogger.eventLog("SBS41", "EBS347")
                            }
                            LinkCenter.route(activity, "voc://view/setting/sendLog")
                            true
                        }
                    }
            )
        }
    }

    /**
     * Added only when the configured country code is exactly "KR"; a null code is not equal, so
     * nothing is added. A click opens the app permission screen with the host's target fragment.
     */
    fun PreferenceCategory.addPermissionPref(
        activity: Activity,
        hostFragment: Fragment
    ) {
        val KOREA_COUNTRY_CODE = "KR"
        val configurationDataManager =
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager
        if (!TextUtils.equals(configurationDataManager.countryCode, KOREA_COUNTRY_CODE)) {
            return
        }

        addPreference(
            PreferenceBuilder.create(activity)
                .setTitle(R.string.settings_app_permissions)
                .setSummary(R.string.setting_app_permission_desc)
                .build()
                .apply {
                    setOnPreferenceClickListener {
                        // Only beta mode logs this click; normal mode logs nothing.
                        if (Utility.isOsBetaMode()) {
                            UsabilityLogger.eventLog("SBT4", "EBT38")
                        }
                        activity.goToAppPermission(
                            hostFragment.targetFragment
                        )
                        true
                    }
                }
        )
    }

    /**
     * Added only in beta mode. Tester statuses 0, 4 and 5 open the registration guide with the
     * status passed as "error_code". Any other status, or missing beta data, goes through
     * onDeregisterBetaClicked, which also checks sign-in.
     */
    fun PreferenceCategory.addDeregisterBetaPref(
        activity: Activity,
        hostFragment: Fragment
    ) {
        if (Utility.isOsBetaMode()) {
            addPreference(
                PreferenceBuilder.create(activity)
                    .setTitle(R.string.deregister_beta)
                    .setSummary(R.string.deregister_beta_desc)
                    .build()
                    .apply {
                        setOnPreferenceClickListener {
                            UsabilityLogger.eventLog("SBT4", "EBT39")

                            val configurationDataManager =
                                GlobalDataManager.getInstance()
                                    .getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager
                            val betaData = configurationDataManager.betaData
                            val status = betaData?.testerStatus

                            if (status != null && (status == 0 || status == 4 || status == 5)) {
                                val dialog = OsBetaRegistrationGuideDialogFragment()
                                // The arguments are attached before show, so the dialog can read
                                // error_code when it is created.
                                Bundle().apply {
                                    putInt("error_code", status)
                                    dialog.arguments = this
                                    hostFragment.fragmentManager?.let {
                                        dialog.show(it, OsBetaRegistrationGuideDialogFragment::class.java.getName())
                                    }
                                }
                            } else {
                                onDeregisterBetaClicked(activity, hostFragment.fragmentManager)
                            }
                            true
                        }
                    }
            )
        }
    }

    /**
     * newValue from the change listener is recorded but false is returned, so the switch does not
     * flip. The click listener then opens the confirmation dialog with the recorded value. This
     * relies on androidx Preference.performClick running the change listener before the click
     * listener. For example, with analytics off, a tap records true, and the dialog offers to turn
     * it on. The preference is returned so the caller can update it later.
     */
    fun PreferenceCategory.addAnalyticsPref(
        activity: Activity,
        dialogStateLiveData: MutableLiveData<Boolean>
    ): SwitchPreference {
        // Starts from the stored state so newState has a value before the first change callback.
        var newState = VocNotification.Group.ANALYTICS.isEnable
        return SwitchPreference(activity).apply {
            setTitle(R.string.main_settings_purchase_agreement_title)
            setDefaultValue(VocNotification.Group.ANALYTICS.isEnable)
            // The switch only changes once the user confirms the dialog
            setOnPreferenceChangeListener { _, newValue ->
                newState = newValue == true
                false
            }

            setOnPreferenceClickListener {
                showAnalyticsDialog(activity, this, dialogStateLiveData, newState)
                true
            }

            // Logged once when the entry is built, not on each click.
            UsabilityLogger.eventLog("SBS41", "EBSC5")
        }.apply {
            addPreference(this)
        }
    }

    /**
     * The entry starts hidden and is shown only for a logged-in user. A click logs, notifies
     * EventApi and opens LeaveServerTipsActivity. It is returned so the caller can change its
     * visibility later.
     */
    fun PreferenceCategory.addLeaveServicePref(activity: Activity): Preference {
        val leaveServicePref = PreferenceBuilder.create(activity)
            .setTitle(R.string.setting_leave_content)
            .build()

        leaveServicePref?.apply {
            setOnPreferenceClickListener {
                if (Utility.isOsBetaMode()) {
                    UsabilityLogger.pageLog("EBT41")
                } else {
                    UsabilityLogger.eventLog("SBS41", "EBS350")
                }
                UsabilityLogger.pageLog("SBSC31")
                EventApi.onLeaveServerMenuClick(activity)
                ActivityUtils.callupActivity(activity, LeaveServerTipsActivity::class.java)
                true
            }
        }

        leaveServicePref?.setVisible(false)
        addPreference(leaveServicePref)

        // && binds tighter than ||, so this reads as (Samsung device and Samsung account signed
        // in) or (other device and LoginUtils login).
        if (PlatformUtils.isSamsungDevice() && SamsungAccount.isSignIn() || !PlatformUtils.isSamsungDevice() && LoginUtils.isLogin()) {
            leaveServicePref?.setVisible(true)
        }

        return leaveServicePref
    }

    /**
     * A click logs under the beta or normal ids and routes to the version screen.
     */
    fun PreferenceCategory.addAboutPref(activity: Activity) {
        addPreference(
            PreferenceBuilder.create(activity)
                .setTitle(R.string.main_settings_appinfo)
                .build()
                .apply {
                    setOnPreferenceClickListener {
                        if (Utility.isOsBetaMode()) {
                            UsabilityLogger.eventLog("SBT4", "EBT40")
                        } else {
                            UsabilityLogger.eventLog("SBS41", "EBS349")
                        }

                        LinkCenter.route(activity, "voc://view/version")
                        true
                    }
                }
        )
    }
