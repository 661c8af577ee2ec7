/*
 * Holds one constant for each hardware check the diagnosis screens offer, grouped by device:
 * watch, buds, then phone or tablet. Each constant carries its title and icon resources, event and
 * screen ids, pass and fail content tags, the view class that runs it, an auto flag, device type,
 * test name, fail type and ordered pre-checks. A static block runs after every constant is built;
 * it attaches module classes to five phone checks and derives isAutoSupported from them. The
 * static lookups scan values() in declaration order and return the first match, so reordering
 * constants can change what they return.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.text.TextUtils;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisAppFailType;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.faq.FAQDataManager;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisPreCheck;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BatteryDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.MobileNetworkDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.NfcDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.ReStartDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.SensorDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.SimCardDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.SoftwareStatusDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ButtonDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.CameraDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ChargingDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.FaceDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.FingerprintDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.FlashDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.GpsDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.HeadPhoneDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.IrisDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.MicDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ProximityRecognitionDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenHoveringDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenTouchingDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SdcardDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SpeakerDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.TouchDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.UsbConnectionDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.VibratorDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.WirelessChargingDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.module.BluetoothModule;
import com.samsung.android.voc.diagnosis.hardware.module.BatteryModule;
import com.samsung.android.voc.diagnosis.hardware.module.DiagnosisModuleBase;
import com.samsung.android.voc.diagnosis.hardware.module.SIMModule;
import com.samsung.android.voc.diagnosis.hardware.module.SensorModule;
import com.samsung.android.voc.diagnosis.hardware.module.WifiModule;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsBatteryDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsCableChargingDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsLatestSoftwareDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsSpeakerDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsTouchSensorDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsWearingDetectionDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsWirelessChargingDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchBatteryDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchBezelDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchBiaSensorDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchButtonDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchESimDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchEcgSensorDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchLatestSoftwareDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchMicDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchMobileNetworkDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchNfcDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchNotificationDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchOfficialSoftwareDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchRestartStatusDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchSensorDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchSpeakerDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchTouchDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchVibrationDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchWifiDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchWirelessChargingDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchWristDetectionDiagnosis;

import java.util.Arrays;
import java.util.List;

/**
 * Most constants use the eleven-argument constructor; those that list pre-checks after the fail
 * type go straight to the varargs one.
 */
