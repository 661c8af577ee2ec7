/*
 * Non-instantiable helper whose check treats a null collection the same as an empty one.
 */
package com.samsung.android.voc.newsandtips.util;

import java.util.Collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
