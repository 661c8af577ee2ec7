/*
 * Keeps Post objects in a Room table named Post: it saves one post, deletes one by id, and watches
 * one row by id as LiveData. insert and delete are Kotlin suspend calls run through
 * CoroutinesRoom.execute, and each runs in its own transaction. get re-runs its query whenever the
 * invalidation tracker reports a change to the Post table, so writes made by insert and delete
 * reach its observers. Object-valued fields are written as JSON strings by the converter instances
 * and parsed back on read, so the insert column list, the bind indexes and the column names read
 * in get must all agree.
 */
package com.samsung.android.voc.common.database.model;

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

import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.LikedUserList;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ThumbnailInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PostDao_Impl implements PostDao {
  /**
   * Database handle shared by every operation below; it supplies the transactions, the query
   * execution and the invalidation tracker that drives get.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it pairs the INSERT SQL with the
   * bind method that maps a Post onto its placeholders.
   */
  private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  /**
   * A single compiled DELETE reused across calls; each use must acquire it and then release it, as
   * delete does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Each converter instance is shared by every bind and every read. Writes call toJson and reads
   * call fromJson, except for Post.Converter, which uses its boolean-list pair.
   */
  private final UserInfo.Converter __userInfo_converter = new UserInfo.Converter();

  private final LikedUserList.Converter __likedUserList_converter = new LikedUserList.Converter();

  private final ThumbnailInfo.Converter __thumbnailInfo_converter = new ThumbnailInfo.Converter();

  private final Post.Converter __Post_converter = new Post.Converter();

  private final FileInfo.Converter __fileInfo_converter = new FileInfo.Converter();

  /**
   * The adapter and the shared statement only hold SQL text here; __db must be the database that
   * contains the Post table.
   */
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness or key constraint replace the stored row
        // instead of failing. There are 31 columns and 31 placeholders, and column N is filled by
        // bind index N; for example, likeCount is tenth and is bound at index 10.
        return "INSERT OR REPLACE INTO `Post` (`userInfo`,`myLikeFlag`,`boardTitle`,`favoriteFlag`,`created`,`readFlag`,`subject`,`hasAcceptedSolution`,`myReportFlag`,`likeCount`,`body`,`readCount`,`readOnly`,`parentId`,`commentCount`,`topicId`,`depth`,`winner`,`readableUrl`,`meta`,`featuredFlag`,`pinnedFlag`,`boardId`,`id`,`isPromoted`,`likedUsers`,`thumbnailInfo`,`ModeratorFlag`,`msglabels`,`coverImage`,`updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // A null JSON result from the converter is stored as NULL, and get hands that null back to
        // fromJson.
        final String _tmp = __userInfo_converter.toJson(value.userInfo);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Booleans are stored as 1 or 0, and get turns any non-zero value back into true.
        stmt.bindLong(2, value.myLikeFlag ? 1 : 0);
        if (value.boardTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.boardTitle);
        }
        stmt.bindLong(4, value.favoriteFlag ? 1 : 0);
        if (value.created == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created);
        }
        stmt.bindLong(6, value.readFlag ? 1 : 0);
        if (value.subject == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.subject);
        }
        stmt.bindLong(8, value.hasAcceptedSolution ? 1 : 0);
        stmt.bindLong(9, value.myReportFlag ? 1 : 0);
        // Counts and ids are ints widened to long, so every int value fits with no overflow.
        stmt.bindLong(10, value.likeCount);
        if (value.body == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.body);
        }
        stmt.bindLong(12, value.readCount);
        stmt.bindLong(13, value.readOnly ? 1 : 0);
        if (value.parentId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.parentId);
        }
        stmt.bindLong(15, value.commentCount);
        stmt.bindLong(16, value.topicId);
        stmt.bindLong(17, value.depth);
        stmt.bindLong(18, value.winner ? 1 : 0);
        if (value.readableUrl == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.readableUrl);
        }
        if (value.meta == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.meta);
        }
        stmt.bindLong(21, value.featuredFlag ? 1 : 0);
        stmt.bindLong(22, value.pinnedFlag ? 1 : 0);
        if (value.boardId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.boardId);
        }
        // The id goes into column 24; delete and get match rows on this same column.
        stmt.bindLong(24, value.id);
        stmt.bindLong(25, value.isPromoted ? 1 : 0);
        final String _tmp_1 = __likedUserList_converter.toJson(value.likedUsers);
        if (_tmp_1 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_1);
        }
        final String _tmp_2 = __thumbnailInfo_converter.toJson(value.thumbnailInfo);
        if (_tmp_2 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_2);
        }
        // The column name is capitalised to match the field, and get reads it back under the same
        // name, ModeratorFlag.
        final String _tmp_3 = __Post_converter.fromBooleanListToJson(value.ModeratorFlag);
        if (_tmp_3 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_3);
        }
        if (value.msglabels == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.msglabels);
        }
        final String _tmp_4 = __fileInfo_converter.toJson(value.coverImage);
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_4);
        }
        // The updated column is read through the isUpdated getter, and get writes it back through
        // setUpdated.
        stmt.bindLong(31, value.isUpdated() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder receives the id at each call, so one compiled statement serves
        // every id.
        final String _query = "DELETE FROM Post WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Post post, Continuation<? super Unit> cont) {
    // The Continuation parameter and Object return are the Java form of a Kotlin suspend function.
    // The true argument asks Room to run the callable the way it runs transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back; the exception then reaches the caller's coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPost.insert(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object delete(final int id, Continuation<? super Unit> cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction starts. The release in the finally block returns
        // the shared statement even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so an id with no row deletes nothing and raises
          // no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, cont);
  }

  @Override
  public LiveData<Post> get(final int id) {
    // The query is acquired and bound once, when get is called, and is reused on every re-run of
    // the callable below.
    final String _sql = "SELECT * FROM Post WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Any write to the Post table, including those made by insert and delete, re-runs the callable
    // and pushes a fresh value to observers. The false argument means the query is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Post"}, false, new Callable<Post>() {
      @Override
      public Post call() throws Exception {
        // The cursor is not copied, and no cancellation signal is given.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws here, before any row is read.
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfMyLikeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "myLikeFlag");
          final int _cursorIndexOfBoardTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "boardTitle");
          final int _cursorIndexOfFavoriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteFlag");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "readFlag");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfHasAcceptedSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAcceptedSolution");
          final int _cursorIndexOfMyReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "myReportFlag");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfWinner = CursorUtil.getColumnIndexOrThrow(_cursor, "winner");
          final int _cursorIndexOfReadableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "readableUrl");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfFeaturedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredFlag");
          final int _cursorIndexOfPinnedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedFlag");
          final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromoted");
          final int _cursorIndexOfLikedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "likedUsers");
          final int _cursorIndexOfThumbnailInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailInfo");
          final int _cursorIndexOfModeratorFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "ModeratorFlag");
          final int _cursorIndexOfMsglabels = CursorUtil.getColumnIndexOrThrow(_cursor, "msglabels");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final Post _result;
          // Only the first row is mapped. When no row matches, the LiveData emits null; for
          // example, after delete(5) an observer of get(5) receives null.
          if(_cursor.moveToFirst()) {
            _result = new Post();
            final String _tmp;
            // A NULL column comes back from getString as null and is passed straight to the
            // converter.
            _tmp = _cursor.getString(_cursorIndexOfUserInfo);
            _result.userInfo = __userInfo_converter.fromJson(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMyLikeFlag);
            // A stored 1 gives true. A 0 or a NULL, which getInt reads as 0, gives false.
            _result.myLikeFlag = _tmp_1 != 0;
            _result.boardTitle = _cursor.getString(_cursorIndexOfBoardTitle);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFavoriteFlag);
            _result.favoriteFlag = _tmp_2 != 0;
            _result.created = _cursor.getString(_cursorIndexOfCreated);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfReadFlag);
            _result.readFlag = _tmp_3 != 0;
            _result.subject = _cursor.getString(_cursorIndexOfSubject);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasAcceptedSolution);
            _result.hasAcceptedSolution = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMyReportFlag);
            _result.myReportFlag = _tmp_5 != 0;
            _result.likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            _result.body = _cursor.getString(_cursorIndexOfBody);
            _result.readCount = _cursor.getInt(_cursorIndexOfReadCount);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfReadOnly);
            _result.readOnly = _tmp_6 != 0;
            _result.parentId = _cursor.getString(_cursorIndexOfParentId);
            _result.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _result.topicId = _cursor.getInt(_cursorIndexOfTopicId);
            _result.depth = _cursor.getInt(_cursorIndexOfDepth);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfWinner);
            _result.winner = _tmp_7 != 0;
            _result.readableUrl = _cursor.getString(_cursorIndexOfReadableUrl);
            _result.meta = _cursor.getString(_cursorIndexOfMeta);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfFeaturedFlag);
            _result.featuredFlag = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPinnedFlag);
            _result.pinnedFlag = _tmp_9 != 0;
            _result.boardId = _cursor.getString(_cursorIndexOfBoardId);
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsPromoted);
            _result.isPromoted = _tmp_10 != 0;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfLikedUsers);
            _result.likedUsers = __likedUserList_converter.fromJson(_tmp_11);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfThumbnailInfo);
            _result.thumbnailInfo = __thumbnailInfo_converter.fromJson(_tmp_12);
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfModeratorFlag);
            _result.ModeratorFlag = __Post_converter.fromJsonToBooleanList(_tmp_13);
            _result.msglabels = _cursor.getString(_cursorIndexOfMsglabels);
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfCoverImage);
            _result.coverImage = __fileInfo_converter.fromJson(_tmp_14);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfUpdated);
            // This uses the setter, mirroring the isUpdated getter used in bind.
            _result.setUpdated(_tmp_15 != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter throws while the row is being mapped.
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
