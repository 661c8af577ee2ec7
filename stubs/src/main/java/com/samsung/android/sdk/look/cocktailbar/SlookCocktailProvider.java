// Stand-in for com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider (the maker's edge panel SDK, not
// served): the receiver an edge panel extends. A device without the edge panel host sends it nothing of its own,
// so its callbacks are the base's empty ones and each broadcast reaches the panel's onReceive alone.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SlookCocktailProvider extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onUpdate(Context context, SlookCocktailManager cocktailManager, int[] cocktailIds) {
    }

    public void onEnabled(Context context) {
    }

    public void onDisabled(Context context) {
    }

    public void onVisibilityChanged(Context context, int cocktailId, int visibility) {
    }
}