public enum DiagnosisType
{
    // Wearable Devices
    WATCH_BATTERY(R.string.diagnosis_battery_status, R.drawable.diagnosis_ic_battery, "EWD21", "DIAG_WEARABLE_BATTERY_P", "DIAG_WEARABLE_BATTERY_F",
            WatchBatteryDiagnosis.class, false, "SWD21", DiagnosisDeviceType.WATCH, "batteryStatus", null),
    /**
     * Watch entries pair each eventId with a screenId that has the same number (EWD22 with SWD22).
     * They also give a non-empty testName, which getTypeByTestName matches together with the
     * device type.
     */
    WATCH_E_SIM(R.string.diagnosis_watch_esim, R.drawable.diagnosis_ic_watch_esim, "EWD22", "DIAG_WEARABLE_ESIM_P", "DIAG_WEARABLE_ESIM_F",
            WatchESimDiagnosis.class, false, "SWD22", DiagnosisDeviceType.WATCH, "eSIM", DiagnosisAppFailType.WEARABLE_E_SIM_FAIL_1),
    WATCH_RESTART_STATUS(R.string.diagnosis_restart, R.drawable.diagnosis_ic_restart, "EWD23", "DIAG_WEARABLE_RESTART_P", "DIAG_WEARABLE_RESTART_F",
            WatchRestartStatusDiagnosis.class, false, "SWD23", DiagnosisDeviceType.WATCH, "powerRestartStatus", null),
    /**
     * The watch checks, and the buds checks below, all pass false for auto and get no module
     * class, so isAutoSupported stays false for them.
     */
    WATCH_OFFICIAL_SOFTWARE(R.string.diagnosis_software_check, R.drawable.diagnosis_ic_certified_sw, "EWD24", "DIAG_WEARABLE_OFFICIALSW_P", "DIAG_WEARABLE_OFFICIALSW_F",
            WatchOfficialSoftwareDiagnosis.class, false, "SWD24", DiagnosisDeviceType.WATCH, "officialSoftware", DiagnosisAppFailType.WEARABLE_OFFICIAL_SOFTWARE_FAIL_1),
    WATCH_LATEST_SOFTWARE(R.string.diagnosis_wearable_latest_software, R.drawable.diagnosis_ic_watch_latest_software, "EWD25", "DIAG_WEARABLE_LATESTSW_P", "DIAG_WEARABLE_LATESTSW_F",
            WatchLatestSoftwareDiagnosis.class, false, "SWD25", DiagnosisDeviceType.WATCH, "latestSoftware", DiagnosisAppFailType.WEARABLE_LATEST_SOFTWARE_FAIL_1),
    WATCH_MOBILE_NETWORK(R.string.diagnosis_mobile_network, R.drawable.diagnosis_ic_mobile_network, "EWD26", "DIAG_WEARABLE_NETWORK_P", "DIAG_WEARABLE_NETWORK_F",
            WatchMobileNetworkDiagnosis.class, false, "SWD26", DiagnosisDeviceType.WATCH, "mobileNetwork", DiagnosisAppFailType.WEARABLE_MOBILE_NETWORK_FAIL_1),
    WATCH_SENSORS(R.string.diagnosis_sensor, R.drawable.diagnosis_ic_sensor, "EWD27", "DIAG_WEARABLE_SENSOR_P", "DIAG_WEARABLE_SENSOR_F",
            WatchSensorDiagnosis.class, false, "SWD27", DiagnosisDeviceType.WATCH, "sensor", null),
    /**
     * Unlike the phone WI_FI check, this one gets no module class in the static block, so
     * getTypeByModule never returns it.
     */
    WATCH_WI_FI(R.string.diagnosis_wifi, R.drawable.diagnosis_ic_wifi, "EWD28", "DIAG_WEARABLE_WIFI_P", "DIAG_WEARABLE_WIFI_F",
            WatchWifiDiagnosis.class, false, "SWD28", DiagnosisDeviceType.WATCH, "wifi", null),
    /**
     * Shares its title and icon with the phone TOUCH check; device type and view class are what
     * set them apart.
     */
    WATCH_TOUCH(R.string.diagnosis_touch_screen, R.drawable.diagnosis_ic_touch_screen,"EWD30", "DIAG_WEARABLE_SCREEN_P", "DIAG_WEARABLE_SCREEN_F",
            WatchTouchDiagnosis.class, false, "SWD30", DiagnosisDeviceType.WATCH, "touchScreen", null),
    WATCH_BUTTONS(R.string.diagnosis_button, R.drawable.diagnosis_ic_watch_button,"EWD31", "DIAG_WEARABLE_HARDKEY_P", "DIAG_WEARABLE_HARDKEY_F",
            WatchButtonDiagnosis.class, false, "SWD31", DiagnosisDeviceType.WATCH, "button", null),
    WATCH_SPEAKER(R.string.diagnosis_speaker, R.drawable.diagnosis_ic_speaker, "EWD32", "DIAG_WEARABLE_SPEAKER_P", "DIAG_WEARABLE_SPEAKER_F",
            WatchSpeakerDiagnosis.class, false, "SWD32", DiagnosisDeviceType.WATCH, "speaker", null),
    WATCH_VIBRATION(R.string.diagnosis_auto_diagnosis_vibration, R.drawable.diagnosis_ic_vibrate, "EWD33", "DIAG_WEARABLE_VIBRATION_P", "DIAG_WEARABLE_VIBRATION_F",
            WatchVibrationDiagnosis.class, false, "SWD33", DiagnosisDeviceType.WATCH, "vibration", null),
    WATCH_MIC(R.string.diagnosis_mic, R.drawable.diagnosis_ic_mic, "EWD34", "DIAG_WEARABLE_MIC_P", "DIAG_WEARABLE_MIC_F",
            WatchMicDiagnosis.class, false, "SWD34", DiagnosisDeviceType.WATCH, "mic", null),
    WATCH_BEZEL(R.string.diagnosis_watch_bezel, R.drawable.diagnosis_ic_watch_bezel, "EWD35", "DIAG_WEARABLE_BEZEL_P", "DIAG_WEARABLE_BEZEL_F",
            WatchBezelDiagnosis.class, false, "SWD35", DiagnosisDeviceType.WATCH, "bezel", null),
    WATCH_WIRELESS_CHARGING(R.string.diagnosis_wireless_charging_title, R.drawable.diagnosis_ic_watch_wireless_charging, "EWD36", "DIAG_WEARABLE_WIRELESSCHARGING_P", "DIAG_WEARABLE_WIRELESSCHARGING_F",
            WatchWirelessChargingDiagnosis.class, false, "SWD36", DiagnosisDeviceType.WATCH, "wirelessCharging", DiagnosisAppFailType.WEARABLE_WIRELESS_CHARGING_FAIL_1),
    WATCH_WRIST_DETECTION(R.string.diagnosis_watch_wrist_detection, R.drawable.diagnosis_ic_watch_wrist_detection, "EWD37", "DIAG_WEARABLE_DETECTION_P", "DIAG_WEARABLE_DETECTION_F",
            WatchWristDetectionDiagnosis.class, false,"SWD37", DiagnosisDeviceType.WATCH, "wristDetection", DiagnosisAppFailType.WEARABLE_WRIST_DETECTION_FAIL_1),
    WATCH_NOTIFICATION(R.string.diagnosis_watch_notification, R.drawable.diagnosis_ic_watch_notification, "EWD38", "DIAG_WEARABLE_NOTIFICATION_P", "DIAG_WEARABLE_NOTIFICATION_F",
            WatchNotificationDiagnosis.class, false, "SWD38", DiagnosisDeviceType.WATCH, "notification", DiagnosisAppFailType.WEARABLE_NOTIFICATIONS_FAIL_1),
    WATCH_NFC(R.string.diagnosis_nfc, R.drawable.diagnosis_ic_nfc, "EWD39", "DIAG_WEARABLE_NFC_P", "DIAG_WEARABLE_NFC_F",
            WatchNfcDiagnosis.class, false, "SWD39", DiagnosisDeviceType.WATCH, "nfc", null),
    /**
     * The BIA and ECG checks reuse the generic sensor icon; only their titles and tags differ.
     */
    WATCH_BIA_SENSOR(R.string.diagnosis_watch_bia_sensor, R.drawable.diagnosis_ic_sensor, "EWD40", "DIAG_WEARABLE_BIA_P", "DIAG_WEARABLE_BIA_F",
            WatchBiaSensorDiagnosis.class, false, "SWD40", DiagnosisDeviceType.WATCH, "bia", null),
    WATCH_ECG_SENSOR(R.string.diagnosis_watch_ecg_sensor, R.drawable.diagnosis_ic_sensor, "EWD41", "DIAG_WEARABLE_ECG_P", "DIAG_WEARABLE_ECG_F",
            WatchEcgSensorDiagnosis.class, false, "SWD41", DiagnosisDeviceType.WATCH, "ecg", null),

