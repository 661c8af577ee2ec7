/*
 * Implements SaAuthDataDao on a Room database for the SaAuth table. insert writes one
 * AccountCachedData row with INSERT OR REPLACE, remove deletes every row, and both run as
 * coroutine calls inside a transaction. getAuthDataFlowableData returns a Flowable that reruns its
 * query whenever Room sees SaAuth change, mapping the first row back to AccountCachedData, or null
 * when the table is empty. The access token, login id, user id and imei columns pass through one
 * shared EncryptionStringConverter, encrypted on write and decrypted on read. The other five
 * columns are stored as plain text.
 */
package com.samsung.android.voc.common.account.auth;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaAuthDataDao_Impl extends SaAuthDataDao {
  // Every statement and query below runs against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountCachedData> __insertionAdapterOfAccountCachedData;

  // One converter instance serves both writes in bind and reads in the query callback.
  private final DecryptedString.EncryptionStringConverter __encryptionStringConverter = new DecryptedString.EncryptionStringConverter();

  // Reusable DELETE statement; acquire and release let it be compiled once and shared between
  // calls.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public SaAuthDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountCachedData = new EntityInsertionAdapter<AccountCachedData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indices 1 to 9 in bind below, so reordering one
        // requires reordering the other. OR REPLACE makes a row that conflicts on a unique or
        // primary key replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `SaAuth` (`access_token`,`login_id`,`user_id`,`api_server_url`,`auth_server_url`,`birthday`,`imei`,`country_code`,`login_id_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountCachedData value) {
        // A null from encrypt is stored as SQL NULL rather than as a string; the same pattern
        // holds for every column.
        final String _tmp_access_token = __encryptionStringConverter.encrypt(value.getAccessToken());
        if (_tmp_access_token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp_access_token);
        }
        final String _tmp_login_id = __encryptionStringConverter.encrypt(value.getLoginID());
        if (_tmp_login_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_login_id);
        }
        final String _tmp_user_id = __encryptionStringConverter.encrypt(value.getUserId());
        if (_tmp_user_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_user_id);
        }
        // Server URLs, birthday, country code and login id type bind without encryption.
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
        // Column 7 is encrypted like the first three.
        final String _tmp_imei = __encryptionStringConverter.encrypt(value.getIMEI());
        if (_tmp_imei == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_imei);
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
        final String _query = "DELETE FROM SaAuth";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AccountCachedData accountData,
      final Continuation<? super Unit> continuation) {
    // The true flag tells Room this block runs in a transaction; completion is delivered through
    // the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccountCachedData.insert(accountData);
          // Without setTransactionSuccessful, endTransaction in finally rolls back, so an
          // exception from insert leaves the table unchanged.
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
        // Acquired before the transaction and released in finally after it ends, so the statement
        // returns to the shared pool even when the delete throws.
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
  protected Flowable<AccountCachedData> getAuthDataFlowableData() {
    final String _sql = "SELECT * FROM SaAuth";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing SaAuth makes Room rerun the callable after writes to that table and emit the fresh
    // result; false means the read itself is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"SaAuth"}, new Callable<AccountCachedData>() {
      @Override
      public AccountCachedData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails with an exception when the table lacks a column, instead
          // of reading from a wrong index.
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
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final DecryptedString _tmp_accessToken;
            final String _tmp;
            // Each column checks isNull first, so SQL NULL becomes a Java null rather than a value
            // from getString.
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAccessToken);
            }
            // The stored text, or null, goes to decrypt, which produces the DecryptedString field;
            // the other three encrypted columns follow the same steps.
            _tmp_accessToken = __encryptionStringConverter.decrypt(_tmp);
            final DecryptedString _tmp_loginID;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLoginID)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLoginID);
            }
            _tmp_loginID = __encryptionStringConverter.decrypt(_tmp_1);
            final DecryptedString _tmp_userId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            _tmp_userId = __encryptionStringConverter.decrypt(_tmp_2);
            final String _tmp_apiServerURL;
            if (_cursor.isNull(_cursorIndexOfApiServerURL)) {
              _tmp_apiServerURL = null;
            } else {
              _tmp_apiServerURL = _cursor.getString(_cursorIndexOfApiServerURL);
            }
            final String _tmp_authServerURL;
            if (_cursor.isNull(_cursorIndexOfAuthServerURL)) {
              _tmp_authServerURL = null;
            } else {
              _tmp_authServerURL = _cursor.getString(_cursorIndexOfAuthServerURL);
            }
            final String _tmp_birthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmp_birthday = null;
            } else {
              _tmp_birthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final DecryptedString _tmp_IMEI;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIMEI)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfIMEI);
            }
            _tmp_IMEI = __encryptionStringConverter.decrypt(_tmp_3);
            final String _tmp_countryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmp_countryCode = null;
            } else {
              _tmp_countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmp_loginIdType;
            if (_cursor.isNull(_cursorIndexOfLoginIdType)) {
              _tmp_loginIdType = null;
            } else {
              _tmp_loginIdType = _cursor.getString(_cursorIndexOfLoginIdType);
            }
            // The argument order mirrors the column order of the SaAuth insert.
            _result = new AccountCachedData(_tmp_accessToken,_tmp_loginID,_tmp_userId,_tmp_apiServerURL,_tmp_authServerURL,_tmp_birthday,_tmp_IMEI,_tmp_countryCode,_tmp_loginIdType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so every rerun releases its cursor even if mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters need to be supplied to the database from outside.
    return Collections.emptyList();
  }
}
