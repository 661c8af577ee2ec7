package com.samsung.android.voc.newsandtips.util;

import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.samsung.android.voc.VocApplication;

import io.reactivex.Observable;

/**
 * Send broadcast via LocalBroadcastManager to notify
 * listeners that the bookmark state changed
 *
 * In Observable form for explicit expression
 */

public final class BookmarkChangeBroadcaster {

    /**
     * broadcast the bookmark has been added action
     * @param articleId which article bookmarked
     */
    public static void broadcastAdded(long articleId) {
        // A local broadcast stays inside this app's process.
        LocalBroadcastManager brManager = VocApplication.getVocApplication().getLocalBroadCastManager();
        brManager.sendBroadcast(BookmarkBroadcastReceiver.getAcion(articleId, true));
    }

    /**
     * broadcast the bookmark has been removed action
     * @param articleId which article bookmark removed
     */
    public static void broadcastRemoved(long articleId) {
        LocalBroadcastManager brManager = VocApplication.getVocApplication().getLocalBroadCastManager();
        brManager.sendBroadcast(BookmarkBroadcastReceiver.getAcion(articleId, false));
    }

    /**
     * Get notification action observable, transform broadcast into RxJava event
     *
     * @return the emitter dealing with broadcast
     */
    public static Observable<Pair<Long, Boolean>> getObservable() {
        // Nothing is emitted until subscribed. The Pair holds the article id, then true for added
        // or false for removed.
        return BookmarkBroadcastReceiver.create(VocApplication.getVocApplication().getLocalBroadCastManager());
    }
}
