/*
 * Builds the developer or tester mode settings screen: the activity picks its title by
 * ConfigMode.isDeveloperMode() and hosts DeveloperModeFragment, which inflates
 * preference_developer_mode and then runs bindAllPreferences once. Each bind step looks up its
 * preference by a string-resource key and does nothing when that key is absent from the inflated
 * XML. The listeners it attaches store flags through PrefUtils or ChildAccountUtil, show toasts,
 * start the CONFIG_MODE_ACTIVITY action, or hand a fixed message to PushMessageHandler. The two
 * diagnostics categories get drop-down arrays chosen by each child's r(). They are driven by their
 * configure switches: at bind time the switch's U0() goes to setDiagnosticsEnabled or
 * setWearableDiagnosticsEnabled, and each later click passes U0() to setCategoryEnabled.
 */
package com.samsung.android.voc.setting

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.configmode.DiagnosticsConfig
import com.samsung.android.voc.data.data.ConfigMode
import com.samsung.android.voc.smp.ConditionChecker

import unnamed.ActionUtil
import unnamed.ChildAccountUtil
import unnamed.DiagnosticsManager
import unnamed.PrefUtils
import unnamed.PushMessageHandler

/**
 * Supplies ConfigBaseActivity with a toolbar title and a content fragment through two overrides.
 */
class DeveloperModeActivity : ConfigBaseActivity() {
    override fun getToolbarTitle(): String {
        // Both modes share one screen and differ here only in title; developer mode is checked
        // first and the tester title is the fallback.
        return if (ConfigMode.isDeveloperMode()) {
            this.getString(R.string.developer_mode_title)
        } else {
            this.getString(R.string.tester_mode_title)
        }
    }

    public override fun createContentFragment(): Fragment {
        // Each call builds a new fragment, so the activity itself holds no preference state.
        return DeveloperModeFragment()
    }

