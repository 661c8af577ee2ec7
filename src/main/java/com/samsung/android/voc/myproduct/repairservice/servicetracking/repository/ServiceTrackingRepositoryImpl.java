/*
 * Loads the product's service tracking history page by page through the shared API manager, turns
 * each raw response map into booking or support request items, and keeps the accumulated list in a
 * copy-on-write list mirrored into LiveData. A load of page 1 replaces the list while later pages
 * append to it, so the list reflects the order in which pages were loaded. Failures arrive as
 * ServiceTrackingApiException through the returned Completable and leave the current list as it
 * was.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking.repository;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.util.MapUtil;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;
import com.samsung.android.voc.myproduct.repairservice.common.BookingItem;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.ServiceTrackingApiException;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceTrackingRepositoryImpl implements ServiceTrackingRepository {
    private static final String KEY_PAGE = "p";
    private static final String KEY_COUNT_PER_PAGE = "n";
    /**
     * Every request asks for 30 items per page, so page 3 is sent as {p=3, n=30}.
     */
    private static final int COUNT_PER_PAGE = 30;

    private final long productId;

    final MutableLiveData<List<BaseServiceTrackingItem>> trackingLiveData = new MutableLiveData<>();
    /**
     * The same list object is posted to the LiveData on every change, so observers read it
     * directly; copy-on-write keeps their iteration consistent while a later load clears or
     * appends.
     */
    final List<BaseServiceTrackingItem> trackingItems = new CopyOnWriteArrayList<>();

    public ServiceTrackingRepositoryImpl(long productId) {
        this.productId = productId;
    }

    @Override
    public LiveData<List<BaseServiceTrackingItem>> getServiceTrackingLiveData() {
        return trackingLiveData;
    }

    @Override
    public Completable loadServiceTrackingItems(int page) throws IllegalArgumentException {
        // Checked eagerly, so a bad page throws at call time instead of signalling through the
        // Completable.
        if (page <= 0) {
            throw new IllegalArgumentException("'page' must be greater than 0.");
        }

        // The request is sent only when the Completable is subscribed, and sent again on each new
        // subscription.
        return Completable.create(emitter -> {
            requestServiceTrackingItems(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int id, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> resultList) {
                    if (resultList != null) {
                        List<BaseServiceTrackingItem> trackingItems = createTrackingItemsFromRawData(resultList);
                        // Page 1 starts a fresh list and other pages append, e.g. 30 items from
                        // page 1 and 12 from page 2 give 42, and loading page 1 again leaves only
                        // its items.
                        if (page == 1) {
                            ServiceTrackingRepositoryImpl.this.trackingItems.clear();
                        }
                        ServiceTrackingRepositoryImpl.this.trackingItems.addAll(trackingItems);

                        // postValue can be called off the main thread; LiveData delivers the value
                        // to observers on the main thread.
                        trackingLiveData.postValue(ServiceTrackingRepositoryImpl.this.trackingItems);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onException(int id, VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
                    ServiceTrackingApiException exception = new ServiceTrackingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatusCode(statusCode)
                            .setErrorCode(errorCode)
                            .setMessage(message)
                            .build();
                    emitter.onError(exception);
                }

                @Override
                public void onUploadProgress(int id, long current, long total) { }
                @Override
                public void onDownloadProgress(int id, long current, long total) { }
            }, page);
        });
    }

    private void requestServiceTrackingItems(VocEngine.IListener listener, int page) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put(KEY_PAGE, page);
        requestParams.put(KEY_COUNT_PER_PAGE, COUNT_PER_PAGE);

        ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.SERVICE_TRACKING, requestParams);
    }

    @VisibleForTesting
    final List<BaseServiceTrackingItem> createTrackingItemsFromRawData(List<Map<String, Object>> resultList) {
        List<BaseServiceTrackingItem> trackingItems = new ArrayList<>();
        for (Map<String, Object> rawDataMap : resultList) {
            // Entries whose type is missing or is neither PREBOOKING nor REPAIR_REQUEST are
            // dropped, and the response order is kept for the rest.
            String trackingType = MapUtil.getOrDefault(rawDataMap, "type", null);
            if (TextUtils.equals(trackingType, "PREBOOKING")) {
                trackingItems.add(BookingItem.createFromApiResponseMap(rawDataMap));
                continue;
            }

            if (TextUtils.equals(trackingType, "REPAIR_REQUEST")) {
                trackingItems.add(SupportRequestItem.createFromApiResponseMap(rawDataMap));
            }
        }

        return trackingItems;
    }

    @Override
    public String getServiceTrackingUrl() {
        ProductData data = ProductDataManager.getInstance().getProductData(productId);
        if (data != null) {
            return data.getServiceHistoryUrl();
        }

        return null;
    }

    @Override
    public void clear() {
        // trackingLiveData should be always updated with trackingItems when it's necessary.
        trackingItems.clear();
        // Posted even though the list is empty so observers see the cleared state.
        trackingLiveData.postValue(trackingItems);
    }
}
