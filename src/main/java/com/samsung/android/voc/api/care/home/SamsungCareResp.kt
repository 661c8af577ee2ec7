/*
 * Holds a care response: a list of cards plus the policy id, warranty start and end dates, day
 * counts and EULA acknowledgement dates.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Only cards is non-nullable; all dates and day counts stay as raw strings.
 */
@Keep
@StabilityInferred(parameters = 0)
data class SamsungCareResp(
    val cards: List<SamsungCareCard>,
    val policy_id: String?,
    val warranty_start_date: String?,
    val warranty_end_date: String?,
    val warranty_days: String?,
    val expire_days: String?,
    val formatted_eula_acknowledgement_date: String?,
    val eula_acknowledgement_date: String?,
)
