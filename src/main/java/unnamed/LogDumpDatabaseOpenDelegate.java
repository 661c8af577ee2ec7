/*
 * Room calls this delegate to build, remove and check the single ErrorLog table. Creating and
 * dropping run fixed SQL, and validation compares the table read from the open database with the
 * four expected columns. A mismatch fails the open, with both table descriptions in the message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The open delegate of the log dump database (data.log.LogDumpDatabase_Impl): creates, drops and
 * checks its one table, ErrorLog, with the columns its DAO reads and writes.
 */
public final class LogDumpDatabaseOpenDelegate extends RoomOpenDelegate {
    public LogDumpDatabaseOpenDelegate(RoomDatabase db) {
        // Version 1, with the same string as both the identity hash and the legacy hash, which
        // Room matches against the hash stored in the database file.
        super(1, "errorlog-1", "errorlog-1");
    }

    @Override
    public void createAllTables(@NonNull SQLiteConnection connection) {
        // IF NOT EXISTS lets this run on a file that already has the table, and AUTOINCREMENT
        // keeps _id rising so a deleted row's id is never reused.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ErrorLog` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `message` TEXT, `time` TEXT)");
    }

    @Override
    public void dropAllTables(@NonNull SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ErrorLog`");
    }

    @Override
    public void onCreate(@NonNull SQLiteConnection connection) {
    }

    @Override
    public void onOpen(@NonNull SQLiteConnection connection) {
    }

    @Override
    public void onPreMigrate(@NonNull SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(@NonNull SQLiteConnection connection) {
    }

    @NonNull
    @Override
    public ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // Only _id is not null and sits at primary key position 1; the other columns are nullable
        // and not part of the key (position 0).
        columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo expected = new TableInfo("ErrorLog", columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(connection, "ErrorLog");
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "ErrorLog(com.samsung.android.voc.data.log.ErrorLog).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new ValidationResult(true, null);
    }
}
