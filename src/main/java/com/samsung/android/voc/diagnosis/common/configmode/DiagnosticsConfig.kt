/*
 * Each constant names one diagnostic check and the string resource that holds its preference key,
 * so a test value can be stored per check. getValue reads that stored string as an Int.
 * isConfigured also requires the global switch in the companion to be on and the value to be
 * positive. The constants are grouped as phone checks, then watch checks, then buds checks. The
 * supported flag is per-constant state set through setSupported, and some constants override it to
 * write a field of their own.
 */
package com.samsung.android.voc.diagnosis.common.configmode

import android.content.Context

import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.SharedPreferencesUtils
import com.samsung.android.voc.common.util.StringUtil

/**
 * preferenceKey is an R.string id that is turned into key text at each read, not at construction.
 * isSupported starts false and is mutable, and because enum constants are singletons it is
 * process-wide state.
 */
enum class DiagnosticsConfig(private val preferenceKey: Int, private var isSupported: Boolean = false) {
    /**
     * Phone checks start here; the plain entries use the constructor default of false for
     * isSupported.
     */
    BATTERY(R.string.preference_key_diagnostics_battery_status),
    TEMPERATURE(R.string.preference_key_diagnostics_heating),
    /**
     * This constant, like each other entry with a body, declares its own private isSupported and
     * overrides setSupported to write that field, so its constructor property keeps its initial
     * false.
     */
    TEMPERATURE_CPU_USAGE_HIGH(R.string.preference_key_diagnostics_heating_cpu_usage) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    NFC(R.string.preference_key_diagnostics_nfc),
    SIM(R.string.preference_key_diagnostics_sim_card),
    SIM_CARD_SUPPORT_REASON(R.string.preference_key_diagnostics_sim_card_reject_cause_error) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    SD_CARD(R.string.preference_key_diagnostics_sd_card),
    SD_CARD_SUPPORT_REASON(R.string.preference_key_diagnostics_sd_card_support_reason) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    SD_CARD_MOUNT(R.string.preference_key_diagnostics_sd_card_mount) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    SD_CARD_STATUS(R.string.preference_key_diagnostics_sd_card_status) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    SD_CARD_REASON(R.string.preference_key_diagnostics_sd_card_reason) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    POWER_RESTART_STATUS(R.string.preference_key_diagnostics_power_restart_status),
    POWER_RESTART_STATUS_ELAPSED_MINUTES(R.string.preference_key_diagnostics_power_restart_elapsed_minutes) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    OFFICIAL_SOFTWARE(R.string.preference_key_diagnostics_software_check),
    MOBILE_NETWORK(R.string.preference_key_diagnostics_mobile_network),
    SENSORS(R.string.preference_key_diagnostics_sensors),
    PROXIMITY_RECOGNITION(R.string.preference_key_diagnostics_proximity_recognition),
    TOUCH(R.string.preference_key_diagnostics_touch_screen),
    BUTTON(R.string.preference_key_diagnostics_button),
    FLASHLIGHT(R.string.preference_key_diagnostics_flash),
    SPEAKER(R.string.preference_key_diagnostics_speaker),
    VIBRATOR(R.string.preference_key_diagnostics_vibration),
    CAMERA(R.string.preference_key_diagnostics_camera),
    MIC(R.string.preference_key_diagnostics_mic),
    WIRELESS_CHARGING(R.string.preference_key_diagnostics_wireless_charging),
    WIRELESS_CHARGING_ERROR(R.string.preference_key_diagnostics_wireless_charging_error) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    CABLE_CHARGING(R.string.preference_key_diagnostics_cable_charging),
    CABLE_CHARGING_ERROR(R.string.preference_key_diagnostics_cable_charging_error) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    USB_CONNECTION(R.string.preference_key_diagnostics_usb_connection),
    USB_CONNECTION_ERROR(R.string.preference_key_diagnostics_usb_connection_error) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    HEADPHONE(R.string.preference_key_diagnostics_wired_earphones),
    SPEN(R.string.preference_key_diagnostics_s_pen),
    S_PEN_HOVER(R.string.preference_key_diagnostics_s_pen_hover),
    FINGERPRINT(R.string.preference_key_diagnostics_fingerprint_recognition),
    FACE_RECOGNITION(R.string.preference_key_diagnostics_face_recognition),
    IRIS(R.string.preference_key_diagnostics_iris_recognition),
    LOCATION_ACCURACY(R.string.preference_key_diagnostics_location_accuracy),
    BLUETOOTH(R.string.preference_key_diagnostics_bluetooth),
    BLUETOOTH_TURN_ON_TEST(R.string.preference_key_diagnostics_bluetooth_turn_on_test) {
        private var isSupported = false

        override fun setSupported(isSupported: Boolean) {
            this.isSupported = isSupported
        }
    },
    WI_FI(R.string.preference_key_diagnostics_wifi),
    /**
     * Watch checks; their keys are separate from the phone check keys above.
     */
    WATCH_BATTERY(R.string.preference_key_diagnostics_watch_battery_status),
    WATCH_WIRELESS_CHARGING(R.string.preference_key_diagnostics_watch_wireless_charging),
    WATCH_SENSORS(R.string.preference_key_diagnostics_watch_sensor),
    WATCH_SPEAKER(R.string.preference_key_diagnostics_watch_speaker),
    WATCH_VIBRATION(R.string.preference_key_diagnostics_watch_vibration),
    WATCH_TOUCH(R.string.preference_key_diagnostics_watch_touch),
    WATCH_OFFICIAL_SOFTWARE(R.string.preference_key_diagnostics_watch_official_software),
    WATCH_MIC(R.string.preference_key_diagnostics_watch_mic),
    WATCH_WI_FI(R.string.preference_key_diagnostics_watch_wifi),
    WATCH_MOBILE_NETWORK(R.string.preference_key_diagnostics_watch_mobile_network),
    WATCH_E_SIM(R.string.preference_key_diagnostics_watch_sim_card),
    WATCH_BEZEL(R.string.preference_key_diagnostics_watch_bezel),
    WATCH_RESTART_STATUS(R.string.preference_key_diagnostics_watch_restart_status),
    WATCH_BUTTONS(R.string.preference_key_diagnostics_watch_button),
    WATCH_WRIST_DETECTION(R.string.preference_key_diagnostics_watch_wrist_detection),
    WATCH_LATEST_SOFTWARE(R.string.preference_key_diagnostics_watch_latest_software),
    WATCH_NOTIFICATION(R.string.preference_key_diagnostics_watch_notification),
    WATCH_BIA_SENSOR(R.string.preference_key_diagnostics_watch_bia_sensor),
    WATCH_ECG_SENSOR(R.string.preference_key_diagnostics_watch_ecg_sensor),
    WATCH_NFC(R.string.preference_key_diagnostics_watch_nfc),
    /**
     * Buds checks end the constant list. The semicolon after the last entry is required because
     * the enum declares functions after it.
     */
    BUDS_BATTERY(R.string.preference_key_diagnostics_buds_battery_status),
    BUDS_WIRELESS_CHARGING(R.string.preference_key_diagnostics_buds_wireless_charging),
    BUDS_TOUCH_SENSOR(R.string.preference_key_diagnostics_buds_touch_sensor),
    BUDS_SPEAKER(R.string.preference_key_diagnostics_buds_speaker),
    BUDS_MIC(R.string.preference_key_diagnostics_buds_mic),
    BUDS_WEARING_DETECTION(R.string.preference_key_diagnostics_buds_wearing_detection),
    BUDS_LATEST_SOFTWARE(R.string.preference_key_diagnostics_buds_latest_software),
    BUDS_CABLE_CHARGING(R.string.preference_key_diagnostics_buds_cable_charging);

