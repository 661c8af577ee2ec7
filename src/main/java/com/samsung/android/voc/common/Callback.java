/*
 * Abstract callback that delivers one nullable result, with an optional error-message hook that
 * does nothing by default.
 */
package com.samsung.android.voc.common;

import androidx.annotation.Nullable;

public abstract class Callback<T> {
    public abstract void onCallback(@Nullable T data);
    public void onMessage(@Nullable String errorMessage) {}
}
