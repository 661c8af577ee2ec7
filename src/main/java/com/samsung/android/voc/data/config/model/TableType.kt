/*
 * Defines a fixed set of config entries, each giving the key string, whether its value is picked
 * from a spinner, the array resource for those choices, a default value, a simple-config flag and
 * an optional hint. The two trailing parameters default to false and an empty string, so entries
 * can omit them. Four entries set isSimpleConfig to true: MODEL_NAME, CSC, MCC and
 * FORCE_KHOROS_COMMUNITY.
 */
package com.samsung.android.voc.data.config.model

import androidx.annotation.ArrayRes
import com.samsung.android.voc.R

/**
 * A config entry keyed by [configKey]; when [hasSpinner] is true,
 * [spinnerData] is the array resource holding its choices.
 */
@Suppress("unused")
enum class TableType(
    val configKey: String,
    val hasSpinner: Boolean,
    @field:ArrayRes val spinnerData: Int,
    val defaultValue: String,
    val isSimpleConfig: Boolean = false,
    val hintValue: String = ""
) {
    /**
     * Each entry without a spinner passes 0 as spinnerData, so check hasSpinner before using that
     * value as a resource id.
     */
    MODEL_NAME("ModelName", false, 0, "SM-G975N", true),
    CSC("CSC", true, R.array.CSC_ARRAY, "SKC", true),
    MCC("MCC", true, R.array.MCC_ARRAY, "450", true),
    MNC("MNC", true, R.array.MNC_ARRAY, "1", false),
    OS_VERSION("OSVersion", true, R.array.OSVERSION_ARRAY, "10", false),
    IMEI("IMEI", false, 0, "1234567891011", false),
    SUB_DOMAIN("SubDomain", true, R.array.DOMAIN_ARRAY, "api", false),
    /**
     * A sixth argument sets hintValue. Only BETA, WATCH_INFO, WATCH_BETA and APP_BETA give a
     * non-empty hint.
     */
    BETA("Beta", false, 0, "true", false, "Z binary"),
    LEGACY_OS_BETA("LegacyOsBeta", true, R.array.LEGACY_BETA_STATUS, "0", false),
    WATCH_INFO("Watch", false, 0, "00:00:00:00:00:00", false, "TWID"),
    WATCH_CONNECT("WatchConnect", true, R.array.WATCH_CONNECTION, "2", false),
    WATCH_BETA("WatchBeta", false, 0, "SM-R900Z", false, "SM-R900[Z]"),
    APP_BETA("AppBeta", true, R.array.APP_BETA_INSTALL, "Z", false, "Beta App"),
    /**
     * An explicit empty hint here has the same effect as leaving the parameter out.
     */
    BETA_PROGRAM("BetaProgram", false, 0, "true", false, ""),
    SERIAL("Serial", false, 0, "RK1827871", false, ""),
    ENABLE_FAKE_SERIAL("EnableFakeSerial", false, 0, "true", false, ""),
    USSM_SERVER("UssmServer", true, R.array.USSM_SERVER_ARRAY, "prd", false),
    FORCE_JAPAN_DEVICE("ForceJapanDevice", false, 0, "true", false, ""),
    FORCE_TABLET_DEVICE_FOR_STRING_CHECK("ForceTabletDeviceForStringCheck", false, 0, "true", false, ""),
    /**
     * This is the only entry that has both a spinner and isSimpleConfig set to true.
     */
    FORCE_KHOROS_COMMUNITY("ForceKhorosCommunity", true, R.array.FORCE_KHOROS_COMMUNITY, "demo", true),
    /**
     * The default here is a full URL with a locale query parameter, not a short token.
     */
    IN_HOUSE_COMMUNITY_URL("InHouseCommunityUrl", false, 0, "https://webview.community.example/auth/authorize-webview?locale=vi_VN", false, "")
}
