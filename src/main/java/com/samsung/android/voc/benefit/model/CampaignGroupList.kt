/*
 * Holds Gson-parsed campaign group data: a total count, a nullable group list and a nullable
 * external group.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CampaignGroupList(
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("campaignGroups")
    val campaignGroups: List<CampaignGroup>?,
    @SerializedName("externalCampaignGroup")
    val externalCampaignGroup: CampaignGroup?,
)