    /**
     * All wiring lives in this fragment; each preference is found by the string behind a resource
     * key, and a null-safe cast skips it when the key is not in the hierarchy.
     */
    class DeveloperModeFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // The XML must be set before binding, because every findPreference lookup reads the
            // hierarchy this call creates.
            setPreferencesFromResource(R.xml.preference_developer_mode, rootKey)
            bindAllPreferences()
        }

        /**
         * Called once from onCreatePreferences; after that, only the listeners attached here react
         * to user input.
         */
        fun bindAllPreferences() {
            bindConfigModePref()
            bindChildAccount()
            bindUsabilityDebugToast()
            bindDiagnosticsReminder()
            bindContactUsData()
            bindWearableDiagnosticsConfigure()
            bindDiagnosticsConfigure()
        }

        /**
         * At bind time the category is set up from the switch's current U0(); later clicks only
         * pass U0() to setCategoryEnabled, so they neither refill drop-down arrays nor touch
         * DiagnosticsManager again.
         */
        fun bindDiagnosticsConfigure() {
            (findPreference(getString(R.string.preference_key_diagnostics_configure)) as SwitchPreferenceCompat?)?.let {
                setDiagnosticsEnabled(it.U0())
                // Returning true from a click listener marks the click as handled.
                it.setOnPreferenceClickListener { _ ->
                    setCategoryEnabled(R.string.preference_key_category_diagnostics, it.U0())
                    true
                }
            }
        }

        /**
         * Handles the configure switch the same way as bindDiagnosticsConfigure, then ties the two
         * buds charging-error drop-downs to the buds drop-down's value.
         */
        fun bindWearableDiagnosticsConfigure() {
            (findPreference(getString(R.string.preference_key_wearable_diagnostics_configure)) as SwitchPreferenceCompat?)?.let {
                setWearableDiagnosticsEnabled(it.U0())
                it.setOnPreferenceClickListener { _ ->
                    setCategoryEnabled(R.string.preference_key_category_wearable_diagnostics, it.U0())
                    true
                }
            }
            (findPreference(getString(R.string.preference_key_wearable_diagnostics_buds)) as DropDownPreference?)?.apply {
                // "2" is the code paired with "Fail" for the buds key in
                // setWearableDiagnosticsEnabled; a null e1() counts as false, so "0", "1" or null
                // all give isFail false. These calls run after setWearableDiagnosticsEnabled, so
                // at bind time they are the last x0 calls on the two charging-error drop-downs.
                val isFail = e1()?.equals("2") ?: false
                (findPreference(getString(R.string.preference_key_wearable_diagnostics_buds_cable_charging_error)) as DropDownPreference?)?.x0(isFail)
                (findPreference(getString(R.string.preference_key_wearable_diagnostics_buds_wireless_charging_error)) as DropDownPreference?)?.x0(isFail)
                // A change listener runs before the new value is saved, so the incoming newValue
                // is compared with "2" instead of reading the preference again.
                setOnPreferenceChangeListener { _, newValue ->
                    (findPreference(getString(R.string.preference_key_wearable_diagnostics_buds_cable_charging_error)) as DropDownPreference?)?.x0(
                        newValue == "2"
                    )
                    (findPreference(getString(R.string.preference_key_wearable_diagnostics_buds_wireless_charging_error)) as DropDownPreference?)?.x0(
                        newValue == "2"
                    )

                    // Returning true accepts the change; false would reject it.
                    true
                }
            }
        }

        /**
         * Fills arrays for the wearable drop-downs and passes enable to every child from index 1
         * on. For each drop-down, g1 and h1 receive arrays of equal length matched by position;
         * for example, for the watch device key "Need Install" sits at the same position as "3".
         */
        @SuppressLint("ResourceType")
        fun setWearableDiagnosticsEnabled(enable: Boolean) {
            (findPreference(getString(R.string.preference_key_category_wearable_diagnostics)) as PreferenceCategory?)?.let {
                // index 0 is the configure switch itself
                for (i in 1 until it.a1()) {
                    val preference = it.Z0(i)
                    if (preference is DropDownPreference) {
                        // The keys are resolved strings compared with r(); a drop-down that
                        // matches no branch gets no g1/h1 call but is still passed enable below.
                        when (preference.r()) {
                            getString(R.string.preference_key_wearable_diagnostics_watch) -> {
                                // Watch and buds use the same three entries, with codes "0" to
                                // "2".
                                preference.g1(
                                    arrayOf(
                                        "Not set",
                                        "Success",
                                        "Fail"
                                    )
                                )
                                preference.h1(arrayOf("0", "1", "2"))
                            }
                            getString(R.string.preference_key_wearable_diagnostics_buds) -> {
                                preference.g1(
                                    arrayOf(
                                        "Not set",
                                        "Success",
                                        "Fail"
                                    )
                                )
                                preference.h1(arrayOf("0", "1", "2"))
                            }
                            getString(R.string.preference_key_wearable_diagnostics_buds_cable_charging_error) -> {
                                // For both charging-error keys, g1 and h1 receive identical
                                // arrays, so each entry's code is the error name itself rather
                                // than a number.
                                preference.g1(
                                    arrayOf(
                                        "DIAGNOSIS_ERR_PLACEMENT",
                                        "DIAGNOSIS_ERR_HEALTH_OVERHEAT",
                                        "DIAGNOSIS_ERR_HEALTH_COLD",
                                        "DIAGNOSIS_ERR_ABNORMAL_CABLE",
                                        "DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH"
                                    )
                                )
                                preference.h1(
                                    arrayOf(
                                        "DIAGNOSIS_ERR_PLACEMENT",
                                        "DIAGNOSIS_ERR_HEALTH_OVERHEAT",
                                        "DIAGNOSIS_ERR_HEALTH_COLD",
                                        "DIAGNOSIS_ERR_ABNORMAL_CABLE",
                                        "DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH"
                                    )
                                )
                            }
                            getString(R.string.preference_key_wearable_diagnostics_buds_wireless_charging_error) -> {
                                preference.g1(
                                    arrayOf(
                                        "DIAGNOSIS_ERR_PLACEMENT",
                                        "DIAGNOSIS_ERR_HEALTH_OVERHEAT",
                                        "DIAGNOSIS_ERR_HEALTH_COLD",
                                        "DIAGNOSIS_ERR_ABNORMAL_CABLE",
                                        "DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH"
                                    )
                                )
                                preference.h1(
                                    arrayOf(
                                        "DIAGNOSIS_ERR_PLACEMENT",
                                        "DIAGNOSIS_ERR_HEALTH_OVERHEAT",
                                        "DIAGNOSIS_ERR_HEALTH_COLD",
                                        "DIAGNOSIS_ERR_ABNORMAL_CABLE",
                                        "DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH"
                                    )
                                )
                            }
                            // The watch device list has one more entry than the buds device list,
                            // "Need Install" with code "3".
                            getString(R.string.preference_key_wearable_diagnostics_watch_device) -> {
                                preference.g1(
                                    arrayOf(
                                        "Not set",
                                        "Connected",
                                        "Disconnected",
                                        "Need Install"
                                    )
                                )
                                preference.h1(arrayOf("0", "1", "2", "3"))
                            }
                            getString(R.string.preference_key_wearable_diagnostics_buds_device) -> {
                                preference.g1(arrayOf("Not set", "Connected", "Disconnected"))
                                preference.h1(arrayOf("0", "1", "2"))
                            }
                        }
                    }
                    // This runs for every child in the range, drop-down or not, so the whole
                    // category follows enable.
                    preference.x0(enable)
                }
            }
        }

        /**
         * Initializes DiagnosticsManager when needed. For each DiagnosticsConfig whose isSupported
         * is false, it passes that entry's preference to the category's d1, then fills and passes
         * enable to the category's children as they stand after those calls.
         */
        @SuppressLint("ResourceType")
        fun setDiagnosticsEnabled(enable: Boolean) {
            val diagnosticsManager = DiagnosticsManager.getInstance()
            // requireContext() throws when the fragment is not attached; this method is reached
            // only from bind time inside onCreatePreferences.
            if (diagnosticsManager.needsInitialization()) {
                diagnosticsManager.initialize(requireContext())
            }
            // Every DiagnosticsConfig value is checked; for an unsupported one, nothing happens if
            // the category or the preference found by W0 for its key is null.
            DiagnosticsConfig.values().forEach {
                if (!it.isSupported) {
                    (findPreference(getString(R.string.preference_key_category_diagnostics)) as PreferenceCategory?)?.let { prefCategory ->
                        prefCategory.W0(getString(it.preferenceKey))?.let { pref ->
                            prefCategory.d1(pref)
                        }
                    }
                }
            }
            (findPreference(getString(R.string.preference_key_category_diagnostics)) as PreferenceCategory?)?.let {
                // index 0 is the configure switch itself
                for (i in 1 until it.a1()) {
                    val pref = it.Z0(i)
                    // Drop-downs get their arrays from setDiagnosticsEntries before x0(enable);
                    // other children only get x0(enable).
                    if (pref is DropDownPreference) {
                        setDiagnosticsEntries(pref)
                    }
                    pref.x0(enable)
                }
            }
        }

        /**
         * Four keys have their own lists; any other drop-down falls to the default. In every list,
         * code "0" pairs with "Not set" and codes count up by position; for example, cable
         * charging pairs "5" with "Loosely inserted".
         */
        fun setDiagnosticsEntries(pref: DropDownPreference) {
            when (pref.r()) {
                getString(R.string.preference_key_diagnostics_bluetooth_turn_on_test) -> {
                    pref.g1(arrayOf("Not set", "Fail to turn on"))
                    pref.h1(arrayOf("0", "1"))
                }
                getString(R.string.preference_key_diagnostics_wireless_charging_error) -> {
                    // The same label can carry a different code per key: "Hi-speed charging - OFF"
                    // is "1" here but "2" for cable charging.
                    pref.g1(arrayOf("Not set", "Hi-speed charging - OFF", "Battery temperature - HIGH", "Battery temperature - LOW"))
                    pref.h1(arrayOf("0", "1", "2", "3"))
                }
                getString(R.string.preference_key_diagnostics_cable_charging_error) -> {
                    pref.g1(arrayOf("Not set", "Moisture detection", "Hi-speed charging - OFF", "Battery temperature - HIGH", "Battery temperature - LOW", "Loosely inserted", "Voltage dropped", "Not recognized"))
                    pref.h1(arrayOf("0", "1", "2", "3", "4", "5", "6", "7"))
                }
                getString(R.string.preference_key_diagnostics_usb_connection_error) -> {
                    // "Loosely inserted" is "2" here but "5" for cable charging, so codes must be
                    // read together with the key.
                    pref.g1(arrayOf("Not set", "Moisture detection", "Loosely inserted", "Not recognized"))
                    pref.h1(arrayOf("0", "1", "2", "3"))
                }
                else -> {
                    // The default pairs "Pass" with "1" and "Fail" with "2".
                    pref.g1(arrayOf("Not set", "Pass", "Fail"))
                    pref.h1(arrayOf("0", "1", "2"))
                }
            }
        }


        /**
         * Each click runs the ConditionChecker check, which decides between sending the message
         * and showing a toast.
         */
        fun bindDiagnosticsReminder() {
            (findPreference<Preference>(getString(R.string.preference_key_diagnostics_reminder)))?.let {
                it.setOnPreferenceClickListener { preference ->
                    if (ConditionChecker.canSendDiagnosticsReminder()) {
                        // The JSON is a fixed literal, so every allowed click sends identical
                        // content, including the same timestamp field.
                        PushMessageHandler.handleMessage("{\"type\":\"members\",\"timestamp\":1633392000000,\"category\":\"SUPPORT\",\"activityType\":\"REMIND\",\"actor\":{\"type\":\"SERVICE\"},\"target\":{\"type\":\"DIAGNOSTICS\"}}")
                    } else {
                        // When the check fails, the toast is the only effect and nothing is sent.
                        Toast.makeText(it.j(), "Tested diagnostics within a month or Should push between 8:00 and 21:00", Toast.LENGTH_SHORT).show()
                    }
                    // Both branches return true, so the click is always treated as handled.
                    true
                }
            }
        }

        /**
         * The first lookup passes true to x0 and exits the function when the lookup is null; the
         * second lookup starts the switch from PrefUtils' stored flag and writes each change back.
         */
        fun bindUsabilityDebugToast() {
            (findPreference(getString(R.string.preference_key_usability_debug_toast)) as SwitchPreferenceCompat?)?.run {
                this.x0(true)
            } ?: return

            (findPreference(getString(R.string.preference_key_usability_debug_toast)) as SwitchPreferenceCompat?)?.let {
                it.w0(PrefUtils.isUsabilityDebugToastEnabled())
                // newValue has type Any, so comparing it with true treats null or any non-Boolean
                // value as off. The flag is stored before true is returned.
                it.setOnPreferenceChangeListener { preference, newValue ->
                    val isNewValueOn = newValue == true
                    PrefUtils.setUsabilityDebugToastEnabled(isNewValueOn)
                    Toast.makeText(it.j(), "Usability debug toast set to " + isNewValueOn, Toast.LENGTH_SHORT).show()
                    true
                }
            }
        }

        /**
         * Exits only when the first lookup is null; in developer mode the switch gets x0(true),
         * otherwise it goes to hidePreference, and in both cases the second block still runs its
         * own lookup.
         */
        fun bindContactUsData() {
            (findPreference(getString(R.string.preference_key_show_contact_us_data)) as SwitchPreferenceCompat?)?.let {
                if (ConfigMode.isDeveloperMode()) {
                    it.x0(true)
                } else {
                    hidePreference(it)
                }
            } ?: return

            (findPreference(getString(R.string.preference_key_show_contact_us_data)) as SwitchPreferenceCompat?)?.let {
                // The switch starts from the stored PrefUtils flag, and each change is written
                // back with newValue == true as its value.
                it.w0(PrefUtils.isShowContactUsDataEnabled())
                it.setOnPreferenceChangeListener { preference, newValue ->
                    val isNewValueOn = newValue == true
                    PrefUtils.setShowContactUsDataEnabled(isNewValueOn)
                    Toast.makeText(it.j(), "Show contact us data from app set to " + isNewValueOn, Toast.LENGTH_SHORT).show()
                    true
                }
            }
        }

        /**
         * Passes the preference to d1 of the general category; if that category is missing,
         * nothing happens. It is used by bindContactUsData and bindChildAccount.
         */
        fun hidePreference(preference: Preference) {
            (findPreference(getString(R.string.preference_key_category_general)) as PreferenceCategory?)?.d1(preference)
        }

        fun bindConfigModePref() {
            (findPreference<Preference>(getString(R.string.preference_key_config_mode)))?.let {
                // The lambda's own it is the clicked preference and shadows the outer one; its j()
                // is what startAction receives.
                it.setOnPreferenceClickListener {
                    ActionUtil.startAction(it.j(), ActionUri.CONFIG_MODE_ACTIVITY)
                    true
                }
            }
        }

        fun bindChildAccount() {
            // Returns early when the key is missing, so nothing below runs.
            val switch = findPreference(getString(R.string.preference_key_child_account)) as SwitchPreferenceCompat? ?: return
            // Read once and captured by the listener, so later toggles use this same object.
            val context: Context = switch.j()
            // The switch is wired only when both checks pass; otherwise it goes to hidePreference
            // and gets no listener.
            if (ConfigMode.isDeveloperMode() && ChildAccountUtil.isForceChildAccountAvailable(context)) {
                val isChildAccount = ChildAccountUtil.isForceChildAccount(context)
                switch.x0(true)
                // The forced child-account state is read once at bind time and not refreshed
                // later.
                switch.w0(isChildAccount)
                switch.setOnPreferenceChangeListener { preference, newValue ->
                    val isNewValueOn = newValue == true
                    ChildAccountUtil.setForceChildAccount(context, isNewValueOn)
                    Toast.makeText(context, "Set to force child account: " + isNewValueOn, Toast.LENGTH_SHORT).show()
                    true
                }
            } else {
                hidePreference(switch)
            }
        }

        /**
         * prefKey is a string resource id, not the key string. Like the enable loops, this starts
         * at index 1 and passes isEnable to each child, but it does not refill any drop-down
         * arrays.
         */
        fun setCategoryEnabled(prefKey: Int, isEnable: Boolean) {
            (findPreference(getString(prefKey)) as PreferenceCategory?)?.let {
                for (i in 1 until it.a1()) {
                    it.Z0(i)?.x0(isEnable)
                }
            }
        }
    }
}
