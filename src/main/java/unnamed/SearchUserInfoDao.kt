package unnamed

import androidx.room.Dao

/** DAO of the in-memory community database (AppMemoryDatabase); no caller queries it yet. */
@Dao
interface SearchUserInfoDao