    // Buds Devices
    BUDS_LATEST_SOFTWARE(R.string.diagnosis_wearable_latest_software, R.drawable.diagnosis_ic_buds_latest_sofrware, "EBD21", "DIAG_HEARABLE_LATESTSW_P", "DIAG_HEARABLE_LATESTSW_F",
            BudsLatestSoftwareDiagnosis.class, false, "SBD21", DiagnosisDeviceType.BUDS, "latestSoftware", DiagnosisAppFailType.HEARABLE_LATEST_SOFTWARE_FAIL_1),
    /**
     * The buds block uses EBD and SBD ids numbered from 21, like the watch block's EWD and SWD
     * ids.
     */
    BUDS_WEARING_DETECTION(R.string.diagnosis_buds_wearing_detection, R.drawable.diagnosis_ic_buds_in_ear_detection, "EBD22", "DIAG_HEARABLE_DETECTION_P", "DIAG_HEARABLE_DETECTION_F",
            BudsWearingDetectionDiagnosis.class, false, "SBD22", DiagnosisDeviceType.BUDS, "wearDetection", DiagnosisAppFailType.HEARABLE_IN_EAR_DETECTION_FAIL_1),
    BUDS_TOUCH_SENSOR(R.string.diagnosis_buds_touch_sensor, R.drawable.diagnosis_ic_touch_screen, "EBD23", "DIAG_HEARABLE_TOUCH_P", "DIAG_HEARABLE_TOUCH_F",
            BudsTouchSensorDiagnosis.class, false, "SBD23", DiagnosisDeviceType.BUDS, "touchSensor", DiagnosisAppFailType.HEARABLE_TOUCH_SENSOR_FAIL_1),
    /**
     * This is the first constant with a trailing pre-check, so it is built by the varargs
     * constructor and its preChecks list holds SPEAKER_STATE.
     */
    BUDS_SPEAKER(R.string.diagnosis_speaker, R.drawable.diagnosis_ic_speaker, "EBD24", "DIAG_HEARABLE_SPEAKER_P", "DIAG_HEARABLE_SPEAKER_F",
            BudsSpeakerDiagnosis.class, false, "SBD24", DiagnosisDeviceType.BUDS, "speaker", DiagnosisAppFailType.HEARABLE_SPEAKER_FAIL_1, DiagnosisPreCheck.SPEAKER_STATE),
    /**
     * The two pre-checks keep the order written here in preChecks: SPEAKER_STATE first, then
     * MIC_STATE.
     */
    BUDS_MIC(R.string.diagnosis_mic, R.drawable.diagnosis_ic_mic, "EBD25", "DIAG_HEARABLE_MIC_P", "DIAG_HEARABLE_MIC_F",
            BudsMicDiagnosis.class, false, "SBD25", DiagnosisDeviceType.BUDS, "mic", DiagnosisAppFailType.HEARABLE_MIC_FAIL_1, DiagnosisPreCheck.SPEAKER_STATE, DiagnosisPreCheck.MIC_STATE),
    /**
     * Its testName "batteryStatus" is also used by WATCH_BATTERY, and "latestSoftware", "speaker",
     * "mic" and "wirelessCharging" also appear in both blocks. Lookups by test name stay
     * unambiguous only because they compare the device type too.
     */
    BUDS_BATTERY(R.string.diagnosis_battery_status, R.drawable.diagnosis_ic_battery, "EBD26", "DIAG_HEARABLE_BATTERY_P", "DIAG_HEARABLE_BATTERY_F",
            BudsBatteryDiagnosis.class, false, "SBD26", DiagnosisDeviceType.BUDS, "batteryStatus", null),
    BUDS_CABLE_CHARGING(R.string.diagnosis_charging, R.drawable.diagnosis_ic_usb, "EBD27", "DIAG_HEARABLE_CHARGING_P", "DIAG_HEARABLE_CHARGING_F",
            BudsCableChargingDiagnosis.class, false, "SBD27", DiagnosisDeviceType.BUDS, "cableCharging", null),
    BUDS_WIRELESS_CHARGING(R.string.diagnosis_wireless_charging_title, R.drawable.diagnosis_ic_buds_charging, "EBD28", "DIAG_HEARABLE_WIRELESSCHARGING_P", "DIAG_HEARABLE_WIRELESSCHARGING_F",
            BudsWirelessChargingDiagnosis.class, false, "SBD28", DiagnosisDeviceType.BUDS, "wirelessCharging", DiagnosisAppFailType.HEARABLE_WIRELESS_CHARGING_FAIL_1),

