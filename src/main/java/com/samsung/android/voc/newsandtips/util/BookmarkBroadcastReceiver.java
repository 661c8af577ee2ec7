/*
 * Carries bookmark changes over a LocalBroadcastManager: getAcion builds the intent holding an
 * article id and an added flag, and create turns matching broadcasts into an Observable of
 * (articleId, isAdded) pairs.
 */
package com.samsung.android.voc.newsandtips.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;

final class BookmarkBroadcastReceiver {
    private static final String BROADCAST_ACTION = "LOCAL_BOOKMARK_BROADCAST_ACTION";
    private static final String ARGU_ARTICLE_ID = "ARTICLE_ID";
    private static final String ARGU_IS_ADDED = "IS_ADDED";

    private BookmarkBroadcastReceiver() { }

    static Intent getAcion(long articleId, boolean isAdded) {
        Intent action = new Intent(BROADCAST_ACTION);
        action.putExtra(ARGU_ARTICLE_ID, articleId);
        action.putExtra(ARGU_IS_ADDED, isAdded);
        return action;
    }

    static Observable<Pair<Long, Boolean>> create(LocalBroadcastManager manager) {
        // Each subscription registers its own receiver, and disposing it unregisters that receiver
        // through setCancellable; the stream never completes or errors on its own.
        return Observable.create(emitter -> {
            IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Intents lacking either extra are dropped, so the -1 and false defaults below
                    // are never used.
                    if (TextUtils.equals(BROADCAST_ACTION, intent.getAction())
                            && intent.hasExtra(ARGU_IS_ADDED)
                            && intent.hasExtra(ARGU_ARTICLE_ID)) {
                        long articleId = intent.getLongExtra(ARGU_ARTICLE_ID, -1);
                        boolean isAdded = intent.getBooleanExtra(ARGU_IS_ADDED, false);
                        emitter.onNext(Pair.create(articleId, isAdded));
                    }
                }
            };
            manager.registerReceiver(receiver, filter);
            emitter.setCancellable(() -> manager.unregisterReceiver(receiver));
        });
    }
}
