/*
 * Applies a like or unlike to a post, with only one update in flight per updater. When the
 * parameter asks for a server update, it calls the Lithium like or unlike endpoint, turns a
 * "success" status into true and broadcasts the change, or into false otherwise. When no server
 * update is asked for, the result is simply true. A true result is then written to the feed
 * repository, and the busy flag is cleared when the Single terminates or is disposed.
 */
package com.samsung.android.community.ui.feed.updater;

import android.text.TextUtils;

import com.samsung.android.community.ui.feed.data.FeedRepository;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicBoolean;

public class LikeUpdater {
    /**
     * Shared busy flag for all calls on this instance; it is set when updateLike starts a request
     * and cleared in doFinally.
     */
    private final AtomicBoolean isProcessing = new AtomicBoolean(false);
    private final FeedRepository repository;

    LikeUpdater(FeedRepository feedRepository) {
        this.repository = feedRepository;
    }

    Single<Boolean> updateLike(LikeUpdateParam param) {
        // compareAndSet claims the flag atomically, so a call made while another is still running
        // skips the else-free path and gets true at once, touching neither server nor repository.
        if (isProcessing.compareAndSet(false, true)) {
            Single<Boolean> completedOperation = Single.just(true);
            return (!param.updateServer ? completedOperation
                    : (param.isLike ? LithiumAPIClient.getService().like(Integer.toString(param.postId), LithiumHeaderHelper.getHeaders()) :
                    LithiumAPIClient.getService().unlike(Integer.toString(param.postId), LithiumHeaderHelper.getHeaders()))
                    .map(response -> {
                        // A null response, null inner response or any status other than "success"
                        // yields false, with no broadcast and no repository write.
                        if (response != null && response.response != null && TextUtils.equals(response.response.status, "success")) {
                            LocalBroadcastHelper.INSTANCE.broadcastLikeChange(param.postId, param.likeCount, param.isLike);
                            return true;
                        }
                        return false;
                    }))
                    .doOnSuccess(success -> {
                        // Runs for both paths: the local-only path always emits true, so the
                        // repository is updated without any network call.
                        if (success) {
                            repository.updateLike(param.postId, param.likeCount, param.isLike);
                        }
                    })
                    .doFinally(() -> {
                        // Releases the flag on success, error or disposal, so the next updateLike
                        // can proceed.
                        isProcessing.set(false);
                    });
        } else {
            return Single.just(true);
        }
    }

    /**
     * Immutable holder of the post id, new like count, like state and whether the server is to be
     * called.
     */
    public static final class LikeUpdateParam implements UpdateParam {
        private final int postId;
        private final int likeCount;
        private final boolean isLike;
        private final boolean updateServer;

        public LikeUpdateParam(int postId, int likeCount, boolean isLike, boolean updateServer) {
            this.postId = postId;
            this.likeCount = likeCount;
            this.isLike = isLike;
            this.updateServer = updateServer;
        }
    }
}
