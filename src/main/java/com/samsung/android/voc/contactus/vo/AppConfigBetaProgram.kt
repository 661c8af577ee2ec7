/*
 * Beta pool and project membership flags, with the project id defaulting to 0.
 */
package com.samsung.android.voc.contactus.vo

import androidx.annotation.Keep

@Keep
data class AppConfigBetaProgram(
    val joinedBetaPool: Boolean,
    val joinedBetaProject: Boolean,
    val betaProjectId: Int? = 0
)
