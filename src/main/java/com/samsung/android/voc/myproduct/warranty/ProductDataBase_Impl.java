/*
 * Provides the concrete database for the single Warranty table and lazily hands out one shared
 * WarrantyDao_Impl. createOpenHelper places an anonymous delegate inside SchemaOpenCallback. That
 * delegate creates, drops, validates and opens the schema, and it reaches the inherited callbacks
 * list and database field through the static helpers at the bottom. When the database opens, the
 * connection is stored and the change tracker is initialised before any registered callbacks run.
 * No automatic migrations or migration specs are supplied.
 */
package com.samsung.android.voc.myproduct.warranty;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseDatabase;
import unnamed.DatabaseConfig;
import unnamed.DbUtils;
import unnamed.MigrationSpec;
import unnamed.SchemaMigration;
import unnamed.SchemaOpenCallback;
import unnamed.SqlDatabase;
import unnamed.SqlOpenHelper;
import unnamed.TableChangeTracker;
import unnamed.TableSchema;
import unnamed.WarrantyDao;
import unnamed.WarrantyDao_Impl;

public final class ProductDataBase_Impl extends ProductDataBase {
    /**
     * Cached DAO. It is volatile so that a reference written under the lock in getProductDao is
     * visible to threads reading it on the unlocked fast path.
     */
    public volatile WarrantyDao warrantyDao;

	@Override
	public WarrantyDao getProductDao() {
		// This fast path avoids locking once the DAO exists. The second null check inside the
		// synchronized block stops two threads that both saw null from each building an instance.
		if (warrantyDao != null) {
			return warrantyDao;
		}
		synchronized (this) {
			if (warrantyDao == null) {
				warrantyDao = new WarrantyDao_Impl(this);
			}
			return warrantyDao;
		}
	}

	@Override
	public TableChangeTracker createInvalidationTracker() {
		HashMap<String, String> shadowTablesMap = new HashMap<>(0);
		HashMap<String, Set<String>> viewTables = new HashMap<>(0);
		// No shadow tables or views are mapped, so only the Warranty table is watched for changes.
		return new TableChangeTracker(this,shadowTablesMap, viewTables, "Warranty");
	}

