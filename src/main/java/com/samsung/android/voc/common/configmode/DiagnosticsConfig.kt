/*
 * Lists the device diagnostic checks, each tied to a string resource whose text is the key of a
 * stored preference. Every check carries an in-memory support flag that is set through
 * setSupported and read through isSupported. Several follow-up checks override isSupported to
 * report their parent check's flag, so the parent's flag also decides the dependent entries. The
 * value and isConfigured properties read the check's stored setting from PreferenceStore on every
 * access. isConfigured also requires the global configure switch in the companion to be on.
 * Support flags live only in memory and start false until setSupported is called.
 */
package com.samsung.android.voc.common.configmode

import androidx.annotation.StringRes

import com.samsung.android.voc.R

import unnamed.PreferenceStore
import com.samsung.android.voc.common.util.StringUtil as ResourceStrings

/**
 * preferenceKey is a string resource id, not the key text itself; it is turned into the key
 * through the aliased string helper on each read. The support flag defaults to false, and because
 * enum constants are single instances, one flag per constant is shared by every caller.
 */
enum class DiagnosticsConfig(
    @StringRes val preferenceKey: Int,
    private var isSupported: Boolean = false
) {
    /**
     * Plain entries use the base isSupported and setSupported, so their answer is the last value
     * passed to setSupported, or false before any call.
     */
    BATTERY_STATUS(R.string.preference_key_diagnostics_battery_status),
    NFC(R.string.preference_key_diagnostics_nfc),
    /**
     * isSupported here reports NFC's flag, so after NFC.setSupported(true) this SIM-card-error
     * check also reports true; its answer changes only through NFC.
     */
    NFC_SIM_CARD_ERROR(R.string.preference_key_diagnostics_nfc_sim_card_error) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return NFC.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    SIM_CARD(R.string.preference_key_diagnostics_sim_card),
    /**
     * The SIM reject-cause check follows SIM_CARD's support flag in the same way, so
     * SIM_CARD.setSupported decides both entries.
     */
    SIM_CARD_SUPPORT_REASON(R.string.preference_key_diagnostics_sim_card_reject_cause_error) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return SIM_CARD.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    SD_CARD(R.string.preference_key_diagnostics_sd_card),
    /**
     * Each SD card follow-up entry from here through SD_CARD_REASON reports SD_CARD's flag, so a
     * single SD_CARD.setSupported call decides all five of them at once.
     */
    SD_CARD_SUPPORT_REASON(R.string.preference_key_diagnostics_sd_card_support_reason) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return SD_CARD.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    SD_CARD_MOUNT(R.string.preference_key_diagnostics_sd_card_mount) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return SD_CARD.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    SD_CARD_STATUS(R.string.preference_key_diagnostics_sd_card_status) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return SD_CARD.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    SD_CARD_REASON(R.string.preference_key_diagnostics_sd_card_reason) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return SD_CARD.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    POWER_RESTART_STATUS(R.string.preference_key_diagnostics_power_restart_status),
    /**
     * Reports POWER_RESTART_STATUS's support flag, so the elapsed-minutes check is supported
     * exactly when the restart-status check is.
     */
    POWER_RESTART_STATUS_ELAPSED_MINUTES(R.string.preference_key_diagnostics_power_restart_elapsed_minutes) {
        var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return POWER_RESTART_STATUS.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    OFFICIAL_SOFTWARE(R.string.preference_key_diagnostics_software_check),
    MOBILE_NETWORK(R.string.preference_key_diagnostics_mobile_network),
    SENSORS(R.string.preference_key_diagnostics_sensors),
    PROXIMITY_RECOGNITION(R.string.preference_key_diagnostics_proximity_recognition),
    TOUCH_SCREEN(R.string.preference_key_diagnostics_touch_screen),
    BUTTONS(R.string.preference_key_diagnostics_button),
    SPEAKERS(R.string.preference_key_diagnostics_speaker),
    VIBRATION(R.string.preference_key_diagnostics_vibration),
    CAMERA(R.string.preference_key_diagnostics_camera),
    MIC(R.string.preference_key_diagnostics_mic),
    WIRELESS_CHARGING(R.string.preference_key_diagnostics_wireless_charging),
    /**
     * This entry and the cable, USB and fingerprint error entries below, along with the Bluetooth
     * turn-on test, each report the support flag of the check declared just before them.
     */
    WIRELESS_CHARGING_ERROR(R.string.preference_key_diagnostics_wireless_charging_error) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return WIRELESS_CHARGING.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    CABLE_CHARGING(R.string.preference_key_diagnostics_cable_charging),
    CABLE_CHARGING_ERROR(R.string.preference_key_diagnostics_cable_charging_error) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return CABLE_CHARGING.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    USB_CONNECTION(R.string.preference_key_diagnostics_usb_connection),
    USB_CONNECTION_ERROR(R.string.preference_key_diagnostics_usb_connection_error) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return USB_CONNECTION.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    WIRED_EARPHONES(R.string.preference_key_diagnostics_wired_earphones),
    S_PEN_TOUCHING(R.string.preference_key_diagnostics_s_pen),
    FINGERPRINT_RECOGNITION(R.string.preference_key_diagnostics_fingerprint_recognition),
    FINGERPRINT_RECOGNITION_ERROR(R.string.preference_key_diagnostics_fingerprint_recognition_error) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return FINGERPRINT_RECOGNITION.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    FACE_RECOGNITION(R.string.preference_key_diagnostics_face_recognition),
    IRIS_RECOGNITION(R.string.preference_key_diagnostics_iris_recognition),
    LOCATION_ACCURACY(R.string.preference_key_diagnostics_location_accuracy),
    BLUETOOTH(R.string.preference_key_diagnostics_bluetooth),
    BLUETOOTH_TURN_ON_TEST(R.string.preference_key_diagnostics_bluetooth_turn_on_test) {
        private var supportedOverride: Boolean = false
        override fun isSupported(): Boolean {
            return BLUETOOTH.isSupported()
        }

        override fun setSupported(supported: Boolean) {
            supportedOverride = supported
        }
    },
    WI_FI(R.string.preference_key_diagnostics_wifi),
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
    BUDS_BATTERY(R.string.preference_key_diagnostics_buds_battery_status),
    BUDS_WIRELESS_CHARGING(R.string.preference_key_diagnostics_buds_wireless_charging),
    BUDS_TOUCH_SENSOR(R.string.preference_key_diagnostics_buds_touch_sensor),
    BUDS_PINCH_SENSOR(R.string.preference_key_diagnostics_buds_pinch_sensor),
    BUDS_SPEAKER(R.string.preference_key_diagnostics_buds_speaker),
    BUDS_MIC(R.string.preference_key_diagnostics_buds_mic),
    BUDS_WEARING_DETECTION(R.string.preference_key_diagnostics_buds_wearing_detection),
    BUDS_LATEST_SOFTWARE(R.string.preference_key_diagnostics_buds_latest_software),
    BUDS_CABLE_CHARGING(R.string.preference_key_diagnostics_buds_cable_charging);

    /**
     * Returns the check's stored setting as an integer; the preference is kept as a string and is
     * read again on each access, so it never holds a stale copy.
     */
    val value: Int
        get() {
            // A missing preference yields the "-1" default, so an unset check reads as -1, while a
            // stored "3" reads as 3. toInt throws NumberFormatException if the stored text is not
            // a decimal integer.
            val value = PreferenceStore.getPreferences().getString(ResourceStrings.getString(preferenceKey), "-1") ?: return -1
            return value.toInt()
        }

    val isConfigured: Boolean
        get() {
            // The global configure switch gates every entry: when it is off, isConfigured is false
            // whatever the stored value is, and the preference is not even read.
            if (!isConfigureEnabled()) {
                return false
            }
            val value = PreferenceStore.getPreferences().getString(ResourceStrings.getString(preferenceKey), "-1") ?: return false
            // Only positive stored values count as configured; "0", a missing key (the "-1"
            // default) or any negative number gives false, and "2" gives true.
            return value.toInt() > 0
        }

    /**
     * The base implementation returns the flag held from the constructor. Dependent entries
     * override it to return another entry's result instead.
     */
    open fun isSupported(): Boolean {
        return isSupported
    }

    /**
     * Writes the flag that the base isSupported returns. For entries that delegate, their reported
     * support changes through the parent entry's setSupported.
     */
    open fun setSupported(supported: Boolean) {
        this.isSupported = supported
    }

    companion object {
        /**
         * Reads the global boolean preference that turns configure mode on, defaulting to false
         * when the key is absent, which makes every entry's isConfigured false.
         */
        fun isConfigureEnabled(): Boolean {
            return PreferenceStore.getPreferences().getBoolean(ResourceStrings.getString(R.string.preference_key_diagnostics_configure), false)
        }
    }
}
