// Stand-in for the maker's card SDK (spage, not served): the values of one card field.
package com.samsung.android.sdk.spage.card;

import android.os.Bundle;

public abstract class FieldData {
    final Bundle values = new Bundle();
}
