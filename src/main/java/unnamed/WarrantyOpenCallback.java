package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.samsung.android.voc.myproduct.warranty.ProductMemoryDataBase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The open callback of ProductMemoryDataBase_Impl: creates, drops and checks its Warranty table
 * (the schema whose identity hash the database passes with it) and tells the database's
 * callbacks.
 */
public final class WarrantyOpenCallback extends RoomOpenHelper.Delegate {
    private final ProductMemoryDataBase_Impl database;

    public WarrantyOpenCallback(ProductMemoryDataBase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Warranty` (`productId` INTEGER NOT NULL, `warrantyDate` TEXT, `inWarranty` INTEGER NOT NULL, `warrantyType` TEXT, `disputeStatus` TEXT, PRIMARY KEY(`productId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Warranty_productId` ON `Warranty` (`productId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a3ee3e9ae6257d6449f6ecb6cf05de8')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Warranty`");
        for (RoomDatabase.Callback callback : callbacks(ProductMemoryDataBase_Impl.getCallbacks(database))) {
            callback.onDestructiveMigration(db);
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        for (RoomDatabase.Callback callback : callbacks(ProductMemoryDataBase_Impl.callbacksOf(database))) {
            callback.onCreate(db);
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        ProductMemoryDataBase_Impl.setDatabase(database, db);
        ProductMemoryDataBase_Impl.initInvalidationTracker(database, db);
        for (RoomDatabase.Callback callback : callbacks(ProductMemoryDataBase_Impl.callbackListOf(database))) {
            callback.onOpen(db);
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
        columns.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("warrantyDate", new TableInfo.Column("warrantyDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("inWarranty", new TableInfo.Column("inWarranty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("warrantyType", new TableInfo.Column("warrantyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("disputeStatus", new TableInfo.Column("disputeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indices = new HashSet<>(1);
        indices.add(new TableInfo.Index("index_Warranty_productId", false, Arrays.asList("productId"), Arrays.asList("ASC")));
        TableInfo expected = new TableInfo("Warranty", columns, new HashSet<TableInfo.ForeignKey>(0), indices);
        TableInfo found = TableInfo.read(db, "Warranty");
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "Warranty(com.samsung.android.voc.myproduct.warranty.Warranty).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @SuppressWarnings("unchecked")
    private static List<RoomDatabase.Callback> callbacks(List list) {
        return list != null ? list : java.util.Collections.<RoomDatabase.Callback>emptyList();
    }
}
