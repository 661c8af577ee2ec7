/*
 * Requests the support history for one product and exposes the outcome through three LiveData
 * streams: a result bundle carrying progress, success or failure, a pending flag, and the parsed
 * list of ServiceHistoryItem. Callers set the product id before calling request. The single
 * listener posts a success or failure bundle and then, on success, fills the other two streams
 * from the first response map.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableArrayList;
import android.os.Bundle;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceHistoryViewModel extends ViewModel {

    private MutableLiveData<ObservableArrayList<ServiceHistoryItem>> historyList = new MutableLiveData<>();
    private MutableLiveData<Bundle> resultData = new MutableLiveData<>();
    private MutableLiveData<Boolean> pendingYn = new MutableLiveData<>();
    private long productId;
    private String modelName;

    enum RESULT {
        ON_PROGRESS, SERVER_SUCCESS, SERVER_FAIL
    }

    private VocEngine.IListener listener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int nId, VocEngine.RequestType rType, int responseCode, List<Map<String, Object>> mapList) {

            Bundle bundle = new Bundle();
            // Success is posted before the body is read, so observers see SERVER_SUCCESS even when
            // the response carries neither pendingYn nor trackingList.
            bundle.putInt("result", RESULT.SERVER_SUCCESS.ordinal());
            resultData.setValue(bundle);

            Map<String, Object> responseMap = mapList.get(0);
            if (responseMap.containsKey("pendingYn")) {
                String key = (String) responseMap.get("pendingYn");
                // Only the exact value Y gives true; any other string gives false.
                pendingYn.setValue(key.equals("Y"));
            }

            if (responseMap.containsKey("trackingList")) {
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) responseMap.get("trackingList");
                updateList(dataList);
            }
        }

        @Override
        public void onException(int nId, VocEngine.RequestType rType, int responseCode, int errorCode, String errorMsg) {
            Bundle bundle = new Bundle();
            bundle.putInt("result", RESULT.SERVER_FAIL.ordinal());
            bundle.putInt("errorCode", errorCode);
            bundle.putString("errorMessage", errorMsg);
            resultData.setValue(bundle);
        }

        @Override
        public void onUploadProgress(int nId, long sentTotal, long uploadTotal) {

        }

        @Override
        public void onDownloadProgress(int nId, long sentTotal, long downloadTotal) {

        }
    };

    /**
     * Builds a fresh list on every response instead of changing the old one, so observers receive
     * a new instance each time. An empty trackingList posts an empty list.
     */
    private void updateList(List<Map<String, Object>> list) {
        ObservableArrayList<ServiceHistoryItem> dataList = new ObservableArrayList<>();
        for (Map<String, Object> history : list) {
            dataList.add(new ServiceHistoryItem(history));
        }
        historyList.setValue(dataList);
    }

    public MutableLiveData<Bundle> getResultData() {
        return resultData;
    }

    public MutableLiveData<ObservableArrayList<ServiceHistoryItem>> getHistoryList() {
        return historyList;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Posts an in-progress bundle first, using the ordinal of the detail view model's RESULT enum,
     * then sends only the product id as the request parameter.
     */
    public void request() {
        Bundle data = new Bundle();
        data.putInt("result", ServiceHistoryDetailViewModel.RESULT.ON_PROGRESS.ordinal());
        resultData.setValue(data);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("productId", productId);
        ApiManager.getInstance().request(listener, VocEngine.RequestType.NEW_SUPPORT_HISTORY, paramMap);
    }

    public MutableLiveData<Boolean> getPendingYn() {
        return pendingYn;
    }
}
