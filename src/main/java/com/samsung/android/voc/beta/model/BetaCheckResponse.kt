/*
 * Holds the single boolean result of a beta check; @Keep keeps the class from being removed or
 * renamed by code shrinking.
 */
package com.samsung.android.voc.beta.model

import androidx.annotation.Keep

@Keep
data class BetaCheckResponse(val result: Boolean)
