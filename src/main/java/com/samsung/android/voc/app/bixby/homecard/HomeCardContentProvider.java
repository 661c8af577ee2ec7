/*
 * Receives card lifecycle callbacks from the Bixby Home card SDK; only an update does any work,
 * handing the requested card ids to a new HomeCardManager, while enable and disable just log.
 */
package com.samsung.android.voc.app.bixby.homecard;

import android.content.Context;

import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.CardContentProvider;
import com.samsung.android.voc.common.log.SCareLog;

public class HomeCardContentProvider extends CardContentProvider {
    @Override
    protected void onUpdate(final Context context, CardContentManager cardContentManager, int[] cardIds) {
        SCareLog.d(HomeCardManager.TAG, "onUpdate");
        // A new manager for each update still shares one in-progress flag, since that flag is
        // static.
        new HomeCardManager().requestUpdateCards(context, cardContentManager, cardIds);
    }

    @Override
    protected void onEnabled(final Context context, int[] cardIds) {
        SCareLog.d(HomeCardManager.TAG, "onEnabled");
    }

    @Override
    protected void onDisabled(Context context, int[] cardIds) {
        SCareLog.d(HomeCardManager.TAG, "onDisabled");
    }
}
