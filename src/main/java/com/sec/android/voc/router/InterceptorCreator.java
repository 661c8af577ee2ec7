/*
 * Nests a generic no-argument factory interface whose one method produces a T.
 */
package com.sec.android.voc.router;

import androidx.annotation.Keep;

@Keep
public interface InterceptorCreator {
    @FunctionalInterface
    interface Creator<T> {
        T create();
    }
}
