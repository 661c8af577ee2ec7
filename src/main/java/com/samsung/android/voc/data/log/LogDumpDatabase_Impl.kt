/*
 * Wires the concrete database: a lazily built DAO, no migrations or required specs, no type
 * converters, a table tracker given only the ErrorLog table, and a delegate created per call.
 */
package com.samsung.android.voc.data.log

import unnamed.DaoInitializer
import unnamed.DatabaseDelegate
import unnamed.ErrorLogDao
import unnamed.LogDumpDatabaseDelegate
import unnamed.TableTracker

public class LogDumpDatabase_Impl : LogDumpDatabase() {
    // DAO instance is created on first access
    @JvmField
    val _logDao: Lazy<Any?> = lazy(DaoInitializer(this, 2))

    override fun createMigrations(specs: LinkedHashMap<Any?, Any?>): List<Any?>  {
        return arrayListOf<Any?>()
    }

    override fun createTableTracker(): TableTracker  {
        val _shadowTablesMap: HashMap<String, String> = LinkedHashMap<String, String>()
        val _viewTables: HashMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        // Empty shadow-table and view maps leave ErrorLog as the only table name handed to the
        // tracker.
        return TableTracker(this, _shadowTablesMap, _viewTables, "ErrorLog")
    }

    override fun createDelegate(): DatabaseDelegate  {
        return LogDumpDatabaseDelegate(this)
    }

    override fun getRequiredSpecs(): Set<Any?>  {
        return LinkedHashSet<Any?>()
    }

    override fun getDaoConverters(): LinkedHashMap<Any?, Any?>  {
        val _typeConvertersMap: LinkedHashMap<Any?, Any?> = LinkedHashMap<Any?, Any?>()
        // ErrorLogDao is registered with an empty list, so it is paired with no converters.
        _typeConvertersMap.put(ErrorLogDao::class, emptyList<Any?>())
        return _typeConvertersMap
    }

    /**
     * The first call runs DaoInitializer, and the cast assumes it produced an ErrorLogDao.
     */
    override fun getLogDao(): ErrorLogDao  {
        return _logDao.value as ErrorLogDao
    }
}