    // Smart Phone
    NFC(R.string.diagnosis_nfc, R.drawable.diagnosis_ic_nfc, "EDG4","DIAG_NFC_P", "DIAG_NFC_F",
            NfcDiagnosis.class, true,"SDG22",DiagnosisDeviceType.PHONE_TABLET,"",null),
    /**
     * All phone checks pass "" as testName. So getTypeByTestName(PHONE_TABLET, "") always returns
     * NFC, the first phone constant, and no other phone check can be reached by test name.
     */
    SIM(R.string.diagnosis_sim_card, R.drawable.diagnosis_ic_sim, "EPC118", "DIAG_SIM_P", "DIAG_SIM_F",
            SimCardDiagnosis.class, true, "SDG23", DiagnosisDeviceType.PHONE_TABLET, "", DiagnosisAppFailType.SIM_CARD_FAIL_1),
    /**
     * SD_CARD is marked auto although its view class comes from the interactive package; the flag
     * is set per constant and is not derived from the package.
     */
    SD_CARD(R.string.diagnosis_sd_card, R.drawable.diagnosis_ic_sd_card,"EDG6", "DIAG_SD_P", "DIAG_SD_F",
            SdcardDiagnosis.class, true,"SDG24",DiagnosisDeviceType.PHONE_TABLET, "", DiagnosisAppFailType.MOBILE_SD_CARD_FAIL_1),
    POWER_RESTART_STATUS(R.string.diagnosis_restart, R.drawable.diagnosis_ic_restart, "EDG7","DIAG_RESTART_P","DIAG_RESTART_F",
            ReStartDiagnosis.class, true,"SDG25",DiagnosisDeviceType.PHONE_TABLET, "", null),
    OFFICIAL_SOFTWARE(R.string.diagnosis_software_check, R.drawable.diagnosis_ic_certified_sw, "EDG8", "DIAG_OFFICIALSW_P", "DIAG_OFFICIALSW_F",
            SoftwareStatusDiagnosis.class, true, "SDG26",  DiagnosisDeviceType.PHONE_TABLET, "", null),
    MOBILE_NETWORK(R.string.diagnosis_mobile_network, R.drawable.diagnosis_ic_mobile_network, "EDG10", "DIAG_NETWORK_P", "DIAG_NETWORK_F",
            MobileNetworkDiagnosis.class, true, "SDG27",  DiagnosisDeviceType.PHONE_TABLET, "", DiagnosisAppFailType.MOBILE_NETWORK_FAIL_1),
    SENSORS(R.string.diagnosis_sensor, R.drawable.diagnosis_ic_sensor, "EPC122", "DIAG_SENSOR_P", "DIAG_SENSOR_F",
            SensorDiagnosis.class, true, "SDG28",  DiagnosisDeviceType.PHONE_TABLET, "", null),
    /**
     * From here down, every phone check passes false for auto, except BATTERY at the end.
     */
    PROXIMITY_RECOGNITION(R.string.diagnosis_proximity_recognition, R.drawable.diagnosis_ic_proximity_recognition,"EDG12", "DIAG_PROXIMITY_P", "DIAG_PROXIMITY_F",
            ProximityRecognitionDiagnosis.class, false,"SDG29",  DiagnosisDeviceType.PHONE_TABLET, "", null),

