/*
 * Carries the extras of one backup or restore request as received, and @Keep stops shrinking tools
 * from removing or renaming the class.
 */
package com.samsung.android.voc.smartswtich

import androidx.annotation.Keep

import java.util.ArrayList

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
