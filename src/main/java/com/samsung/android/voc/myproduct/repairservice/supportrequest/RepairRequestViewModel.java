/*
 * Checks a repair request that the user entered and, when every check passes, sends it to the
 * server through ApiManagerImpl. Each outcome is published as a Bundle on one LiveData. Callers
 * set the product id and choose a symptom with updateSymptom, then call request with a Bundle
 * holding "description" and "phoneNumber". Every result Bundle carries an int "result" that holds
 * a RESULT ordinal, and a server failure also adds "errorCode" and "errorMessage". After the
 * ON_PROGRESS value that request posts just before the call, the listener posts SERVER_SUCCESS or
 * SERVER_FAIL.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairRequestViewModel extends ViewModel {

    private MutableLiveData<Bundle> resultData;
    /**
     * Zero counts as unset, and request stops with INVALID_PRODUCT_ID while it stays zero.
     */
    private long productId;
    private String modelName;
    private String email;
    private String name;
    // Symptom selected for the product.
    private Symptom symptom;

    public RepairRequestViewModel() {
        resultData = new MutableLiveData<>();
    }

    /**
     * The checks run in a fixed order and the first failure is the only one reported: empty
     * description, description over 1000 characters, no symptom, product id 0, empty phone number,
     * phone number over 30 characters, then no network. For example, a 1200-character description
     * with no symptom gives LONG_DESCRIPTION, not EMPTY_SYMPTOM. A null bundle posts nothing at
     * all. Because setValue is used, this must be called on the main thread.
     */
    public void request(Bundle bundle) {
        if(bundle == null) {
            return;
        }
        Bundle outBundle = new Bundle();

        String description = bundle.getString("description");

        if (description == null || description.isEmpty()) {
            outBundle.putInt("result", RESULT.EMPTY_DESCRIPTION.ordinal());
            resultData.setValue(outBundle);
            return;
        }

        // The limit counts UTF-16 chars, so exactly 1000 is accepted and 1001 is rejected.
        if (description.length() > 1000) {
            outBundle.putInt("result", RESULT.LONG_DESCRIPTION.ordinal());
            resultData.setValue(outBundle);
            return;
        }

        if (symptom == null) {
            outBundle.putInt("result", RESULT.EMPTY_SYMPTOM.ordinal());
            resultData.setValue(outBundle);
            return;
        }

        if (productId == 0) {
            outBundle.putInt("result", RESULT.INVALID_PRODUCT_ID.ordinal());
            resultData.setValue(outBundle);
            return;
        }

        String phoneNumber = bundle.getString("phoneNumber");
        // TextUtils.isEmpty covers both null and "", so the length check below never sees null.
        if (TextUtils.isEmpty(phoneNumber)) {
            outBundle.putInt("result", RESULT.EMPTY_PHONE_NUMBER.ordinal());
            resultData.setValue(outBundle);
            return;
        }

        if (phoneNumber.length() > 30) {
            outBundle.putInt("result", RESULT.LONG_PHONE_NUMBER.ordinal());
            resultData.setValue(outBundle);
            return;
        }

        // The network is checked last, so form errors are still reported while offline.
        if (!NetworkUtil.isNetworkAvailable()){
            outBundle.putInt("result", RESULT.INVALID_NETWORK.ordinal());
            resultData.setValue(outBundle);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("phoneNumber", phoneNumber);
        // The typed description goes under the "symptom" key, while the chosen Symptom object goes
        // under "selectedSymptom".
        params.put("symptom", description);
        params.put("selectedSymptom", symptom);
        // ON_PROGRESS is posted before the call so the screen can show progress until the listener
        // replaces it.
        outBundle.putInt("result", RESULT.ON_PROGRESS.ordinal());
        resultData.setValue(outBundle);

        ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.REPAIR_REQUEST, params);
    }

    /**
     * Observers compare the int "result" with ordinal(), so reordering or inserting constants
     * changes the numbers they receive.
     */
    enum RESULT {
        ON_PROGRESS,
        SERVER_SUCCESS,
        SERVER_FAIL,
        EMPTY_DESCRIPTION,
        EMPTY_SYMPTOM,
        LONG_DESCRIPTION,
        EMPTY_PHONE_NUMBER,
        LONG_PHONE_NUMBER,
        INVALID_NETWORK,
        INVALID_PRODUCT_ID,
    }

    MutableLiveData<Bundle> getResultData() {
        return resultData;
    }

    /**
     * Any server response counts as success, and returnValue is ignored. An exception passes the
     * server's error id and message on to the observer.
     */
    private VocEngine.IListener listener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int callerId, VocEngine.RequestType type, int iid, List<Map<String, Object>> returnValue) {
            Bundle bundle = new Bundle();
            bundle.putInt("result", RESULT.SERVER_SUCCESS.ordinal());
            resultData.setValue(bundle);
        }

        @Override
        public void onException(int callerId, VocEngine.RequestType type, int iid, int errId, String errMsg) {
            Bundle bundle = new Bundle();
            bundle.putInt("result", RESULT.SERVER_FAIL.ordinal());
            bundle.putInt("errorCode", errId);
            bundle.putString("errorMessage", errMsg);
            resultData.setValue(bundle);
        }

        @Override
        public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

        }

        @Override
        public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

        }
    };

    public void setProductId(long productId) {
        this.productId = productId;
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
     * Returns "" in place of a null phone code, so callers always get a string.
     */
    public String getCountryCode() {
        GlobalDataManager inst = GlobalDataManager.getInstance();
        String code = ((ConfigurationData)inst.getDataManager((GlobalDataType.CONFIGURATION_DATA)).getData()).getCommon().phoneCode();
        if (code != null) {
            return code;
        }
        return "";
    }

    void updateSymptom(Symptom symptom) {
        this.symptom = symptom;
    }

    public Symptom getSymptom() {
        return symptom;
    }

    /**
     * Falls back to an empty list when no ProductData exists for productId, so callers can iterate
     * without a null check.
     */
    public List<Symptom> getSymptoms() {
        ProductData productData = ProductDataManager.getInstance().getProductData(productId);
        if(productData != null) {
            return productData.getSymptoms();
        }
        return Collections.emptyList();
    }
}
