// Stand-in for the maker's card SDK (spage, not served): the receiver through which the home card
// host asks an app for its cards. The host sends ACTION_UPDATE, ACTION_ENABLED or ACTION_DISABLED
// with the card ids in EXTRA_CARD_IDS; the app's subclass answers through CardContentManager.
package com.samsung.android.sdk.spage.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class CardContentProvider extends BroadcastReceiver {
    public static final String ACTION_UPDATE = "com.samsung.android.sdk.spage.card.action.UPDATE";
    public static final String ACTION_ENABLED = "com.samsung.android.sdk.spage.card.action.ENABLED";
    public static final String ACTION_DISABLED = "com.samsung.android.sdk.spage.card.action.DISABLED";
    public static final String EXTRA_CARD_IDS = "card_ids";

    @Override
    public void onReceive(Context context, Intent intent) {
        int[] cardIds = intent.getIntArrayExtra(EXTRA_CARD_IDS);
        if (ACTION_UPDATE.equals(intent.getAction())) {
            onUpdate(context, CardContentManager.getInstance(), cardIds);
        } else if (ACTION_ENABLED.equals(intent.getAction())) {
            onEnabled(context, cardIds);
        } else if (ACTION_DISABLED.equals(intent.getAction())) {
            onDisabled(context, cardIds);
        }
    }

    protected abstract void onUpdate(Context context, CardContentManager cardContentManager, int[] cardIds);

    protected abstract void onEnabled(Context context, int[] cardIds);

    protected abstract void onDisabled(Context context, int[] cardIds);
}
