// Stand-in for com.samsung.android.app.galaxyfinder.index.util.SearchIntentUtils, of the device
// search app's index API (not served): writes an action's intent as the string the search app
// reads back (the intent URI form).
package com.samsung.android.app.galaxyfinder.index.util;

import android.content.Intent;

public final class SearchIntentUtils {
    private SearchIntentUtils() {
    }

    public static String getStringFromIntent(Intent intent) {
        return intent == null ? null : intent.toUri(Intent.URI_INTENT_SCHEME);
    }
}
