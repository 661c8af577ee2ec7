/*
 * Implements the PostDraft DAO over Room: an insert, a delete and a content update by draft ID,
 * and a per-user query. The insert and the query are wrapped in RxJava Singles and touch the
 * database only on subscription, on the subscribing thread. The delete and update run at once on
 * the calling thread. Each write runs in its own transaction, and the two SQL writes reuse pooled
 * statements that are acquired, bound and released around every call.
 */
package com.samsung.android.voc.club.ui.post;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostDraftDao_Impl extends PostDraftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PostDraft> __insertionAdapterOfPostDraft;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostDraft;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public PostDraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostDraft = new EntityInsertionAdapter<PostDraft>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a draftID of 0 into NULL so SQLite assigns a new autoincrement key. A
        // non-zero ID that already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `PostDraft` (`draftID`,`userID`,`draftType`,`draftModifyTime`,`draftData`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostDraft value) {
        // Bind positions follow the column list in the query: 1 draftID, 2 userID, 3 draftType, 4
        // draftModifyTime, 5 draftData. Null strings bind as SQL NULL.
        stmt.bindLong(1, value.getDraftID());
        stmt.bindLong(2, value.getUserID());
        stmt.bindLong(3, value.getDraftType());
        if (value.getDraftModifyTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDraftModifyTime());
        }
        if (value.getDraftData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDraftData());
        }
      }
    };
    this.__preparedStmtOfDeletePostDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostDraft WHERE draftID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PostDraft SET draftData= ? WHERE draftID = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insert(final PostDraft postDraft) {
    // fromCallable defers the insert until subscription and emits the row ID of the new or
    // replacing row. If the insert throws, endTransaction runs without setTransactionSuccessful
    // and the change is rolled back.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPostDraft.insertAndReturnId(postDraft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deletePostDraft(final long draftId) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostDraft.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, draftId);
    __db.beginTransaction();
    try {
      // An ID with no matching row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement to its pool even when the delete throws,
      // so the next call can acquire it.
      __preparedStmtOfDeletePostDraft.release(_stmt);
    }
  }

  @Override
  public void update(final long draftId, final String Content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // A null Content stores SQL NULL, which the draftData column allows.
    if (Content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Content);
    }
    // Content is bound first because it is the placeholder in SET; draftID is second, in WHERE.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, draftId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public Single<List<PostDraft>> getPostDrafsFromUserID(final int userID) {
    // draftModifyTime is a text column, so DESC orders it by string comparison, not by a parsed
    // time.
    final String _sql = "SELECT * FROM PostDraft WHERE userID = ? ORDER BY draftModifyTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createSingle(new Callable<List<PostDraft>>() {
      @Override
      public List<PostDraft> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws rather
          // than reading the wrong one.
          final int _cursorIndexOfDraftID = CursorUtil.getColumnIndexOrThrow(_cursor, "draftID");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfDraftType = CursorUtil.getColumnIndexOrThrow(_cursor, "draftType");
          final int _cursorIndexOfDraftModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draftModifyTime");
          final int _cursorIndexOfDraftData = CursorUtil.getColumnIndexOrThrow(_cursor, "draftData");
          // No matching rows gives an empty list, never null.
          final List<PostDraft> _result = new ArrayList<PostDraft>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpBaseID;
            _tmpBaseID = _cursor.getLong(_cursorIndexOfDraftID);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserID);
            final int _tmpDraftType;
            _tmpDraftType = _cursor.getInt(_cursorIndexOfDraftType);
            final String _tmpDraftModifyTime;
            if (_cursor.isNull(_cursorIndexOfDraftModifyTime)) {
              _tmpDraftModifyTime = null;
            } else {
              _tmpDraftModifyTime = _cursor.getString(_cursorIndexOfDraftModifyTime);
            }
            final String _tmpDraftData;
            if (_cursor.isNull(_cursorIndexOfDraftData)) {
              _tmpDraftData = null;
            } else {
              _tmpDraftData = _cursor.getString(_cursorIndexOfDraftData);
            }
            _result.add(new PostDraft(_tmpBaseID,_tmpUserId,_tmpDraftType,_tmpDraftModifyTime,_tmpDraftData));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room once the callable is garbage collected, so the bound
        // query stays usable for every subscription until then.
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