	@Override
	public SqlOpenHelper createOpenHelper(DatabaseConfig config) {
		// The two hash strings after the delegate go to SchemaOpenCallback. The first equals the
		// value that createAllTables stores in room_master_table.
		SchemaOpenCallback callback = new SchemaOpenCallback(config, new SchemaOpenCallback.Delegate(1) {
			@Override
			public void createAllTables(SqlDatabase db) {
				db.execute("CREATE TABLE IF NOT EXISTS `Warranty` (`productId` INTEGER NOT NULL, `warrantyDate` TEXT, `inWarranty` INTEGER NOT NULL, `warrantyType` TEXT, `disputeStatus` TEXT, PRIMARY KEY(`productId`))");
				db.execute("CREATE INDEX IF NOT EXISTS `index_Warranty_productId` ON `Warranty` (`productId`)");
				db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// INSERT OR REPLACE keeps a single row under the fixed id and overwrites any
				// earlier hash instead of failing on the primary key.
				db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a3ee3e9ae6257d6449f6ecb6cf05de8')");
			}

			@Override
			public void dropAllTables(SqlDatabase db) {
				db.execute("DROP TABLE IF EXISTS `Warranty`");
				// The callbacks list is null when none were registered. All three helpers return
				// that same list, so the loop walks each registered callback in order.
				if (ProductDataBase_Impl.getDropCallbacksA(ProductDataBase_Impl.this) != null) {
					int size = ProductDataBase_Impl.getDropCallbacksB(ProductDataBase_Impl.this).size();
					for (int i = 0; i < size; i++) {
						ProductDataBase_Impl.getDropCallbacksC(ProductDataBase_Impl.this).get(i).onDestructiveMigration(db);
					}
				}

			}

			@Override
			public void onCreate(SqlDatabase db) {
				if (ProductDataBase_Impl.getOpenCallbacksA(ProductDataBase_Impl.this) != null) {
					int size = ProductDataBase_Impl.getOpenCallbacksB(ProductDataBase_Impl.this).size();
					for (int i = 0; i < size; i++) {
						ProductDataBase_Impl.getOpenCallbacksC(ProductDataBase_Impl.this).get(i).onCreate(db);
					}
				}

			}

			@Override
			public void onOpen(SqlDatabase db) {
				// The field is set first, so both the tracker initialisation and the callbacks see
				// this connection already stored on the database.
				ProductDataBase_Impl.setDatabaseConnection(ProductDataBase_Impl.this, db);
				ProductDataBase_Impl.initializeInternal(ProductDataBase_Impl.this, db);
				if (ProductDataBase_Impl.getCreateCallbacksA(ProductDataBase_Impl.this) != null) {
					int size = ProductDataBase_Impl.getCreateCallbacksB(ProductDataBase_Impl.this).size();
					for (int i = 0; i < size; i++) {
						ProductDataBase_Impl.getCreateCallbacksC(ProductDataBase_Impl.this).get(i).onOpen(db);
					}
				}
			}

			@Override
			public void onPostMigrate( SqlDatabase db) {
			}

			@Override
			public void onPreMigrate(SqlDatabase db) {
				DbUtils.dropFtsTriggers(db);
			}

			@Override
			public SchemaOpenCallback.ValidationResult validateSchema(SqlDatabase db) {
				// The expected layout mirrors the create statement: productId and inWarranty are
				// non-null, and the TEXT columns are nullable. Only productId gets 1 instead of 0
				// in the fourth argument, matching its single-column primary key.
				HashMap<String, TableSchema.Column> columns = new HashMap<>(5);
				columns.put("productId", new TableSchema.Column("productId", "INTEGER", true, 1, null, 1));
				columns.put("warrantyDate", new TableSchema.Column("warrantyDate", "TEXT", false, 0, null, 1));
				columns.put("inWarranty", new TableSchema.Column("inWarranty", "INTEGER", true, 0, null, 1));
				columns.put("warrantyType", new TableSchema.Column("warrantyType", "TEXT", false, 0, null, 1));
				columns.put("disputeStatus", new TableSchema.Column("disputeStatus", "TEXT", false, 0, null, 1));
				HashSet<TableSchema.ForeignKey> foreignKeys = new HashSet<>(0);
				HashSet<TableSchema.Index> indices = new HashSet<>(1);
				// The index must match exactly: its name, non-unique, with one ascending productId
				// column. A missing or renamed index fails validation.
				indices.add(new TableSchema.Index("index_Warranty_productId", false, Arrays.asList("productId"), Arrays.asList("ASC")));
				TableSchema expected = new TableSchema("Warranty", columns, foreignKeys, indices);
				TableSchema found = TableSchema.read(db, "Warranty");
				// Any difference in columns, foreign keys or indices yields a failed result whose
				// message prints both schemas. A match returns success with no message.
				if (!expected.equals(found)) {
					return new SchemaOpenCallback.ValidationResult(false, "Warranty(com.samsung.android.voc.myproduct.warranty.Warranty)."
							+ "\n Expected:\n" + expected + "\n Found:\n" + found);
				}
				return new SchemaOpenCallback.ValidationResult(true, null);
			}
		}, "2a3ee3e9ae6257d6449f6ecb6cf05de8", "867e446b50aabc0b4d88230add27fbc3");
		// The context and file name come from config; config.helperFactory decides which helper
		// implementation is built around this callback.
		SqlOpenHelper.Config builder = SqlOpenHelper.Config.builder(config.context)
				.name(config.name)
				.callback(callback)
				.build();
		return config.helperFactory.create(builder);
	}

	@Override
	public List<SchemaMigration> createAutoMigrations(Map<Class<? extends MigrationSpec>, MigrationSpec> map) {
		// There are no automatic migrations, so the map argument is ignored and an empty list is
		// returned.
		return Arrays.asList(new SchemaMigration[0]);
	}

	@Override
	public Set<Class<? extends MigrationSpec>> getAutoMigrationSpecs() {
		return new HashSet<>();
	}

	@Override
	public Map<Class<?>, List<Class<?>>> getDaoDependencies() {
		HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
		// Only WarrantyDao is listed, paired with the converter classes its implementation
		// reports.
		_typeConvertersMap.put(WarrantyDao.class, WarrantyDao_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}

	/**
	 * Stores the connection in the inherited database field and returns that same object.
	 */
	public static SqlDatabase setDatabaseConnection(ProductDataBase_Impl productDataBase_Impl, SqlDatabase database) {
		productDataBase_Impl.database = database;
		return database;
	}

	public static void initializeInternal(ProductDataBase_Impl productDataBase_Impl, SqlDatabase database) {
		productDataBase_Impl.initChangeTracker(database);
	}

	/**
	 * All nine callbacks helpers return the same inherited callbacks field and differ only in
	 * name.
	 */
	public static List<BaseDatabase.Callback> getDropCallbacksA(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}

	public static List<BaseDatabase.Callback> getDropCallbacksB(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}

	public static List<BaseDatabase.Callback> getDropCallbacksC(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}

	public static List<BaseDatabase.Callback> getOpenCallbacksA(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}

	public static List<BaseDatabase.Callback> getOpenCallbacksB(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}

	public static List<BaseDatabase.Callback> getOpenCallbacksC(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}

	public static List<BaseDatabase.Callback> getCreateCallbacksA(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}

	public static List<BaseDatabase.Callback> getCreateCallbacksB(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}

	public static List<BaseDatabase.Callback> getCreateCallbacksC(ProductDataBase_Impl productDataBase_Impl) {
		return productDataBase_Impl.callbacks;
	}
}
