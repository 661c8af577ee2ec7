/*
 * Provides a static facade over device, build, telephony, locale and request-header information,
 * where every property and function forwards to a DeviceInfoImpl created at the moment of the
 * call. This class computes and caches nothing, so results, nullability and exceptions come
 * straight from the implementation. Most members carry @JvmStatic so Java can call them as
 * DeviceInfo.member.
 */
package com.samsung.android.voc.data.device

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

class DeviceInfo {
     companion object {
        // A fresh implementation is created for every call
        private val impl: DeviceInfoImpl
            get() = DeviceInfoImpl()

        /**
         * Returns the implementation's AtomicBoolean object rather than its value, so callers read
         * or set it through that object. Each access builds a new DeviceInfoImpl, so per-instance
         * state from one call is not seen by the next.
         */
        @JvmStatic
        val isRooted: AtomicBoolean
            get() = DeviceInfo.impl.isRooted;
        @JvmStatic
        val isBetaBinary: Boolean
            get() = DeviceInfo.impl.isBetaBinary
        /**
         * The nullable context is passed through unchanged, leaving the handling of null to the
         * implementation.
         */
        @JvmStatic
        fun isSepLiteAvailable(context: Context?) : Boolean{
            return DeviceInfo.impl.isSepLiteAvailable(context)
        }
        @JvmStatic
        val fingerprintInfo : String
             get() = DeviceInfo.impl.fingerprintInfo
        val sdkVersion : String
             get() = DeviceInfo.impl.sdkVersion
        @JvmStatic
        val androidVersion : String
            get() = DeviceInfo.impl.androidVersion
        @JvmStatic
        fun getClientVersionCode(context: Context): Int {
            return DeviceInfo.impl.getClientVersionCode(context)
        }
        @JvmStatic
        val buildNumber: String
            get() = DeviceInfo.impl.buildNumber
        @JvmStatic
        val modelName: String
            get() = DeviceInfo.impl.modelName
        @JvmStatic
        val suffixModelNumber: String
            get() {
                return DeviceInfo.impl.suffixModelNumber
            }
        @JvmStatic
        fun getDeviceId(context: Context): String?{
            return DeviceInfo.impl.getDeviceId(context)
        }
        @JvmStatic
        fun getUUID(context: Context): String{
            return DeviceInfo.impl.getUUID(context)
        }
        @JvmStatic
        fun getDeviceSerialNo(context: Context): String? {
            return DeviceInfo.impl.getDeviceSerialNo(context)
        }
        @JvmStatic
        val isTestMode: Boolean
            get() = DeviceInfo.impl.isTestMode
        @JvmStatic
        val isConfigJsonLoaded: Boolean
            get() = DeviceInfo.impl.isConfigJsonLoaded
        /**
         * The Config argument selects which value is returned, and a null result passes straight
         * to the caller.
         */
        @JvmStatic
        fun getConfig(target: Config): String?{
            return DeviceInfo.impl.getConfig(target)
        }
        @JvmStatic
        fun getHeaderINFO(context: Context): String{
            return DeviceInfo.impl.getHeaderINFO(context)
        }
        /**
         * Context may be null and the timestamp is forwarded as given. The result is null whenever
         * the implementation produces no key.
         */
        @JvmStatic
        fun getHeaderCallKey(context: Context?, timestamp: String): String?{
            return DeviceInfo.impl.getHeaderCallKey(context, timestamp)
        }
        @JvmStatic
        val headerCH : String
            get() = DeviceInfo.impl.headerCH
        /**
         * This is exposed as a property but is backed by the implementation's getHeaderCNTY
         * method, and it may be null. rewardsServer and productCode below follow the same
         * property-over-method pattern.
         */
        @JvmStatic
        val headerCNTY : String?
            get() = DeviceInfo.impl.getHeaderCNTY()
        @JvmStatic
        val headerDVC : String
            get() = DeviceInfo.impl.headerDVC
        @JvmStatic
        fun getHeaderNW(context: Context): String{
            return DeviceInfo.impl.getHeaderNW(context)
        }
        @JvmStatic
        val csc: String?
            get() = DeviceInfo.impl.csc
        @JvmStatic
        fun getMCC(context: Context): String{
            return DeviceInfo.impl.getMCC(context)
        }
        @JvmStatic
        fun getMNC(context: Context): String{
            return DeviceInfo.impl.getMNC(context)
        }
        @JvmStatic
        val lang: String
            get() = DeviceInfo.impl.lang
        @JvmStatic
        val defaultCountryCode: String
            get() = DeviceInfo.impl.defaultCountryCode
        @JvmStatic
        val defaultCountryCode3: String
            get() = DeviceInfo.impl.defaultCountryCode3
        @JvmStatic
        val defaultLanguageCode: String
            get() = DeviceInfo.impl.defaultLanguageCode
        @JvmStatic
        val rewardsServer: String
            get() = DeviceInfo.impl.getRewardsServer()
        @JvmStatic
        val productCode: String
            get() = DeviceInfo.impl.getProductCode()
        @JvmStatic
        fun hasReadPhoneStatePerm(context: Context): Boolean{
            return DeviceInfo.impl.hasReadPhoneStatePerm(context)
        }
        @JvmStatic
        fun getPhoneNumber(context: Context): String?{
            return DeviceInfo.impl.getPhoneNumber(context)
        }
        @JvmStatic
        fun getNetworkOperatorName(context: Context): String{
            return DeviceInfo.impl.getNetworkOperatorName(context)
        }
        fun getExternalStorageTotalSizeInGb(context: Context): Long{
            return DeviceInfo.impl.getExternalStorageTotalSizeInGb(context)
        }
        @JvmStatic
        fun getHWMemSize(context: Context): Long{
            return DeviceInfo.impl.getHWMemSize(context)
        }
        /**
         * It is declared as a function here although the implementation exposes it as a property,
         * so Kotlin callers must write isJapanDevice() with parentheses.
         */
        @JvmStatic
        fun isJapanDevice(): Boolean = DeviceInfo.impl.isJapanDevice
        @JvmStatic
        val isTabletDevice: Boolean
            get() {
                return DeviceInfo.impl.isTabletDevice
            }
    }
}
