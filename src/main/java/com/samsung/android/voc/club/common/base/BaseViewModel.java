/*
 * Holds a Context supplied by the caller for subclasses to use.
 */
package com.samsung.android.voc.club.common.base;

import android.content.Context;

public class BaseViewModel {
    protected Context context;

    public BaseViewModel(Context context) {
        this.context = context;
    }
}
