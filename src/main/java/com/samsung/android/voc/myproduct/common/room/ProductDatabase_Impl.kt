/*
 * A concrete product database. At construction it passes a ProductDaoInitializer bound to this
 * instance to LazyHelper.create. Invalidation tracking covers the "Product" table, schema opening
 * is handed to ProductDatabaseOpenDelegate, and no auto-migrations are declared.
 */
package com.samsung.android.voc.myproduct.common.room

import java.util.LinkedHashMap
import unnamed.DatabaseOpenDelegate
import unnamed.EmptyListValue
import unnamed.LazyHelper
import unnamed.ProductDao
import unnamed.ProductDaoInitializer
import unnamed.ProductDatabaseOpenDelegate
import unnamed.TableInvalidationTracker

class ProductDatabase_Impl : ProductDatabase() {
    init {
        LazyHelper.create(ProductDaoInitializer(this))
    }

    override fun createInvalidationTracker(): TableInvalidationTracker {
        // Both maps start empty, and "Product" is the only table name given to the tracker.
        return TableInvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "Product")
    }

    override fun createOpenDelegate(): DatabaseOpenDelegate {
        return ProductDatabaseOpenDelegate(this)
    }

    override fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<Any?, Any?>): List<Any?> {
        // No auto-migrations are declared, so the incoming spec map is ignored.
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<Any?> { return mutableSetOf() }

    override fun getRequiredTypeConverterClasses(): LinkedHashMap<Any?, Any?> {
        val _types: LinkedHashMap<Any?, Any?> = LinkedHashMap()
        // ProductDao mapped to EmptyListValue.INSTANCE is the only entry returned.
        _types.put(ProductDao::class, EmptyListValue.INSTANCE)
        return _types
    }
}
