// Stand-in for the maker's card SDK (spage, not served): a tappable area whose intent the host opens.
package com.samsung.android.sdk.spage.card;

import android.content.Intent;

public class RectData extends FieldData {
    public RectData setIntent(Intent intent) {
        values.putParcelable("intent", intent);
        return this;
    }
}
