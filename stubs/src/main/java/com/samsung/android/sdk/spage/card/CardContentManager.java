// Stand-in for the maker's card SDK (spage, not served): hands an app's card to the home card host
// as an ACTION_CARD_CONTENT broadcast (the card's id, extra state and fields, see CardContent).
package com.samsung.android.sdk.spage.card;

import android.content.Context;
import android.content.Intent;

public class CardContentManager {
    public static final String ACTION_CARD_CONTENT = "com.samsung.android.sdk.spage.card.action.CARD_CONTENT";

    private static final CardContentManager INSTANCE = new CardContentManager();

    public static CardContentManager getInstance() {
        return INSTANCE;
    }

    public void updateCardContent(Context context, CardContent cardContent) {
        context.sendBroadcast(new Intent(ACTION_CARD_CONTENT).putExtras(cardContent.toBundle()));
    }
}
