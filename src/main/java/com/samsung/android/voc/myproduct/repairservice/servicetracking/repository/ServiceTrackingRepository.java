package com.samsung.android.voc.myproduct.repairservice.servicetracking.repository;

import androidx.lifecycle.LiveData;

import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;

import io.reactivex.Completable;

import java.util.List;

/**
 * One repository holds one list that grows across pages. Observers read it through the LiveData.
 */
public interface ServiceTrackingRepository {
    LiveData<List<BaseServiceTrackingItem>> getServiceTrackingLiveData();

    /**
     * Loads service tracking items of {@code page}.
     * <p>
     * {@link #getServiceTrackingLiveData()} still holds existing list if network triggers error.
     * However, you can clear list by yourself by calling {@link #clear()} if you want.
     *
     * @param page Page starts from 1
     * @throws IllegalArgumentException if {@code page} is not greater than 0
     */
    Completable loadServiceTrackingItems(int page) throws IllegalArgumentException;

    /**
     * Returns null when no product data exists.
     */
    String getServiceTrackingUrl();

    /**
     * Empties the held list and posts it, so observers see an empty list.
     */
    void clear();
}
