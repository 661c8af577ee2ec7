/*
 * Stores account auth data in the SaAuth table through Room and reads it back either once or as a
 * stream. Writes go through the insertion adapter, which encrypts the access token, login id, user
 * id and imei with a shared EncryptionStringConverter and stores the other fields as plain text.
 * Reads decrypt those same four columns into DecryptedString values. Insert replaces on conflict
 * and remove deletes every row, and both are suspending calls run in a write transaction. Each
 * reader builds at most one AccountCachedData from the first row and yields null when the table is
 * empty.
 */
package com.samsung.android.voc.data.account.auth;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.voc.data.util.DecryptedString;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SaAuthDataDao_Impl extends SaAuthDataDao {
    private final RoomDatabase __db;
    /**
     * Built once per DAO and reused for every insert; its bind order must match the column list in
     * createQuery.
     */
    private final EntityInsertionAdapter<AccountCachedData> __insertionAdapterOfAccountCachedData;
    /**
     * Shared DELETE statement, acquired and released around each remove so the compiled statement
     * can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemove;
    /**
     * One converter instance serves bind and both readers, so encryption and decryption stay
     * paired for the same columns.
     */
    private final DecryptedString.EncryptionStringConverter __encryptionStringConverter = new DecryptedString.EncryptionStringConverter();

    public SaAuthDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountCachedData = new EntityInsertionAdapter<AccountCachedData>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts with a unique or primary key is
                // overwritten instead of failing the insert.
                return "INSERT OR REPLACE INTO `SaAuth` (`access_token`,`login_id`,`user_id`,`api_server_url`,`auth_server_url`,`birthday`,`imei`,`country_code`,`login_id_type`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountCachedData value) {
                // Indexes 1 to 9 follow the column list above; access token, login id, user id and
                // imei are encrypted before binding, and a null result from the converter binds
                // SQL NULL.
                String _tmp = __encryptionStringConverter.encrypt(value.getAccessToken());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                String _tmp_1 = __encryptionStringConverter.encrypt(value.getLoginID());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                String _tmp_2 = __encryptionStringConverter.encrypt(value.getUserId());
                if (_tmp_2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_2);
                }
                // Server URLs, birthday, country code and login id type are bound unencrypted.
                if (value.getApiServerURL() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getApiServerURL());
                }
                if (value.getAuthServerURL() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAuthServerURL());
                }
                if (value.getBirthday() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBirthday());
                }
                String _tmp_3 = __encryptionStringConverter.encrypt(value.getIMEI());
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_3);
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCountryCode());
                }
                if (value.getLoginIdType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLoginIdType());
                }
            }
        };
        this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in SaAuth is removed.
                final String _query = "DELETE FROM SaAuth";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final AccountCachedData accountData,
            final Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional write, so Room runs the callable on its
        // transaction dispatcher and resumes the continuation with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAccountCachedData.insert(accountData);
                    // If insert throws, this line is skipped and endTransaction rolls the write
                    // back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object remove(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins and released in finally even when the
                // delete throws, so the shared statement is never left held.
                final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfRemove.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public AccountCachedData getAuthData() {
        final String _sql = "SELECT * FROM SaAuth";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // maybeCopy is false and there is no cancellation signal, so the cursor is read directly
        // and must be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing from the result, so a schema mismatch
            // surfaces here instead of as wrong data.
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
            final int _cursorIndexOfLoginID = CursorUtil.getColumnIndexOrThrow(_cursor, "login_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfApiServerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "api_server_url");
            final int _cursorIndexOfAuthServerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_server_url");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfIMEI = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfLoginIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_id_type");
            final AccountCachedData _result;
            // Only the first row is mapped; an empty table returns null and any further rows are
            // ignored.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAccessToken);
                final DecryptedString _tmp_1;
                // Decrypts the four columns that bind encrypted; the other columns are passed
                // through as read.
                _tmp_1 = __encryptionStringConverter.decrypt(_tmp);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfLoginID);
                final DecryptedString _tmp_3;
                _tmp_3 = __encryptionStringConverter.decrypt(_tmp_2);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfUserId);
                final DecryptedString _tmp_5;
                _tmp_5 = __encryptionStringConverter.decrypt(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfApiServerURL);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAuthServerURL);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfBirthday);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfIMEI);
                final DecryptedString _tmp_10;
                _tmp_10 = __encryptionStringConverter.decrypt(_tmp_9);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfCountryCode);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfLoginIdType);
                // Argument order is access token, login id, user id, API URL, auth URL, birthday,
                // imei, country code, login id type, matching the insert binding.
                _result = new AccountCachedData(_tmp_1, _tmp_3, _tmp_5, _tmp_6, _tmp_7, _tmp_8, _tmp_10, _tmp_11, _tmp_12);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected Flowable<AccountCachedData> getAuthDataFlowableData() {
        final String _sql = "SELECT * FROM SaAuth";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room re-runs the callable each time a write such as insert or remove invalidates the
        // SaAuth table, and emits the mapped row; the false flag means the query runs outside a
        // transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"SaAuth"}, new Callable<AccountCachedData>() {
            @Override
            public AccountCachedData call() throws Exception {
                // The same acquired statement is reused on every emission, so only the cursor is
                // closed per run and the statement is released in finalize.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
                    final int _cursorIndexOfLoginID = CursorUtil.getColumnIndexOrThrow(_cursor, "login_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfApiServerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "api_server_url");
                    final int _cursorIndexOfAuthServerURL = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_server_url");
                    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    final int _cursorIndexOfIMEI = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfLoginIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_id_type");
                    final AccountCachedData _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfAccessToken);
                        final DecryptedString _tmp_1;
                        _tmp_1 = __encryptionStringConverter.decrypt(_tmp);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfLoginID);
                        final DecryptedString _tmp_3;
                        _tmp_3 = __encryptionStringConverter.decrypt(_tmp_2);
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfUserId);
                        final DecryptedString _tmp_5;
                        _tmp_5 = __encryptionStringConverter.decrypt(_tmp_4);
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfApiServerURL);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfAuthServerURL);
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfBirthday);
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfIMEI);
                        final DecryptedString _tmp_10;
                        _tmp_10 = __encryptionStringConverter.decrypt(_tmp_9);
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmp_12;
                        _tmp_12 = _cursor.getString(_cursorIndexOfLoginIdType);
                        _result = new AccountCachedData(_tmp_1, _tmp_3, _tmp_5, _tmp_6, _tmp_7, _tmp_8, _tmp_10, _tmp_11, _tmp_12);
                    } else {
                        // A null result is dropped by Room's stream rather than emitted, so
                        // subscribers see nothing while the table is empty.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared query statement once the callable is garbage-collected, since
            // the statement outlives each individual query run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
