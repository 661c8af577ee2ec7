/*
 * Builds a hidden settings screen that opens in developer, tester or customizing config mode and
 * lets the user pick test values and simulated diagnostics results. The activity gives its base
 * class a mode-dependent title and a new preference fragment. The fragment does its work in
 * onCreatePreferences, in a fixed order. It inflates the XML, then shows or removes items by
 * config mode. It fills each dropdown with index-aligned label and stored-value arrays and
 * attaches listeners from the unnamed package, each built with an integer argument. Last, it sets
 * child visibility in the two diagnostics categories from their master switches, and the
 * per-device error dropdowns are then re-hidden from the matching result dropdown.
 */
package com.samsung.android.voc.setting.developermode

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.configmode.DiagnosticsConfig
import com.samsung.android.voc.data.config.AppConfig
import com.samsung.android.voc.data.data.ConfigMode
import com.samsung.android.voc.setting.common.ConfigBaseActivity

import unnamed.ChildAccountChangeListener
import unnamed.ChildAccountUtils
import unnamed.ConfigModeChangeListener
import unnamed.ConfigModeUtils
import unnamed.DeviceTypeUtils
import unnamed.DiagnosticsChangeListener
import unnamed.DiagnosticsConfigHolder
import unnamed.DisplayUtils
import unnamed.FloatingToolbarHelper
import unnamed.PreferenceChangeListener
import unnamed.PreferenceFragmentBase

/**
 * Overrides the two hooks of ConfigBaseActivity: the toolbar title and the fragment that fills the
 * screen.
 */
class DeveloperModeActivity : ConfigBaseActivity() {

    override fun getToolbarTitle(): String {
        // Only developer mode gets the developer title. Tester, customizing and any other mode
        // fall to the else branch and show the tester title.
        return if (ConfigModeUtils.isDeveloperMode()) {
            getString(R.string.developer_mode_title)
        } else {
            getString(R.string.tester_mode_title)
        }
    }

    /**
     * Returns a new fragment instance on each call. The fragment itself holds no fields, so all
     * its state lives in the preference hierarchy and shared preferences.
     */
    override fun createFragment() = DeveloperModePreferenceFragment()

    /**
     * Builds the whole preference tree in onCreatePreferences. onViewCreated only wires the
     * floating toolbar around the list once the view exists.
     */
    class DeveloperModePreferenceFragment : PreferenceFragmentBase() {

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A fragment that is no longer attached has no activity, so toolbar setup is skipped
            // rather than failing on the view lookups below.
            val activity = activity ?: return
            // Both views are looked up in the activity's layout, not the fragment's, so the
            // activity layout must contain these ids or findViewById fails the non-null typed
            // assignment.
            val layout: FloatingToolbarLayout = activity.findViewById(R.id.sesl_floating_toolbar_layout)
            val toolbar: Toolbar = activity.findViewById(R.id.toolbar)
            // Screen density goes to the helper along with both views. Passing viewLifecycleOwner
            // rather than the fragment scopes the attachment to this view, which can be destroyed
            // and rebuilt while the fragment lives on.
            FloatingToolbarHelper(layout, toolbar, resources.displayMetrics.density).attach(activity.findViewById(R.id.container), viewLifecycleOwner)
            layout.d(requireContext())
        }

