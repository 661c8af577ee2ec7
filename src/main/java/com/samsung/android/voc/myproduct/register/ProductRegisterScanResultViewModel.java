/*
 * Keeps the values read from a scan, decides for each product category whether they suffice to
 * register, and builds the bundles and request parameters that the scan-result screen sends on.
 * requestRegisterProduct sends the register call and publishes its outcome into resultData as a
 * fresh map. That map holds statusCode, plus errorCode when the call ended in an exception, and
 * the fragment observes it. Being a view model, its fields and the last result outlive fragment
 * recreation.
 */
package com.samsung.android.voc.myproduct.register;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.data.ProductCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductRegisterScanResultViewModel extends DisposableViewModel
{
    private String serialNumber;
    private String modelName;
    private String productName;
    private String imeiNumber;
    private PRODUCT_REGISTER_SCAN_TYPE scanType;
    /**
     * Holds only the latest result; each response replaces it with a new map.
     */
    private MutableLiveData<Map<String, Object>> resultData = new MutableLiveData<>();
    /**
     * Set by the fragment when a category card is clicked; null until then.
     */
    private ProductCategory currentCategory;

    public enum PRODUCT_REGISTER_SCAN_TYPE {
        QR_CODE_SCAN_TYPE,
        WIFI_SCAN_TYPE,
    }

    /**
     * Keys absent from the bundle leave the existing field unchanged. Serial and model are
     * trimmed, so " AB12 " is stored as "AB12"; alias and IMEI are stored as given.
     */
    public void setModel(Bundle bundle) {
        if(bundle != null) {
            if(bundle.containsKey("serialNumber")) {
                serialNumber = bundle.getString("serialNumber").trim();
            }

            if(bundle.containsKey("modelName")) {
                modelName = bundle.getString("modelName").trim();
            }

            if(bundle.containsKey("aliasName")) {
                productName = bundle.getString("aliasName");
            }

            if(bundle.containsKey("imei")) {
                imeiNumber = bundle.getString("imei");
            }

            if(bundle.containsKey("scanType")) {
                // Read back as a Serializable, which every enum is, and cast to the scan type.
                scanType = (PRODUCT_REGISTER_SCAN_TYPE) bundle.getSerializable("scanType");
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

    public PRODUCT_REGISTER_SCAN_TYPE getScanType() { return scanType; }

    /**
     * Returns true when a value the category needs is empty (null or ""). Example: a PHONE with
     * model and IMEI but no serial returns false; the same values for TABLET return true.
     */
    public boolean isAdditionalInfoRequired(ProductCategory category) {
        switch (category) {
            case PHONE:
                if (TextUtils.isEmpty(modelName) || TextUtils.isEmpty(imeiNumber)) {  //Phones need model name and imei
                    return true;
                } else {
                    return false;
                }
            case SMARTWATCH:
            case TABLET:
                if (TextUtils.isEmpty(modelName) || TextUtils.isEmpty(serialNumber)|| TextUtils.isEmpty(imeiNumber)) {  //These two types should contain all three info
                    return true;
                } else {
                    return false;
                }
            default:
                if (TextUtils.isEmpty(modelName) || TextUtils.isEmpty(serialNumber)) {  //All other types two info
                    return true;
                } else {
                    return false;
                }
        }
    }

    /**
     * Copies each non-empty value under the key it was read from and adds the category name and
     * the isDataSaved flag. It returns null only when the category is null, since the category
     * name alone makes the bundle non-empty.
     */
    public Bundle getProductTypeDataBundle(ProductCategory productCategory) {
        Bundle bundle = new Bundle();
        if (productCategory != null) {
            bundle.putString("productCategory", productCategory.name());
            if(!TextUtils.isEmpty(modelName)) {
                bundle.putString("modelName", modelName);
            }
            if(!TextUtils.isEmpty(serialNumber)) {
                bundle.putString("serialNumber", serialNumber);
            }
            if (!TextUtils.isEmpty(imeiNumber)) {
                bundle.putString("imei", imeiNumber);
            }
            if(!bundle.isEmpty()) {
                bundle.putBoolean("isDataSaved", true);
                return bundle;
            }
        }
        return null;
    }

    /**
     * Builds the same content as getProductTypeDataBundle but without the null check, so a null
     * category is not allowed here because name() is called on it. The fragment passes the
     * category stored by the last card click.
     */
    public Bundle getProductInfoBundle(ProductCategory productCategory) {
        Bundle bundle = new Bundle();
        bundle.putString("productCategory", productCategory.name());
        if(!TextUtils.isEmpty(modelName)) {
            bundle.putString("modelName", modelName);
        }
        if(!TextUtils.isEmpty(serialNumber)) {
            bundle.putString("serialNumber", serialNumber);
        }
        if (!TextUtils.isEmpty(imeiNumber)) {
            bundle.putString("imei", imeiNumber);
        }
        if(!bundle.isEmpty()) {
            bundle.putBoolean("isDataSaved", true);
            return bundle;
        }
        return null;
    }

    /**
     * Sends only what the category uses: the IMEI for PHONE, SMARTWATCH and TABLET, the serial for
     * every category except PHONE, and the model for all. Example: a PHONE with model M and serial
     * S gives {modelName=M, productCategory=PHONE}. The category is stored as the enum itself, not
     * its name, and null is returned when none of the three values went in.
     */
    public Map<String, Object> createProductTypeParam(ProductCategory productCategory) {
        Map<String, Object> paramMap = new HashMap<>();
        if((productCategory.equals(ProductCategory.PHONE) ||
                productCategory.equals(ProductCategory.SMARTWATCH) ||
                productCategory.equals(ProductCategory.TABLET)) && !TextUtils.isEmpty(imeiNumber)) {
            paramMap.put("imei", imeiNumber);
        }

        if(!TextUtils.isEmpty(modelName)) {
            paramMap.put("modelName", modelName);
        }

        if(!productCategory.equals(ProductCategory.PHONE) && !TextUtils.isEmpty(serialNumber)) {
            paramMap.put("serialNumber", serialNumber);
        }

        if (!paramMap.isEmpty()) {
            paramMap.put("productCategory", productCategory);
            return paramMap;
        }
        return null;
    }

    /**
     * The fragment calls this only after isAdditionalInfoRequired returned false, which needs a
     * model name for every category, so the map is non-null on that path. A null map sends nothing
     * and leaves resultData unchanged.
     */
    public void requestRegisterProduct(ProductCategory category) {
        Map<String, Object> paramMap = createProductTypeParam(category);
        if(paramMap != null) {
            ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onUploadProgress(int reqId, long transmitted, long totalLength) {

                }

                @Override
                public void onServerResponse(int reqId, VocEngine.RequestType type, int statusCode, List<Map<String, Object>> myDatas) {
                    // Responses for other request types are ignored, so only a register response
                    // updates resultData.
                    switch (type) {
                        case REGISTER_PRODUCT:
                            HashMap<String, Object> result = new HashMap<>();
                            result.put("statusCode", statusCode);
                            // setValue, unlike postValue, must be called on the main thread.
                            resultData.setValue(result);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDownloadProgress(int reqId, long transmitted, long totalLength) {
                }

                @Override
                public void onException(int reqId, VocEngine.RequestType type, int statusCode, int errorCode, String description) {
                    // Failures carry both codes, and the fragment's observer switches on
                    // errorCode.
                    HashMap<String, Object> result = new HashMap<>();
                    result.put("statusCode", statusCode);
                    result.put("errorCode", errorCode);
                    resultData.setValue(result);
                }
            }, VocEngine.RequestType.REGISTER_PRODUCT, paramMap);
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
}
