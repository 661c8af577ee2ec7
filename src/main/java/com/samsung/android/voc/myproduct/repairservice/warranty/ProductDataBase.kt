/*
 * Gives the whole process one Room database that holds the Warranty table, reached through
 * warrantyDao. getInstance builds it on first use with double-checked locking on the companion.
 * The store is in memory, so its rows end with the process.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Warranty::class], version = 3, exportSchema = false)
abstract class ProductDataBase : RoomDatabase() {

    abstract fun warrantyDao() : WarrantyDao

    companion object {
        /**
         * Volatile lets a thread that sees a non-null value in the unlocked check also see a fully
         * built database.
         */
        @Volatile
        private var instance: ProductDataBase? = null

        fun getInstance(context: Context): ProductDataBase{
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = Room.inMemoryDatabaseBuilder(context, ProductDataBase::class.java)
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return instance!!
        }
    }
}