    TOUCH(R.string.diagnosis_touch_screen, R.drawable.diagnosis_ic_touch_screen, "EPC108", "DIAG_SCREEN_P", "DIAG_SCREEN_F",
            TouchDiagnosis.class, false, "SDG30",  DiagnosisDeviceType.PHONE_TABLET, "", null),
    /**
     * TALKBACK is this check's only pre-check, and it has no fail type.
     */
    BUTTON(R.string.diagnosis_buttons, R.drawable.diagnosis_ic_hardkey, "EDG14", "DIAG_HARDKEY_P", "DIAG_HARDKEY_F",
            ButtonDiagnosis.class, false, "SDG31",  DiagnosisDeviceType.PHONE_TABLET, "", null, DiagnosisPreCheck.TALKBACK),

    FLASHLIGHT(R.string.diagnosis_flash,R.drawable.diagnosis_ic_flash,"EDG15", "DIAG_FLASH_P","DIAG_FLASH_F",
            FlashDiagnosis.class, false,"SDG32",DiagnosisDeviceType.PHONE_TABLET,"", null),
    SPEAKER(R.string.diagnosis_speaker,R.drawable.diagnosis_ic_speaker, "EPC112", "DIAG_SPEAKER_P", "DIAG_SPEAKER_F",
            SpeakerDiagnosis.class, false, "SDG36",  DiagnosisDeviceType.PHONE_TABLET, "", null, DiagnosisPreCheck.SPEAKER_STATE),
    VIBRATOR(R.string.diagnosis_auto_diagnosis_vibration, R.drawable.diagnosis_ic_vibrate, "EPC110","DIAG_VIBRATION_P", "DIAG_VIBRATION_F",
            VibratorDiagnosis.class, false,"SDG33", DiagnosisDeviceType.PHONE_TABLET, "", null),

