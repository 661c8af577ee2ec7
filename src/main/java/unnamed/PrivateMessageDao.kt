package unnamed

import androidx.room.Dao

/** The app database's DAO of private messages; no caller runs a query of it yet. */
@Dao
interface PrivateMessageDao
