/*
 * Holds one reward history entry parsed by Gson, with snake_case JSON keys mapped to camelCase
 * fields through SerializedName.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ecom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Ids, points and dates stay as strings that callers must parse, while salePrice is a nested
 * object.
 */
@Keep
data class RewardHistory(
    val sku: String,
    @SerializedName("po_id")
    val poId: String,

    @SerializedName("display_name")
    val displayName: String,

    @SerializedName("image_url")
    val imageUrl: String,

    val salePrice: SalePrice,
    val points: String,

    @SerializedName("purchase_date")
    val purchaseDate: String,
    @SerializedName("issue_date")
    val issueDate: String,
    @SerializedName("expiration_date")
    val expirationDate: String
)
