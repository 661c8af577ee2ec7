/*
 * Immutable holder for one campaign hash id, kept by @Keep through code shrinking.
 */
package com.samsung.android.voc.diagnosis.gate.repository

import androidx.annotation.Keep

@Keep
data class WelcomeCampaignData(val campaignHashId: String)
