/*
 * Holds one component of a JSON response, mapped by Gson through the @SerializedName keys. Only
 * componentId, type and visibleStatus are non-null; every other field is nullable, so a key the
 * JSON omits stays null. visibleStatus, maxAvailableCouponCount, participated and extras are var,
 * so they can be changed after parsing. extras has no @SerializedName and is marked for internal
 * use.
 */
package com.samsung.android.voc.benefit.model

import android.os.Bundle
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Component(
    @SerializedName("componentId")
    val componentId: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("visibleStatus")
    var visibleStatus: String,

    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("voiceAssistance")
    val voiceAssistance: String?,

    @SerializedName("text")
    val text: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("moveTo")
    val moveTo: Long?,
    @SerializedName("urlLink")
    val urlLink: String?,
    @SerializedName("useSso")
    val useSso: Boolean?,

    @SerializedName("title")
    val title: String?,
    @SerializedName("maxAvailableCouponCount")
    var maxAvailableCouponCount: Int?,
    @SerializedName("visibleComponentIdsOnComplete")
    val visibleComponentIdsOnComplete: List<Long>?,

    @SerializedName("agreeForAllText")
    val agreeForAllText: String?,
    @SerializedName("submitButtonText")
    val submitButtonText: String?,
    @SerializedName("tncAgreements")
    val tncAgreements: Boolean?,
    @SerializedName("tncList")
    val tncList: List<TermsAndCondition>?,
    @SerializedName("useConfirmPopUp")
    val useConfirmPopUp: Boolean?,
    @SerializedName("successMessage")
    val successMessage: String?,
    @SerializedName("participated")
    var participated: Boolean?,
    @SerializedName("userInfoTitle")
    val userInfoTitle: String?,
    @SerializedName("userInfoList")
    val userInfoList: List<UserInfo>?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("description")
    val description: String?,

    @SerializedName("coupons")
    val coupons: List<CampaignDetailCoupon>?,

    @SerializedName("scratch")
    val scratch: Scratch?,

    @SerializedName("stamp")
    val stamp: Stamp?,


    // Internal Use
    var extras: Bundle?
)
