/*
 * Room row for one product's warranty, keyed by productId so each product has at most one row; the
 * text fields may be null.
 */
package com.samsung.android.voc.myproduct.warranty

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "Warranty", indices = [Index("productId")])
data class Warranty(
    @PrimaryKey val productId: Long,
    val warrantyDate: String?,
    val inWarranty: Boolean,
    val warrantyType: String?,
    val disputeStatus: String?
)
