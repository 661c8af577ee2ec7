/*
 * Keeps the app's single in-memory record of the user's registered products and the default
 * product (the device itself), fills it from server responses, and pushes every change to
 * java.util.Observer listeners. Data arrives two ways: setDefaultProductData parses a JSON string
 * into the default product, while the request methods send calls through ApiManagerImpl whose
 * replies reach mListener and are routed to updateData, updateDetailInfo or setEulaSmpAppFilter.
 * Each list or detail update ends with setChanged and notifyObservers carrying a Bundle whose
 * KEY_NOTIFY_TYPE tells observers which kind of change happened. Lookups go through
 * getProductDataList, which only exposes the stored list when the MYPRODUCTS feature is enabled.
 * Product categories and the EULA date are also copied into SmpAppFilter values.
 */
package com.samsung.android.voc.myproduct;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.sdk.smp.SmpAppFilter;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SimpleCallback;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.data.ProductState;
import com.samsung.android.voc.myproduct.repairservice.common.BookingItem;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.repository.SupportRequestItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ProductDataManager extends Observable {
    private static final String TAG = ProductDataManager.class.getSimpleName();
    /**
     * Preference key for a boolean flag that marks the EULA date as already received; despite the
     * name no date is stored under it.
     */
    public static final  String PREFERENCES_KEY_EULA_DATE = "eulaDate";

    /**
     * Bundle key in each observer notification; its value is VAL_NOTIFY_LIST after a list update
     * or VAL_NOTIFY_DETAIL after a detail update.
     */
    public static final String KEY_NOTIFY_TYPE = "notifyType";
    /**
     * Product id given to parsed products whose map has no productId; negative, so getProductData
     * never matches it.
     */
    public static final int    VAL_INVALID     = -1;
    public static final int    VAL_NOTIFY_LIST = 1;
    public static final int    VAL_NOTIFY_DETAIL = 2;

    /**
     * Product describing the device itself; set from JSON and replaced by the matching list entry
     * when its detail info arrives.
     */
    private ProductData                mDefaultProduct;
    /**
     * Shared product list that getProductDataList hands out directly, so callers see every later
     * clear and refill made here.
     */
    private final ArrayList<ProductData> mProductDataList  = new ArrayList<>();
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile ProductDataManager sDataManager;

    /**
     * Lazy singleton: the unlocked check skips the lock on every call after the first, and the
     * second check inside the lock stops two threads from each creating an instance.
     */
    public static ProductDataManager getInstance() {
        if (sDataManager == null) {
            synchronized (ProductDataManager.class) {
                if (sDataManager == null) {
                    sDataManager = new ProductDataManager();
                }
            }
        }
        return sDataManager;
    }

    public static boolean isPopSupported() {
        ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
        return configurationDataManager.hasFeature(Feature.POP);
    }

    private ProductDataManager() {}

    /**
     * Null or empty JSON leaves all state unchanged, and any parse or cast failure is printed and
     * swallowed, so the method never throws. On success the product list is reset to hold only the
     * new default product, or nothing if it could not be built, and observers are not notified.
     */
    public void setDefaultProductData(String json) {
        try {
            if (json != null && !json.equals("")) {
                ObjectMapper mapper = new ObjectMapper();
                Map<String, Object> parameterMap = mapper.readValue(json, new TypeReference<Map<String, Object>>(){});

                if (parameterMap != null) {
                    // A map with no productStatus is treated as a supported product with id
                    // Integer.MAX_VALUE; any productId already in the JSON is overwritten in that
                    // case, e.g. {"productId":5} ends up with id 2147483647.
                    if (!parameterMap.containsKey("productStatus")) {
                        parameterMap.put("productStatus", ProductState.SUPPORT.name());
                        parameterMap.put("productId", Integer.MAX_VALUE);
                    }
                    ProductData data = createProductData(parameterMap);
                    if (data != null && parameterMap.containsKey("features")) {
                        ProductData.FeatureData featureData = createProductFeatureData((Map<String, Object>) parameterMap.get("features"));
                        data.setFeatureData(featureData);
                    }

                    mDefaultProduct = data;

                    mProductDataList.clear();
                    if (mDefaultProduct != null) {
                        mProductDataList.add(mDefaultProduct);
                    }

                    SCareLog.d(TAG, "default product data is setted");
                } else {
                    SCareLog.e(TAG, "parameterMap is null!!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProductData getDefaultProduct() {
        return mDefaultProduct;
    }

    /**
     * Returns -1 when no default product exists; getProductData rejects negative ids, so -1 never
     * finds a product.
     */
    public long getDefaultProductId() {
        if(mDefaultProduct != null) {
            return mDefaultProduct.getProductId();
        }
        return -1;
    }

    /**
     * With no default product the state falls back to UNSUPPORT, so checkProductState shows the
     * unsupported toast.
     */
    public ProductState getDefaultProductState() {
        if(mDefaultProduct != null) {
            return mDefaultProduct.getProductState();
        }
        return ProductState.UNSUPPORT;
    }

    public boolean getCallCenter24() {
        if (mDefaultProduct != null) {
            return mDefaultProduct.getCallCenter24();
        }
        return false;
    }

    public List<Pair<String, String>> getCallCenterList() {
        if(mDefaultProduct != null && mDefaultProduct.getCallCenterList() != null) {
            return mDefaultProduct.getCallCenterList();
        }
        return Collections.emptyList();
    }

    /**
     * True only with a default product, a device that is not Wi-Fi only, and at least one entry in
     * the call center list.
     */
    public Boolean hasCallCenter() {
        return mDefaultProduct != null &&
               !SecUtilityWrapper.isWifiOnlyDevice() && mDefaultProduct.getCallCenterList() != null && (mDefaultProduct.getCallCenterList().size() > 0);
    }

    /**
     * Linear search by id over getProductDataList(), which is empty when the MYPRODUCTS feature is
     * off, so every lookup then fails and logs, including the default product's id. Negative ids
     * return null at once without logging.
     */
    public ProductData getProductData(long productId) {
        if(productId < 0) {
            return null;
        }

        List<ProductData> productDataList = getProductDataList();
        for(ProductData productData : productDataList) {
            if(productData != null) {
                if(productData.getProductId() == productId) {
                    return productData;
                }
            }
        }

        Log.error("Failed to find productData from productId, " + productId);
        Log.info("current productDataList - " + productDataList.toString());

        return null;

    }

    public List<ProductData> getProductDataList() {
        return getProductDataList(false);
    }

    /**
     * Returns a new list with the first entry whose isCurrentDevice is true moved to the front and
     * all others kept in order, e.g. [A, B(current), C] becomes [B, A, C]. A null input gives an
     * empty list; the input list is not changed.
     */
    public List<ProductData> arrangeProductDataList(List<ProductData> list) {
        List<ProductData> result = new ArrayList<>();

        if(list != null) {
            SCareLog.debug(TAG, list.toString());
            int index = -1;

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCurrentDevice()) {
                    SCareLog.debug(TAG, "isCurrentDevice - " + list.get(i).getModelName());
                    index = i;
                    result.add(list.get(i));
                    break;
                }
            }

            for (int i = 0; i < list.size(); i++) {
                if (i != index) {
                    result.add(list.get(i));
                }
            }
        }

        return result;
    }

    /**
     * The limit is 30 registered products; when reached, every entry is logged to help trace why
     * registration was refused.
     */
    public boolean isMaxProductsReached() {
        SCareLog.d(TAG, "isMaxProductsReached, size - " + getProductDataList().size());
        boolean isMaxProducts = getProductDataList().size() >= 30;
        if(isMaxProducts) {
            int i = 0;
            for(ProductData data : getProductDataList()) {
                SCareLog.d(TAG, "isMaxProductsReached, data "+ i + " : " + data.toString());
                i++;
            }
        }
        return isMaxProducts;
    }

    /**
     * With refresh true and the feature on, a list request is sent, but the method returns at once
     * with the current contents; the new data only appears later through updateData and an
     * observer notification. With the feature off a new empty list is returned, so changes to it
     * never reach the stored list.
     */
    public List<ProductData> getProductDataList(boolean refresh) {
        ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
        if (configurationDataManager.hasFeature(Feature.MYPRODUCTS) && refresh) {
            requestUpdateData();
        }
        return configurationDataManager.hasFeature(Feature.MYPRODUCTS) ? mProductDataList : new ArrayList<ProductData>();
    }

    /**
     * Always a new one-element list holding ProductData.dummyInstance(); it ignores the stored
     * products.
     */
    public List<ProductData> getDefaultProductList(){
        List<ProductData> defaultProductList = new ArrayList<ProductData>();
        defaultProductList.add(ProductData.dummyInstance());
        return defaultProductList;
    }

    /**
     * Checks the stored list directly, so unlike getProductDataList it still finds products when
     * the MYPRODUCTS feature is off. Matching is exact string equality on the serial number.
     */
    public boolean isRegisteredProduct(String serialNumber) {
        if(mProductDataList != null && serialNumber != null) {
            for(ProductData data : mProductDataList) {
                if(data.getSerialNumber() != null && serialNumber.equals(data.getSerialNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the product state is SUPPORT; every other outcome returns false, with
     * an error dialog for ERROR, a toast for READY, UNSUPPORT and DUPLICATED, and nothing shown
     * when the activity is finishing or destroyed or no state can be found.
     */
    public boolean checkProductState(Activity activity, long productId) {
        boolean isProductReady = false;
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

            ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
            ProductState productState = null;

            // The default product's state is used when the id is the default one or when My
            // Products is off, because in the latter case getProductData could not find any
            // product.
            if (getDefaultProductId() == productId || !configurationDataManager.hasFeature(Feature.MYPRODUCTS)) {
                productState = getInstance().getDefaultProductState();
                SCareLog.d(TAG, "[checkProductState] default product state = " + productState);
            }  else {
                ProductData currentProductData = getInstance().getProductData(productId);
                if(currentProductData != null) {
                    productState = currentProductData.getProductState();
                }
                SCareLog.d(TAG, "[checkProductState] current product state = " + productState);
            }

            if (productState != null) {
                switch (productState) {
                    case SUPPORT:
                        isProductReady = true;
                        break;
                    case ERROR:
                        showProductInfoErrorDialog(activity, productId);
                        break;
                    case READY:
                    case UNSUPPORT:
                    case DUPLICATED:
                        SMToast.makeText(activity, productState.errorMessageRes, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }
        return isProductReady;
    }

    /**
     * The positive button opens the manual registration screen with the product id in the Bundle,
     * so the user can correct the stored product info.
     */
    private void showProductInfoErrorDialog(final Activity activity, final long productId) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.product_registration_fail)
                .setMessage(R.string.product_check_product_info)
                .setPositiveButton(R.string.product_go_to_edit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("productId", productId);
                        LinkCenter.Companion.getInstance().performLinkWithContext(activity, "voc://view/myproduct/register/manual", bundle);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Routes server replies by request type. On failure onException passes null onward, so list
     * and detail updates still notify observers and anyone waiting, such as checkProductId, is
     * released.
     */
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType requestType, int eCode, List<Map<String, Object>> parameterMapList) {
            switch (requestType) {
                case GET_PRODUCT_LIST:
                    // error code 14 is ignored while My Products is open
                    if(!(VocEngine.isOpenMyProduct(BaseApplication.Companion.getInstance()) && eCode == 14)) {
                        updateData(parameterMapList);
                    }
                    break;
                case GET_PRODUCT_DETAIL_INFO:
                    updateDetailInfo(parameterMapList);
                    break;
                case GET_PRODUCT_EULA:
                    setEulaSmpAppFilter(parameterMapList);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDownloadProgress(int requestId, long responseSize, long expectedSize) {

        }

        @Override
        public void onUploadProgress(int requestId, long responseSize, long expectedSize) {

        }

        @Override
        public void onException(int requestId, VocEngine.RequestType requestType, int eCode, int hCode, String message) {
            switch (requestType) {
                case GET_PRODUCT_LIST:
                    updateData(null);
                    break;
                case GET_PRODUCT_DETAIL_INFO:
                    updateDetailInfo(null);
                    break;
                case GET_PRODUCT_EULA:
                    setEulaSmpAppFilter(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts an asynchronous list request; the reply reaches updateData through mListener.
     */
    public void requestUpdateData() {
        ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.GET_PRODUCT_LIST, null, true);
    }

    /**
     * Sends the EULA request only while the preference flag is false. The flag is set only after a
     * non-empty reply, so a failed or empty reply lets the next call try again.
     */
    public void requestEulaDate() {
        boolean isEulaAlreadyRequested = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getBoolean(PREFERENCES_KEY_EULA_DATE, false);
        if(!isEulaAlreadyRequested) {
            ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.GET_PRODUCT_EULA, null, false);
        }
    }

    /**
     * The reply is handled by updateDetailInfo, which finds the product again by the productId it
     * carries.
     */
    public void requestProductDetailData(long productId) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("productId", productId);
        ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.GET_PRODUCT_DETAIL_INFO, parameter);
    }

    /**
     * A null or empty reply keeps the old list, but the filter update and the VAL_NOTIFY_LIST
     * notification still run so observers are always told. A non-empty reply replaces the whole
     * list; mDefaultProduct stays unchanged even when the reply does not include it.
     */
    private void updateData(List<Map<String, Object>> parameterMapList) {
        if (parameterMapList != null && !parameterMapList.isEmpty()) {
            mProductDataList.clear();

            for (Map<String, Object> parameter : parameterMapList) {
                if (parameter != null && !parameter.isEmpty()) {
                    ProductData data = createProductData(parameter);
                    if(data != null) {
                        // Current-device entries go to index 0; if several are returned, the last
                        // one read ends up first.
                        if (data.isCurrentDevice()){
                            mProductDataList.add(0, data);
                        } else {
                            mProductDataList.add(data);
                        }
                    }
                }
            }
        } else {
            SCareLog.d(TAG, "updateData() : parameterMapList is null or empty");
        }
        setRegisteredCategoryForSmpAppFilter();
        setChanged();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NOTIFY_TYPE, VAL_NOTIFY_LIST);
        notifyObservers(bundle);
    }

    /**
     * Only the first map of the reply is used. Without a productId the id stays -1, getProductData
     * returns null and nothing is changed, yet observers still get a VAL_NOTIFY_DETAIL
     * notification without a productId.
     */
    private void updateDetailInfo(List<Map<String, Object>> parameterMapList) {
        long productId = -1;
        if (parameterMapList != null && !parameterMapList.isEmpty()) {
            Map<String, Object> parameter = parameterMapList.get(0);
            if (parameter != null && !parameter.isEmpty()) {
                if(parameter.containsKey("productId")) {
                    productId = Long.parseLong(String.valueOf(parameter.get("productId")));
                }

                ProductData data = getProductData(productId);
                if(data != null) {
                    if(parameter.containsKey("productStatus")) {
                        data.setProductState(ProductState.valueOf((String)parameter.get("productStatus")));
                    }
                    // Features are replaced only when the reply has a non-empty features map, so
                    // an empty one keeps the earlier feature data.
                    Map<String, Object> featureMap = (Map<String, Object>) parameter.get("features");
                    boolean isFeatureEmpty = featureMap == null || featureMap.isEmpty();
                    if(!isFeatureEmpty) {
                        ProductData.FeatureData featureData = createProductFeatureData(featureMap);
                        data.setFeatureData(featureData);
                    }

                    // update symptoms
                    List<Map<String, Object>> symptomMapList = (List<Map<String, Object>>) parameter.get("symptoms");
                    // A present but empty symptoms list clears the product's symptoms, because
                    // createSymptoms returns an empty list for it.
                    if (symptomMapList != null) {
                        data.updateSymptoms(createSymptoms(symptomMapList));
                    }

                    Map<String, Object> serviceOrderMap = (Map<String, Object>) parameter.get("serviceOrder");
                    // Only the types PREBOOKING and REPAIR_REQUEST are parsed; any other type
                    // leaves the stored service order as it was.
                    if (serviceOrderMap != null && serviceOrderMap.containsKey("type")) {
                        String type = (String) serviceOrderMap.get("type");
                        if (TextUtils.equals(type, "PREBOOKING")) {
                            BookingItem item = BookingItem.createFromApiResponseMap(serviceOrderMap);
                            data.updateServiceOrder(item);
                        } else if (TextUtils.equals(type, "REPAIR_REQUEST")) {
                            SupportRequestItem item = SupportRequestItem.createFromApiResponseMap(serviceOrderMap);
                            data.updateServiceOrder(item);
                        }
                    }

                    // Points the default product at the list entry just updated, so both
                    // references share the new detail data.
                    if(mDefaultProduct != null && mDefaultProduct.getProductId() == productId) {
                        mDefaultProduct = data;
                    }
                }
            }
        } else {
            SCareLog.d(TAG, "updateDetailInfo() : parameterMapList is null or empty");
        }
        setChanged();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NOTIFY_TYPE, VAL_NOTIFY_DETAIL);
        if (productId != -1) {
            bundle.putLong("productId", productId);
        }
        notifyObservers(bundle);
    }


    /**
     * Returns null when productCategory or productStatus is missing or not an enum constant name,
     * since Enum.valueOf throws for null or unknown names and the exception is caught here. Ids
     * and dates are read through String.valueOf, so Integer, Long or numeric string values all
     * parse, e.g. 12 or "12" give 12L; a missing productId gives VAL_INVALID and a missing
     * purchaseDate gives 0.
     */
    private ProductData createProductData(Map<String, Object> parameterMap) {
        String productCategory = (String) parameterMap.get("productCategory");
        long productId = parameterMap.containsKey("productId") ? Long.parseLong(String.valueOf(parameterMap.get("productId"))) : VAL_INVALID;
        String modelName = (String)parameterMap.get("modelName");
        String aliasName = (String)parameterMap.get("aliasName");
        String productState = (String)parameterMap.get("productStatus");
        String serialNumber = (String)parameterMap.get("serialNumber");
        String imei = (String)parameterMap.get("imei");
        String popUrl = (String)parameterMap.get("receiptUrl");
        long purchaseDate = parameterMap.containsKey("purchaseDate") ? Long.parseLong(String.valueOf(parameterMap.get("purchaseDate"))) : 0;

        ProductCategory category = null;
        ProductState state = null;
        try {
            // If the category fails to parse, the state is never read, and the category null check
            // below returns first.
            category = ProductCategory.valueOf(productCategory);
            state = ProductState.valueOf(productState);
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        if(category == null) {
            SCareLog.d(TAG, " productCategory is null");
            return null;
        }

        if(state == null) {
            SCareLog.d(TAG, " productStatus  is null");
            return null;
        }

        return new ProductData(category.name(), productId, modelName, aliasName, serialNumber, state.name(), imei, popUrl,
                purchaseDate, null, new ArrayList<>(), null);
    }

    /**
     * Boolean flags default to false when their key is absent. Customer centers stay null when the
     * server gives none, but become an empty list when every given entry lacks a phone number.
     */
    private ProductData.FeatureData createProductFeatureData(Map<String, Object> featureMap) {
        boolean ucFaq = false;
        if(featureMap.containsKey("ucFAQ")) {
            ucFaq = (Boolean) featureMap.get("ucFAQ");
        }

        String manual = (String) featureMap.get("manual");

        List<Map<String,Object>> callCenterListMap = (List<Map<String,Object>>) featureMap.get("customerCenters");
        List<Pair<String, String>> customerCenters = null;
        if(callCenterListMap != null && !callCenterListMap.isEmpty()) {
            customerCenters = new ArrayList<>();
            Pair customerCenter = null;
            for(Map<String,Object> callCenterMap : callCenterListMap) {
                String phone = (String)callCenterMap.get("phoneNumber");
                String summary = (String)callCenterMap.get("summary");

                // Entries without a phone number are dropped and summaries are trimmed, e.g.
                // [{phoneNumber:"123", summary:" Main "}, {summary:"x"}] gives one pair ("123",
                // "Main").
                if(phone != null) {
                    customerCenter = Pair.create(phone, summary == null ? "" : summary.trim());
                    customerCenters.add(customerCenter);
                }
            }
        }

        boolean customerCenter24 = false;
        if(featureMap.containsKey("customerCenter24_7")) {
            customerCenter24 = (Boolean)featureMap.get("customerCenter24_7");
        }

        String chatUrl = (String)featureMap.get("chatURL");
        boolean csRemoteSupport = false;
        if(featureMap.containsKey("csRemoteSupport")) {
            csRemoteSupport = (Boolean) featureMap.get("csRemoteSupport");
        }

        String asUrl = (String)featureMap.get("asURL");
        String pickupUrl = (String)featureMap.get("pickupURL");

        boolean fbSuggestions = false;
        if(featureMap.containsKey("fbSuggestions")) {
            fbSuggestions = (Boolean) featureMap.get("fbSuggestions");
        }
        String mobileCareUrl = (String) featureMap.get("mobileCareURL");
        String fastTrackServiceUrl = (String) featureMap.get("fastTrackServiceURL");

        Map<String, Object> customerServiceMap = (Map<String, Object>) featureMap.get("customerService");

        Map<String, Object> faqMap = (Map<String, Object>) featureMap.get("faq");
        boolean faqCategorySupport = false;
        // Category support is true only when the faq map exists, holds categorySupport, and that
        // value is true.
        if (faqMap != null) faqCategorySupport = faqMap.containsKey("categorySupport") && (boolean) faqMap.get("categorySupport");

        return new ProductData.FeatureData(ucFaq,
                                            manual,
                                            customerCenters,
                                            customerCenter24,
                                            chatUrl,
                                            csRemoteSupport,
                                            asUrl,
                                            pickupUrl,
                                            fbSuggestions,
                                            mobileCareUrl,
                                            fastTrackServiceUrl,
                                            createServiceOrder(customerServiceMap),
                                            faqCategorySupport);
    }

    /**
     * An empty input returns the shared immutable empty list; otherwise each map becomes one
     * Symptom, even if its code or name is null.
     */
    private List<Symptom> createSymptoms(List<Map<String, Object>> symptomMapList) {
        if (symptomMapList.isEmpty()) {
            return Collections.emptyList();
        }

        List<Symptom> symptoms = new ArrayList<>();
        for (Map<String, Object> map : symptomMapList) {
            String code = (String) map.get("symptomCode");
            String name = (String) map.get("symptomName");

            symptoms.add(new Symptom(code, name));
        }

        return symptoms;
    }

    /**
     * Returns null when the server sends no customerService map; each native flag is true only
     * when its key is present and true.
     */
    private ProductData.CustomerService createServiceOrder(Map<String, Object> customerServiceMap) {
        ProductData.CustomerService customerService = null;
        if (customerServiceMap != null) {
            boolean useAppForBooking = customerServiceMap.containsKey("bookAppointmentNative") && (Boolean) customerServiceMap.get("bookAppointmentNative");
            boolean useAppForRepairRequest = customerServiceMap.containsKey("supportRequestNative") && (Boolean) customerServiceMap.get("supportRequestNative");
            String bookingURL = (String) customerServiceMap.get("bookAppointmentURL");
            String repairRequestURL = (String) customerServiceMap.get("supportRequestURL");
            String serviceHistoryURL = (String) customerServiceMap.get("serviceHistoryURL");
            customerService = new ProductData.CustomerService(
                    useAppForBooking, useAppForRepairRequest, bookingURL, repairRequestURL, serviceHistoryURL);
        }
        return customerService;
    }

    /**
     * Joins the names of all list categories with a ¶ separator, so three products give three
     * names with two separators, and stores the result as the p_ProductCategory filter. The check
     * skips entries whose category name is empty, because an empty string contains only the empty
     * string.
     */
    public void setRegisteredCategoryForSmpAppFilter() {
        String productCategoryList="";

        for(int i=0; i < mProductDataList.size(); ++i) {
            if (mProductDataList.get(i)!=null &&
                !"".contains(mProductDataList.get(i).getProductCategory().name())) {
                if(i!=0) {
                    productCategoryList += "¶";
                }
                productCategoryList += mProductDataList.get(i).getProductCategory().name();
            }
        }

        // With no categories the filter is not set, so it keeps whatever value it had before.
        if(!TextUtils.isEmpty(productCategoryList)) {
            try {
                SmpAppFilter.set(BaseApplication.Companion.getInstance(), "p_ProductCategory", productCategoryList);
            } catch (SmpException.NullArgumentException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * For each non-empty entry the EULA date filter is set and the preference flag is written;
     * apply() saves asynchronously, so the flag may not be on disk yet when this returns.
     */
    public void setEulaSmpAppFilter(List<Map<String, Object>> parameterMapList) {
        if (parameterMapList != null && !parameterMapList.isEmpty()) {
            for (Map<String, Object> parameter : parameterMapList) {

                if(parameter != null && !parameter.isEmpty()) {
                    setSmpAppFilter(parameter);
                    SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
                    preferenceEditor.putBoolean(PREFERENCES_KEY_EULA_DATE, true);
                    preferenceEditor.apply();
                }
            }
        } else {
            SCareLog.d(TAG, "setEulaSmpAppFilter() : parameterMapList is null or empty");
        }
    }

    /**
     * Stores the EULA date as its decimal string under p_ProductEulaDate, only when the value is
     * present.
     */
    private void setSmpAppFilter(Map<String, Object> parameterMap) {
        try {
            Long productEulaDate = (Long) parameterMap.get("productEulaDate");
            if(productEulaDate != null) {
                SmpAppFilter.set(CommonData.getInstance().getAppContext(), "p_ProductEulaDate", productEulaDate.toString());
            }
        } catch (SmpException.NullArgumentException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Empties the list and removes every observer, including pending checkProductId listeners;
     * mDefaultProduct is kept.
     */
    public void clear() {
        mProductDataList.clear();
        deleteObservers();
    }

    /**
     * Calls back true at once when the product is already known. Otherwise it adds a one-time
     * observer and asks for a fresh list; the next notification of any type, list or detail,
     * checks again, reports the result and removes the observer. java.util.Observable notifies
     * from a copy of its observer list, so removing itself inside update is allowed.
     */
    public void checkProductId(long productId, SimpleCallback callback) {
        if(getProductData(productId) != null) {
            callback.onCallback(true);
        } else {
            addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    if(getProductData(productId) != null) {
                        callback.onCallback(true);
                    } else {
                        callback.onCallback(false);
                    }
                    deleteObserver(this);
                }
            });
            getProductDataList(true);
        }
    }

    /**
     * Categories must match; model name, IMEI and serial number are compared only when the first
     * argument has a value, so nulls there act as wildcards. E.g. a first product with only a
     * category matches any product of the same category. Returns false if either argument is null.
     */
    public static boolean equalProduct(ProductData productDataList, ProductData checkProduct) {
        if(productDataList != null && checkProduct != null) {
            if(productDataList.getProductCategory() != checkProduct.getProductCategory()) {
                return false;
            }
            if(productDataList.getModelName() != null && !productDataList.getModelName().equals(checkProduct.getModelName())) {
                return false;
            }
            if(productDataList.getIemi() != null && !productDataList.getIemi().equals(checkProduct.getIemi())) {
                return false;
            }
            if(productDataList.getSerialNumber() != null && !productDataList.getSerialNumber().equals(checkProduct.getSerialNumber())) {
                return false;
            }
            return true;
        }
        return false;

    }
}
