/*
 * Room database implementation with one table, "Product". It builds the open delegate, an
 * invalidation tracker that watches only that table, and a single DAO that is created on first
 * request and shared afterwards. Clearing empties "Product"; no type converters, auto-migration
 * specs or auto migrations are declared.
 */
package com.samsung.android.voc.myproduct.common.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ProductDao;
import unnamed.ProductOpenDelegate;

public final class ProductDatabase_Impl extends ProductDatabase {
    public static final int DB_VERSION = 0;

    /**
     * Volatile so that the lock-free read in productDao() sees a fully built DAO.
     */
    public volatile ProductDao productDao;

    @Override
    public final void clearAllTables() {
        performClear(false, "Product");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so only changes to
        // "Product" notify observers.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables,
                "Product");
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new ProductOpenDelegate(this);
    }

    @Override
    public final ProductDao productDao() {
        // Double-checked locking: once the DAO is set, this fast path skips the lock, and the
        // re-check inside the lock keeps two racing callers from building two DAOs.
        if (this.productDao != null) {
            return this.productDao;
        }
        synchronized(this) {
            if(this.productDao == null) {
                this.productDao = new ProductDao(this);
            }
            return this.productDao;
        }
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(ProductDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(
            Map autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }
}
