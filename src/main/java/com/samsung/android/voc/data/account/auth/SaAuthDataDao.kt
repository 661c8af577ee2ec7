/*
 * Room DAO for the sa_auth_data row with id 0, which it reads and deletes by that id. Inserts
 * replace on conflict, and the public flowable drops consecutive equal emissions.
 */
package com.samsung.android.voc.data.account.auth

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
abstract class SaAuthDataDao {

  protected abstract val authDataFlowableData: Flowable<AccountCachedData?>

  @Query("select * from sa_auth_data where id = 0")
  abstract fun getAuthData(): AccountCachedData?

  val authDataFlowable: Flowable<AccountCachedData?>
    get() = authDataFlowableData.distinctUntilChanged()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract suspend fun insert(accountData: AccountCachedData?)

  @Query("delete from sa_auth_data where id = 0")
  abstract suspend fun remove()
}
