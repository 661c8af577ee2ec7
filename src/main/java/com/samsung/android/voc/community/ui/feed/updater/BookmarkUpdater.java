/*
 * Adds or removes a post's bookmark, calling the server first when asked, and copies a successful
 * result into the shared feed repository. updateBookmark returns a Single<Boolean>; when
 * updateServer is false it skips the network and counts the change as a success. An AtomicBoolean
 * lets only one update run at a time. The flag is claimed when updateBookmark is called and
 * released only in doFinally, so every caller must subscribe to the returned Single or later calls
 * will keep being skipped.
 */
package com.samsung.android.voc.community.ui.feed.updater;

import android.text.TextUtils;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.community.ui.feed.data.FeedRepository;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicBoolean;

public class BookmarkUpdater {
    private final FeedRepository repository;
    /**
     * Claimed on entry to updateBookmark and reset by doFinally of the returned Single; it is
     * shared by all calls on this instance.
     */
    private final AtomicBoolean isProcessing = new AtomicBoolean(false);

    BookmarkUpdater(FeedRepository repository) {
        this.repository = repository;
    }

    Single<Boolean> updateBookmark(BookmarkUpdateParam param) {
        // compareAndSet checks and claims the flag in one atomic step, so only one of two
        // concurrent callers proceeds. The other gets true at once and is reported as a success
        // even though nothing changed.
        if (!isProcessing.compareAndSet(false, true)) {
            return Single.just(true);
        }

        // The post id is sent as its decimal string, so 42 becomes "42".
        Single<Boolean> updateNetwork = (param.updateServer ? (
                param.isBookmark ?
                        LithiumAPIClient.getService().addBookmarkMessage(
                                Integer.toString(param.postId), "bookmark", LithiumHeaderHelper.getHeaders()) :
                        LithiumAPIClient.getService().removeBookmarkMessage(
                                Integer.toString(param.postId), LithiumHeaderHelper.getHeaders()))
                .flatMap(rsp -> {
                    // A call counts as a success only when the response body is non-null and its
                    // status is exactly "success"; a local broadcast then announces the new state.
                    if (rsp.response != null && TextUtils.equals(rsp.response.status, "success")) {
                        LocalBroadcastHelper.INSTANCE.broadcastBookmarkChange(param.postId, param.isBookmark);
                        return Single.just(true);
                    }

                    // A failed add is reported as false and is not retried.
                    if (param.isBookmark) {
                        return Single.just(false);
                    } else {
                        // if remove failed, try again with different API
                        MLog.error("failed to remove bookmark. try again.");
                        // The thread-level removal decides the result by itself, and only its
                        // success sends the broadcast.
                        return LithiumAPIClient.getService().removeBookmarkThread(
                                Integer.toString(param.postId), LithiumHeaderHelper.getHeaders())
                                .map(subRsp -> {
                                    if (subRsp.response != null && TextUtils.equals(subRsp.response.status, "success")) {
                                        LocalBroadcastHelper.INSTANCE.broadcastBookmarkChange(param.postId, false);
                                        return true;
                                    }

                                    return false;
                                });
                    }
                }) : Single.just(true));

        // The repository changes only on a true result, including the path that skips the server.
        // Errors from the network call reach the subscriber without touching the repository.
        return updateNetwork.doOnSuccess(success -> {
            if (success) {
                repository.updateBookMark(param.postId, param.isBookmark);
            }
        }).doFinally(() -> isProcessing.set(false));
    }

    /**
     * Immutable input for updateBookmark: the post id, the bookmark state to set, and whether the
     * server must be called.
     */
    public static final class BookmarkUpdateParam implements UpdateParam {
        private final int postId;
        private final boolean isBookmark;
        private final boolean updateServer;

        public BookmarkUpdateParam(int postId, boolean isBookmark, boolean updateServer) {
            this.postId = postId;
            this.isBookmark = isBookmark;
            this.updateServer = updateServer;
        }

        public boolean getIsBookmark() {
            return isBookmark;
        }
    }
}
