/*
 * Mutable data holder for launch-origin values; @Keep protects it from shrinking and renaming.
 */
package com.samsung.android.voc.common.usabilitylog.common

import androidx.annotation.Keep

@Keep
data class LaunchFromLogData(
    var launchFrom: String = "",
    var callerPackage: String? = null,
    var referer: String? = null,
    var notifyTag: String? = null,
    var isLoggedIn: Boolean = false
)
