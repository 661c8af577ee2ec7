/*
 * Builds and checks the schema of the two auth tables. Room calls createAllTables on a fresh
 * database, dropAllTables when it recreates it, the migrate hooks around a migration, and
 * onValidateSchema to compare the live tables with what the code expects. The CREATE statements
 * and the column maps in onValidateSchema describe the same schema, so a change to one must be
 * made to the other.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.samsung.android.voc.data.auth.AuthDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The open delegate of the US and account auth database (data.auth.AuthDatabase_Impl, version 5):
 * creates, drops and checks its two tables, UsAuth (the US token, one row a user or device id)
 * and SaAuth (the account's cached sign-in), with the columns their DAOs read and write.
 */
public final class AuthDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Primary key is uniqueId; access_token is the only nullable column, matching the notNull
     * flags checked in onValidateSchema.
     */
    private static final String US_AUTH = "CREATE TABLE IF NOT EXISTS `UsAuth` (`result_code` INTEGER NOT NULL, `access_token` TEXT, `guest` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `uniqueId` TEXT NOT NULL, PRIMARY KEY(`uniqueId`))";
    /**
     * Primary key is user_id; birthday, imei, country_code and login_id_type may be null, and the
     * rest are NOT NULL, as onValidateSchema expects.
     */
    private static final String SA_AUTH = "CREATE TABLE IF NOT EXISTS `SaAuth` (`access_token` TEXT NOT NULL, `login_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `api_server_url` TEXT NOT NULL, `auth_server_url` TEXT NOT NULL, `birthday` TEXT, `imei` TEXT, `country_code` TEXT, `login_id_type` TEXT, PRIMARY KEY(`user_id`))";

    private final AuthDatabase_Impl db;

    public AuthDatabaseOpenDelegate(AuthDatabase_Impl db) {
        // Version 5 with identity hash and legacy hash both "auth-5"; Room compares the hash
        // stored in the database with these to detect a schema that does not match the code.
        super(5, "auth-5", "auth-5");
        this.db = db;
    }

    @Override
    public void createAllTables(@NonNull SQLiteConnection connection) {
        SQLite.execSQL(connection, US_AUTH);
        SQLite.execSQL(connection, SA_AUTH);
        // The index on user_id also appears in the expected SaAuth indices, so removing it here
        // would make validation fail.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_SaAuth_user_id` ON `SaAuth` (`user_id`)");
    }

    @Override
    public void dropAllTables(@NonNull SQLiteConnection connection) {
        // Neither table declares foreign keys (both expected foreign-key sets are empty), so the
        // drop order does not matter.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UsAuth`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SaAuth`");
    }

    @Override
    public void onCreate(@NonNull SQLiteConnection connection) {
    }

    @Override
    public void onOpen(@NonNull SQLiteConnection connection) {
        // The invalidation tracker (the DAO's Flowable re-runs its query on a change) starts on open.
        AuthDatabase_Impl.initInvalidationTracker(db, connection);
    }

    @Override
    public void onPreMigrate(@NonNull SQLiteConnection connection) {
        // Room's step before a migration: drops the triggers that keep FTS tables in sync, which
        // the migration would otherwise trip over.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(@NonNull SQLiteConnection connection) {
    }

    @NonNull
    @Override
    public ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
        HashMap<String, TableInfo.Column> us = new HashMap<>();
        // The last argument is the primary-key position: 0 means not part of the key, and 1 marks
        // the single key column (uniqueId here, user_id below).
        us.put("result_code", column("result_code", "INTEGER", true, 0));
        us.put("access_token", column("access_token", "TEXT", false, 0));
        us.put("guest", column("guest", "INTEGER", true, 0));
        us.put("expiration", column("expiration", "INTEGER", true, 0));
        us.put("uniqueId", column("uniqueId", "TEXT", true, 1));
        ValidationResult result = check(connection, new TableInfo("UsAuth", us, new HashSet<>(), new HashSet<>()),
                "com.samsung.android.voc.data.ussm.auth.UsAuthData");
        // Stops at the first mismatch, so SaAuth is not checked while UsAuth is invalid.
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> sa = new HashMap<>();
        sa.put("access_token", column("access_token", "TEXT", true, 0));
        sa.put("login_id", column("login_id", "TEXT", true, 0));
        sa.put("user_id", column("user_id", "TEXT", true, 1));
        sa.put("api_server_url", column("api_server_url", "TEXT", true, 0));
        sa.put("auth_server_url", column("auth_server_url", "TEXT", true, 0));
        sa.put("birthday", column("birthday", "TEXT", false, 0));
        sa.put("imei", column("imei", "TEXT", false, 0));
        sa.put("country_code", column("country_code", "TEXT", false, 0));
        sa.put("login_id_type", column("login_id_type", "TEXT", false, 0));
        HashSet<TableInfo.Index> indices = new HashSet<>();
        indices.add(new TableInfo.Index("index_SaAuth_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        return check(connection, new TableInfo("SaAuth", sa, new HashSet<>(), indices),
                "com.samsung.android.voc.data.account.auth.AccountCachedData");
    }

    private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
        // No default value is expected for any column; CREATED_FROM_ENTITY marks the column as
        // coming from the entity definition.
        return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
    }

    private static ValidationResult check(SQLiteConnection connection, TableInfo expected, String entity) {
        // Reads the table as it exists in the database. If any column, index or foreign key
        // differs, the message reads "UsAuth(com.samsung.android.voc.data.ussm.auth.UsAuthData).\n
        // Expected:\n…\n Found:\n…".
        TableInfo existing = TableInfo.read(connection, expected.name);
        if (!expected.equals(existing)) {
            return new ValidationResult(false, expected.name + "(" + entity + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new ValidationResult(true, null);
    }
}
