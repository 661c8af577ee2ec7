/*
 * Reads and writes Warranty rows by product id. insert suspends and replaces any row with the same
 * id, while the two queries return that row either once as a Single or as observed LiveData.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
abstract class WarrantyDao {
    @Insert(entity = Warranty::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(warranty: Warranty)

    @Query("SELECT * from smpcdb_ASensePersonalProductWarranty where smpc_product_id = :productId")
    abstract fun getWarrantyAsSingle(productId: Long): Single<Warranty>

    @Query("SELECT * from smpcdb_ASensePersonalProductWarranty where smpc_product_id = :productId")
    abstract fun getWarranty(productId: Long): LiveData<Warranty>
}
