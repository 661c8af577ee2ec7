/*
 * Declares the feed update contract. Callers push an event with its matching param into the update
 * subject, watch results tagged with the same event, read the feed list as LiveData, and call
 * destroy to stop processing.
 */
package com.samsung.android.community.ui.feed.updater;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.List;

public interface FeedUpdater {
    Subject<Pair<UpdateEvent, UpdateParam>> getUpdateEventSubject();

    Observable<Pair<UpdateEvent, Result>> getResultObservable();

    LiveData<List<Post>> getFeedData();

    void destroy();

    enum UpdateEvent {
        UPDATE_LIKE,
        UPDATE_BOOKMARK,
        UPDATE_READ_COUNT,
        UPDATE_COMMENT_COUNT,
        REMOVE_POST,
        REFRESH_LIST,
        LOAD_MORE
    }

    /**
     * Outcome of one event. params echoes the param that was sent. throwable is null on success
     * and may also be null on a failure reported without an exception.
     */
    final class Result {
        public final boolean isSuccess;
        public final Throwable throwable;
        public final UpdateParam params;

        static Result createSuccess(UpdateParam params) {
            return new Result(true, null, params);
        }

        static Result createFail(Throwable throwable, UpdateParam params) {
            return new Result(false, throwable, params);
        }

        private Result(boolean isSuccess, Throwable throwable, UpdateParam params) {
            this.isSuccess = isSuccess;
            this.throwable = throwable;
            this.params = params;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "isSuccess=" + isSuccess +
                    ", params=" + params +
                    ", throwable=" + throwable +
                    '}';
        }
    }
}
