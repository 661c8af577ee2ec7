/*
 * Room database implementation for a single Warranty table. createOpenHelper wires a
 * RoomOpenHelper with WarrantyOpenCallback, which uses the static accessors to reach the callback
 * list, database field and invalidation tracker. warrantyDao lazily builds one shared DAO.
 * clearAllTables deletes every row, then checkpoints and vacuums the file. Only "Warranty" is
 * registered with the invalidation tracker, so observers are notified about that table alone.
 */
package com.samsung.android.voc.myproduct.warranty;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.WarrantyOpenCallback;

public final class ProductMemoryDataBase_Impl extends ProductMemoryDataBase {

    /**
     * Volatile so that a thread taking the unlocked fast path in warrantyDao sees a fully
     * constructed WarrantyDao_Impl rather than a partly built one.
     */
    public volatile WarrantyDao warrantyDao;

    /**
     * These three accessors all return the same mCallbacks list and differ only in name.
     */
    public static List getCallbacks(ProductMemoryDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOf(ProductMemoryDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(ProductMemoryDataBase_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List callbackListOf(ProductMemoryDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Lets code outside this class start invalidation tracking on an opened database through the
     * protected base method.
     */
    public static void initInvalidationTracker(ProductMemoryDataBase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // WarrantyDao maps to an empty list because it needs no type converters.
        hashMap.put(WarrantyDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final WarrantyDao warrantyDao() {
        WarrantyDao warrantyDao;
        // Fast path with no lock once the DAO exists. The synchronized block re-checks for null,
        // so two threads racing on first use still end up sharing one instance.
        if (this.warrantyDao != null) {
            return this.warrantyDao;
        }
        synchronized (this) {
            if (this.warrantyDao == null) {
                this.warrantyDao = new WarrantyDao_Impl(this);
            }
            warrantyDao = this.warrantyDao;
        }
        return warrantyDao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables and no views to relate to
        // Warranty.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "Warranty");
    }

    @Override
    public final void clearAllTables() {
        // Room's assertNotMainThread throws when called on the main thread, so this method must
        // run on a background thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `Warranty`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // endTransaction and the checkpoint sit in finally, so they run even if the DELETE
            // throws. A FULL checkpoint copies the write-ahead log into the main file before
            // VACUUM rebuilds it.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper compares these two schema hash strings with the ones stored in an
        // existing database file when it opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new WarrantyOpenCallback(this), "2a3ee3e9ae6257d6449f6ecb6cf05de8", "867e446b50aabc0b4d88230add27fbc3");
        SupportSQLiteOpenHelper.Configuration.Builder callback = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(callback.build());
    }
}
