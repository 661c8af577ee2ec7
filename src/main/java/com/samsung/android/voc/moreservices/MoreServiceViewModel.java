/*
 * Builds a map of more-service items, keyed by package name, from one MORE_SERVICES request made
 * through ApiManager, and shares it as LiveData. The first call to getServiceAppLIst creates the
 * LiveData and starts the request. Later calls return the same object without asking the server
 * again. The listener fills the LiveData on success and sets it to null on an exception.
 */
package com.samsung.android.voc.moreservices;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoreServiceViewModel extends AndroidViewModel {
    private static final String TAG = "MoreServiceViewModel";
    /**
     * Stays null until the first getServiceAppLIst call, and that null check is what limits the
     * request to once per view model.
     */
    private MutableLiveData<Map<String, MoreServicesItem>> serviceAppList = null;

    public MoreServiceViewModel(Application application) {
        super(application);
    }


    MutableLiveData<Map<String, MoreServicesItem>> getServiceAppLIst() {

        if (serviceAppList == null) {
            serviceAppList = new MutableLiveData<>();
            ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int requestId, VocEngine.RequestType requestType, int resultCode, List<Map<String, Object>> resultMap) {
                    // The LinkedHashMap keeps the server's entry order, and if two entries share a
                    // packageName, the later item replaces the earlier one but keeps its position.
                    Map<String, MoreServicesItem> newMap = new LinkedHashMap<>();
                    MoreServicesItem item = null;
                    for (Map<String, Object> objectMap : resultMap) {
                        item = new MoreServicesItem(objectMap);
                        newMap.put(item.packageName, item);
                    }
                    serviceAppList.setValue(newMap);
                }

                @Override
                public void onException(int requestId, VocEngine.RequestType requestType, int resultCode, int exceptionType, String message) {
                    LogUtil.e(TAG, "getServiceAppList error : " + exceptionType + " " + message);
                    // Observers receive null, not an empty map, when the request fails.
                    serviceAppList.setValue(null);
                }

                @Override
                public void onDownloadProgress(int requestId, long completedBytes, long totalBytes) {

                }

                @Override
                public void onUploadProgress(int requestId, long completedBytes, long totalBytes) {

                }
            }, VocEngine.RequestType.MORE_SERVICES,null);
        }
        return serviceAppList;
    }
}
