/*
 * Validates a repair request, sends it to the server, and reports every outcome as a Bundle on
 * resultData. The Bundle's "result" int is a RESULT ordinal, and a server failure adds errorCode
 * and errorMessage. Checks run in a fixed order: empty description, description over 1000
 * characters, empty phone, phone over 30 characters, then no network. The first check that fails
 * is reported and nothing is sent. Otherwise ON_PROGRESS is published, a REPAIR_REQUEST goes out,
 * and the listener publishes SERVER_SUCCESS or SERVER_FAIL. Model name, email and name are only
 * held for the getters.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairRequestViewModel extends ViewModel {

    /**
     * Every update uses setValue, which LiveData allows only on the main thread, so request and
     * the listener callbacks must run there.
     */
    private MutableLiveData<Bundle> resultData = new MutableLiveData<>();
    private String modelName;
    private String email;
    private String name;
    private long productId;

    /**
     * Results travel as ordinal() ints, so reordering these constants changes the numbers, though
     * both sides still agree because both call ordinal().
     */
    enum RESULT {
        ON_PROGRESS,
        SERVER_SUCCESS,
        SERVER_FAIL,
        EMPTY_DESCRIPTION,
        LONG_DESCRIPTION,
        EMPTY_PHONE_NUMBER,
        LONG_PHONE_NUMBER,
        INVALID_NETWORK
    }

    public void request(Bundle bundle) {
        // A null bundle returns without publishing any result, so the fragment gets no feedback.
        if (bundle == null) return;

        Bundle resultBundle = new Bundle();
        String description = bundle.getString("description");
        if (description == null || description.isEmpty()) {
            resultBundle.putInt("result", RESULT.EMPTY_DESCRIPTION.ordinal());
            resultData.setValue(resultBundle);
            return;
        }

        // A 1000-character description passes this check, while 1001 characters gives
        // LONG_DESCRIPTION.
        if (description.length() > 1000) {
            resultBundle.putInt("result", RESULT.LONG_DESCRIPTION.ordinal());
            resultData.setValue(resultBundle);
            return;
        }

        String phoneNumber = bundle.getString("phoneNumber");
        if (TextUtils.isEmpty(phoneNumber)) {
            resultBundle.putInt("result", RESULT.EMPTY_PHONE_NUMBER.ordinal());
            resultData.setValue(resultBundle);
        } else if (phoneNumber.length() > 30) {
            resultBundle.putInt("result", RESULT.LONG_PHONE_NUMBER.ordinal());
            resultData.setValue(resultBundle);
        } else if (!NetworkUtil.isNetworkAvailable()) {
            resultBundle.putInt("result", RESULT.INVALID_NETWORK.ordinal());
            resultData.setValue(resultBundle);
        } else {
            // Kept in a field so the response listener can attach it to the returned item.
            productId = bundle.getLong("productId");
            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("productId", productId);
            parameterMap.put("phoneNumber", phoneNumber);
            parameterMap.put("symptom", description);

            // Published before the request is sent, so the progress dialog is showing before any
            // response can arrive.
            resultBundle.putInt("result", RESULT.ON_PROGRESS.ordinal());
            resultData.setValue(resultBundle);
            ApiManager.getInstance().request(listener, VocEngine.RequestType.REPAIR_REQUEST, parameterMap);
        }
    }

    /**
     * requestType is not checked, so any response delivered to this listener counts as the repair
     * request's result.
     */
    private VocEngine.IListener listener = new VocEngine.IListener() {

        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int numberOfItems, List<Map<String, Object>> parameterMapList) {
            Bundle bundle = new Bundle();
            bundle.putInt("result", RESULT.SERVER_SUCCESS.ordinal());
            resultData.setValue(bundle);
            if (parameterMapList.size() > 0) {
                Map<String, Object> paramMap = parameterMapList.get(0);
                ServiceHistoryItem item = new ServiceHistoryItem(paramMap);
                item.setProductId(productId);
            }
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
            Bundle bundle = new Bundle();
            bundle.putInt("result", RESULT.SERVER_FAIL.ordinal());
            bundle.putInt("errorCode", errorCode);
            bundle.putString("errorMessage", errorMessage);
            resultData.setValue(bundle);
        }

        @Override
        public void onUploadProgress(int transactionId, long bytesCurrent, long bytesTotal) {

        }

        @Override
        public void onDownloadProgress(int transactionId, long bytesCurrent, long bytesTotal) {

        }
    };

    public MutableLiveData<Bundle> getResultData() {
        return resultData;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelName() {
        return modelName;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the phone code from configuration data, or an empty string when that code is null.
     */
    public String getCountryCode() {
        ConfigurationData config = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        String countryCode = config.getCommon().phoneCode();
        if (countryCode == null) {
            countryCode = "";
        }
        return countryCode;
    }

}
