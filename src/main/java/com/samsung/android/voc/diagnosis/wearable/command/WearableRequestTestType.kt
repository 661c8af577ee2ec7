/*
 * Catalogs the wearable diagnosis test items as enum constants. Each constant binds a device type
 * (watch or buds) and a test item name to two canned JSON replies: one reports a passing result
 * and one a failing result. Every reply is a JSON object with msgId "requestTest", msgType 3002,
 * the constant's own testItem repeated, and a testResult object whose testStatus holds the
 * outcome. Three buds constants carry empty canned replies and override getFakeTestContentResponse
 * to pick a reply from a field of the request's test content; all others inherit the base version,
 * which returns an empty string. The replies are raw literals with leading newlines and
 * indentation, which JSON parsing ignores.
 */
package com.samsung.android.voc.diagnosis.wearable.command

import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import org.json.JSONObject

/**
 * deviceType and testItem together identify a test. The same testItem string appears under both
 * WATCH and BUDS (batteryStatus, wirelessCharging, speaker, mic, latestSoftware), so a lookup by
 * testItem alone can match two constants. The two response fields hold raw JSON text, not parsed
 * objects, and are empty strings for the constants that override getFakeTestContentResponse.
 */
enum class WearableRequestTestType(
    val deviceType: DiagnosisDeviceType,
    val testItem: String,
    val fakeSuccessResponse: String,
    val fakeFailResponse: String
) {
    /**
     * The failing reply differs from the passing one only in testStatus and life. capacity is a
     * JSON string here, while BUDS_BATTERY sends its values as JSON numbers, so a parser shared by
     * both must accept either type.
     */
    WATCH_BATTERY(
        DiagnosisDeviceType.WATCH,
        "batteryStatus",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem": "batteryStatus",
    "testResult": {
        "testStatus": "normal",
        "life": "good",
        "capacity": "3100",
        "charging": "ac"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem": "batteryStatus",
    "testResult": {
        "testStatus": "actionRequired",
        "life": "weak",
        "capacity": "3100",
        "charging": "ac"
    }
}
"""
    ),
    /**
     * Minimal shape shared by many watch entries: testResult holds only testStatus, set to normal
     * on success and actionRequired on failure.
     */
    WATCH_WIRELESS_CHARGING(
        DiagnosisDeviceType.WATCH,
        "wirelessCharging",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
	"testItem":"wirelessCharging",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wirelessCharging",
    "testResult":
    {
        "testStatus":"actionRequired"
    }
}
"""
    ),

    /**
     * Each per-sensor field mirrors testStatus, so in these canned replies all five sensors pass
     * or fail together.
     */
    WATCH_SENSOR(
        DiagnosisDeviceType.WATCH,
        "sensor",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"sensor",
    "testResult": {
        "testStatus":"normal",
        "accelerometer":"normal",
        "pressure":"normal",
        "gyroscope":"normal",
        "magnetic":"normal",
        "light":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"sensor",
    "testResult": {
        "testStatus":"actionRequired",
        "accelerometer":"actionRequired",
        "pressure":"actionRequired",
        "gyroscope":"actionRequired",
        "magnetic":"actionRequired",
        "light":"actionRequired"
    }
}
"""
    ),
    WATCH_SPEAKER(
        DiagnosisDeviceType.WATCH,
        "speaker",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"speaker",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"speaker",
    "testResult": {
        "testStatus":"actionRequired"
    }
}
"""
    ),
    WATCH_VIBRATION(
        DiagnosisDeviceType.WATCH,
        "vibration",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"vibration",
    "testResult": {
        "testStatus":"normal",
        "call":"normal",
        "notification":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"vibration",
    "testResult": {
        "testStatus":"actionRequired",
        "call":"actionRequired",
        "notification":"actionRequired"
    }
}
"""
    ),
    WATCH_TOUCH_SCREEN(
        DiagnosisDeviceType.WATCH,
        "touchScreen",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"touchScreen",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"touchScreen",
    "testResult": {
        "testStatus":"actionRequired"
    }
}
"""
    ),

    WATCH_OFFICIAL_SOFTWARE(
        DiagnosisDeviceType.WATCH,
        "officialSoftware",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"officialSoftware",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"officialSoftware",
    "testResult": {
        "testStatus":"actionRequired"
    }
}
"""
    ),
    WATCH_MIC(
        DiagnosisDeviceType.WATCH,
        "mic",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"mic",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"mic",
    "testResult": {
        "testStatus":"actionRequired"
    }
}
"""
    ),
    /**
     * On failure the four detail keys are still present but hold empty strings, so a reader must
     * handle blank values rather than missing keys.
     */
    WATCH_WIFI(
        DiagnosisDeviceType.WATCH,
        "wifi",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wifi",
    "testResult": {
        "testStatus":"normal",
        "signalStrength":"4",
        "linkSpeed":"192",
        "availableNetworks":"4",
        "isWifiConnected":"true"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wifi",
    "testResult": {
        "testStatus":"actionRequired",
        "signalStrength":"",
        "linkSpeed":"",
        "availableNetworks":"",
        "isWifiConnected":""
    }
}
"""
    ),
    /**
     * Both replies report networkMode 4G; only testStatus tells them apart.
     */
    WATCH_MOBILE_NETWORK(
        DiagnosisDeviceType.WATCH,
        "mobileNetwork",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"mobileNetwork",
    "testResult": {
        "testStatus":"normal",
        "networkMode":"4G"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"mobileNetwork",
    "testResult": {
        "testStatus":"actionRequired",
        "networkMode":"4G"
    }
}
"""
    ),

    /**
     * The failing reply keeps every key. It sets simState to absent, profileExist to false and
     * mobilePlanSetting to off, and leaves the provider and number fields empty.
     */
    WATCH_E_SIM(
        DiagnosisDeviceType.WATCH,
        "eSIM",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"eSIM",
    "testResult": {
        "testStatus":"normal",
        "simState":"ready",
        "profileExist":"true",
        "mobilePlanSetting":"on",
        "serviceProvider":"LGU+",
        "number":"12345678912"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"eSIM",
    "testResult": {
        "testStatus":"actionRequired",
        "simState":"absent",
        "profileExist":"false",
        "mobilePlanSetting":"off",
        "serviceProvider":"",
        "number":""
    }
}
"""
    ),

    WATCH_BEZEL(
        DiagnosisDeviceType.WATCH,
        "bezel",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"bezel",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"bezel",
    "testResult": {
        "testStatus":"actionRequired"
    }
}
"""
    ),
    /**
     * restartOverDays is a string in both replies and changes along with testStatus between them.
     */
    WATCH_POWER_RESTART_STATUS(
        DiagnosisDeviceType.WATCH,
        "powerRestartStatus",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"powerRestartStatus",
    "testResult": {
        "testStatus":"normal",
        "restartOverDays":"1"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"powerRestartStatus",
    "testResult": {
        "testStatus":"actionRequired",
        "restartOverDays":"10"
    }
}
"""
    ),

    /**
     * The failing reply is partial: homeKey is actionRequired while backKey stays normal. An
     * overall actionRequired therefore does not imply that every key failed.
     */
    WATCH_BUTTON(
        DiagnosisDeviceType.WATCH,
        "button",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"button",
    "testResult": {
        "testStatus":"normal",
        "homeKey":"normal",
        "backKey":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"button",
    "testResult": {
        "testStatus":"actionRequired",
        "homeKey":"actionRequired",
        "backKey":"normal"
    }
}
"""
    ),
    WATCH_WRIST_DETECTION(
        DiagnosisDeviceType.WATCH,
        "wristDetection",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wristDetection",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wristDetection",
    "testResult": {
        "testStatus":"actionRequired"
    }
}
"""
    ),

    /**
     * The failing watch reply marks only device as old, whereas BUDS_LATEST_SOFTWARE marks both
     * device and wearable old.
     */
    WATCH_LATEST_SOFTWARE(
        DiagnosisDeviceType.WATCH,
        "latestSoftware",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"latestSoftware",
    "testResult": {
        "testStatus":"normal",
        "device":"latest",
        "wearable":"latest"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"latestSoftware",
    "testResult": {
        "testStatus":"actionRequired",
        "device":"old",
        "wearable":"latest"
    }
}
"""
    ),
    WATCH_NOTIFICATION(
        DiagnosisDeviceType.WATCH,
        "notification",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"notification",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"notification",
    "testResult": {
        "testStatus":"actionRequired"
    }
}
"""
    ),

    /**
     * Only the failing reply adds wristDetection and fingerDetection, both as strings, so these
     * keys are absent on success.
     */
    WATCH_BIA_SENSOR(
        DiagnosisDeviceType.WATCH,
        "bia",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"bia",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"bia",
    "testResult": {
        "testStatus":"actionRequired",
        "wristDetection": "false",
        "fingerDetection": "true"
    }
}
"""
    ),
    /**
     * Same reply shape as WATCH_BIA_SENSOR, including the extra detection keys on failure only,
     * under testItem ecg.
     */
    WATCH_ECG_SENSOR(
        DiagnosisDeviceType.WATCH,
        "ecg",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"ecg",
    "testResult": {
        "testStatus":"normal"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"ecg",
    "testResult": {
        "testStatus":"actionRequired",
        "wristDetection": "false",
        "fingerDetection": "true"
    }
}
"""
    ),

    /**
     * nfcStatus moves from good on success to unknown on failure, alongside testStatus.
     */
    WATCH_NFC(
        DiagnosisDeviceType.WATCH,
        "nfc",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"nfc",
    "testResult": {
        "testStatus":"normal",
        "nfcStatus":"good"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"nfc",
    "testResult": {
        "testStatus":"actionRequired",
        "nfcStatus":"unknown"
    }
}
"""
    ),

    /**
     * left, right and capacity are JSON numbers and are identical in both replies, so only
     * testStatus distinguishes pass from fail.
     */
    BUDS_BATTERY(
        DiagnosisDeviceType.BUDS,
        "batteryStatus",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"batteryStatus",
    "testResult": {
        "testStatus":"normal",
        "left":50,
        "right":100,
        "capacity":61
    }
}
""",

        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"batteryStatus",
    "testResult": {
        "testStatus":"actionRequired",
        "left":50,
        "right":100,
        "capacity":61
    }
}
"""
    ),

    /**
     * Buds charging replies report buds and case separately, plus a testDetail code. The failing
     * reply sets both parts to unknown and gives a placement error code.
     */
    BUDS_WIRELESS_CHARGING(
        DiagnosisDeviceType.BUDS,
        "wirelessCharging",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wirelessCharging",
    "testResult": {
         "testStatus":"normal",
         "buds":"normal",
         "case":"normal",
         "testDetail":"DIAGNOSIS_OK"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wirelessCharging",
    "testResult": {
        "testStatus":"actionRequired",
        "buds":"unknown",
        "case":"unknown",
        "testDetail":"DIAGNOSIS_ERR_PLACEMENT"
    }
}
"""
    ),

    /**
     * Both canned replies are empty. The reply depends on which earbud the request selects, so it
     * comes from the override below.
     */
    BUDS_TOUCH_SENSOR(
        DiagnosisDeviceType.BUDS,
        "touchSensor",
        "",
        ""
    ) {

        // Reads selection from the request's test content. left or right yields a passing reply
        // that echoes the same selection, and any other value yields an empty string. For example,
        // {"selection":"right"} returns the reply whose selection is right.
        override fun getFakeTestContentResponse(testContent: JSONObject): String {
            // JSONObject.get throws JSONException when the key is missing, so a request without
            // selection fails here instead of reaching else. A non-string value such as a number
            // is not equal to either literal and falls to else.
            return when (testContent.get("selection")) {
                "left" -> """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"touchSensor",
    "testResult": {
         "testStatus":"normal",
         "selection":"left"
    }
}
"""
                "right" -> """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"touchSensor",
    "testResult": {
         "testStatus":"normal",
         "selection":"right"
    }
}
"""
                else -> ""
            }
        }
    },

    /**
     * Same selection-driven pattern as BUDS_TOUCH_SENSOR, with testItem speaker; its canned
     * replies are likewise empty.
     */
    BUDS_SPEAKER(
        DiagnosisDeviceType.BUDS,
        "speaker",
        "",
        ""
    ) {
        // left and right each echo their selection with testStatus normal, and any other value
        // returns an empty string; a missing selection key throws as in BUDS_TOUCH_SENSOR.
        override fun getFakeTestContentResponse(testContent: JSONObject): String {
            return when (testContent.get("selection")) {
                "left" -> """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"speaker",
    "testResult": {
         "testStatus":"normal",
         "selection":"left"
    }
}
"""
                "right" -> """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"speaker",
    "testResult": {
         "testStatus":"normal",
         "selection":"right"
    }
}
"""
                else -> ""
            }
        }
    },

    /**
     * Replies depend on the requested mic operation, not on a fixed pass or fail, so both canned
     * strings are empty.
     */
    BUDS_MIC(
        DiagnosisDeviceType.BUDS,
        "mic",
        "",
        ""
    ) {
        // Keyed on operation rather than selection. micTestStart and micTestStop each get a reply
        // echoing that operation with testStatus success rather than normal, and anything else
        // returns an empty string.
        override fun getFakeTestContentResponse(testContent: JSONObject): String {
            // As with selection above, a test content without an operation key makes get throw
            // instead of returning the empty string.
            return when (testContent.get("operation")) {
                "micTestStart" -> """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"mic",
    "testResult": {
         "operation":"micTestStart",
         "testStatus":"success"
    }
}
"""
                "micTestStop" -> """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"mic",
    "testResult": {
           "operation":"micTestStop",
         "testStatus":"success"
    }
}
"""
                else -> ""
            }
        }
    },

    /**
     * The failing reply reports left as wear and right as notWear, showing one earbud out of
     * place.
     */
    BUDS_WEAR_DETECTION(
        DiagnosisDeviceType.BUDS,
        "wearDetection",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wearDetection",
    "testResult": {
        "testStatus":"normal",
        "left":"wear",
        "right":"wear"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"wearDetection",
    "testResult": {
        "testStatus":"actionRequired",
        "left":"wear",
        "right":"notWear"
    }
}
"""
    ),

    /**
     * Unlike WATCH_LATEST_SOFTWARE, the failing reply marks both device and wearable as old.
     */
    BUDS_LATEST_SOFTWARE(
        DiagnosisDeviceType.BUDS,
        "latestSoftware",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"latestSoftware",
    "testResult": {
        "testStatus":"normal",
        "device":"latest",
        "wearable":"latest"
    }
}
""",

        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"latestSoftware",
    "testResult": {
        "testStatus":"actionRequired",
        "device":"old",
        "wearable":"old"
    }
}
"""
    ),

    /**
     * The failing reply faults only the case, leaving buds normal, and carries an abnormal-cable
     * testDetail code.
     */
    BUDS_CABLE_CHARGING(
        DiagnosisDeviceType.BUDS,
        "cableCharging",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"cableCharging",
    "testResult": {
         "testStatus":"normal",
         "buds":"normal",
         "case":"normal",
         "testDetail":"DIAGNOSIS_OK"
    }
}
""",
        """
{
    "msgId": "requestTest",
    "msgType": 3002,
    "testItem":"cableCharging",
    "testResult": {
        "testStatus":"actionRequired",
        "buds":"normal",
        "case":"actionRequired",
        "testDetail":"DIAGNOSIS_ERR_ABNORMAL_CABLE"
    }
}
"""
    );

    /**
     * Base for every constant without its own override: it returns an empty string whatever the
     * test content. A non-empty result from this method comes only from BUDS_TOUCH_SENSOR,
     * BUDS_SPEAKER and BUDS_MIC.
     */
    open fun getFakeTestContentResponse(testContent: JSONObject): String {
        return ""
    }
}
