/*
 * Collects device and client facts (model, OS version, IMEI, a SIM-derived UUID, serial, MCC/MNC,
 * CSC, locale, storage and RAM sizes) and builds request header strings from them. Most getters
 * first call getConfig, which reads a string key from the CommonData config JSON. A present value
 * wins, and a case-insensitive "NULL" is turned into an empty string. Only an absent key falls
 * back to demo constants (when a SamsungMembersDemoMode file exists on external storage) or to
 * platform and SecUtilityWrapper values. Header builders reuse these getters, and the only mutable
 * state is the isRooted flag and the cached version code.
 */
package com.samsung.android.voc.data.device

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.core.content.ContextCompat

import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.data.common.di.extension.getSamsungAuthDataManager
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.pow

import org.json.JSONException

class DeviceInfoImpl {
    /**
     * Read by fingerprintInfo, which adds a "rooting" segment when it is true; nothing in this
     * class sets it.
     */
    val isRooted = AtomicBoolean(false)
    /**
     * -1 means not looked up yet; getClientVersionCode repeats the package lookup on every call
     * until one succeeds.
     */
    private var cachedVersionCode = -1
    val isBetaBinary: Boolean
        get() {
            // A non-empty config "Beta" value decides on its own, and only the exact lowercase
            // "true" gives true, so "TRUE" gives false; otherwise the wrapper decides.
            val beta = getConfig(Config.Beta)
            return if (beta == null || beta.isEmpty()) {
                SecUtilityWrapper.isBetaBinary()
            } else beta == "true"
        }

    fun isSepLiteAvailable(context: Context?): Boolean {
        val pm = context?.packageManager
        // A null context gives a null packageManager, so the elvis operator returns false.
        return pm?.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite") ?: false

    }

    val fingerprintInfo: String
        get() = TextUtils.join("/", arrayOf(Build.FINGERPRINT, Build.BOOTLOADER, if (isRooted.get()) "rooting" else ""))
    val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()
    val androidVersion: String
        get() {
            // A present config value wins even when empty; only an absent key falls back to
            // Build.VERSION.RELEASE.
            var osVersion = getConfig(Config.OSVersion)
            osVersion = if (osVersion != null) {
                if ("NULL".compareTo(osVersion, ignoreCase = true) == 0) "" else osVersion
            } else {
                Build.VERSION.RELEASE
            }
            return osVersion

        }

