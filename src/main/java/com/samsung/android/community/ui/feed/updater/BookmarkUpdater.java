/*
 * Applies a bookmark add or remove, optionally on the server first, and mirrors a successful
 * result into the shared feed repository. updateBookmark builds a Single that calls the add or
 * remove endpoint and retries a failed removal through the thread endpoint. It broadcasts the
 * change on server success and updates the repository only when the result is true. An
 * AtomicBoolean lets a single request run at a time.
 */
package com.samsung.android.community.ui.feed.updater;

import android.text.TextUtils;

import com.samsung.android.community.ui.feed.data.FeedRepository;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicBoolean;

public class BookmarkUpdater {
    /**
     * Set when updateBookmark starts building a request and cleared by the returned Single's
     * doFinally, so the Single must be subscribed for the flag to reset.
     */
    private final AtomicBoolean isProcessing = new AtomicBoolean(false);

    private final FeedRepository repository;

    BookmarkUpdater(FeedRepository repository) {
        this.repository = repository;
    }

    Single<Boolean> updateBookmark(BookmarkUpdateParam updateParam) {
        // A call made while another request is in flight does nothing and reports true. Its param
        // is neither sent nor written to the repository.
        if (!isProcessing.compareAndSet(false, true)) {
            return Single.just(true);
        }

        Single<Boolean> request;

        if (updateParam.updateServer) {
            Single<StatusResp> upstream;

            if (updateParam.getIsBookmark()) {
                upstream = LithiumAPIClient.getService().addBookmarkMessage(
                        Integer.toString(updateParam.postId),
                        "bookmark",
                        LithiumHeaderHelper.getHeaders()
                );
            } else {
                upstream = LithiumAPIClient.getService().removeBookmarkMessage(
                        Integer.toString(updateParam.postId),
                        LithiumHeaderHelper.getHeaders()
                );
            }

            // A response counts as success only when its body exists and its status is exactly
            // "success". A failed add reports false, while a failed remove is retried once against
            // the thread endpoint.
            request = upstream.flatMap(statusResp -> {
                if (statusResp.response != null && TextUtils.equals(statusResp.response.status, "success")) {
                    LocalBroadcastHelper.INSTANCE.broadcastBookmarkChange(updateParam.postId, updateParam.getIsBookmark());
                    return Single.just(true);
                }

                if (!updateParam.getIsBookmark()) {
                    MLog.error("failed to remove bookmark. try again.");
                    return LithiumAPIClient.getService().removeBookmarkThread(Integer.toString(updateParam.postId), LithiumHeaderHelper.getHeaders())
                            .map(statusResp1 -> {
                                if (statusResp1.response != null && TextUtils.equals(statusResp1.response.status, "success")) {
                                    LocalBroadcastHelper.INSTANCE.broadcastBookmarkChange(updateParam.postId, false);
                                    return true;
                                } else {
                                    return false;
                                }
                            });
                } else {
                    return Single.just(false);
                }
            });

        } else {
            request = Single.just(true);
        }

        // Runs after either path resolves: true writes the new state to the repository, while
        // false or an error leaves it untouched. doFinally clears the flag on success, error or
        // disposal.
        return request.doOnSuccess(aBoolean -> {
            if (aBoolean) {
                repository.updateBookMark(updateParam.postId, updateParam.getIsBookmark());
            }
        }).doFinally(() -> isProcessing.set(false));
    }


    /**
     * With updateServer false the network is skipped and the change goes to the repository only,
     * reporting true.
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
