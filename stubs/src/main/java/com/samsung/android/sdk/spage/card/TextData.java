// Stand-in for the maker's card SDK (spage, not served): a text field, given as text or as the name
// of a string resource of the app, which the host opens the intent of when tapped.
package com.samsung.android.sdk.spage.card;

import android.content.Intent;

public class TextData extends FieldData {
    public TextData setText(String text) {
        values.putString("text", text);
        return this;
    }

    public TextData setTextResName(String resName) {
        values.putString("text_res_name", resName);
        return this;
    }

    public TextData setIntent(Intent intent) {
        values.putParcelable("intent", intent);
        return this;
    }
}