    fun getClientVersionCode(context: Context): Int {
        if (cachedVersionCode == -1) {
            try {
                cachedVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, e.message, e)
                cachedVersionCode = -1
            }
        }
        return cachedVersionCode
    }

    val buildNumber: String
        get() {
            return Build.DISPLAY
        }
    val modelName: String
        get() {
            // The demo model "SM-DEMO" becomes "SM-TabDemo" on tablets, both when it comes from
            // config and in test mode; the tablet check goes through DeviceInfo rather than this
            // instance.
            var modelName = getConfig(Config.ModelName)
            modelName = if (modelName != null) {
                if ("NULL".compareTo(modelName, ignoreCase = true) == 0) {
                    ""
                } else if ("SM-DEMO" == modelName && DeviceInfo.isTabletDevice) {
                    "SM-TabDemo"
                } else {
                    modelName
                }
            } else {
                if (isTestMode) {
                    if (DeviceInfo.isTabletDevice) "SM-TabDemo" else "SM-DEMO"
                } else {
                    Build.MODEL ?: ""
                }
            }
            return modelName
        }
    val suffixModelNumber: String
        get() {
            // A non-empty configured model name suppresses the suffix, while an empty config
            // value, unlike in modelName, falls through to the CSC feature lookup.
            val modelName = getConfig(Config.ModelName)
            return if (modelName != null && modelName.isNotEmpty()) {
                ""
            } else {
                if (isTestMode) "" else SecUtilityWrapper.getCSCFeature("CscFeature_Setting_ConfigAddSuffixModelNumber")
            }
        }

    fun getDeviceId(context: Context): String? {
        // On fallback without phone-state permission the result is ""; with permission it is
        // whatever TelephonyManager.deviceId returns, which can be null.
        var deviceId = getConfig(Config.IMEI)
        deviceId = if (deviceId != null) {
            if ("NULL".compareTo(deviceId, ignoreCase = true) == 0) "" else deviceId
        } else {
            val telephony = telephonyManager(context)
            deviceId = ""
            if (hasReadPhoneStatePerm(context)) {
                deviceId = telephony.deviceId
            } else {
                Log.d(TAG, "[getDeviceId] READ_PHONE_STATE permission is not granted. return null.")
            }
            deviceId
        }
        return deviceId
    }

    fun getUUID(context: Context): String {
        // Missing SIM serial, Android ID or serial become "" so each still contributes a hash to
        // the UUID.
        var simSerialNumber: String
        val telephony = telephonyManager(context)
        simSerialNumber = if (hasReadPhoneStatePerm(context)) {
            telephony.simSerialNumber ?: ""
        } else {
            Log.d(TAG, "[getUUID] READ_PHONE_STATE permission is not granted. simSerialNumber set null.")
            ""
        }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?: ""
        var serial = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the needed permission getSerial throws SecurityException, and the catch
            // leaves serial as "".
            try {
                serial = Build.getSerial() ?: ""
            } catch (e: SecurityException) {
                Log.e(TAG, e.message.toString())
            }
        } else {
            serial = Build.SERIAL ?: ""
        }
        // Uses the same config-first lookup as getDeviceId, so a configured IMEI changes the UUID;
        // a null result hashes as 0.
        val imei = getDeviceId(context)
        val infoHS1 = androidId.hashCode().toLong()
        val infoHS2 = serial.hashCode().toLong()
        val infoLS1 = imei?.hashCode() ?: 0
        // Each half is (hash1 shl 32) or (hash2 and 0x7fffffff); the mask clears sign extension,
        // e.g. a hash of -1 becomes 0x7fffffff instead of all ones, which would wipe out the high
        // 32 bits.
        val infoLS2 = simSerialNumber.hashCode()
        // Kotlin's infix bit functions share one precedence and apply left to right, so each half
        // is bracketed as (a shl 32) or (b and 0x7fffffffL).
        return UUID((infoHS1 shl 32) or (infoHS2 and 0x7fffffffL), (infoLS1.toLong() shl 32) or (infoLS2.toLong() and 0x7fffffffL)).toString()
    }

    fun getDeviceSerialNo(context: Context): String? {
        // A configured serial is returned as-is; unlike the other getters, "NULL" is not mapped to
        // "".
        var serialNo = getConfig(Config.Serial)
        if (serialNo != null) {
            return serialNo
        }
        // The fake serial is used only when EnableFakeSerial parses as true, and toBoolean ignores
        // case.
        val enableFakeSerial = CommonData.getInstance().getConfigValue("EnableFakeSerial")
        if (enableFakeSerial == null || enableFakeSerial.isEmpty() || !enableFakeSerial.toBoolean()) {
            Log.d(TAG, "[getTestDeviceSerialNo] normal serial number")
            serialNo = SecUtilityWrapper.getDeviceSerialNo()
        } else {
            val account = getSamsungAuthDataManager().data
            if (account != null && account.mUserId.length > 0) {
                val guid = account.mUserId
                val imei = getDeviceId(context)
                if (imei == null || imei.isEmpty()) {
                    Log.d(TAG, "[getTestDeviceSerialNo] imei is empty")
                } else {
                    // Example: guid "abcdefg" and imei "123456789" give "abcde12345"; a guid under
                    // 5 chars adds nothing, and an imei of exactly 5 chars adds nothing because
                    // the test is > 5.
                    serialNo = ""
                    if (guid.length >= 5) {
                        serialNo = guid.substring(0, 5)
                    }
                    if (imei.length > 5) {
                        serialNo += imei.substring(0, 5)
                    }
                    Log.d(TAG, "[getTestDeviceSerialNo] fake serial number")
                    return serialNo
                }
            }
            // Reached both when there is no account and when the IMEI is empty; either way the
            // serial is "".
            Log.d(TAG, "[getTestDeviceSerialNo] account guid is empty")
            serialNo = ""
        }
        return serialNo
    }

    val isTestMode: Boolean
        get() {
            // Checked on every call, and many getters call it, so each of them does a
            // file-existence check.
            val external = Environment.getExternalStorageDirectory()
            return File(external, "SamsungMembersDemoMode").exists()
        }

    val isConfigJsonLoaded: Boolean
        get() = CommonData.getInstance().getConfigJson() != null

    /**
     * Only String values count; a numeric or boolean JSON value logs and returns null, just like a
     * missing key, so callers use their fallbacks.
     */
    fun getConfig(target: Config): String? {
        val config = CommonData.getInstance().getConfigJson()
        if (config != null && config.length() > 0 && config.has(target.toString())) {
            try {
                val configValue = config.get(target.toString())
                if (configValue is String) {
                    return configValue
                }
                Log.d(TAG, "getConfig() failed : target is not a type of String class")
            } catch (e: JSONException) {
                Log.d(TAG, "getConfig() failed : $target")
            }
        }
        return null
    }

    fun getHeaderINFO(context: Context): String {
        // Gives prefix/versionCode/packageName, where versionCode is -1 when the package lookup
        // failed.
        return "APP_ID_PLACEHOLDER/" + getClientVersionCode(context) + "/" + context.packageName
    }

    val headerCH: String
        get() {
            val csc = this.csc
            return csc ?: ""
        }

    fun getHeaderNW(context: Context): String {
        val mcc = getMCC(context)
        val mnc = getMNC(context)
        // Example: MCC "450" with MNC "05" gives "450/05", with empty MNC gives "450", and empty
        // MCC gives "" whatever the MNC.
        if (mcc.isEmpty()) return ""
        return if (mnc.isEmpty()) mcc else "$mcc/$mnc"
    }

    val headerDVC: String
        get() = modelName + "/" + androidVersion

    fun getHeaderCNTY(): String? {
        return getConfigDataManager().data?.common?.country()
    }

    fun getHeaderCallKey(context: Context?, timestamp: String): String? {
        if (context == null) return null
        val ver = "APP_ID_PLACEHOLDER"
        // Joins prefix, signature hex and timestamp with colons; a null signature is concatenated
        // as the text "null" before Base64 encoding without line breaks.
        val pkgKey = java.lang.String.valueOf(ver) + ":" + getAppSignature(context) + ":" + timestamp
        return Base64.encodeToString(pkgKey.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
    }

    private fun getAppSignature(context: Context): String? {
        try {
            // From P onward signers come from signingInfo and earlier from signatures; in both
            // cases only the first entry is hashed.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager
                        .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo
                        .apkContentsSigners
            } else {
                context.packageManager
                        .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                        .signatures
            }
            val signature = packageInfo[0]
            // A NoSuchAlgorithmException for this name is caught below and makes the method return
            // null.
            val messageDigest = MessageDigest.getInstance("SHA256")
            messageDigest.update(signature.toByteArray())
            val builder = StringBuilder()
            for (b in messageDigest.digest()) {
                // Each byte is masked to 0..255 and padded to two hex digits, e.g. 0x0a becomes
                // "0a", giving 64 characters for a 32-byte digest.
                val value = Integer.toHexString(b.toInt() and 0xff)
                if (value.length == 1) builder.append("0")
                builder.append(value)
            }
            return builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    private fun telephonyManager(context: Context): TelephonyManager {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    fun hasReadPhoneStatePerm(context: Context): Boolean {
        // Either the normal or the privileged phone-state permission is enough.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        return false
    }

    fun getRewardsServer(): String {
        var rewardsServer = getConfig(Config.RewardsServer)
        // An absent key gives "prd", while a "NULL" value gives "".
        rewardsServer = if (rewardsServer != null) {
            if ("NULL".compareTo(rewardsServer, ignoreCase = true) == 0) "" else rewardsServer
        } else {
            "prd"
        }
        return rewardsServer
    }

    fun getProductCode(): String {
        val productCode = SecUtilityWrapper.getProductCode()
        return if (productCode == null || productCode.isEmpty()) "" else productCode
    }

    fun getMCC(context: Context): String {
        var mcc = getConfig(Config.MCC)
        if (mcc != null) {
            mcc = if ("NULL".compareTo(mcc, ignoreCase = true) == 0) "" else mcc
            return mcc
        }
        // Test mode returns a fixed MCC while getMNC returns "", so getHeaderNW then reports the
        // MCC alone.
        if (isTestMode) {
            return "777"
        }
        mcc = ""
        val simOpr = telephonyManager(context).simOperator
        // simOperator holds MCC followed by MNC, e.g. "45005" splits into "450" here and "05" in
        // getMNC; values shorter than 3 chars give "".
        if (simOpr != null && simOpr.length >= 3) {
            mcc = simOpr.substring(0, 3)
        }
        return mcc
    }

    fun getMNC(context: Context): String {
        var mnc = getConfig(Config.MNC)
        if (mnc != null) {
            mnc = if ("NULL".compareTo(mnc, ignoreCase = true) == 0) "" else mnc
            return mnc
        }
        if (isTestMode) {
            return ""
        }
        mnc = ""
        val simOpr = telephonyManager(context).simOperator
        if (simOpr != null && simOpr.length >= 3) {
            // Takes every character after the first three, so a 3-digit MNC is kept whole.
            mnc = simOpr.substring(3)
        }
        return mnc
    }

    val lang: String
        get() = defaultLanguageCode + "_" + defaultCountryCode
    val defaultCountryCode: String
        get() {
            val loc = Locale.getDefault()
            return loc.country
        }
    val defaultCountryCode3: String
        get() {
            val loc = Locale.getDefault()
            return loc.isO3Country
        }
    val defaultLanguageCode: String
        get() {
            val loc = Locale.getDefault()
            return loc.language
        }
    val csc: String?
        get() {
            // Precedence is config, then the demo value in test mode, then the general CSC on
            // unified-CSC models when non-empty, then the wrapper's CSC.
            var csc = getConfig(Config.CSC)
            if (csc != null) {
                csc = if ("NULL".compareTo(csc, ignoreCase = true) == 0) "" else csc
                return csc
            }
            if (isTestMode) {
                return "DM1"
            }
            return if (SecUtilityWrapper.isUnifiedCscModel() && CommonData.getGeneralCsc() != null && CommonData.getGeneralCsc().length > 0) {
                CommonData.getGeneralCsc()
            } else SecUtilityWrapper.getCSC()
        }

    fun getNetworkOperatorName(context: Context): String {
        return telephonyManager(context).networkOperatorName
    }

    fun getPhoneNumber(context: Context): String? {
        var msisdn: String?
        if (hasReadPhoneStatePerm(context)) {
            // Only this branch calls the telephony API; without permission the method returns
            // null.
            msisdn = telephonyManager(context).line1Number
        } else {
            Log.d(TAG, "[getPhoneNumber] READ_PHONE_STATE permission is not granted. return null.")
            msisdn = null
        }
        return msisdn
    }

    fun getExternalStorageTotalSizeInGb(context: Context): Long {
        // The .toLong() applies to the last literal, so the product is computed as a Long, which
        // is 1073741824.
        val GB = 1024 * 1024 * 1024.toLong()
        var totalExternalStorageSize: Long = 0
        // Before M a settings value is tried first; 0 or a missing setting falls back to StatFs on
        // external storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            totalExternalStorageSize = Settings.System.getLong(context.applicationContext.contentResolver, "storage_mmc_size", 0)
        }
        if (totalExternalStorageSize == 0L) {
            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
            totalExternalStorageSize = statFs.totalBytes
        }
        // Rounds up to a power of two GB starting at 4: 50 GB of bytes checks 4, 8, 16, 32 and
        // returns 64, exactly 32 GB returns 32, and anything up to 4 GB returns 4.
        var exponent: Long = 2
        while (true) {
            val lowerBound: Long = (2.0.pow(exponent.toDouble()).toLong()) * GB
            if (totalExternalStorageSize <= lowerBound) {
                return lowerBound / GB
            }
            exponent++
        }
    }

    fun getHWMemSize(context: Context): Long {
        var physicalMemSize = 5 * 1024 * 1024 * 1024L
        val MB = (1024 * 1024).toLong()
        val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        // The result is in bytes, e.g. 5800 MB exceeds 5120 but not 6144, so the method returns 6
        // GB as 6442450944 bytes.
        val physicalMB = memInfo.totalMem / MB

        // Reported total memory is rounded up to the nearest marketed RAM size
        if (physicalMB > 7 * 1024) {
            physicalMemSize = 8 * 1024 * 1024 * 1024L
        } else if (physicalMB > 6 * 1024) {
            physicalMemSize = 7 * 1024 * 1024 * 1024L
        } else if (physicalMB > 5 * 1024) {
            physicalMemSize = 6 * 1024 * 1024 * 1024L
        } else if (physicalMB > 4 * 1024) {
            physicalMemSize = 5 * 1024 * 1024 * 1024L
        } else if (physicalMB > 3 * 1024) {
            physicalMemSize = 4 * 1024 * 1024 * 1024L
        } else if (physicalMB > 2 * 1024) {
            physicalMemSize = 3 * 1024 * 1024 * 1024L
        } else if (physicalMB > 1536) {
            physicalMemSize = 2 * 1024 * 1024 * 1024L
        } else if (physicalMB > 1024) {
            // 1.5 gb
            physicalMemSize = (3 * 512 * 1024 * 1024).toLong()
        } else if (physicalMB > 768) {
            // 768 ~ 1 gb
            physicalMemSize = 1024 * 1024 * 1024L
        } else if (physicalMB > 512) {
            // 512 ~ 768 mb
            physicalMemSize = 7 * 1024 * 1024 * 1024L / 10
        } else {
            //default
            // 512 mb 이하
            physicalMemSize = 5 * 1024 * 1024 * 1024L / 10
        }
        return physicalMemSize
    }

    val isJapanDevice: Boolean
        get() {
            // Goes through DeviceInfo.getConfig rather than this instance; a config "true" in any
            // case forces true, and otherwise the CSC feature must equal "TRUE" exactly.
            val forceValue = DeviceInfo.getConfig(Config.ForceJapanDevice)
            if (forceValue != null && "true" == forceValue.toLowerCase()) {
                return true
            }
            val cscFeature = SecUtilityWrapper.getCSCFeature("CscFeature_Common_ReplaceSecBrandAsGalaxy")
            return TextUtils.equals(cscFeature, "TRUE")
        }

    val isTabletDevice: Boolean
        get() {
            // A config "true" in any case forces tablet mode; otherwise the wrapper decides.
            val forceValue = DeviceInfo.getConfig(Config.ForceTabletDeviceForStringCheck)
            if (forceValue != null && "true" == forceValue.toLowerCase()) {
                return true
            }
            return SecUtilityWrapper.isTabletDevice()
        }

    companion object {
        /**
         * Log tag shared by every method here.
         */
        private const val TAG = "DeviceInfo"
    }
}
