/*
 * Room database implementation backing the ErrorLog table. It gives Room what it asks for when it
 * opens or clears the database: a clear routine, an invalidation tracker and an open delegate,
 * plus empty sets of auto-migrations, migration specs and type converters. It also hands out one
 * ErrorLogDao_Impl per database instance, created on first use.
 */
package com.samsung.android.voc.data.log;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.LogDumpDatabaseOpenDelegate;

public final class LogDumpDatabase_Impl extends LogDumpDatabase {
    public static final int INITIAL_VERSION = 0;
    public volatile ErrorLogDao_Impl errorLogDao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Only the ErrorLog table is emptied; no other table names are passed.
        performClear(false, "ErrorLog");
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so only the ErrorLog table itself is watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ErrorLog");
    }

    @Override // androidx.room.RoomDatabase
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new LogDumpDatabaseOpenDelegate(this);
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with an empty list, so Room supplies it no type converters.
        hashMap.put(ErrorLogDao_Impl.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override // com.samsung.android.voc.data.log.LogDumpDatabase
    public final ErrorLogDao_Impl errorLogDao() {
        ErrorLogDao_Impl textBuilder;
        // Fast path without locking; the volatile field makes a DAO built on another thread
        // visible here.
        if (this.errorLogDao != null) {
            return this.errorLogDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both saw null do not each create a
            // DAO.
            if (this.errorLogDao == null) {
                this.errorLogDao = new ErrorLogDao_Impl(this);
            }
            textBuilder = this.errorLogDao;
        }
        return textBuilder;
    }
}