    /**
     * Open so that constants with a body can redirect the flag; for plain constants it writes the
     * constructor property.
     */
    open fun setSupported(isSupported: Boolean) {
        this.isSupported = isSupported
    }

    /**
     * Reads the stored string for this check and parses it, without checking the global switch. A
     * missing entry gives the default "-1" and so -1. A stored non-numeric string makes toInt
     * throw NumberFormatException.
     */
    fun getValue(context: Context): Int =
        SharedPreferencesUtils.getString(context, StringUtil.getString(preferenceKey), "-1")?.toInt() ?: -1

    /**
     * A check counts as configured only when the global switch is on and its stored value is above
     * zero. For example, with the switch on, stored "3" gives true, while stored "0" or the
     * default "-1" gives false. With the switch off the result is false and the key is never read.
     */
    fun isConfigured(context: Context): Boolean =
        if (isDiagnosticsConfigEnabled(context)) {
            // Same read as getValue; a null result falls through to false.
            SharedPreferencesUtils.getString(context, StringUtil.getString(preferenceKey), "-1")?.toInt()
                ?.let { it > 0 } ?: false
        } else false

    /**
     * Shared by all constants, so one stored boolean gates isConfigured for every check.
     */
    companion object {
        /**
         * A missing key defaults to false, so config mode is off until the preference is written.
         */
        fun isDiagnosticsConfigEnabled(context: Context): Boolean =
            SharedPreferencesUtils.getBoolean(context, StringUtil.getString(R.string.preference_key_diagnostics_configure), false)
    }
}
