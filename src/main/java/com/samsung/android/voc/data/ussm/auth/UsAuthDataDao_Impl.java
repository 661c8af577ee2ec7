/*
 * Persists UsAuth records through Room, passing the access token and unique id through an
 * encryption converter on the way in and through its decrypt on the way out. insert and remove are
 * suspending calls that run their work in a transaction through CoroutinesRoom. getAuthData is a
 * blocking lookup, and getAuthDataFlowableQuery is an Rx stream that re-queries on each change to
 * the UsAuth table. Both reads keep only records whose expiration is strictly above the given
 * value and map the first matching row, or give null when none match.
 */
package com.samsung.android.voc.data.ussm.auth;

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

public final class UsAuthDataDao_Impl extends UsAuthDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UsAuthData> __insertionAdapterOfUsAuthData;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  /**
   * One converter serves every bind and every read, so stored strings and the values read back go
   * through the same encrypt/decrypt pair.
   */
  private final DecryptedString.EncryptionStringConverter __encryptionStringConverter = new DecryptedString.EncryptionStringConverter();

  public UsAuthDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsAuthData = new EntityInsertionAdapter<UsAuthData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the old one instead of
        // failing, so saving again updates rather than errors.
        return "INSERT OR REPLACE INTO `UsAuth` (`result_code`,`access_token`,`guest`,`expiration`,`uniqueId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsAuthData value) {
        stmt.bindLong(1, value.getResultCode());
        final String _tmp;
        // The token is stored as the converter's encrypt output rather than as given. A null
        // result is bound as SQL NULL.
        _tmp = __encryptionStringConverter.encrypt(value.getAccessToken());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean column type, so guest is stored as 1 for true and 0 for false. The
        // readers map any nonzero value back to true.
        _tmp_1 = value.getGuest() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getExpiration());
        final String _tmp_2;
        _tmp_2 = __encryptionStringConverter.encrypt(value.getUniqueId());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UsAuth";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UsAuthData authData, final Continuation<? super Unit> continuation) {
    // The true flag has CoroutinesRoom run the callable inside a transaction on Room's own
    // executor, so the caller suspends instead of blocking. The returned Object is either the Unit
    // result or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUsAuthData.insert(authData);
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
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction. This returns it to the pool for the next remove even if the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
        __db.beginTransaction();
        try {
          // Deletes every UsAuth row with no filter, expired or not.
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
  public UsAuthData getAuthData(final long expiration) {
    // Strictly greater: a row with expiration 1000 is returned for an argument of 999 but not for
    // 1000. With several matches only the first row the cursor yields is mapped; with none the
    // method returns null.
    final String _sql = "SELECT * FROM UsAuth Where expiration > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiration);
    // This blocking read throws if it is called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "result_code");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
      final int _cursorIndexOfGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "guest");
      final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final UsAuthData _result;
      if(_cursor.moveToFirst()) {
        final int _tmpResultCode;
        _tmpResultCode = _cursor.getInt(_cursorIndexOfResultCode);
        final DecryptedString _tmpAccessToken;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAccessToken);
        }
        // Decrypt runs even when the column is NULL, so the converter receives null and decides
        // which DecryptedString to produce.
        _tmpAccessToken = __encryptionStringConverter.decrypt(_tmp);
        final boolean _tmpGuest;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGuest);
        _tmpGuest = _tmp_1 != 0;
        final long _tmpExpiration;
        _tmpExpiration = _cursor.getLong(_cursorIndexOfExpiration);
        final DecryptedString _tmpUniqueId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _tmpUniqueId = __encryptionStringConverter.decrypt(_tmp_2);
        _result = new UsAuthData(_tmpResultCode,_tmpAccessToken,_tmpGuest,_tmpExpiration,_tmpUniqueId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected Flowable<UsAuthData> getAuthDataFlowableQuery(final long expiration) {
    final String _sql = "SELECT * FROM UsAuth Where expiration > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiration);
    // RxRoom re-runs the callable on every invalidation of the UsAuth table. A null result emits
    // nothing rather than a null item, so subscribers only see updates while an unexpired row
    // exists.
    return RxRoom.createFlowable(__db, false, new String[]{"UsAuth"}, new Callable<UsAuthData>() {
      @Override
      public UsAuthData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "result_code");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "guest");
          final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final UsAuthData _result;
          if(_cursor.moveToFirst()) {
            final int _tmpResultCode;
            _tmpResultCode = _cursor.getInt(_cursorIndexOfResultCode);
            final DecryptedString _tmpAccessToken;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAccessToken);
            }
            _tmpAccessToken = __encryptionStringConverter.decrypt(_tmp);
            final boolean _tmpGuest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGuest);
            _tmpGuest = _tmp_1 != 0;
            final long _tmpExpiration;
            _tmpExpiration = _cursor.getLong(_cursorIndexOfExpiration);
            final DecryptedString _tmpUniqueId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _tmpUniqueId = __encryptionStringConverter.decrypt(_tmp_2);
            _result = new UsAuthData(_tmpResultCode,_tmpAccessToken,_tmpGuest,_tmpExpiration,_tmpUniqueId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the bound statement must stay usable for
          // later re-runs.
          _cursor.close();
        }
      }

      // Every re-run of call reuses the bound query object, so it is released only when this
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
