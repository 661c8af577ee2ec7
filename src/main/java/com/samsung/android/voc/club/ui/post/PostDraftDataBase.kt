/*
 * Holds one lazily built Room database for post drafts, created with the application context.
 */
package com.samsung.android.voc.club.ui.post

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.voc.common.data.CommonData

@Database(entities = [PostDraft::class], version = 5, exportSchema = false)
abstract class PostDraftDataBase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: PostDraftDataBase? = null

        /**
         * The volatile field lets callers skip the lock once the database exists. The second null
         * check inside the lock stops two threads from each building one.
         */
        fun getInstance(): PostDraftDataBase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        // A version change with no migration drops and recreates the table, which
                        // loses saved drafts.
                        INSTANCE = Room.databaseBuilder(
                            CommonData.getInstance().appContext,
                            PostDraftDataBase::class.java,
                            "postdraft_database")
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    abstract fun postDraftDao(): PostDraftDao
}
