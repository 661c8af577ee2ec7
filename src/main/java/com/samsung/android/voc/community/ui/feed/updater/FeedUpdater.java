/*
 * Describes a source of feed posts that publishes post changes as events and reports their
 * outcomes as results. Callers send a pair of an UpdateEvent and its UpdateParams through the
 * stream from getUpdates. Results arrive on getResults as a pair of an event and an UpdateResult.
 * getPosts exposes the current post list as LiveData, and refresh asks for it to be reloaded.
 */
package com.samsung.android.voc.community.ui.feed.updater;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.List;

import unnamed.EventStream;
import unnamed.ResultStream;
import unnamed.UpdateParams;

public interface FeedUpdater {

    public static enum UpdateEvent {
        UPDATE_LIKE,
        UPDATE_READ_COUNT,
        UPDATE_COMMENT_COUNT,
        REMOVE_POST,
        REFRESH_LIST,
        LOAD_MORE,
    }

    /**
     * The outcome of one update, carrying the params it was made for; throwable is null on success
     * and holds the cause on failure.
     */
    public static final class UpdateResult {
        public final boolean isSuccess;
        public final UpdateParams params;
        public final Throwable throwable;
        public UpdateResult(boolean isSuccess, Throwable t, UpdateParams params) {
            this.isSuccess = isSuccess;
            this.throwable = t;
            this.params = params;
        }

        public static UpdateResult failure(Throwable t, UpdateParams params) {
            return new UpdateResult(false, t, params);
        }

        public static UpdateResult success(UpdateParams params) {
            return new UpdateResult(true, null, params);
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

    EventStream<Pair<UpdateEvent, UpdateParams>> getUpdates();
    ResultStream<Pair<UpdateEvent, UpdateResult>> getResults();

    LiveData<List<Post>> getPosts();
    void refresh();

}
