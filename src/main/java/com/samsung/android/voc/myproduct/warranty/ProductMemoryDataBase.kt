/*
 * In-memory Room database holding Warranty rows and exposing a WarrantyDao; getInstance lazily
 * builds one shared instance, so its data lasts only while the process runs.
 */
package com.samsung.android.voc.myproduct.warranty

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import unnamed.DatabaseLock

@Database(entities = [Warranty::class], version = 1, exportSchema = false)
abstract class ProductMemoryDataBase : RoomDatabase() {
    abstract fun warrantyDao(): WarrantyDao

    companion object {
        @Volatile
        var instance: ProductMemoryDataBase? = null
        val DATABASE_LOCK: DatabaseLock = DatabaseLock()

        fun getInstance(context: Context): ProductMemoryDataBase =
            instance ?: synchronized(DATABASE_LOCK) {
                instance ?: Room.inMemoryDatabaseBuilder(context, ProductMemoryDataBase::class.java)
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
    }
}
