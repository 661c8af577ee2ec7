/*
 * Records whether the user joined a beta pool and a beta project; the project id defaults to 0.
 */
package com.samsung.android.voc.common.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
@Keep
data class AppConfigBetaProgram(
    val joinedBetaPool: Boolean,
    val joinedBetaProject: Boolean,
    val betaProjectId: Int? = 0
)
