/*
 * Public entry point for article change notifications. The broadcast methods send favorite or like
 * intents, and the get*Observable methods return streams that receive them. Every method gets the
 * LocalBroadcastManager for the application context held by CommonData, which is one manager per
 * process, so senders and listeners on different screens meet. The layout of the intents and the
 * registration of receivers are left to ArticleBroadcastReceiver, which is package-private.
 */
package com.samsung.android.voc.newsandtips.util;

import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.util.Triplet;
import com.samsung.android.voc.data.config.CommonData;

import io.reactivex.Observable;

public final class ArticleChangeBroadcaster {
    public static void broadcastFavoriteAdded(long articleId) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext());
        localBroadcastManager.sendBroadcast(ArticleBroadcastReceiver.getFavoriteAction(articleId, true));
    }

    public static void broadcastFavoriteRemoved(long articleId) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext());
        localBroadcastManager.sendBroadcast(ArticleBroadcastReceiver.getFavoriteAction(articleId, false));
    }

    /**
     * Each subscription registers its own receiver, so broadcasts sent before subscribing are
     * never seen.
     */
    public static Observable<Pair<Long, Boolean>> getFavoriteObservable() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext());
        return ArticleBroadcastReceiver.createFavoriteObservable(localBroadcastManager);
    }

    /**
     * The likeCount is passed through unchanged and becomes the third value of the Triplet that
     * listeners receive.
     */
    public static void broadcastLikeAdded(long articleId, long likeCount) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext());
        localBroadcastManager.sendBroadcast(ArticleBroadcastReceiver.getLikeAction(articleId, true, likeCount));
    }

    public static void broadcastLikeDeleted(long articleId, long likeCount) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext());
        localBroadcastManager.sendBroadcast(ArticleBroadcastReceiver.getLikeAction(articleId, false, likeCount));
    }

    /**
     * Emits (articleId, added, likeCount) for every like broadcast sent while subscribed.
     */
    public static Observable<Triplet<Long, Boolean, Long>> getLikeObservable() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext());
        return ArticleBroadcastReceiver.createLikeObservable(localBroadcastManager);
    }
}
