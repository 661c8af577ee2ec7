// Stand-in for com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager (the maker's edge panel SDK, not
// served): the edge panel host's manager. This device has no edge panel host, so no panel is registered and
// nothing shows the views handed to it.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

public final class SlookCocktailManager {
    private static final SlookCocktailManager INSTANCE = new SlookCocktailManager();

    private SlookCocktailManager() {
    }

    public static SlookCocktailManager getInstance(Context context) {
        return INSTANCE;
    }

    public int[] getCocktailIds(ComponentName provider) {
        return new int[0];
    }

    public void updateCocktail(int cocktailId, RemoteViews contentView) {
    }

    public void updateCocktail(int cocktailId, RemoteViews contentView, RemoteViews helpView) {
    }
}