    /**
     * The only check with both a fail type and a pre-check (CAMERA_MDM).
     */
    CAMERA(R.string.camera, R.drawable.diagnosis_ic_camera, "EPC113", "DIAG_CAMERA_P", "DIAG_CAMERA_F",
            CameraDiagnosis.class, false, "SDG34", DiagnosisDeviceType.PHONE_TABLET, "", DiagnosisAppFailType.CAMERA_FAIL_1, DiagnosisPreCheck.CAMERA_MDM),
    /**
     * Same two pre-checks, in the same order, as BUDS_MIC, but with no fail type.
     */
    MIC(R.string.diagnosis_mic, R.drawable.diagnosis_ic_mic, "EPC111", "DIAG_MIC_P", "DIAG_MIC_F",
            MicDiagnosis.class, false, "SDG35",  DiagnosisDeviceType.PHONE_TABLET, "", null, DiagnosisPreCheck.SPEAKER_STATE, DiagnosisPreCheck.MIC_STATE),
    LOCATION_ACCURACY(R.string.diagnosis_gps, R.drawable.diagnosis_ic_gps, "EDG28","DIAG_GPS_P", "DIAG_GPS_F",
            GpsDiagnosis.class, false,"SDG45",DiagnosisDeviceType.PHONE_TABLET, "", DiagnosisAppFailType.MOBILE_GPS_FAIL_1),

    /**
     * auto is false here, yet the static block gives this check WifiModule, so isAutoSupported
     * ends up true. The two flags are independent.
     */
    WI_FI(R.string.diagnosis_wifi, R.drawable.diagnosis_ic_wifi, "EPC104", "DIAG_WIFI_P", "DIAG_WIFI_F",
            WifiDiagnosis.class, false, "SDG47",  DiagnosisDeviceType.PHONE_TABLET, "", null),
    /**
     * Like WI_FI, it passes false for auto but gets BluetoothModule, so isAutoSupported is true.
     */
    BLUETOOTH(R.string.diagnosis_bluetooth, R.drawable.diagnosis_ic_bluetooth, "EPC103", "DIAG_BT_P", "DIAG_BT_F",
            BluetoothDiagnosis.class, false, "SDG46",  DiagnosisDeviceType.PHONE_TABLET, "", null),
    FINGERPRINT(R.string.diagnosis_fingerprint_recognition, R.drawable.diagnosis_ic_finger_print, "EPC105","DIAG_FINGERPRINT_P", "DIAG_FINGERPRINT_F",
            FingerprintDiagnosis.class, false, "SDG42",DiagnosisDeviceType.PHONE_TABLET,"", DiagnosisAppFailType.MOBILE_FINGER_PRINT_FAIL_1),
    FACE_RECOGNITION(R.string.diagnosis_face, R.drawable.diagnosis_ic_face_recognition,"EDG26", "DIAG_FACE_P", "DIAG_FACE_F",
            FaceDiagnosis.class,false,"SDG43", DiagnosisDeviceType.PHONE_TABLET, "", DiagnosisAppFailType.MOBILE_FACE_FAIL_1),
    HEADPHONE(R.string.diagnosis_wired_earphones,R.drawable.diagnosis_ic_head_phone_jack, "EPC115", "DIAG_EARPHONE_P", "DIAG_EARPHONE_F",
            HeadPhoneDiagnosis.class, false,"SDG40", DiagnosisDeviceType.PHONE_TABLET, "", null, DiagnosisPreCheck.SPEAKER_STATE),
    USB_CONNECTION(R.string.diagnosis_usb_connection,R.drawable.diagnosis_ic_connection, "EDG22","DIAG_USB_P", "DIAG_USB_F",
            UsbConnectionDiagnosis.class, false,"SDG39",DiagnosisDeviceType.PHONE_TABLET,"", null),
    /**
     * Touching and hovering are separate constants with separate view classes and ids.
     */
    SPEN(R.string.diagnosis_s_pen_touching, R.drawable.diagnosis_ic_spen_touching,"EDG84", "DIAG_SPEN_P", "DIAG_SPEN_F",
            SPenTouchingDiagnosis.class,false,"SDG48",DiagnosisDeviceType.PHONE_TABLET,"",null),

    S_PEN_HOVER(R.string.diagnosis_s_pen_hovering, R.drawable.diagnosis_ic_spen_hovering,"EDG85", "DIAG_SPEN_HOVER_P", "DIAG_SPEN_HOVER_F",
            SPenHoveringDiagnosis.class,false,"SDG49",DiagnosisDeviceType.PHONE_TABLET,"",null),

