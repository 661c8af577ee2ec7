package com.samsung.android.voc.smartswtich

/**
 * The result of a backup or restore step: 0 when it went through, else the error code that is
 * answered to Smart Switch (1).
 */
open class SmartSwitchResult(val resultType: Int)

/** The answer to a backup request, as it is sent back to the requesting source. */
class RequestBackupResult(val source: String?, resultType: Int) : SmartSwitchResult(resultType) {
    val responseResult: Int get() = resultType
}

/** The answer to a restore request, as it is sent back to the requesting source. */
class RequestRestoreResult(val source: String?, resultType: Int) : SmartSwitchResult(resultType) {
    val responseResult: Int get() = resultType
}
