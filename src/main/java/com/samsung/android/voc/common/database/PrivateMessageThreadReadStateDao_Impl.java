/*
 * Implements a Room data access object for the thread_read_state table, whose rows pair a
 * thread_id with a note_id. Writes go through one reusable insertion adapter that runs INSERT OR
 * REPLACE inside a transaction on a coroutine. A row that conflicts with an existing one
 * overwrites it. Reads either run once as a blocking query on the calling thread, or are wrapped
 * in LiveData that reruns the same query whenever the table is invalidated. isRead adds no SQL of
 * its own and runs the parent class's logic inside a transaction.
 */
package com.samsung.android.voc.common.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PrivateMessageThreadReadStateDao_Impl extends PrivateMessageThreadReadStateDao {
    /**
     * Shared by every method here, and also the source of transactions and of the invalidation
     * tracker behind the LiveData read.
     */
    private final RoomDatabase __db;
    /**
     * Reusable prepared-insert helper that binds each entity to the two placeholders of the INSERT
     * OR REPLACE statement.
     */
    private final EntityInsertionAdapter<PrivateMessageThreadReadState> __insertionAdapterOfPrivateMessageThreadReadState;

    public PrivateMessageThreadReadStateDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPrivateMessageThreadReadState = new EntityInsertionAdapter<PrivateMessageThreadReadState>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PrivateMessageThreadReadState value) {
                // Placeholder indexes are 1-based and must follow the column order in createQuery:
                // thread_id first, then note_id.
                statement.bindLong(1, value.getThreadId());
                statement.bindLong(2, value.getNoteId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row overwrite that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `thread_read_state` (`thread_id`,`note_id`) VALUES (?,?)";
            }
        };
    }

    @Override // com.samsung.android.voc.common.database.PrivateMessageThreadReadStateDao
    public Object insert(final PrivateMessageThreadReadState[] privateMessageThreadReadStateArr, Continuation<? super Unit> continuation) {
        // The true flag runs the Callable in a transaction; the suspending call resumes through
        // the continuation when the work finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Every element of the array is written in one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back all rows; an
                // empty array commits nothing.
                PrivateMessageThreadReadStateDao_Impl.this.__db.beginTransaction();
                try {
                    PrivateMessageThreadReadStateDao_Impl.this.__insertionAdapterOfPrivateMessageThreadReadState.insert(privateMessageThreadReadStateArr);
                    PrivateMessageThreadReadStateDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PrivateMessageThreadReadStateDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.samsung.android.voc.common.database.PrivateMessageThreadReadStateDao
    public boolean isRead(int threadId, int noteId) {
        // Running the parent's logic in a transaction lets any queries it makes see one consistent
        // state; an exception from it propagates after endTransaction rolls back.
        this.__db.beginTransaction();
        try {
            boolean isRead = super.isRead(threadId, noteId);
            this.__db.setTransactionSuccessful();
            return isRead;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.samsung.android.voc.common.database.PrivateMessageThreadReadStateDao
    public PrivateMessageThreadReadState getReadState(int threadId) {
        PrivateMessageThreadReadState privateMessageThreadReadState;
        // Takes a pooled query with one bind slot; it is released in finally so the pool can reuse
        // it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM thread_read_state WHERE thread_id=?", 1);
        acquire.bindLong(1, threadId);
        // Guards against running this blocking read while a suspending transaction is in progress.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "thread_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "note_id");
            // Only the first row is mapped. With no matching thread the result is null; for
            // example, getReadState(5) on an empty table returns null.
            if (query.moveToFirst()) {
                privateMessageThreadReadState = new PrivateMessageThreadReadState(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2));
            } else {
                privateMessageThreadReadState = null;
            }
            return privateMessageThreadReadState;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.samsung.android.voc.common.database.PrivateMessageThreadReadStateDao
    public LiveData<PrivateMessageThreadReadState> getReadStateLiveData(int threadId) {
        // This query is kept for the LiveData's whole lifetime and reused on each rerun, so it is
        // released in finalize rather than after each call.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM thread_read_state WHERE thread_id=?", 1);
        acquire.bindLong(1, threadId);
        // Observes only thread_read_state, so any write to that table, such as insert, makes the
        // LiveData rerun call; false means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"thread_read_state"}, false, new Callable<PrivateMessageThreadReadState>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public PrivateMessageThreadReadState call() throws Exception {
                PrivateMessageThreadReadState privateMessageThreadReadState;
                // Same mapping as getReadState, but only the cursor is closed here, because the
                // bound query stays live for later reruns; null is emitted when no row matches.
                Cursor query = DBUtil.query(PrivateMessageThreadReadStateDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "thread_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "note_id");
                    if (query.moveToFirst()) {
                        privateMessageThreadReadState = new PrivateMessageThreadReadState(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2));
                    } else {
                        privateMessageThreadReadState = null;
                    }
                    return privateMessageThreadReadState;
                } finally {
                    query.close();
                }
            }
        });
    }
}
