/*
 * Stores and reads Warranty records in the Warranty table of a Room database. The constructor
 * builds one insertion adapter that maps a Warranty's five properties onto an INSERT OR REPLACE
 * statement, and insert runs it inside a transaction on Room's coroutine path. Two lookups by
 * productId read the same columns back into a Warranty. getWarranty returns LiveData that re-runs
 * the query whenever the table is invalidated and yields null when no row matches.
 * getWarrantyAsSingle runs the query once for RxJava and fails with EmptyResultSetException
 * instead.
 */
package com.samsung.android.voc.myproduct.warranty;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class WarrantyDao_Impl extends WarrantyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Warranty> __insertionAdapterOfWarranty;

  public WarrantyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWarranty = new EntityInsertionAdapter<Warranty>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a Warranty whose key conflicts with an existing row overwrites that row
        // instead of failing, so insert also serves as an update. Placeholders 1 to 5 follow the
        // column order listed here, and bind must match that order.
        return "INSERT OR REPLACE INTO `Warranty` (`productId`,`warrantyDate`,`inWarranty`,`warrantyType`,`disputeStatus`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Warranty value) {
        stmt.bindLong(1, value.getProductId());
        if (value.getWarrantyDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWarrantyDate());
        }
        final int _tmp;
        // SQLite has no boolean type, so inWarranty is stored as 1 for true and 0 for false. The
        // readers below turn any non-zero value back into true.
        _tmp = value.getInWarranty() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getWarrantyType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWarrantyType());
        }
        if (value.getDisputeStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisputeStatus());
        }
      }
    };
  }

  @Override
  public Object insert(final Warranty warranty, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWarranty.insert(warranty);
          // Marking success before endTransaction is what commits the insert. If insert throws,
          // this line is skipped and the finally block rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Warranty> getWarranty(final long productId) {
    final String _sql = "SELECT * FROM Warranty WHERE productId = ? ";
    // The statement comes from Room's shared pool with room for one argument, and productId is
    // bound to the single ? at index 1. For example, productId 42 selects the row whose productId
    // equals 42.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    // The LiveData watches the Warranty table and re-runs this callable whenever that table
    // changes, so observers see later writes. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Warranty"}, false, new Callable<Warranty>() {
      @Override
      public Warranty call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyDate");
          final int _cursorIndexOfInWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "inWarranty");
          final int _cursorIndexOfWarrantyType = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyType");
          final int _cursorIndexOfDisputeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "disputeStatus");
          final Warranty _result;
          // Only the first row is read. When none matches, the result is null, and the LiveData
          // delivers that null to observers.
          if(_cursor.moveToFirst()) {
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final String _tmpWarrantyDate;
            _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
            final boolean _tmpInWarranty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInWarranty);
            _tmpInWarranty = _tmp != 0;
            final String _tmpWarrantyType;
            _tmpWarrantyType = _cursor.getString(_cursorIndexOfWarrantyType);
            final String _tmpDisputeStatus;
            _tmpDisputeStatus = _cursor.getString(_cursorIndexOfDisputeStatus);
            _result = new Warranty(_tmpProductId,_tmpWarrantyDate,_tmpInWarranty,_tmpWarrantyType,_tmpDisputeStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same statement is reused for every re-run of the query. It goes back to the pool only
      // when the callable itself is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Warranty> getWarrantyAsSingle(final long productId) {
    final String _sql = "SELECT * FROM Warranty WHERE productId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    return RxRoom.createSingle(new Callable<Warranty>() {
      @Override
      public Warranty call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyDate");
          final int _cursorIndexOfInWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "inWarranty");
          final int _cursorIndexOfWarrantyType = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyType");
          final int _cursorIndexOfDisputeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "disputeStatus");
          final Warranty _result;
          if(_cursor.moveToFirst()) {
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final String _tmpWarrantyDate;
            _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
            final boolean _tmpInWarranty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInWarranty);
            _tmpInWarranty = _tmp != 0;
            final String _tmpWarrantyType;
            _tmpWarrantyType = _cursor.getString(_cursorIndexOfWarrantyType);
            final String _tmpDisputeStatus;
            _tmpDisputeStatus = _cursor.getString(_cursorIndexOfDisputeStatus);
            _result = new Warranty(_tmpProductId,_tmpWarrantyDate,_tmpInWarranty,_tmpWarrantyType,_tmpDisputeStatus);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is turned into an
          // EmptyResultSetException that reaches subscribers as an error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
