package com.samsung.android.voc.data.ussm.auth

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
abstract class UsAuthDataDao {
    /**
     * Room access for stored auth data: reads only rows expiring after a given time, removes every
     * row, and inserts with replace on conflict.
     */
    @Query("select * from tb_AuthData where expiration > :expiration")
    protected abstract fun getAuthDataFlowableQuery(expiration : Long = System.currentTimeMillis()) : Flowable<UsAuthData?>

    /**
     * The default expiration is fixed when this is called, so later emissions keep filtering
     * against that moment; distinctUntilChanged suppresses repeated equal rows.
     */
    fun getAuthDataFlowable() : Flowable<UsAuthData?> {
        return getAuthDataFlowableQuery().distinctUntilChanged()
    }

    @Query("select * from tb_AuthData where expiration > :expiration")
    abstract fun getAuthData(expiration : Long = System.currentTimeMillis()) : UsAuthData?

    @Query("delete from tb_AuthData where 1")
    abstract suspend fun remove()

    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    abstract suspend fun insert(authData : UsAuthData)
}
