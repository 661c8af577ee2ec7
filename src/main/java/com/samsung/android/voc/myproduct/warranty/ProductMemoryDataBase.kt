package com.samsung.android.voc.myproduct.warranty

import androidx.room.Database
import androidx.room.RoomDatabase

import unnamed.DatabaseLock
import unnamed.WarrantyDao

@Database(entities = [Warranty::class], version = 1, exportSchema = false)
abstract class ProductMemoryDataBase : RoomDatabase() {
    abstract fun warrantyDao(): WarrantyDao

    companion object {
        /**
         * Volatile so an instance set on one thread is seen by others.
         */
        @Volatile
        var instance: ProductMemoryDataBase? = null
        val DATABASE_LOCK: DatabaseLock = DatabaseLock()
    }
}
