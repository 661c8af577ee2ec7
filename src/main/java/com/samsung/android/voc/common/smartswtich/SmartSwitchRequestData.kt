/*
 * Holds the extras of one backup or restore request. @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.samsung.android.voc.common.smartswtich

import androidx.annotation.Keep

@Keep
data class SmartSwitchRequestData(
    val savePathURI: ArrayList<String>?,
    val savePath: String?,
    val action: Int,
    val sessionKey: String?,
    val source: String?,
    val securityLevel: Int,
    val extraBackupItem: ArrayList<String>?,
    val exportSessionTime: String?
)
