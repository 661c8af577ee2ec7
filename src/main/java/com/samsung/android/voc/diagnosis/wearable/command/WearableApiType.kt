/*
 * Supplies canned JSON replies for each wearable message type so that diagnosis flows can run
 * against a simulated watch or buds device. Each enum constant carries the message identifier
 * string in requestData and overrides getFakeResponse, which takes the device type and the raw
 * request text and returns a reply string or null when it has no reply. Several constants first
 * consult FakeWearableDevice.isDisconnected or getWearableDiagnosticsConfigValue to choose between
 * a normal reply and an error or fail reply. REQUEST_TEST also matches WearableRequestTestType
 * entries by device type and test item, and can patch a charging fail reply with an injected error
 * type.
 */
package com.samsung.android.voc.diagnosis.wearable.command

import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.getBudsCableChargingErrorType
import com.samsung.android.voc.diagnosis.common.getBudsWirelessChargingErrorType
import com.samsung.android.voc.diagnosis.common.getWearableDiagnosticsConfigValue
import com.samsung.android.voc.diagnosis.wearable.repository.FakeWearableDevice
import org.json.JSONObject

/**
 *  Wearable 메시지 type 정의와 type별 fake 응답
 * */
enum class WearableApiType(
    @JvmField val requestData: String,
) {
    /** REGISTER_CLIENT
     *  client register msg 입니다.
     * */
    REGISTER_CLIENT("client register msg") {
        // Client registration has no simulated reply, so callers always get null here.
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            return null
        }
    },

    /** API_VERSION
     *  API Version을 요청합니다.
     * */
    API_VERSION("apiVersion") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            return null
        }
    },

    /** TEST_CAPABILITY
     *  디바이스가 지원하는 Test List를 요청하는 값 입니다.
     * */
    TEST_CAPABILITY("testCapability") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            // The disconnected check runs before the device type is examined, so a disconnected
            // device gets the shared error reply from getUnavailableFailResponse, and for types
            // other than WATCH or BUDS that reply is itself null.
            return if (FakeWearableDevice.isDisconnected(deviceType)) {
                getUnavailableFailResponse(deviceType)
            } else {
                // The watch list gives every item a timeout of 10, while the buds list has no
                // timeout fields; any other device type gets null.
                when (deviceType) {
                    DiagnosisDeviceType.WATCH -> """
{
    "msgId": "testCapability",
    "msgType": 3002,
    "testCapability": [
        {
            "testItem": "batteryStatus",
            "timeout": 10
        },
        {
            "testItem": "wirelessCharging",
            "timeout": 10
        },
        {
            "testItem": "sensor",
            "timeout": 10
        },
        {
            "testItem": "speaker",
            "timeout": 10
        },
        {
            "testItem": "vibration",
            "timeout": 10
        },
        {
            "testItem": "touchScreen",
            "timeout": 10
        },
        {
            "testItem": "officialSoftware",
            "timeout": 10
        },
        {
            "testItem": "mic",
            "timeout": 10
        },
        {
            "testItem": "wifi",
            "timeout": 10
        },
        {
            "testItem": "mobileNetwork",
            "timeout": 10
        },
        {
            "testItem": "eSIM",
            "timeout": 10
        },
        {
            "testItem": "bezel",
            "timeout": 10
        },
        {
            "testItem": "powerRestartStatus",
            "timeout": 10
        },
        {
            "testItem": "button",
            "timeout": 10
        },
        {
            "testItem": "wristDetection",
            "timeout": 10
        },
        {
            "testItem": "location",
            "timeout": 10
        },
        {
            "testItem": "latestSoftware",
            "timeout": 10
        },
        {
            "testItem": "notification",
            "timeout": 10
        },
        {
            "testItem": "bia",
            "timeout": 10
        },
        {
            "testItem": "ecg",
            "timeout": 10
        },
        {
            "testItem": "nfc",
            "timeout": 10
        }
    ]
}
"""

                    DiagnosisDeviceType.BUDS -> """
{
    "msgId": "testCapability",
    "msgType": 3002,
    "testCapability": [
        {
            "testItem": "batteryStatus"
        },
        {
            "testItem": "wirelessCharging"
        },
        {
            "testItem": "cableCharging"
        },
        {
            "testItem": "speaker"
        },
        {
            "testItem": "touchSensor"
        },
        {
            "testItem": "mic"
        },
        {
            "testItem": "wearDetection"
        },
        {
            "testItem": "latestSoftware"
        }
    ]
}
"""

                    else -> null
                }
            }
        }
    },

    /** DEVICE_INFO
     *  연결된 Wearable 제품의 deviceInfo(modelFullNumber)를 요청합니다.
     * */
    DEVICE_INFO("deviceInfo") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            return if (FakeWearableDevice.isDisconnected(deviceType)) {
                getUnavailableFailResponse(deviceType)
            } else {
                // Parsing requires a "deviceInfo" key; org.json throws JSONException if it is
                // absent. Only the value "modelFullNumber" produces a reply.
                if (JSONObject(requestJsonValue).get("deviceInfo") == "modelFullNumber") {
                    // An unknown device type yields an empty string here rather than null, unlike
                    // the non-modelFullNumber case below.
                    when (deviceType) {
                        DiagnosisDeviceType.WATCH -> """
{
    "msgId": "deviceInfo",
    "msgType": 3002,
    "modelFullNumber": "SM-R920NZKAKOO"
}
"""

                        DiagnosisDeviceType.BUDS -> """
{
    "msgId": "deviceInfo",
    "msgType": 3002,
    "modelFullNumber": "SM-R510NZAAKOO"
}
"""

                        else -> ""
                    }
                } else {
                    null
                }
            }
        }
    },

    /** REQUEST_TEST
     *  Test Item 진행을 요청합니다.
     * */
    REQUEST_TEST("requestTest") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String):String? {
            // REQUEST_TEST does not call FakeWearableDevice.isDisconnected; a config value of 2 is
            // the only thing that selects the fail path for this message.
            val isUnavailable = getWearableDiagnosticsConfigValue(deviceType) == 2
            // A null lookup result means no WearableRequestTestType entry matches, and the whole
            // call returns null.
            val requestTestType = getRequestTestType(deviceType, requestJsonValue)
            if (requestTestType != null) {
                return when(requestTestType) {
                    // Touch sensor, speaker and mic replies depend on the request's testContent,
                    // so they are built by the test type from that object instead of using a fixed
                    // success string.
                    WearableRequestTestType.BUDS_TOUCH_SENSOR,
                    WearableRequestTestType.BUDS_SPEAKER,
                    WearableRequestTestType.BUDS_MIC,
                    -> {
                        // In the unavailable case only the touch sensor test goes silent; speaker
                        // and mic still build a content-based reply.
                        if (isUnavailable && requestTestType == WearableRequestTestType.BUDS_TOUCH_SENSOR) {
                            return null
                        }
                        // The cast assumes testContent is a JSON object; any other value type
                        // throws ClassCastException.
                        val testContent = JSONObject(requestJsonValue).get("testContent")
                        requestTestType.getFakeTestContentResponse(testContent as JSONObject)
                    }
                    WearableRequestTestType.BUDS_CABLE_CHARGING,
                    WearableRequestTestType.BUDS_WIRELESS_CHARGING,
                    -> {
                        // For the two charging tests the unavailable path builds a fail reply
                        // whose detail comes from the configured error type, while the available
                        // path returns the fixed success reply.
                        if (isUnavailable) {
                            val budsChargingErrorType = if (requestTestType == WearableRequestTestType.BUDS_CABLE_CHARGING) {
                                getBudsCableChargingErrorType()
                            } else {
                                getBudsWirelessChargingErrorType()
                            }

                            // Parsing fakeFailResponse creates a new JSONObject, so the edits
                            // below never change the stored fail string.
                            val json = JSONObject(requestTestType.fakeFailResponse)
                            // A fail template without a testResult object cannot carry the
                            // injected detail, so it is returned as is.
                            if (!json.has("testResult")) {
                                return requestTestType.fakeFailResponse
                            }

                            val testResult = json.get("testResult") as JSONObject
                            testResult.put("testDetail", budsChargingErrorType)
                            // Example: with error type "DIAGNOSIS_ERR_ABNORMAL_CABLE" the reply
                            // gets testDetail set to that value, buds "normal" and case
                            // "actionRequired"; any other error type sets both buds and case to
                            // "unknown".
                            if ("DIAGNOSIS_ERR_ABNORMAL_CABLE" == budsChargingErrorType) { // cable 이상: buds는 normal, case는 actionRequired
                                testResult.put("buds", "normal")
                                testResult.put("case", "actionRequired")
                            } else {
                                testResult.put("buds", "unknown")
                                testResult.put("case", "unknown")
                            }
                            json.put("testResult", testResult)

                            return json.toString()
                        } else {
                            return requestTestType.fakeSuccessResponse
                        }
                    }
                    // unavailable인 경우에는 fake fail 메시지로 응답
                    else -> if (isUnavailable) requestTestType.fakeFailResponse else requestTestType.fakeSuccessResponse
                }
            } else {
                return null
            }
        }

        // Used only by REQUEST_TEST to map a request onto a test definition for the given device.
        private fun getRequestTestType(deviceType: DiagnosisDeviceType, requestJsonValue: String): WearableRequestTestType? {
            // get throws JSONException when testItem is missing, so a request without it fails
            // before any lookup.
            val testItem = JSONObject(requestJsonValue).get("testItem") // 다 있다고 가정
            // find returns the first entry in declaration order whose device type and test item
            // both match, or null when none does.
            return WearableRequestTestType.values().find { it.deviceType == deviceType && it.testItem == testItem }
        }
    },

    /** STOP_TEST
     *  진행 중인 Test Item을 중지합니다.
     * */
    STOP_TEST("stopTest") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            // The requested stopTest value is echoed back; a request without that key throws
            // JSONException.
            val stopTest = JSONObject(requestJsonValue).get("stopTest")
            return JSONObject(
                """
{
    "msgId": "stopTest",
    "msgType": 3002,
    "testResult": {
        "testStatus":"stopTest"
    }
}
""",
            ).apply {
                // testItem is added at the top level of the reply, next to testResult, not inside
                // it, and is stored as the string form of whatever value the request held.
                put("testItem", stopTest.toString())
            }.toString()
        }
    },

    /** WATCH_DIAGNOSTICS_APP_INSTALL
     * Watch에 진단 APP 설치를 요청합니다.
     * */
    WATCH_DIAGNOSTICS_APP_INSTALL("selfDiagnosticsAppInstall") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            // The request text is compared as a plain string, not parsed as JSON, so only the
            // exact values "success" or "fail" select a reply and anything else returns null.
            return when (requestJsonValue) {
                "success" -> {
                    """
{
    "msgId": "selfDiagnosticsAppInstall",
    "msgType": 3002,
    "result": "success"
}
"""
                }

                "fail" -> {
                    """
{
    "msgId": "selfDiagnosticsAppInstall",
    "msgType": 3002,
    "result": "fail"
}
"""
                }

                else -> null
            }
        }
    },

    /** NOTIFICATION_MAIN_PAGE_OPEN
     * Main Page를 보여주도록 Wearable에 요청합니다.
     * */
    NOTIFICATION_MAIN_PAGE_OPEN("notificationMainPageOpen") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            // A config value of 2 returns an error reply naming unavailableWatch whatever the
            // device type is; every other value returns success.
            return if (getWearableDiagnosticsConfigValue(deviceType) == 2) {
                """
{
    "msgId": "notificationMainPageOpen",
    "msgType": 3003,
    "errorDetails": {
        "errorReason": "unavailableWatch"
    }
}
"""
            } else {
                """
{
    "msgId": "notificationMainPageOpen",
    "msgType": 3002,
    "result": "success"
}
"""
            }
        }
    },

    /** WATCH_FOTA_UPDATE
     * Watch Fota update 요청입니다.
     * */
    WATCH_FOTA_UPDATE("watchFotaUpdate") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            // Both branches use the same msgType and differ only in the result field, chosen by
            // whether the config value is 2.
            return if (getWearableDiagnosticsConfigValue(deviceType) == 2) {
                """
{
  "msgId": "watchFotaUpdate",
  "msgType": 3002,
  "result":"fail"
}
"""
            } else {
                """
{
  "msgId": "watchFotaUpdate",
  "msgType": 3002,
  "result":"success"
}
"""
            }
        }
    },

    /** BUDS_FOTA_UPDATE
     * Buds Fota update 요청입니다.
     * */
    BUDS_FOTA_UPDATE("budsFotaUpdate") {
        override fun getFakeResponse(deviceType: DiagnosisDeviceType, requestJsonValue: String): String? {
            // Mirrors the watch update reply with the budsFotaUpdate id, again choosing fail only
            // when the config value is 2.
            return if (getWearableDiagnosticsConfigValue(deviceType) == 2) {
                """
{
  "msgId": "budsFotaUpdate",
  "msgType": 3002,
  "result":"fail"
}
"""
            } else {
                """
{
  "msgId": "budsFotaUpdate",
  "msgType": 3002,
  "result":"success"
}
"""
            }
        }
    };

    /**
     * Shared by the constants that check for a disconnected fake device; the errorReason differs
     * by device type, and any type other than WATCH or BUDS returns null.
     */
    fun getUnavailableFailResponse(deviceType: DiagnosisDeviceType): String? {
        return when (deviceType) {
            DiagnosisDeviceType.WATCH -> {
                """
{
    "msgId": "errorCode",
    "msgType": 3003,
    "errorDetails": {
        "errorReason": "unavailableWatch"
    }
}
"""
            }

            DiagnosisDeviceType.BUDS -> {
                """
{
    "msgId": "errorCode",
    "msgType": 3003,
    "errorDetails": {
        "errorReason": "unavailableBuds"
    }
}
"""
            }

            else -> null
        }
    }

    /**
     * Each constant supplies its own reply; null means no simulated reply exists for this device
     * type or request, while a non-null string is the JSON text handed back as the device's
     * answer.
     */
    abstract fun getFakeResponse(
        deviceType: DiagnosisDeviceType,
        requestJsonValue: String
    ): String?
}
