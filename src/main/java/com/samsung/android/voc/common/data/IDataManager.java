/*
 * Contract for managers that load a cache asynchronously, then read and replace data.
 */
package com.samsung.android.voc.common.data;

import io.reactivex.Single;

public interface IDataManager<T> {
    Single<Boolean> loadCache();

    T getData();

    void updateData(T data);
}
