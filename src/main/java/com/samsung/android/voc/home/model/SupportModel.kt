/*
 * Holds the support-area data that Gson reads from JSON, with each nullable property defaulting to
 * null when its key is absent. bind fills in the derived shop header from the shop URL, changes
 * this same instance and returns it so calls can be chained.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.ULogger
import unnamed.ULoggerProvider

@Keep
data class SupportModel(
    @SerializedName(value = "customerCenters")
    val customerCenter :List<CustomerCenterModel>? = null,
    @SerializedName(value = "shopURL")
    val shopUrl :String? = null,
    @SerializedName(value = "chatURL")
    val chatURL :String? = null,
    @SerializedName(value = "asURL")
    val asURL :String? = null,
    @SerializedName(value = "reservationURL")
    val reservationURL :String? = null,
    @SerializedName(value = "trackingURL")
    val trackingURL : String? = null,
    @SerializedName(value = "signLanguageURL")
    val signLanguageURL: String? = null,
    @SerializedName(value = "MANUAL")
    val manual :String? = null,
    @SerializedName(value = "serviceCenter")
    val serviceCenter : String? = null,
    @SerializedName(value = "FEEDBACK")
    val feedback : List<HomeFeedbackModel.Feedback>? = null,
    @Transient
    var shopHeaderModel: ShopHeaderModel? = null
) {
    @JvmOverloads
    fun bind(
        context: Context,
        uLogger: ULogger = ULoggerProvider.default(),
        isMembersShop: Boolean = false,
    ): SupportModel {
        // A null shopUrl sets shopHeaderModel to null, dropping any header from an earlier bind.
        // The field is transient, so Gson neither reads nor writes it.
        shopHeaderModel = shopUrl?.let { ShopHeaderModel(context, it) }
        return this
    }
}
