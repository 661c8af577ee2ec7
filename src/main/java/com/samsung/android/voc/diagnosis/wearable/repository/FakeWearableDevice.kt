/*
 * Builds fake wearable device lists from per-type configuration values. createFakeDeviceList reads
 * the watch value and then the buds value, and appends at most one preset device for each type,
 * watch first. The companion holds the presets, a check that treats value 2 as disconnected, and a
 * setter that writes the watch preference. For example, watch value 3 and buds value 0 give a
 * single watch entry whose support state is APP_INSTALL_NEEDED.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.preference.PreferenceManager
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.getWearableDeviceConfigValue

class FakeWearableDevice {
    fun createFakeDeviceList(): MutableList<WearableDevice> {
        val fakeDeviceList = mutableListOf<WearableDevice>()

        // Add watch
        when (getWearableDeviceConfigValue(DiagnosisDeviceType.WATCH)) {
            // Add connected watch
            1 -> {
                fakeDeviceList.add(WATCH_CONNECTED)
            }
            // Add watch whose app still needs to be installed
            3 -> {
                fakeDeviceList.add(WATCH_NEED_INSTALLED)
            }
            // Add connected watch
            2 -> {
                // Value 2 adds the same connected watch as value 1, even though isDisconnected
                // reports 2 as disconnected.
                fakeDeviceList.add(WATCH_CONNECTED)
            }
            // No watch added
            else -> {
            }
        }

        // Add Buds
        when (getWearableDeviceConfigValue(DiagnosisDeviceType.BUDS)) {

            // Add connected buds
            2 -> {
                fakeDeviceList.add(BUDS_CONNECTED)
            }

            // Add connected buds
            1 -> {
                // Values 1 and 2 both add connected buds, and any other value leaves buds out of
                // the list.
                fakeDeviceList.add(BUDS_CONNECTED)
            }
            // No buds added
            else -> {
            }
        }

        return fakeDeviceList
    }

    companion object {
        val WATCH_CONNECTED = WearableDevice(
            deviceId = "00:02:33:A3:36:A6",
            packageName = "com.samsung.android.heartplugin",
            pluginType = "watch",
            isEnabled = true,
            isConnected = 2,
            connectType = "BT",
            updateAvailable = true,
            wearableDiagnosticsSupport = "SUPPORTED",
            deviceName = "Galaxy Watch5 Pro"
        )
        /**
         * Same as WATCH_CONNECTED except for wearableDiagnosticsSupport, so both watch presets
         * share one deviceId.
         */
        private val WATCH_NEED_INSTALLED = WearableDevice(
            deviceId = "00:02:33:A3:36:A6",
            packageName = "com.samsung.android.heartplugin",
            pluginType = "watch",
            isEnabled = true,
            isConnected = 2,
            connectType = "BT",
            updateAvailable = true,
            wearableDiagnosticsSupport = "APP_INSTALL_NEEDED",
            deviceName = "Galaxy Watch5 Pro"
        )
        /**
         * Uses its own deviceId and the earbud plugin type, so it never shares an id with a watch
         * preset.
         */
        private val BUDS_CONNECTED = WearableDevice(
            deviceId = "11:00:33:A3:36:A6",
            packageName = "com.samsung.android.heartplugin",
            pluginType = "earbud",
            isEnabled = true,
            isConnected = 2,
            connectType = "BT",
            updateAvailable = true,
            wearableDiagnosticsSupport = "SUPPORTED",
            deviceName = "Galaxy Buds2 Pro"
        )
        private val DEFAULT_LIST = listOf(
                WATCH_CONNECTED,
                BUDS_CONNECTED
            )

        private val UPDATE_NEED_DEVICE = listOf(
            WATCH_NEED_INSTALLED
        )

        fun isDisconnected(type: DiagnosisDeviceType): Boolean {
            val disconnected = getWearableDeviceConfigValue(type)
            return 2 == disconnected
        }

        fun updateWearableDeviceInstallToSuccess() {
            val preferenceManager = PreferenceManager.getDefaultSharedPreferences(ContextProvider.getApplicationContext())
            // Writes the string "1" under the watch preference key using commit, which blocks
            // until the write finishes; the returned success flag is ignored.
            preferenceManager.edit().putString(ContextProvider.getApplicationContext().getString(R.string.preference_key_wearable_diagnostics_watch_device), "1").commit()
        }
    }
}