    CABLE_CHARGING(R.string.diagnosis_charging, R.drawable.diagnosis_ic_usb, "EDG21", "DIAG_CHARGING_P", "DIAG_CHARGING_F",
            ChargingDiagnosis.class, false, "SDG38", DiagnosisDeviceType.PHONE_TABLET, "", null),
    WIRELESS_CHARGING(R.string.diagnosis_wireless_charging_title, R.drawable.diagnosis_ic_wireless_charging, "EPC117", "DIAG_WIRELESSCHARGING_P", "DIAG_WIRELESSCHARGING_F",
            WirelessChargingDiagnosis.class, false,"SDG37",DiagnosisDeviceType.PHONE_TABLET,"", DiagnosisAppFailType.MOBILE_WIRELESS_CHARGING_FAIL_1),

    IRIS(R.string.diagnosis_iris_recognition, R.drawable.diagnosis_ic_iris, "EDG27", "DIAG_IRIS_P", "DIAG_IRIS_F",
            IrisDiagnosis.class, false, "SDG44", DiagnosisDeviceType.PHONE_TABLET, "", null),
    /**
     * The last constant, so the semicolon after it ends the constant list. It is auto and also
     * gets BatteryModule in the static block.
     */
    BATTERY(R.string.diagnosis_battery_status, R.drawable.diagnosis_ic_battery, "EPC102", "DIAG_BATTERY_P", "DIAG_BATTERY_F",
            BatteryDiagnosis.class, true, "SDG21", DiagnosisDeviceType.PHONE_TABLET, "", null);

    /**
     * String resource id for the check's title. Several constants share one, such as
     * diagnosis_speaker.
     */
    public final int titleRes;
    /**
     * Drawable resource id for the check's icon, also shared across constants in places.
     */
    public final int iconRes;
    /**
     * eventId and the pass/fail tags are fixed per constant. testName is "" for every phone check
     * and non-empty for every watch and buds check.
     */
    public final String eventId, contentsTagPass, contentsTagFail, testName;
    /**
     * True only for NFC, SIM, SD_CARD, POWER_RESTART_STATUS, OFFICIAL_SOFTWARE, MOBILE_NETWORK,
     * SENSORS and BATTERY.
     */
    public final boolean auto;
    /**
     * Declared as a raw Class, but the constructors accept only DiagnosisBase subclasses. Every
     * constant passes a non-null class, which getTypeNameByView relies on.
     */
    public final Class viewClass;
    /**
     * Never null: constants without pre-checks get an empty list from the eleven-argument
     * constructor.
     */
    public final List<DiagnosisPreCheck> preChecks;
    /**
     * Each constant's screenId is unique, and watch and buds ids share the number of their
     * eventId.
     */
    public final String screenId;
    /**
     * Together with testName, this is the key getTypeByTestName searches on.
     */
    public final DiagnosisDeviceType diagnosisDeviceType;
    /**
     * Null for checks with no fail type. The field is not final, so code elsewhere can replace it
     * after construction.
     */
    public DiagnosisAppFailType diagnosisAppFailType;
    /**
     * The action the summary offers for a failed check (call us or remote support); no check
     * names one, so the summary shows none.
     */
    public DiagnosisFunctionType middleFunctionType;
    /**
     * The module the older auto checkup (hardware.auto) runs this check with, and whether it runs
     * it: set for the checks that have a module, null and false for the rest.
     */
    public Class<? extends DiagnosisModuleBase> moduleClass;
    /**
     * Written once in the static block as moduleClass != null; it is not set in the constructor.
     */
    public boolean isAutoSupported;

    static {
        // Enum static initializers run after all constants are constructed, so these assignments
        // see fully built constants. They are the only places moduleClass is set here.
        BATTERY.moduleClass = BatteryModule.class;
        BLUETOOTH.moduleClass = BluetoothModule.class;
        WI_FI.moduleClass = WifiModule.class;
        SENSORS.moduleClass = SensorModule.class;
        SIM.moduleClass = SIMModule.class;
        // This loop must come after the five assignments above; run earlier, it would mark every
        // check unsupported. Afterward, exactly BATTERY, BLUETOOTH, WI_FI, SENSORS and SIM hold
        // true.
        for (DiagnosisType type : values()) {
            type.isAutoSupported = type.moduleClass != null;
        }
    }

