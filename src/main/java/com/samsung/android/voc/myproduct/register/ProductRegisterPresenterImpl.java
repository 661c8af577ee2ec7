/*
 * Implements the registration presenter for one screen. The view supplies the typed value for each
 * input the chosen category needs. requestRegistration and requestDelete turn those values into
 * parameter maps and send them through the shared API manager with one listener, which refreshes
 * the cached product list and reports success or failure back to the view. The error product id
 * decides the request kind: a set id turns registration into an update and enables delete. mView
 * becomes null in onDestroy, after which the listener and the view-reading methods stop early.
 */
package com.samsung.android.voc.myproduct.register;

import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.data.RegistrationInputDataType;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class ProductRegisterPresenterImpl extends ProductRegisterPresenter {
    private ProductRegisterView mView;
    /**
     * -1 means no existing product; requestRegistration and requestDelete also treat 0 as none.
     */
    private long mErrorProductId = -1;
    private ProductCategory currentCategory;
    private Uri popImageUri;
    /**
     * 0 means unset; getProductInfoBundle sends the date only when it is positive.
     */
    private long popDate;
    private RegistrationInputDataType currentInputType;
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType reqType, int retCode, List<Map<String, Object>> data) {
            // The cached product list is refreshed after any successful register or
            // update, before the view is told and even when the view is gone.
            if (reqType == VocEngine.RequestType.REGISTER_PRODUCT || reqType == VocEngine.RequestType.UPDATE_PRODUCT)
                ProductDataManager.getInstance().requestUpdateData();
            if (isViewDestroyed())
                return;
            switch (reqType) {
                case REGISTER_PRODUCT:
                case UPDATE_PRODUCT:
                    long productId = -1;
                    String productStatus = "";
                    // The id comes from the last map with a non-null productId, and the status
                    // from the last such map that also has productStatus. For example, maps
                    // {productId 7, productStatus A} then {productId 9} give id 9 with status A.
                    // With no such map the view gets -1 and an empty string.
                    if (!data.isEmpty()) {
                        for (Map<String, Object> response : data) {
                            if (response.containsKey("productId")) {
                                // The id is read as an Integer and widened to the long passed to
                                // the view.
                                Integer value = (Integer) response.get("productId");
                                if (value != null) {
                                    productId = value;
                                    if (response.containsKey("productStatus"))
                                        productStatus = (String) response.get("productStatus");
                                }
                            }
                        }
                    }
                    mView.registrationSuccess(productId, productStatus);
                    break;
                case DELETE_PRODUCT:
                    mView.deleteSuccess();
                    break;
            }
        }

        @Override
        public void onException(int requestId, VocEngine.RequestType reqType, int retCode, int subCode, String errorMessage) {
            if (isViewDestroyed())
                return;

            switch (reqType) {
                case REGISTER_PRODUCT:
                case UPDATE_PRODUCT:
                    // The sub code, not retCode, is what the view receives; delete failures are
                    // not reported to the view.
                    mView.registrationFail(subCode);
                case DELETE_PRODUCT:
                    break;
            }
        }

        @Override
        public void onUploadProgress(int requestId, long loadedSize, long totalSize) {

        }

        @Override
        public void onDownloadProgress(int requestId, long loadedSize, long totalSize) {

        }
    };

    ProductRegisterPresenterImpl(ProductRegisterView view) {
        mView = view;
    }

    @Override
    void onCreate(Bundle savedInstanceState) {
        // Restores the input type from the enum name stored under "type"; an unknown or missing
        // name leaves the current type unchanged.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            String typeName = savedInstanceState.getString("type");
            if (RegistrationInputDataType.IMEI.name().equals(typeName)) {
                setCurrentInputType(RegistrationInputDataType.IMEI);

            } else if (RegistrationInputDataType.MODEL_NUMBER.name().equals(typeName)) {
                setCurrentInputType(RegistrationInputDataType.MODEL_NUMBER);

            } else if (RegistrationInputDataType.PRODUCT_CATEGORY.name().equals(typeName)) {
                setCurrentInputType(RegistrationInputDataType.PRODUCT_CATEGORY);
            } else if (RegistrationInputDataType.SERIAL_NUMBER.name().equals(typeName)) {
                setCurrentInputType(RegistrationInputDataType.SERIAL_NUMBER);
            }

        }
    }

    @Override
    void onDestroy() {
        mView = null;
    }

    @Override
    public Bundle getProductInfoBundle() {
        Bundle bundle = new Bundle();
        final ProductCategory category = getCurrentProductCategory();
        // Returns null when no category is chosen or the view is gone, so callers must handle a
        // missing bundle.
        if (category == null || isViewDestroyed())
            return null;
        bundle.putString("productCategory", category.name());
        // Only the inputs the category asks for are added, each read from the view at call time.
        List<RegistrationInputDataType> inputDataTypeList = category.getInputDataTypes();
        for (RegistrationInputDataType type : inputDataTypeList) {
            switch (type) {
                case MODEL_NUMBER: {
                    bundle.putString("modelName", mView.getInputData(type));
                }
                break;
                case SERIAL_NUMBER: {
                    bundle.putString("serialNumber", mView.getInputData(type));
                }
                break;
                case IMEI: {
                    bundle.putString("imei", mView.getInputData(type));
                }
                break;
            }
        }

        // Unlike requestRegistration, an id of 0 is still written here, because only -1 is
        // excluded.
        if (getErrorProductId() != -1) {
            bundle.putLong("productId", getErrorProductId());
        }

        // The receipt and purchase date are added only when proof of purchase is supported and
        // each value is actually set.
        if (ProductDataManager.isPopSupported()) {
            if (popImageUri != null)
                bundle.putParcelable("receipt", popImageUri);
            if (popDate > 0)
                bundle.putLong("purchaseDate", popDate);
        }
        return bundle;
    }

    @Override
    int requestRegistration() {
        ProductCategory category = getCurrentProductCategory();
        if (category == null || isViewDestroyed())
            return -1;

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("productCategory", category.name());
        List<RegistrationInputDataType> inputDataTypeList = category.getInputDataTypes();
        for (RegistrationInputDataType type : inputDataTypeList) {
            switch (type) {
                case MODEL_NUMBER:
                    requestParams.put("modelName", mView.getInputData(type));
                    break;
                case SERIAL_NUMBER:
                    requestParams.put("serialNumber", mView.getInputData(type));
                    break;
                case IMEI:
                    requestParams.put("imei", mView.getInputData(type));
                    break;
            }
        }

        // An existing id such as 42 sends UPDATE_PRODUCT with productId 42, while -1 or 0 sends
        // REGISTER_PRODUCT without an id. The returned value comes from the API manager, whereas
        // the -1 above means nothing was sent.
        if (getErrorProductId() != -1 && getErrorProductId() != 0) {
            requestParams.put("productId", getErrorProductId());
            return ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.UPDATE_PRODUCT, requestParams);
        } else {
            return ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.REGISTER_PRODUCT, requestParams);
        }
    }

    @Override
    public void requestDelete() {
        // Deletion needs a real existing id and a product the cache still holds. The id sent is
        // the one stored in the cached data.
        if (getErrorProductId() == -1 || getErrorProductId() == 0)
            return;

        ProductData productData = getProductData(mErrorProductId);
        if (productData != null) {
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("productId", productData.getProductId());
            ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.DELETE_PRODUCT, requestParams);
        }
    }

    @Override
    ProductCategory getCurrentProductCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(ProductCategory category) {
        currentCategory = category;
    }

    @Override
    ProductData getProductData(long productId) {
        return ProductDataManager.getInstance().getProductData(productId);
    }

    @Override
    void setErrorProductId(long productId) {
        mErrorProductId = productId;
    }

    @Override
    long getErrorProductId() {
        return mErrorProductId;
    }

    @Override
    void onSaveInstanceState(Bundle outState) {
        // Uses the same "productId" and "productCategory" keys as getProductInfoBundle.
        if (getErrorProductId() != -1) {
            outState.putLong("productId", getErrorProductId());
        }

        if (getCurrentProductCategory() != null)
            outState.putString("productCategory", getCurrentProductCategory().name());
    }

    private boolean isViewDestroyed() {
        // The view counts as gone once onDestroy has cleared it or once it reports itself
        // finished.
        return mView == null || mView.isFinished();
    }

    public void setCurrentInputType(RegistrationInputDataType type) {
        currentInputType = type;
    }

    @Override
    RegistrationInputDataType getCurrentInputType() {
        return currentInputType;
    }

    public void setPopDataFromBundle(Bundle data) {
        // Absent keys leave the earlier purchase date and receipt in place, so a partial bundle
        // adds to the data rather than resetting it.
        if (data == null)
            return;

        if (data.containsKey("purchaseDate")) {
            Long purchaseMillis = data.getLong("purchaseDate");
            if (purchaseMillis != null) {
                popDate = purchaseMillis;
            }
        }

        if (data.containsKey("receipt")) {
            Uri imageData = data.getParcelable("receipt");
            if (imageData != null)
                popImageUri = (Uri) imageData;
        }
    }

    @Override
    public void init(ProductData productData) {
        // Seeds the screen from a stored product. The category is always taken; the purchase date
        // is copied only when positive, and the receipt address only when present, parsed into a
        // Uri.
        setCurrentCategory(productData.getProductCategory());
        if (productData.getPurchaseDate() > 0)
            popDate = productData.getPurchaseDate();
        if (productData.getPopUrl() != null)
            popImageUri = Uri.parse(productData.getPopUrl());
    }
}
