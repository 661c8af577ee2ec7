/*
 * Room DAO caching network Post objects by id. get is LiveData, so it emits null while no row
 * exists and emits again after insert or delete.
 */
package com.samsung.android.voc.common.database.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

@Dao
interface PostDao {
    @Query("SELECT * FROM POST WHERE id = :id")
    fun get(id: Int): LiveData<Post?>

    /**
     * REPLACE makes an insert that conflicts with an existing row overwrite the cached post.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(post: Post)

    @Query("DELETE FROM POST WHERE id = :id")
    suspend fun delete(id: Int)
}
