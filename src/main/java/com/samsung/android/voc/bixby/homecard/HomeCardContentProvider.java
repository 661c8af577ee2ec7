/*
 * Handles card lifecycle callbacks from the spage card SDK. Enabling and disabling only write a
 * debug log under one shared tag. Each update logs, then passes its context, content manager and
 * card ids to the t method of a pc4 instance.
 */
package com.samsung.android.voc.bixby.homecard;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.CardContentProvider;

import unnamed.pc4;

public class HomeCardContentProvider extends CardContentProvider {

    @Override // com.samsung.android.sdk.spage.card.CardContentProvider
    public void onDisabled(Context context, int[] cardIds) {
        Log.d("MembersBixbyHome", "onDisabled");
    }

    @Override // com.samsung.android.sdk.spage.card.CardContentProvider
    public void onEnabled(Context context, int[] cardIds) {
        Log.d("MembersBixbyHome", "onEnabled");
    }

    @Override // com.samsung.android.sdk.spage.card.CardContentProvider
    public void onUpdate(Context context, CardContentManager cardContentManager, int[] cardIds) {
        Log.d("MembersBixbyHome", "onUpdate");
        // A fresh pc4 is built per update, so this provider keeps no state between calls.
        new pc4().t(context, cardContentManager, cardIds);
    }

}
