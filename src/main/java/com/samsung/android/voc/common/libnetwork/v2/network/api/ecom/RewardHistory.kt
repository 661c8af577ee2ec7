/*
 * One reward history record: snake_case JSON keys such as po_id and expiration_date map to
 * camelCase fields, and dates and points are typed as strings, not numbers.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ecom

import com.google.gson.annotations.SerializedName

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
