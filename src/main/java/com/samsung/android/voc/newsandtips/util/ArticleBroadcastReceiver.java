/*
 * Builds and listens for in-process broadcasts that report favorite and like changes to an
 * article. getFavoriteAction and getLikeAction pack the article id, an added flag and, for likes,
 * the like count into Intent extras. createFavoriteObservable and createLikeObservable each return
 * an Observable that registers a receiver for the matching action on the given
 * LocalBroadcastManager, and it turns each intent that has all of its extras into a Pair or
 * Triplet. The receiver is registered when the Observable is subscribed and unregistered when that
 * subscription is disposed, so each subscriber gets its own receiver.
 */
package com.samsung.android.voc.newsandtips.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.util.Triplet;

import io.reactivex.Observable;

/**
 * Internal local broadcast helpers to notify article changes between internal components
 */
final class ArticleBroadcastReceiver {
    /** Intent action for favorite change broadcast. */
    private static final String LOCAL_FAVORITE_BROADCAST_ACTION = "LOCAL_FAVORITE_BROADCAST_ACTION";
    /**
     * Intent action for the like change broadcast; only intents with this action carry
     * EXTRA_NAME_LIKE_COUNT.
     */
    private static final String LOCAL_LIKE_BROADCAST_ACTION = "LOCAL_LIKE_BROADCAST_ACTION";

    /** Extra which contains article id. */
    private static final String EXTRA_NAME_ARTICLE_ID = "ARTICLE_ID";
    /**
     * Extra boolean parameter which represents the favorite or like is added or not. If it is {@code true}, it means
     * it is added. Otherwise, it means it is deleted.
     */
    private static final String EXTRA_NAME_IS_ADDED = "IS_ADDED";
    /** Extra which contains like count. This parameter is valid only in the broadcast with {@link ArticleBroadcastReceiver#LOCAL_LIKE_BROADCAST_ACTION} action. */
    private static final String EXTRA_NAME_LIKE_COUNT = "LIKE_COUNT";

    /**
     * The article id goes in as a long and the flag as a boolean, the types
     * createFavoriteObservable reads back with getLongExtra and getBooleanExtra.
     */
    static Intent getFavoriteAction(long articleId, boolean added) {
        Intent i = new Intent(LOCAL_FAVORITE_BROADCAST_ACTION);
        i.putExtra(EXTRA_NAME_ARTICLE_ID, articleId);
        i.putExtra(EXTRA_NAME_IS_ADDED, added);
        return i;
    }

    /**
     * Same extras as the favorite intent plus the like count, e.g. (42, true, 7) becomes the
     * Triplet (42, true, 7) on the receiving side.
     */
    static Intent getLikeAction(long articleId, boolean added, long likeCount) {
        Intent i = new Intent(LOCAL_LIKE_BROADCAST_ACTION);
        i.putExtra(EXTRA_NAME_ARTICLE_ID, articleId);
        i.putExtra(EXTRA_NAME_IS_ADDED, added);
        i.putExtra(EXTRA_NAME_LIKE_COUNT, likeCount);
        return i;
    }

    static Observable<Pair<Long, Boolean>> createFavoriteObservable(LocalBroadcastManager localBroadcastManager) {
        // Observable.create runs this lambda once per subscriber, so registration happens at
        // subscribe time and not when the Observable is built.
        return Observable.create(emitter -> {
            IntentFilter intentFilter = new IntentFilter(LOCAL_FAVORITE_BROADCAST_ACTION);
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The action is checked again even though the filter already admits only this
                    // action.
                    if (TextUtils.equals(LOCAL_FAVORITE_BROADCAST_ACTION, intent.getAction())) {
                        // Intents that lack either extra are dropped without an emission, so the
                        // -1 and false defaults below are returned only when an extra holds a
                        // value of another type.
                        if (intent.hasExtra(EXTRA_NAME_IS_ADDED)
                            && intent.hasExtra(EXTRA_NAME_ARTICLE_ID)
                        ) {
                            long articleId = intent.getLongExtra(EXTRA_NAME_ARTICLE_ID, -1);
                            boolean added = intent.getBooleanExtra(EXTRA_NAME_IS_ADDED, false);
                            // LocalBroadcastManager delivers on the main thread, so emissions
                            // arrive there unless the subscriber switches threads.
                            emitter.onNext(Pair.create(articleId, added));
                        }
                    }
                }
            };

            localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
            // Disposing the subscription unregisters the receiver; without this the receiver would
            // stay registered and keep calling a disposed emitter.
            emitter.setCancellable(() -> {
                localBroadcastManager.unregisterReceiver(broadcastReceiver);
            });
        });
    }

    /**
     * Works like createFavoriteObservable but emits (articleId, added, likeCount) and needs all
     * three extras.
     */
    static Observable<Triplet<Long, Boolean, Long>> createLikeObservable(LocalBroadcastManager localBroadcastManager) {
        return Observable.create(emitter -> {
            IntentFilter intentFilter = new IntentFilter(LOCAL_LIKE_BROADCAST_ACTION);
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals(LOCAL_LIKE_BROADCAST_ACTION, intent.getAction())) {
                        if (intent.hasExtra(EXTRA_NAME_ARTICLE_ID) && intent.hasExtra(EXTRA_NAME_IS_ADDED)
                            && intent.hasExtra(EXTRA_NAME_LIKE_COUNT)
                        ) {
                            long articleId = intent.getLongExtra(EXTRA_NAME_ARTICLE_ID, -1);
                            boolean added = intent.getBooleanExtra(EXTRA_NAME_IS_ADDED, false);
                            // A like count stored under another type comes back as -1.
                            long likeCount = intent.getLongExtra(EXTRA_NAME_LIKE_COUNT, -1);
                            emitter.onNext(Triplet.create(articleId, added, likeCount));
                        }
                    }
                }
            };

            localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
            emitter.setCancellable(() -> {
                localBroadcastManager.unregisterReceiver(broadcastReceiver);
            });
        });
    }
}
