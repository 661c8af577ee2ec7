package com.samsung.android.voc.data.log

import unnamed.DatabaseBase
import unnamed.ErrorLogDao

abstract class LogDumpDatabase : DatabaseBase() {
    /**
     * Subclasses supply the single DAO this database exposes.
     */
    abstract fun getLogDao(): ErrorLogDao
}
