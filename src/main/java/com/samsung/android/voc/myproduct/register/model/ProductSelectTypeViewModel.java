/*
 * Holds the identifiers of a product being registered (serial number, model name, alias, IMEI and
 * scan type) and uses them per product category. setModel fills the fields from a Bundle.
 * isAdditionalInfoRequired, getProductTypeDataBundle and createProductTypeParam each read those
 * fields for a given category. requestRegisterProduct sends the map built by
 * createProductTypeParam to the server and publishes the outcome through resultData as a map with
 * the status code plus either a productId or an error code. When no request map can be built,
 * nothing is sent and nothing is published.
 */
package com.samsung.android.voc.myproduct.register.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.common.ProductDataManager;
import com.samsung.android.voc.myproduct.register.qrscan.model.ScanData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductSelectTypeViewModel extends DisposableViewModel {

    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_STATUS_CODE = "statusCode";
    public static final String KEY_IS_DATA_SAVED = "isDataSaved";
    public static final String KEY_PHONE_WITHOUT_IMEI_DIALOG_OPENED = "phoneWithoutImeiDialogOpened";
    public View rootView;
    /**
     * Each server response or failure replaces the value with a new map; observers can tell a
     * failure by the presence of KEY_ERROR_CODE.
     */
    private MutableLiveData<Map<String, Object>> resultData = new MutableLiveData<>();
    private String serialNumber;
    private String modelName;
    private String productName;
    private String imeiNumber;
    private ProductCategory currentCategory;
    private ScanData.ScanType scanType;
    private boolean isPhoneDialogOpened;


    /**
     * Only keys present in the bundle overwrite fields, so absent keys keep earlier values. Serial
     * number and model name are trimmed; alias and IMEI are stored as given.
     */
    public void setModel(Bundle data) {
        if (data != null) {
            if (data.containsKey("serialNumber")) {
                serialNumber = data.getString("serialNumber").trim();
            }
            if (data.containsKey("modelName")) {
                modelName = data.getString("modelName").trim();
            }
            if (data.containsKey("aliasName")) {
                productName = data.getString("aliasName");
            }
            if (data.containsKey("imei")) {
                imeiNumber = data.getString("imei");
            }
            if (data.containsKey("scanType")) {
                scanType = (ScanData.ScanType) data.getSerializable("scanType");
            }
        }
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getModelName() {
        return modelName;
    }

    public String getProductName() {
        return productName;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public ScanData.ScanType getScanType() {
        return scanType;
    }

    /**
     * With POP support this always returns true. Otherwise phones, watches and tablets are judged
     * on model, IMEI and (for watches and tablets) serial, and every other category on model and
     * serial only.
     */
    public boolean isAdditionalInfoRequired(ProductCategory currentCategory) {
        if (ProductDataManager.isPopSupported()) {
            return true;
        } else {
            switch (currentCategory) {
                case PHONE:
                    // A phone with both model and IMEI needs nothing more. Otherwise there is no
                    // break, so control falls into the watch/tablet check, which returns true
                    // because model or IMEI is empty. Example: PHONE, model "X", empty IMEI gives
                    // true at the next check.
                    if (!TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(imeiNumber)) {
                        return false;
                    }
                case SMARTWATCH:
                case TABLET:
                    if (TextUtils.isEmpty(modelName) || TextUtils.isEmpty(imeiNumber) || TextUtils.isEmpty(serialNumber)) {
                        return true;
                    }
                    return false;
                default:
                    if (TextUtils.isEmpty(modelName) || TextUtils.isEmpty(serialNumber)) {
                        return true;
                    }
                    return false;
            }
        }
    }

    /**
     * The category is stored by enum name and empty identifiers are left out. The bundle is marked
     * with KEY_IS_DATA_SAVED; null is returned when the category is null.
     */
    public Bundle getProductTypeDataBundle(ProductCategory currentCategory) {
        Bundle extras = new Bundle();
        if (currentCategory != null) {
            extras.putString("productCategory", currentCategory.name());
            if (!TextUtils.isEmpty(modelName)) {
                extras.putString("modelName", modelName);
            }
            if (!TextUtils.isEmpty(serialNumber)) {
                extras.putString("serialNumber", serialNumber);
            }
            if (!TextUtils.isEmpty(imeiNumber)) {
                extras.putString("imei", imeiNumber);
            }
            if (!extras.isEmpty()) {
                extras.putBoolean(KEY_IS_DATA_SAVED, true);
                return extras;
            }
        }
        return null;
    }

    /**
     * IMEI is sent only for phones, watches and tablets, and serial only for categories other than
     * phone. Example: PHONE with only a serial set leaves the map empty, so null is returned and
     * requestRegisterProduct sends nothing. The category is added as the enum object, unlike the
     * name string used in the bundle.
     */
    public Map<String, Object> createProductTypeParam(ProductCategory productCategory) {
        Map<String, Object> param = new HashMap<>();

        if ((productCategory.equals(ProductCategory.PHONE)
                || productCategory.equals(ProductCategory.SMARTWATCH)
                || productCategory.equals(ProductCategory.TABLET))
                && !TextUtils.isEmpty(imeiNumber)) {
            param.put("imei", imeiNumber);
        }
        if (!TextUtils.isEmpty(modelName)) {
            param.put("modelName", modelName);
        }
        if (!productCategory.equals(ProductCategory.PHONE)
                && !TextUtils.isEmpty(serialNumber)) {
            param.put("serialNumber", serialNumber);
        }
        if (!param.isEmpty()) {
            param.put("productCategory", productCategory);
            return param;
        }
        return null;
    }

    public void requestRegisterProduct(ProductCategory category) {
        Map<String, Object> param = createProductTypeParam(category);
        if (param != null) {
            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int taskId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> result) {
                    switch (requestType) {
                        case REGISTER_PRODUCT:
                            // Product data is refreshed on every REGISTER_PRODUCT response, before
                            // the result is inspected.
                            ProductDataManager.getInstance().requestUpdateData();
                            // -1 marks that no id was found. If several result maps carry
                            // productId, the last non-null one wins.
                            long productId = -1;
                            if (!result.isEmpty()) {
                                Iterator<Map<String, Object>> iterator = result.iterator();
                                while (iterator.hasNext()) {
                                    Map<String, Object> stringObjectMap = iterator.next();
                                    if (stringObjectMap.containsKey("productId")) {
                                        Integer resultId = ((Integer) stringObjectMap.get("productId"));
                                        if (resultId != null) {
                                            productId = resultId.longValue();
                                        }
                                    }
                                }
                            }
                            Map<String, Object> data = new HashMap<>();
                            data.put(KEY_STATUS_CODE, statusCode);

                            // The productId entry is added only when an id was found, so observers
                            // must check for the key.
                            if (productId != -1) {
                                data.put("productId", productId);
                            }
                            resultData.setValue(data);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDownloadProgress(int taskId, long totalSize, long currentSize) {

                }

                @Override
                public void onUploadProgress(int taskId, long totalSize, long currentSize) {

                }

                @Override
                public void onException(int taskId, VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
                    // Unlike onServerResponse, this does not look at requestType and always
                    // publishes status and error code.
                    Map<String, Object> data = new HashMap<>();
                    data.put(KEY_STATUS_CODE, statusCode);
                    data.put(KEY_ERROR_CODE, errorCode);
                    resultData.setValue(data);
                }
            };
            // The call returns at once; the outcome reaches resultData only through the listener
            // callbacks above.
            ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.REGISTER_PRODUCT, param);
        }
    }

    public MutableLiveData<Map<String, Object>> getResultData() {
        return resultData;
    }

    public void setCurrentCategory(ProductCategory currentCategory) {
        this.currentCategory = currentCategory;
    }

    public ProductCategory getCurrentCategory() {
        return currentCategory;
    }

    /**
     * True whenever setModel received a scanType key with a non-null value.
     */
    public boolean hasScannedData() {
        return scanType != null;
    }

    /**
     * Because the flag lives in the ViewModel, it survives configuration changes of the owning
     * screen.
     */
    public boolean getIsPhoneDialogOpened() {
        return isPhoneDialogOpened;
    }

    public void setIsPhoneDialogOpened(boolean phoneDialogOpened) {
        isPhoneDialogOpened = phoneDialogOpened;
    }
}
