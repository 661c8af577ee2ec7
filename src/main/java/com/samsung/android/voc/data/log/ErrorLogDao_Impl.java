/*
 * Writes and reads rows of the ErrorLog table through Room. The constructor builds an insert
 * adapter and a reusable delete statement, both bound to the same database. insert runs the
 * adapter in its own transaction and returns the new row id. query reads the newest rows by
 * descending _id and maps each cursor row into an ErrorLog.
 */
package com.samsung.android.voc.data.log;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ErrorLogDao_Impl implements ErrorLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ErrorLog> __insertionAdapterOfErrorLog;

  private final SharedSQLiteStatement __preparedStmtOfArrange;

  public ErrorLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfErrorLog = new EntityInsertionAdapter<ErrorLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an ErrorLog whose id is 0 as NULL rather than a literal 0 key. OR
        // ABORT makes a key conflict fail the insert with an exception instead of replacing the
        // row.
        return "INSERT OR ABORT INTO `ErrorLog` (`_id`,`tag`,`message`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorLog value) {
        // Placeholders are bound in column order _id, tag, message, time, and each null string is
        // bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
      }
    };
    this.__preparedStmtOfArrange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the rows with the N highest _id values, where N is bound to the placeholder:
        // with ids 1 to 10 and N = 3, rows 1 to 7 are deleted.
        final String _query = "DELETE FROM ErrorLog WHERE _id  NOT IN (SELECT _id FROM ErrorLog ORDER BY _id DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ErrorLog errorLog) {
    // The transaction makes the insert atomic. If insertAndReturnId throws,
    // setTransactionSuccessful is never reached and endTransaction in finally rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfErrorLog.insertAndReturnId(errorLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ErrorLog> query(final int limit) {
    // Newest first: with ids 1 to 5 and limit 3 the result holds ids 5, 4, 3. SQLite treats a
    // negative limit as no limit, and an empty table yields an empty list, not null.
    final String _sql = "SELECT * FROM ErrorLog ORDER BY _id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ErrorLog> _result = new ArrayList<ErrorLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ErrorLog _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String tag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          tag = null;
        } else {
          tag = _cursor.getString(_cursorIndexOfTag);
        }
        final String message;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          message = null;
        } else {
          message = _cursor.getString(_cursorIndexOfMessage);
        }
        final String time;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          time = null;
        } else {
          time = _cursor.getString(_cursorIndexOfTime);
        }
        _item = new ErrorLog(id,tag,message,time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query object in finally frees both even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