    DiagnosisType(int titleRes, int iconRes, String eventId, String contentsTagPass, String contentsTagFail,
                  Class<? extends DiagnosisBase> viewClass, boolean auto, String screenId, DiagnosisDeviceType diagnosisDeviceType, String testName, DiagnosisAppFailType diagnosisAppFailType) {
        // Passing an empty array rather than null means the varargs constructor always builds a
        // list, so preChecks is empty, never null, for these constants.
        this(titleRes, iconRes, eventId, contentsTagPass, contentsTagFail, viewClass, auto, screenId, diagnosisDeviceType, testName, diagnosisAppFailType, new DiagnosisPreCheck[0]);
    }

    DiagnosisType(int titleRes, int iconRes, String eventId, String contentsTagPass, String contentsTagFail,
                  Class<? extends DiagnosisBase> viewClass, boolean auto, String screenId, DiagnosisDeviceType diagnosisDeviceType, String testName, DiagnosisAppFailType diagnosisAppFailType, DiagnosisPreCheck... preChecks) {
        // The constructor copies its arguments as given, with no checks. moduleClass,
        // isAutoSupported and middleFunctionType are left at their defaults here.
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.eventId = eventId;
        this.contentsTagPass = contentsTagPass;
        this.contentsTagFail = contentsTagFail;
        this.viewClass = viewClass;
        this.auto = auto;
        // Arrays.asList gives a fixed-size list over the varargs array: add and remove throw, and
        // the pre-check order is the order written in the constant.
        this.preChecks = Arrays.asList(preChecks);
        this.screenId = screenId;
        this.diagnosisDeviceType = diagnosisDeviceType;
        this.testName = testName;
        // This is stored as passed, so constants given null keep a null fail type.
        this.diagnosisAppFailType = diagnosisAppFailType;
    }

    /**
     * Whether the loaded FAQ holds an item for this check's fail tag.
     */
    public boolean hasFAQ() {
        // The result depends on what FAQDataManager has loaded when this is called, not on
        // anything stored in the constant.
        return FAQDataManager.getItem(this) != null;
    }

    /**
     * The check whose module's simple name this is, or null.
     */
    public static DiagnosisType getTypeByModule(String moduleClassName) {
        // Compares simple names, not fully qualified ones, and skips constants without a module.
        // For example, "WifiModule" returns WI_FI.
        for (DiagnosisType type : values()) {
            // TextUtils.equals is null-tolerant, and module simple names are non-null, so a null
            // argument matches nothing and the method returns null.
            if (type.moduleClass != null && TextUtils.equals(type.moduleClass.getSimpleName(), moduleClassName)) {
                return type;
            }
        }
        // Reached for any name that is not one of the five module simple names.
        return null;
    }

    /**
     * Gives the constant's enum name for a module simple name. For example, "SIMModule" becomes
     * "SIM", and an unknown name gives null.
     */
    public static String getTypeNameByModule(String moduleClassName) {
        DiagnosisType type = getTypeByModule(moduleClassName);
        return type == null ? null : type.name();
    }

    /**
     * Unlike the module lookup, this covers every constant, since each has a view class. For
     * example, "TouchDiagnosis" gives "TOUCH".
     */
    public static String getTypeNameByView(String viewClassName) {
        for (DiagnosisType type : values()) {
            if (TextUtils.equals(type.viewClass.getSimpleName(), viewClassName)) {
                return type.name();
            }
        }
        // On no match it returns "DiagnosisBase", not null, so callers always get a non-null
        // string and must treat that value as "not found".
        return DiagnosisBase.class.getSimpleName();
    }

    /**
     * Both keys must match. For example, (BUDS, "speaker") gives BUDS_SPEAKER, while (WATCH,
     * "speaker") gives WATCH_SPEAKER.
     */
    public static DiagnosisType getTypeByTestName(DiagnosisDeviceType diagnosisDeviceType, String testName) {
        for (DiagnosisType type : values()) {
            // Calls equals on the stored testName, which is never null, so a null testName
            // argument matches nothing. An empty testName matches the first phone constant, NFC,
            // when the device type is PHONE_TABLET.
            if (type.diagnosisDeviceType == diagnosisDeviceType && type.testName.equals(testName)) {
                return type;
            }
        }

        // Returned when no constant has both the device type and the test name, such as (BUDS,
        // "bezel").
        return null;
    }
}
