/*
 * Room access to the video table by string id: suspend writes and reads, plus a LiveData read that
 * re-emits when that row changes.
 */
package com.samsung.android.voc.home.banner.video

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface BannerVideoDao {
    /**
     * A row with the same primary key is replaced, and the call returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideo(video: BannerVideo): Long

    @Query("SELECT * FROM video WHERE id = :key")
    fun getLiveDataVideo(key: String): LiveData<BannerVideo?>

    @Query("SELECT * FROM video WHERE id = :key")
    suspend fun getVideo(key: String): BannerVideo?

    @Update
    suspend fun update(video: BannerVideo)

    @Query("DELETE FROM video")
    suspend fun clear()
}