        // Order matters in this method: the XML must be inflated before any findPreference lookup.
        // Every block below uses ?.let, so a key missing from the XML silently skips that block
        // instead of crashing.
        override fun onCreatePreferences(rootKey: String?) {
            // only customizing, tester or developer mode may open this screen
            if (!DeviceTypeUtils.isTablet()) {
                // Tablets skip this check entirely. On other devices, any mode other than
                // customizing, tester or developer closes the screen. For example, a device in an
                // ordinary user mode reaches finish().
                if (ConfigModeUtils.getConfigMode() != ConfigMode.CUSTOMIZING &&
                    ConfigModeUtils.getConfigMode() != ConfigMode.TESTER &&
                    !ConfigModeUtils.isDeveloperMode()
                ) {
                    // finish() only asks the activity to close. This method does not return here,
                    // so the preferences below are still inflated and wired.
                    activity?.finish()
                }
            }

            // Until this runs there is no preference screen, so every findPreference call before
            // it would return null.
            setPreferencesFromResource(R.xml.preference_developer_mode, rootKey)

            // Runs right after inflation, before the individual items are shown, removed or given
            // listeners.
            DisplayUtils.applyPreferenceStyle(this)

            findPreference<Preference>(getString(R.string.preference_key_config_mode))?.let {
                // The same preference is passed to its own listener along with the integer
                // argument. A click, not a value change, triggers it.
                it.onPreferenceClickListener = ConfigModeChangeListener(it, 1)
            }

            findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_child_account))?.let { childAccountPreference ->
                val context = childAccountPreference.context
                // The child-account switch needs both conditions. In tester mode, or with child
                // accounts disabled, the else branch removes it from the general category.
                if (ConfigModeUtils.isDeveloperMode() && ChildAccountUtils.isChildAccountEnabled(context)) {
                    // Read from the app's default shared preferences with false when the key was
                    // never written. It then serves as the switch's default value.
                    val forceChildAccount = PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("force_child_account", false)
                    childAccountPreference.isVisible = true
                    childAccountPreference.setDefaultValue(forceChildAccount)
                    // This listener takes the context and the fragment. The other switches in this
                    // method use PreferenceChangeListener instead.
                    childAccountPreference.onPreferenceChangeListener = ChildAccountChangeListener(20, context, this)
                } else {
                    // removePreference only acts on a direct child of the general category. If the
                    // XML nests the switch elsewhere, the call does nothing and the switch stays
                    // as inflated.
                    findPreference<PreferenceCategory>(getString(R.string.preference_key_category_general))
                        ?.removePreference(childAccountPreference)
                }
            }


            // Usability logging
            findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_usability_debug_toast))?.let {
                // Unlike the switches below, this one is made visible in every mode that reaches
                // this screen.
                it.isVisible = true
                // The switch's default mirrors the "debugLogNotification" flag, read through the
                // application-wide context from AppConfig rather than the fragment's context.
                findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_usability_debug_toast))?.let { button ->
                    button.setDefaultValue(PreferenceManager.getDefaultSharedPreferences(AppConfig.getInstance().context).getBoolean("debugLogNotification", false))
                    button.onPreferenceChangeListener = PreferenceChangeListener(this, 7)
                }
            }

            // Discover
            findPreference<Preference>(getString(R.string.preference_key_discover_notifications))?.let {
                // A click listener, not a change listener. The same PreferenceChangeListener type
                // serves both roles, with the integer telling the instances apart.
                it.onPreferenceClickListener = PreferenceChangeListener(this, 3)
            }

            // Show contact us data from app
            findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_show_contact_us_data))?.let { showContactUsdata ->
                if (ConfigModeUtils.isDeveloperMode()) {
                    // Outside developer mode the switch is removed from the general category
                    // instead of being hidden.
                    showContactUsdata.isVisible = true
                } else {
                    findPreference<PreferenceCategory>(getString(R.string.preference_key_category_general))
                        ?.removePreference(showContactUsdata)
                }
                // Once the switch is removed above, this second lookup no longer finds it under
                // the screen. Only the developer-mode case therefore gets the stored default and
                // the listener.
                findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_show_contact_us_data))?.let { button ->
                    button.setDefaultValue(PreferenceManager.getDefaultSharedPreferences(AppConfig.getInstance().context).getBoolean("showContactUsDataFromApp", false))
                    button.onPreferenceChangeListener = PreferenceChangeListener(this, 4)
                }
            }

            // Feedback API
            findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_show_feedback_api_data))?.let { showFeedbackdata ->
                if (ConfigModeUtils.isDeveloperMode()) {
                    // Same pattern as the contact-us switch: visible in developer mode, otherwise
                    // removed from the general category.
                    showFeedbackdata.isVisible = true
                } else {
                    findPreference<PreferenceCategory>(getString(R.string.preference_key_category_general))
                        ?.removePreference(showFeedbackdata)
                }
                // After removal this lookup returns null, so the default from
                // "showFeedbackApiData" and the listener apply only in developer mode.
                findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_show_feedback_api_data))?.let { button ->
                    button.setDefaultValue(PreferenceManager.getDefaultSharedPreferences(AppConfig.getInstance().context).getBoolean("showFeedbackApiData", false))
                    button.onPreferenceChangeListener = PreferenceChangeListener(this, 1)
                }
            }

            //Reminder for diagnostics
            findPreference<DropDownPreference>(getString(R.string.preference_key_push_notification_diagnostics_reminder))?.let {
                // Labels and stored values pair by index, so both arrays must stay the same
                // length. Picking "Reminder3" stores "3".
                it.entries = arrayOf("Reminder", "Reminder1", "Reminder2", "Reminder3", "Reminder4", "Reminder5", "Reminder6")
                it.entryValues = arrayOf("0", "1", "2", "3", "4", "5", "6")
                // Assigning value each time the screen is built resets the selection to "0"
                // ("Reminder"), whatever was picked on an earlier visit.
                it.value = "0"
                it.onPreferenceChangeListener = PreferenceChangeListener(this, 13)
            }

            //Featured content
            findPreference<DropDownPreference>(getString(R.string.preference_key_push_notification_featured_content))?.let {
                // Two choices: "News and tips" stores "0" and "Post" stores "1". The value is
                // reset to "0" on every build, as with the reminder dropdown.
                it.entries = arrayOf("News and tips", "Post")
                it.entryValues = arrayOf("0", "1")
                it.value = "0"
                it.onPreferenceChangeListener = PreferenceChangeListener(this, 5)
            }

            // Reminder for coupon
            findPreference<Preference>(getString(R.string.preference_key_push_notification_coupon_reminder))?.let {
                // Only a click listener is attached. This item has no entries or stored value of
                // its own here.
                it.onPreferenceClickListener = PreferenceChangeListener(this, 0)
            }

            //Reminder for stamp
            findPreference<DropDownPreference>(getString(R.string.preference_key_push_notification_stamp_reminder))?.let {
                // Labels are used exactly as written. "Korea" stores "0" and the second entry
                // stores "1", and the value is reset to "0" on every build.
                it.entries = arrayOf("Korea", "Defalut Country")
                it.entryValues = arrayOf("0", "1")
                it.value = "0"
                it.onPreferenceChangeListener = PreferenceChangeListener(this, 8)
            }

            findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_mock_server_benefit_activity_stamp_agreement))?.let {
                // The default is fixed at false rather than read from shared preferences as the
                // other switches do.
                it.setDefaultValue(false)
                it.onPreferenceChangeListener = PreferenceChangeListener(this, 6)
            }

            // update wearable diagnostics result mode
            findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_wearable_diagnostics_configure))?.let { preference ->
                val isChecked = preference.isChecked

                findPreference<PreferenceCategory>(getString(R.string.preference_key_category_wearable_diagnostics))?.let { category ->
                    for (index in 1.until(category.preferenceCount)) {
                        val child = category.getPreference(index)
                        (child as? DropDownPreference)?.let { preference ->
                            when (preference.key) {
                                getString(R.string.preference_key_wearable_diagnostics_watch) -> {
                                    // The watch, buds, ring, glass and headphones result dropdowns
                                    // share one mapping: "Not set" is "0", "Success" is "1" and
                                    // "Fail" is "2". The charging-error blocks further down test
                                    // for "2".
                                    preference.entries = arrayOf("Not set", "Success", "Fail")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_buds) -> {
                                    preference.entries = arrayOf("Not set", "Success", "Fail")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_ring) -> {
                                    preference.entries = arrayOf("Not set", "Success", "Fail")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_glass) -> {
                                    preference.entries = arrayOf("Not set", "Success", "Fail")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_headphones) -> {
                                    preference.entries = arrayOf("Not set", "Success", "Fail")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }

                                // This list has no "Not set" option, and its stored values are
                                // error-name strings rather than numbers. Picking "ERR_PLACEMENT"
                                // stores "DIAGNOSIS_ERR_PLACEMENT".
                                getString(R.string.preference_key_wearable_diagnostics_buds_cable_charging_error) -> {
                                    preference.entries = arrayOf("ERR_ABNORMAL_CABLE", "ERR_PLACEMENT", "ERR_HEALTH_OVERHEAT", "ERR_HEALTH_COLD", "ERR_ABNORMAL_CRADLE_HEALTH",)
                                    preference.entryValues = arrayOf("DIAGNOSIS_ERR_ABNORMAL_CABLE", "DIAGNOSIS_ERR_PLACEMENT", "DIAGNOSIS_ERR_HEALTH_OVERHEAT", "DIAGNOSIS_ERR_HEALTH_COLD", "DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_ring_charging_error) -> {
                                    preference.entries = arrayOf("Not set", "ERR_PLACEMENT", "ERR_HEALTH_OVERHEAT", "ERR_HEALTH_COLD", "ERR_CHARGING_NOT_RECOGNIZED", "ERR_CHARGING_ABNORMAL")
                                    preference.entryValues = arrayOf("", "DIAGNOSIS_ERR_PLACEMENT", "DIAGNOSIS_ERR_HEALTH_OVERHEAT", "DIAGNOSIS_ERR_HEALTH_COLD", "DIAGNOSIS_ERR_CHARGING_NOT_RECOGNIZED", "DIAGNOSIS_ERR_CHARGING_ABNORMAL")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_glass_charging_error) -> {
                                    preference.entries = arrayOf("Not set", "ERR_NOT_IN_CASE", "ERR_HIGH_TEMPERATURE", "ERR_LOW_TEMPERATURE", "ERR_ABNORMAL_CURRENT", "ERR_CHARGING_NOT_RECOGNIZED")
                                    // The glass error values use short names that differ from
                                    // their labels. "ERR_NOT_IN_CASE" stores "notInCase".
                                    preference.entryValues = arrayOf("", "notInCase", "hiTemperature", "lowTemperature", "abnormalCurrent", "notRecognition")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_headphones_cable_charging_error) -> {
                                    preference.entries = arrayOf("ERR_ABNORMAL_CABLE", "ERR_HEALTH_OVERHEAT", "ERR_HEALTH_COLD")
                                    preference.entryValues = arrayOf("DIAGNOSIS_ERR_ABNORMAL_CABLE", "DIAGNOSIS_ERR_HEALTH_OVERHEAT", "DIAGNOSIS_ERR_HEALTH_COLD")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_watch_device) -> {
                                    // Only the watch device state has a fourth option, "Need
                                    // Install", stored as "3". The other device dropdowns stop at
                                    // "2".
                                    preference.entries = arrayOf("Not set", "Connected", "Disconnected", "Need Install")
                                    preference.entryValues = arrayOf("0", "1", "2", "3")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_buds_device) -> {
                                    preference.entries = arrayOf("Not set", "Connected", "Disconnected")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_ring_device) -> {
                                    preference.entries = arrayOf("Not set", "Connected", "Disconnected")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_glass_device) -> {
                                    preference.entries = arrayOf("Not set", "Connected", "Disconnected")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }

                                getString(R.string.preference_key_wearable_diagnostics_headphones_device) -> {
                                    preference.entries = arrayOf("Not set", "Connected", "Disconnected")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                }
                            }
                        }

                        // Applies to every child from index 1, dropdowns or not, so the whole
                        // category follows the master switch. The error dropdowns are then
                        // overridden by the blocks below, which run after this loop.
                        child.isVisible = isChecked
                    }
                }

                // A click listener, so toggling the switch goes through this listener with the
                // switch and the integer 1. The diagnostics switch further down uses 0.
                preference.onPreferenceClickListener = DiagnosticsChangeListener(this, preference, 1)
            }

            // update buds charging error message
            findPreference<DropDownPreference>(getString(R.string.preference_key_wearable_diagnostics_buds))?.let { preference ->
                val isChecked = preference.value == "2"
                // This runs after the category loop, so it replaces the visibility the loop gave
                // from the wearable switch. The error dropdown depends on the buds result alone.
                findPreference<DropDownPreference>(getString(R.string.preference_key_wearable_diagnostics_buds_cable_charging_error))?.let { error ->
                    error.isVisible = isChecked
                }

                // The listener is attached after the initial visibility is set, so visibility
                // after a later change of the buds value is up to that listener.
                preference.onPreferenceChangeListener = PreferenceChangeListener(this, 9)
            }

            // update ring charging error message
            findPreference<DropDownPreference>(getString(R.string.preference_key_wearable_diagnostics_ring))?.let { preference ->
                val isChecked = preference.value == "2"
                // Same rule for the ring: its charging-error dropdown shows only when the ring
                // result is "2" ("Fail").
                findPreference<DropDownPreference>(getString(R.string.preference_key_wearable_diagnostics_ring_charging_error))?.let { error ->
                    error.isVisible = isChecked
                }

                preference.onPreferenceChangeListener = PreferenceChangeListener(this, 10)
            }

            // update glass charging error message
            findPreference<DropDownPreference>(getString(R.string.preference_key_wearable_diagnostics_glass))?.let { preference ->
                val isChecked = preference.value == "2"
                // Glass follows the same rule. Its error dropdown is visible only for a stored
                // "2".
                findPreference<DropDownPreference>(getString(R.string.preference_key_wearable_diagnostics_glass_charging_error))?.let { error ->
                    error.isVisible = isChecked
                }

                preference.onPreferenceChangeListener = PreferenceChangeListener(this, 11)
            }

            // update headphones charging error message
            findPreference<DropDownPreference>(getString(R.string.preference_key_wearable_diagnostics_headphones))?.let { preference ->
                val isChecked = preference.value == "2"
                // Headphones use the cable-error dropdown, shown only when the headphones result
                // is "2".
                findPreference<DropDownPreference>(getString(R.string.preference_key_wearable_diagnostics_headphones_cable_charging_error))?.let { error ->
                    error.isVisible = isChecked
                }

                preference.onPreferenceChangeListener = PreferenceChangeListener(this, 12)
            }

            // update diagnostics result mode
            findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_diagnostics_configure))?.let { preference ->
                val isChecked = preference.isChecked
                DiagnosticsConfigHolder.registry.apply {
                    // The registry is filled only while empty, so rebuilding the screen does not
                    // register a second time. Registration happens before the isSupported checks
                    // below.
                    if (registeredConfigs.isEmpty()) {
                        register(requireContext())
                    }
                }

                // Each DiagnosticsConfig value maps to a preference key through a string resource.
                // An unsupported one has its preference removed, and a key not present in the
                // category is skipped.
                DiagnosticsConfig.values().forEach {
                    if (!it.isSupported()) {
                        findPreference<PreferenceCategory>(getString(R.string.preference_key_category_diagnostics))?.let { category ->
                            category.findPreference<Preference>(getString(it.getPreferenceKey()))?.let { preference ->
                                category.removePreference(preference)
                            }
                        }
                    }
                }

                // Runs after the removals, so preferenceCount already excludes unsupported items
                // and the loop only configures what remains. Index 0 is again left untouched.
                findPreference<PreferenceCategory>(getString(R.string.preference_key_category_diagnostics))?.let { category ->
                    for (index in 1.until(category.preferenceCount)) {
                        val child = category.getPreference(index)
                        (child as? DropDownPreference)?.let { preference ->
                            when (preference.key) {
                                getString(R.string.preference_key_diagnostics_battery_dual_check) -> {
                                    preference.entries = arrayOf("Not set", "1.Single Battery pass", "2.Single Battery fail", "3.Dual Battery pass and pass", "4.Dual Battery pass and fail", "5.Dual Battery fail and pass", "6.Dual Battery fail and fail")
                                    preference.entryValues = arrayOf("0", "1", "2", "3", "4", "5", "6")
                                    // Unlike the push-notification dropdowns, the default is
                                    // written only when nothing is stored. An earlier choice
                                    // survives rebuilding the screen.
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_sim_card_reject_cause_error) -> {
                                    // Labels carry their own numbers, and the stored value is the
                                    // same number as a string. The "13.Dual SIM: ..." entry stores
                                    // "13", and "Not set" stores "0".
                                    preference.entries = arrayOf("Not set", "1.Single SIM: The phone number is displayed according to the country rule.", "2.Single SIM: pSIM uninserted / misinserted , bad SIM card", "3.Single SIM: SIM card is inserted,but mobile network is not connected", "4.Single SIM: pSIM is not turn on in SIM manager", "5.Single SIM: Abnormal value of IMSI/MSISDN in pSIM", "6.Single SIM: SIM card authentication failure / Unregistered SIM card", "7.Single SIM: Unregistered phone", "8.Single SIM: LTE/Call/SMS service cannot be provided", "9.Single SIM: pSIM_USIM authentication failure", "10.Single SIM: pSIM_ISIM authentication failure", "11.Dual SIM: SIM1:NOT_INSERT, SIM2:Network Registration Rejection", "12.Dual SIM: SIM1:NOT_INSERT, SIM2:INSERTED", "13.Dual SIM: SIM1:Network Registration Rejection, SIM2:SIM card is inserted,but mobile network is not connected", "14.Dual SIM: SIM1:LTE/Call/SMS service cannot be provided, SIM2:3. Unregistered phone", "15.Dual SIM: SIM1:eSIM not turned on in SIM manager, SIM2: eSIM has not downloaded so no profile", "16.Dual SIM: SIM1:No Message Server info, SIM2: No Message Server info", "17.Dual SIM: Duplicated phone number")
                                    preference.entryValues = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_wireless_charging_error) -> {
                                    preference.entries = arrayOf("Not set", "Fast Charging Option Off", "Temperature High", "Temperature Low", "Battery Protection On", "Charger not recognized")
                                    preference.entryValues = arrayOf("0", "1", "2", "3", "4", "5")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_cable_charging_error) -> {
                                    preference.entries = arrayOf("Not set", "Fast Charging Option Off", "Temperature High", "Temperature Low", "Loosely inserted", "Voltage dropped", "Charger Not recognized", "AICL", "Battery Protection On")
                                    preference.entryValues = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_fingerprint_recognition_error) -> {
                                    preference.entries = arrayOf("Not set", "Corrupted fingerprint data", "No match", "Partial/Light", "Fast touch", "One hand mode", "Sensor error")
                                    // The stored values are not positions in the list. "Not set"
                                    // stores "-10" while "Sensor error" stores "0", which is why
                                    // the default here is "-10" rather than "0".
                                    preference.entryValues = arrayOf("-10", "1004", "-1", "200001", "200002", "5001", "0")
                                    if (preference.value == null) {
                                        preference.value = "-10"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_bluetooth_turn_on_test) -> {
                                    preference.entries = arrayOf("Not set", "Fail to turn on")
                                    preference.entryValues = arrayOf("0", "1")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_wifi_result_case) -> {
                                    preference.entries = arrayOf("Not set", "1.Success normal (with AP)", "2.Success normal (no AP)", "3.Success weak signal", "4.Success Private DNS or VPN", "5.Success other communication issue")
                                    preference.entryValues = arrayOf("0", "1", "2", "3", "4", "5")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_sd_card_support_reason) -> {
                                    // The labels "true" and "false" store "1" and "2", keeping "0"
                                    // free for "Not set". The SD card mount and NFC dropdowns
                                    // below use the same layout.
                                    preference.entries = arrayOf("Not set", "true", "false")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_sd_card_mount) -> {
                                    preference.entries = arrayOf("Not set", "true", "false")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_sd_card_status) -> {
                                    preference.entries = arrayOf("Not set", "Insert", "Remove", "Notray")
                                    preference.entryValues = arrayOf("0", "1", "2", "3")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_sd_card_reason) -> {
                                    preference.entries = arrayOf("Not set", "INITFAIL", "NORMAL", "PERMWP", "NOCARD")
                                    preference.entryValues = arrayOf("0", "1", "2", "3", "4")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_nfc_sim_card_error) -> {
                                    preference.entries = arrayOf("Not set", "true", "false")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_s_pen_connection_error) -> {
                                    // No "Not set" option exists here. The default "0" selects
                                    // "Connection fail".
                                    preference.entries = arrayOf("Connection fail", "Magnetic detect")
                                    preference.entryValues = arrayOf("0", "1")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_camera_auto_reason) -> {
                                    preference.entries = arrayOf("Not set", "1.Front camera error", "2.Rear camera error", "3.Inner camera error", "4.All camera normal", "5.All camera error")
                                    preference.entryValues = arrayOf("0", "1", "2", "3", "4", "5")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_software_check_error) -> {
                                    preference.entries = arrayOf("Not set", "1.Rooting", "2.SW Update", "3.Restart(PSS)")
                                    preference.entryValues = arrayOf("0", "1", "2", "3")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                getString(R.string.preference_key_diagnostics_sensors_check_error) -> {
                                    preference.entries = arrayOf("Not set", "1.Magnetic only error")
                                    preference.entryValues = arrayOf("0", "1")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }

                                else -> {
                                    // Catches every other dropdown in the diagnostics category
                                    // with "Not set", "Pass" and "Fail" stored as "0", "1" and
                                    // "2". Adding a new special case means adding a branch above
                                    // this one.
                                    preference.entries = arrayOf("Not set", "Pass", "Fail")
                                    preference.entryValues = arrayOf("0", "1", "2")
                                    if (preference.value == null) {
                                        preference.value = "0"
                                    }
                                }
                            }
                        }

                        // Every remaining child from index 1 follows the diagnostics switch as it
                        // stood when the screen was built.
                        child.isVisible = isChecked
                    }
                }

                // The same listener type as the wearable switch, attached on click, but with 0
                // instead of 1.
                preference.onPreferenceClickListener = DiagnosticsChangeListener(this, preference, 0)
            }

            findPreference<SwitchPreferenceCompat>(getString(R.string.preference_key_hot_keywords_preview))?.let {
                // The default mirrors "key_hot_keywords_preview" from the default shared
                // preferences, and it is read through the AppConfig context like the other debug
                // switches.
                it.setDefaultValue(PreferenceManager.getDefaultSharedPreferences(AppConfig.getInstance().context).getBoolean("key_hot_keywords_preview", false))
                it.onPreferenceChangeListener = PreferenceChangeListener(this, 2)
            }
        }
    }
}
