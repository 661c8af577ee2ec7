/*
 * Implements SearchCommunityRemoteKeyDao with Room, storing one remote-key record (search type,
 * next page, promoted count) per insert and reading or deleting records by search type. Each
 * public method hands its work to CoroutinesRoom.execute, which returns the result to the
 * suspending caller through the given Continuation. The insert and delete run inside an explicit
 * database transaction. The read runs without one. The search type is stored as the enum
 * constant's name through the two private converters, so the column text and the enum names must
 * match exactly.
 */
package com.samsung.android.voc.common.database.memory;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchCommunityRemoteKeyDao_Impl implements SearchCommunityRemoteKeyDao {
  // Database that every statement, query and transaction in this class goes through.
  private final RoomDatabase __db;

  // Binds a SearchCommunityRemoteKey to the insert statement. Because of OR REPLACE, a row that
  // conflicts on a unique constraint is overwritten instead of making the insert fail.
  private final EntityInsertionAdapter<SearchCommunityRemoteKey> __insertionAdapterOfSearchCommunityRemoteKey;

  // Single delete statement reused across calls. Each call must release what it acquires so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteKey;

  public SearchCommunityRemoteKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchCommunityRemoteKey = new EntityInsertionAdapter<SearchCommunityRemoteKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchCommunityRemoteKey` (`searchType`,`nextPage`,`promotedCount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchCommunityRemoteKey value) {
        // A null search type is stored as SQL NULL. Otherwise the constant's name is stored, for
        // example CONTEST becomes "CONTEST".
        if (value.getSearchType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, __SearchPostType_enumToString(value.getSearchType()));
        }
        // Columns 2 and 3 are bound as longs from the entity's int getters.
        stmt.bindLong(2, value.getNextPage());
        stmt.bindLong(3, value.getPromotedCount());
      }
    };
    this.__preparedStmtOfDeleteRemoteKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM SearchCommunityRemoteKey WHERE searchType = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SearchCommunityRemoteKey key,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable in its transaction context, so the write does
    // not run on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back. Otherwise endTransaction commits it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchCommunityRemoteKey.insert(key);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRemoteKey(final SearchPostType searchType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction opens. The statement is released in the
        // finally block after endTransaction, so it goes back for reuse even when the delete
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteKey.acquire();
        int _argIndex = 1;
        // A null type is bound as NULL, and in SQL "searchType = NULL" matches no row, so a null
        // argument deletes nothing.
        if (searchType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, __SearchPostType_enumToString(searchType));
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRemoteKey.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getRemoteKey(final SearchPostType searchType,
      final Continuation<? super SearchCommunityRemoteKey> continuation) {
    final String _sql = "SELECT * FROM SearchCommunityRemoteKey WHERE searchType = ?";
    // The query is acquired with one argument slot and bound on the calling thread, before the
    // callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __SearchPostType_enumToString(searchType));
    }
    // The signal gives Room a handle to cancel the read when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SearchCommunityRemoteKey>() {
      @Override
      public SearchCommunityRemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name. A missing column throws instead of reading a wrong
          // index.
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfPromotedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "promotedCount");
          final SearchCommunityRemoteKey _result;
          // Only the first matching row is read. When no row matches, the coroutine resumes with
          // null.
          if (_cursor.moveToFirst()) {
            final SearchPostType _tmpSearchType;
            // Unknown stored text, such as a lower-case "all", makes the converter throw
            // IllegalArgumentException, which fails the read.
            _tmpSearchType = __SearchPostType_stringToEnum(_cursor.getString(_cursorIndexOfSearchType));
            final int _tmpNextPage;
            _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            final int _tmpPromotedCount;
            _tmpPromotedCount = _cursor.getInt(_cursorIndexOfPromotedCount);
            _result = new SearchCommunityRemoteKey(_tmpSearchType,_tmpNextPage,_tmpPromotedCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to Room's pool whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Maps each listed constant to its own name and passes null through as null. The default branch
  // is reached only by a constant not listed here.
  private String __SearchPostType_enumToString(final SearchPostType _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case ALL: return "ALL";
      case NORMAL: return "NORMAL";
      case CONTEST_ALL: return "CONTEST_ALL";
      case CONTEST: return "CONTEST";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  // Inverse of the enum-to-string mapping. Matching is exact and case-sensitive, so any text other
  // than the four names throws.
  private SearchPostType __SearchPostType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "ALL": return SearchPostType.ALL;
      case "NORMAL": return SearchPostType.NORMAL;
      case "CONTEST_ALL": return SearchPostType.CONTEST_ALL;
      case "CONTEST": return SearchPostType.CONTEST;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  // Returns an empty list, because the enum column is handled by the private converters and no
  // separate type converter class is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
