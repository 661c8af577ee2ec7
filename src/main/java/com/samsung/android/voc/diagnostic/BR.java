package com.samsung.android.voc.diagnostic;

/**
 * The data binding variable ids of the diagnostic module's layouts, as its generated bindings read
 * them: _all (every field of an observable) and item (an auto checkup row's BadItem).
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
}
