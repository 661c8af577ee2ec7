/*
 * Defines the Room row for one product's warranty, keyed by smpc_product_id. WarrantyDao replaces
 * the row when the same id is inserted again.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "smpcdb_ASensePersonalProductWarranty"
)
data class Warranty(
    @PrimaryKey @ColumnInfo(name = "smpc_product_id") val productId: Long,
    val warrantyDate: String?,
    @ColumnInfo(name = "in_warranty") @NonNull val inWarranty: Boolean,
    val warrantyType: String?,
    val disputeStatus: String?
)
