/*
 * Room access to the warranty table by product_id: one write that overwrites on conflict, plus the
 * same row read either as observable LiveData or as a one-shot Single.
 */
package com.samsung.android.voc.myproduct.warranty

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
abstract class WarrantyDao {
    /**
     * REPLACE deletes any conflicting row first, so caching a product's warranty again updates it
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(warranty: Warranty)

    @Query("select * from warranty where product_id = :productId")
    abstract fun getWarranty(productId: Long): LiveData<Warranty?>

    /**
     * Room's Single emits an error rather than null when no row matches.
     */
    @Query("select * from warranty where product_id = :productId")
    abstract fun getWarrantyAsSingle(productId: Long): Single<Warranty>
}
