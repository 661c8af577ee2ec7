package unnamed

import androidx.room.Dao

/** The app database's DAO of the composer's category history; no caller runs a query of it yet. */
@Dao
interface CategoryHistoryDao
