/*
 * Likes or unlikes a post, calling the server first when asked, and on success records the new
 * like count and state in the shared repository. One update runs at a time: an AtomicBoolean is
 * claimed when updateLike is called and released in doFinally, so callers must subscribe to the
 * returned Single. A call made while another is in flight returns true at once without doing any
 * work.
 */
package com.samsung.android.voc.community.ui.feed.updater;

import android.text.TextUtils;

import com.samsung.android.voc.community.ui.feed.data.FeedRepository;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicBoolean;

public class LikeUpdater {
    private final FeedRepository repository;
    private final AtomicBoolean isProcessing = new AtomicBoolean(false);

    LikeUpdater(FeedRepository repository) {
        this.repository = repository;
    }

    Single<Boolean> updateLike(LikeUpdateParam param) {
        // Only one of two racing callers wins the atomic claim; the loser's true is
        // indistinguishable from a real success.
        if (!isProcessing.compareAndSet(false, true)) {
            return Single.just(true);
        }

        Single<Boolean> updateNetwork = (param.updateServer ? (
                param.isLike ?
                        LithiumAPIClient.getService().like(
                                Integer.toString(param.postId), LithiumHeaderHelper.getHeaders()) :
                        LithiumAPIClient.getService().unlike(
                                Integer.toString(param.postId), LithiumHeaderHelper.getHeaders()))
                .map(rsp -> {
                    // A null response, or any status other than "success", gives false with no
                    // retry. On success the broadcast uses the like count supplied by the caller,
                    // not a count from the server.
                    if (rsp != null && rsp.response != null && TextUtils.equals(rsp.response.status, "success")) {
                        LocalBroadcastHelper.INSTANCE.broadcastLikeChange(param.postId, param.likeCount, param.isLike);
                        return true;
                    }

                    return false;
                }) : Single.just(true));

        // The repository changes only on true, including the path where updateServer is false.
        // Network errors reach the subscriber and leave the repository as it was.
        return updateNetwork.doOnSuccess(success -> {
            if (success) {
                repository.updateLike(param.postId, param.likeCount, param.isLike);
            }
        }).doFinally(() -> isProcessing.set(false));
    }

    /**
     * Immutable input for updateLike. likeCount comes from the caller and is passed unchanged to
     * both the broadcast and the repository, never recomputed here.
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
