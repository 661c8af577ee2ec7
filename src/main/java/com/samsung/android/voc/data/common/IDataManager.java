/*
 * Common contract for a typed data source: read the data, load its cache, replace it.
 */
package com.samsung.android.voc.data.common;

import io.reactivex.Single;

public interface IDataManager<T> {
    T getData();

    Single<Boolean> loadCache();

    void updateData(T t);
}
