/*
 * Reads and writes BannerVideo rows holding per-URL mute state, play state and playback position
 * in a Room table. Writes are suspend calls run through CoroutinesRoom inside an explicit
 * transaction. A one-shot lookup by URL returns at most one row, and a LiveData variant re-runs
 * the same query whenever the invalidation tracker reports a change to the table.
 */
package com.samsung.android.voc.home.banner.video;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BannerVideoDao_Impl implements BannerVideoDao {
  private final RoomDatabase __db;

  /**
   * Shared by insertVideo and update, so both behave as insert-or-replace.
   */
  private final EntityInsertionAdapter<BannerVideo> __insertionAdapterOfBannerVideo;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public BannerVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerVideo = new EntityInsertionAdapter<BannerVideo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT id, while a
        // non-zero id replaces the row with that id. A clash on the unique video_url index also
        // replaces the old row, so one URL never has two rows.
        return "INSERT OR REPLACE INTO `BannerVideos` (`_id`,`video_url`,`mute_state`,`playback_position`,`play_state`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerVideo value) {
        stmt.bindLong(1, value.getId());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoUrl());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and on reading any non-zero value means true.
        _tmp = value.getMuteState() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getPlaybackPosition());
        final int _tmp_1;
        _tmp_1 = value.getPlayState() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    // Reusable statement that sets playback_position on the row matching a URL.
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BannerVideos SET playback_position = ? WHERE video_url = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BannerVideos";
        return _query;
      }
    };
  }

  @Override
  public Object insertVideo(final BannerVideo video, Continuation<? super Long> $completion) {
    // The true flag runs the callable as a transaction. If the insert throws before
    // setTransactionSuccessful, endTransaction in finally rolls it back. insertAndReturnId yields
    // the row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfBannerVideo.insertAndReturnId(video);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final BannerVideo video, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the same insert-or-replace adapter, so updating a video that has no row inserts
          // it rather than doing nothing.
          __insertionAdapterOfBannerVideo.insert(video);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and handed back in finally, after
        // endTransaction, so it is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getVideo(final String videoUrl, Continuation<? super BannerVideo> $completion) {
    final String _sql = "SELECT * FROM BannerVideos WHERE video_url = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null URL binds SQL NULL, and because video_url = NULL matches no row, the result is then
    // null.
    if (videoUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUrl);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<BannerVideo>() {
      @Override
      public BannerVideo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfMuteState = CursorUtil.getColumnIndexOrThrow(_cursor, "mute_state");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
          final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
          final BannerVideo _result;
          // The unique index allows at most one match; with no row the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final boolean _tmpMuteState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMuteState);
            _tmpMuteState = _tmp != 0;
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final boolean _tmpPlayState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayState);
            _tmpPlayState = _tmp_1 != 0;
            _result = new BannerVideo(_tmpId,_tmpVideoUrl,_tmpMuteState,_tmpPlaybackPosition,_tmpPlayState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query, so the statement is released right after its single use.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<BannerVideo> getLiveDataVideo(final String videoUrl) {
    final String _sql = "SELECT * FROM BannerVideos WHERE video_url = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUrl);
    }
    // The callable runs again each time BannerVideos changes while the LiveData is observed. For
    // that reason the statement cannot be released after each run and is released in finalize
    // instead.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BannerVideos"}, false, new Callable<BannerVideo>() {
      @Override
      public BannerVideo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfMuteState = CursorUtil.getColumnIndexOrThrow(_cursor, "mute_state");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
          final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
          final BannerVideo _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final boolean _tmpMuteState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMuteState);
            _tmpMuteState = _tmp != 0;
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final boolean _tmpPlayState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayState);
            _tmpPlayState = _tmp_1 != 0;
            _result = new BannerVideo(_tmpId,_tmpVideoUrl,_tmpMuteState,_tmpPlaybackPosition,_tmpPlayState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
