/*
 * Holds one registered product's identity, registration state and support features, and answers UI
 * questions from them. ProductData keeps identity fields directly and sends support-service
 * queries to an optional FeatureData, returning null or false when none is attached.
 * ProductCategory decides which registration inputs a category needs and which guide text to show
 * for each input. RegistrationInputDataType and ProductState carry the message resources for those
 * inputs and outcomes. Objects come from the public constructors, getDummyData or
 * ProductDataBuilder, whose build passes its fields to the full constructor. Device matching reads
 * the default product id from the app-wide product data manager and the device serial and IMEI
 * from UserData.
 */
package com.samsung.android.voc.myproduct.common;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.data.UserData;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.product.CategoryFaq;
import com.samsung.android.voc.data.product.CustomerCenter;
import com.samsung.android.voc.data.product.CustomerCenterKt;
import com.samsung.android.voc.data.product.CustomerService;
import com.samsung.android.voc.data.product.ServiceOrder;
import com.samsung.android.voc.data.product.Symptom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public class ProductData {
    private ProductCategory mProductCategory;
    private long mProductId;
    private String mModelName;
    private String mAliasName;
    private String mSerialNumber;
    private String mIemi;
    private ProductState mProductState;
    private long mPurchaseDate;
    private String mPopUrl;
    /**
     * Final list whose contents are replaced in place by the constructor and updateSymptoms, so
     * the instance handed out by getSymptoms stays the same object for the life of the product.
     */
    private final List<Symptom> symptoms = new ArrayList<>();
    private FeatureData mFeatureData;
    private ServiceOrder serviceOrder;

    @Override
    public String toString() {
        // Leaves out mPurchaseDate, mPopUrl, symptoms and serviceOrder, so two products that print
        // the same can still differ in those fields.
        return "ProductData{" +
                "mProductCategory=" + mProductCategory +
                ", mProductId=" + mProductId +
                ", mModelName='" + mModelName + '\'' +
                ", mAliasName='" + mAliasName + '\'' +
                ", mSerialNumber='" + mSerialNumber + '\'' +
                ", mIemi='" + mIemi + '\'' +
                ", mProductState=" + mProductState +
                ", mFeatureData=" + mFeatureData +
                '}';
    }

    /**
     * Compares only the id against the default id held by the app-wide product data manager, so
     * any ProductData carrying that id counts as default whatever its other fields hold.
     */
    public boolean isDefaultProduct() {
        return getProductId() == DIAppKt.getProductDataManager().getDefaultProductId();
    }

    /**
     * Each state carries a string resource for its message; SUPPORT passes -1 in place of a
     * resource, so it has no message to show.
     */
    public enum ProductState {
        READY(R.string.product_state_sms_is_sent),
        SUPPORT(-1),
        UNSUPPORT(R.string.product_state_unsupported_error),
        ERROR(R.string.product_state_invalid_input_error),
        DUPLICATED(R.string.product_state_duplicated_error);

        public final int errorMessageRes;

        ProductState(int errorMessageRes) {
            this.errorMessageRes = errorMessageRes;
        }
    }

    /**
     * Per-product support features, read only through the ProductData delegating getters and its
     * FAQ check.
     */
    public static class FeatureData {
        private boolean mIsFAQSupported;
        private String mKeyFeatureGuideUrl;
        private List<CustomerCenter> customerCenters;
        private boolean mCallCenter24;
        private String mChatUrl;
        private boolean mIsRemoteSupportSupported;
        private String mServiceCenterUrl;
        private String mPickupServiceUrl;
        private boolean mIsSuggestionSupported;
        private String mMobileCareUrl;
        private String mFastTrackServiceUrl;
        private CustomerService mCustomerService;
        private CategoryFaq mFaq;

        /**
         * Runs each setter once, so every field holds exactly the argument passed, nulls included.
         */
        FeatureData(boolean isFAQSupported, String keyFeatureGuideUrl, List<CustomerCenter> customerCenters, boolean callCenter24,
                    String chatUrl, boolean isRemoteSupportSupported, String serviceCenterUrl, String pickupServiceUrl,
                    boolean isSuggestionSupported, String mobileCareUrl, String fastTrackServiceUrl,
                    CustomerService customerService, CategoryFaq faq) {
            setIsFAQSupported(isFAQSupported);
            setKeyFeatureGuideUrl(keyFeatureGuideUrl);
            setCallCenterList(customerCenters);
            setCallCenter24(callCenter24);
            setChatUrl(chatUrl);
            setIsRemoteSupportSupported(isRemoteSupportSupported);
            setServiceCenterUrl(serviceCenterUrl);
            setPickupServiceUrl(pickupServiceUrl);
            setIsSuggestionSupported(isSuggestionSupported);
            setMobileCareUrl(mobileCareUrl);
            setFastTrackServiceUrl(fastTrackServiceUrl);
            setCustomerService(customerService);
            setFaq(faq);
        }

        boolean isFAQSupported() {
            return mIsFAQSupported;
        }

        void setFaq(CategoryFaq faq) {
            mFaq = faq;
        }


        void setIsFAQSupported(boolean isFAQSupported) {
            mIsFAQSupported = isFAQSupported;
        }

        String getKeyFeatureGuideUrl() {
            return mKeyFeatureGuideUrl;
        }

        void setKeyFeatureGuideUrl(String keyFeatureGuideUrl) {
            this.mKeyFeatureGuideUrl = keyFeatureGuideUrl;
        }

        /**
         * Converts the stored centers to pairs on every call through the Kotlin helper instead of
         * keeping a converted list.
         */
        List<Pair<String, String>> getCallCenterList() {
            return CustomerCenterKt.toListPair(customerCenters);
        }

        void setCallCenterList(List<CustomerCenter> customerCenters) {
            this.customerCenters = customerCenters;
        }

        boolean getCallCenter24() {
            return mCallCenter24;
        }

        void setCallCenter24(boolean callCenter24) {
            this.mCallCenter24 = callCenter24;
        }

        String getChatUrl() {
            return mChatUrl;
        }

        void setChatUrl(String chatUrl) {
            this.mChatUrl = chatUrl;
        }

        Boolean isRemoteSupportSupported() {
            return mIsRemoteSupportSupported;
        }

        void setIsRemoteSupportSupported(Boolean isRemoteSupportSupported) {
            mIsRemoteSupportSupported = isRemoteSupportSupported;
        }

        String getServiceCenterUrl() {
            return mServiceCenterUrl;
        }

        void setServiceCenterUrl(String serviceCenterUrl) {
            this.mServiceCenterUrl = serviceCenterUrl;
        }

        String getPickupServiceUrl() {
            return mPickupServiceUrl;
        }

        void setPickupServiceUrl(String pickupServiceUrl) {
            this.mPickupServiceUrl = pickupServiceUrl;
        }

        public void setIsSuggestionSupported(boolean isSuggestionSupported) {
            mIsSuggestionSupported = isSuggestionSupported;
        }

        public String getMobileCareUrl() {
            return mMobileCareUrl;
        }

        public void setMobileCareUrl(String mobileCareUrl) {
            mMobileCareUrl = mobileCareUrl;
        }

        public void setFastTrackServiceUrl(String fastTrackServiceUrl) {
            mFastTrackServiceUrl = fastTrackServiceUrl;
        }

        public CustomerService getCustomerService() {
            return mCustomerService;
        }

        public void setCustomerService(CustomerService customerService) {
            mCustomerService = customerService;
        }
    }

    /**
     * Each constant pairs a drawable with a display-name resource; NONE has -1 as its icon.
     */
    public enum ProductCategory {
        NONE(-1, R.string.product_list_product_category_title),
        ALL(R.drawable.myproduct_all_products_icons, R.string.product_display_name_All_Products),
        PHONE(R.drawable.myproduct_phone_icons, R.string.product_display_name_Phone),
        TABLET(R.drawable.myproduct_tablet_icons, R.string.product_display_name_Tablet),
        SMARTWATCH(R.drawable.myproduct_wearable_icons, R.string.product_display_name_Wearable),
        TV(R.drawable.myproduct_tv_icons, R.string.product_display_name_TV),
        AIR_CONDITIONER(R.drawable.myproduct_acond_icons, R.string.product_display_name_AirConditioner),
        WASHER(R.drawable.myproduct_washer_icons, R.string.product_display_name_Washer),
        REFRIGERATOR(R.drawable.myproduct_refrigerator_icons, R.string.product_display_name_Refrigerator),
        PC(R.drawable.myproduct_pc_icons, R.string.product_display_name_Pc),
        MONITOR(R.drawable.myproduct_monitor_icons, R.string.product_display_name_Monitor),
        OTHER(R.drawable.myproduct_other_icons, R.string.product_display_name_Others);

        public final int mIconRes;
        public final int mCategoryNameRes;
        /**
         * One list per constant, shared by every caller of getInputDataTypes on that constant.
         */
        public final List<RegistrationInputDataType> mInputDataTypes;

        ProductCategory(int iconRes, int categoryNameRes) {
            mIconRes = iconRes;
            mCategoryNameRes = categoryNameRes;
            mInputDataTypes = new ArrayList<>();
        }

        /**
         * Clears and refills the constant's own list, so a list returned earlier for the same
         * constant changes on the next call. Example: PHONE yields [MODEL_NUMBER, IMEI], TABLET
         * and SMARTWATCH yield [MODEL_NUMBER, SERIAL_NUMBER, IMEI], TV yields [MODEL_NUMBER,
         * SERIAL_NUMBER]; NONE and ALL yield an empty list.
         */
        public List<RegistrationInputDataType> getInputDataTypes() {
            mInputDataTypes.clear();
            if (this == NONE || this == ALL) {
                return mInputDataTypes;
            }
            // Every real category asks for a model number first; the switch below appends the rest
            // in display order.
            mInputDataTypes.add(RegistrationInputDataType.MODEL_NUMBER);

            switch (this) {
                case PHONE:
                    mInputDataTypes.add(RegistrationInputDataType.IMEI);
                    break;
                case TV:
                case REFRIGERATOR:
                case WASHER:
                case AIR_CONDITIONER:
                case PC:
                case MONITOR:
                case OTHER:
                    mInputDataTypes.add(RegistrationInputDataType.SERIAL_NUMBER);
                    break;
                case TABLET:
                case SMARTWATCH:
                    mInputDataTypes.add(RegistrationInputDataType.SERIAL_NUMBER);
                    mInputDataTypes.add(RegistrationInputDataType.IMEI);
                    break;
            }
            return mInputDataTypes;
        }

        /**
         * SMARTWATCH is not counted here, though getInputDataTypes still asks it for an IMEI.
         */
        public boolean isMobileDevice() {
            switch (this) {
                case PHONE:
                case TABLET:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Returns null whenever no guide applies: MODEL_NUMBER and PRODUCT_CATEGORY, IMEI on any
         * category other than PHONE, TABLET or SMARTWATCH, and SERIAL_NUMBER on PHONE. Example:
         * OTHER with SERIAL_NUMBER falls to the default branch and gets the generic serial-number
         * guide.
         */
        public String inputGuideString(Context context, RegistrationInputDataType inputDataType) {
            String result = null;
            switch (inputDataType) {
                case IMEI:
                    switch (this) {
                        case PHONE:
                            // Phone and tablet guides join two strings with a blank line between
                            // them, and each uses its own dial-code string.
                            result = context.getString(R.string.myproduct_registration_imei_info) + "\n\n"
                                    + context.getString(R.string.myproduct_imei_code_dial_all);
                            break;
                        case TABLET:
                            result = context.getString(R.string.myproduct_registration_tablet_imei_info) + "\n\n"
                                    + context.getString(R.string.myproduct_imei_code_dial);
                            break;
                        case SMARTWATCH:
                            result = context.getString(R.string.myproduct_registration_wearable_imei_info);
                            break;
                    }
                    break;
                case SERIAL_NUMBER:
                    switch (this) {
                        case PHONE:
                            break;
                        case TABLET:
                            result = context.getString(R.string.myproduct_registration_tablet_serial_no_info);
                            break;
                        case SMARTWATCH:
                            result = context.getString(R.string.myproduct_registration_wearable_serial_no_info);
                            break;
                        default:
                            result = context.getString(R.string.myproduct_registration_serial_no_info);
                    }
            }
            return result;
        }

        /**
         * Matches the exact, case-sensitive constant name, so "phone", an unknown name or null all
         * give NONE instead of the exception valueOf would throw.
         */
        public static ProductCategory getCategory(String category) {
            for (ProductCategory e: values()) {
                if (e.name().equals(category)) {
                    return e;
                }
            }
            return NONE;
        }
    }

    /**
     * Each input carries one message for an empty value and one for an invalid value;
     * PRODUCT_CATEGORY uses the one-argument constructor, so both of its messages are the same
     * selection-required resource.
     */
    public enum RegistrationInputDataType {
        PRODUCT_CATEGORY(R.string.product_registration_product_category_selection_required_error),
        SERIAL_NUMBER(2131887977, R.string.product_registration_invalid_serial_number_error_serial_no),
        IMEI(2131887975, R.string.product_registration_invalid_serial_number_error_imei),
        MODEL_NUMBER(2131887976, R.string.product_registration_invalid_serial_number_error_model_no);

        public final int mEmptyErrorMessage;
        public final int mInvalidErrorMessage;

        RegistrationInputDataType(int modelEmptyErrorRes) {
            this(modelEmptyErrorRes, modelEmptyErrorRes);
        }

        RegistrationInputDataType(int inputEmptyErrorRes, int inputInvalidErrorRes) {
            mEmptyErrorMessage = inputEmptyErrorRes;
            mInvalidErrorMessage = inputInvalidErrorRes;
        }
    }

    /**
     * Builds a PHONE entry from the running device's model name, used as both model and alias,
     * with id 0, SUPPORT state, no serial, IMEI, purchase date, feature data or service order, and
     * no symptoms.
     */
    public static ProductData getDummyData() {
        ProductData productData = new ProductData(ProductCategory.PHONE, 0, DeviceInfo.getModelName(), DeviceInfo.getModelName(),
                ProductState.SUPPORT, null, null, 0L,
                null, null, null, Collections.emptyList());
        return productData;
    }

    /**
     * Never returns null: an unset category reads as OTHER, which getInputDataTypes treats as
     * needing a model and a serial number.
     */
    public ProductCategory getProductCategory() {
        return (mProductCategory != null) ? mProductCategory : ProductCategory.OTHER;
    }

    /**
     * False when either the feature data or its FAQ is missing; otherwise the FAQ's own
     * category-support flag decides.
     */
    public boolean getCategorySupported() {
        return mFeatureData != null && mFeatureData.mFaq != null ? mFeatureData.mFaq.getCategorySupport() : false;
    }

    public void setProductCategory(ProductCategory mDetectedProductCategory) {
        this.mProductCategory = mDetectedProductCategory;
    }

    public long getProductId() {
        return mProductId;
    }

    public void setProductId(long mProductId) {
        this.mProductId = mProductId;
    }

    public String getModelName() {
        return mModelName;
    }

    public void setModelName(String mModelName) {
        this.mModelName = mModelName;
    }

    public String getAliasName() {
        return mAliasName;
    }

    public void setAliasName(String mProductName) {
        this.mAliasName = mProductName;
    }

    public ProductState getProductState() {
        return mProductState;
    }

    public void setProductState(ProductState mProductState) {
        this.mProductState = mProductState;
    }

    public void setServiceOrder(ServiceOrder serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    /**
     * Maps both null and empty model names to null, so callers see either a non-empty name or
     * null.
     */
    public String getProductName() {
        if (!TextUtils.isEmpty(getModelName())) {
            return getModelName();
        }
        return null;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getIemi() {
        return mIemi;
    }

    /**
     * Reads the running device's serial and IMEI from UserData, then applies the same matching as
     * the two-argument overload.
     */
    public boolean isCurrentDevice() {
        if (isDefaultProduct()) {
            return true;
        }

        String serialNo = UserData.getInstance().getDeviceSerialNo();
        // An empty stored serial never matches, even when the device serial is empty too.
        boolean isSerialNumberSame = !TextUtils.isEmpty(mSerialNumber) && mSerialNumber.equals(serialNo);

        String imei = UserData.getInstance().getDeviceIMEI();
        // The IMEI matches when both are empty, or when the stored IMEI is non-empty and equal.
        // Example: stored serial "A1" with no IMEI matches a device reporting "A1" and no IMEI,
        // but not one reporting "A1" with IMEI "X".
        boolean isIemiSame = (TextUtils.isEmpty(imei) && TextUtils.isEmpty(mIemi))
                || (!TextUtils.isEmpty(mIemi) && mIemi.equals(imei));
        return isSerialNumberSame && isIemiSame;
    }

    /**
     * The default product matches any device without checking serial or IMEI.
     */
    public boolean isCurrentDevice(String serialNo, String imei) {
        if (isDefaultProduct()) {
            return true;
        }

        boolean isSerialNumberSame = !TextUtils.isEmpty(mSerialNumber) && mSerialNumber.equals(serialNo);
        boolean isIemiSame = (TextUtils.isEmpty(imei) && TextUtils.isEmpty(mIemi))
                || (!TextUtils.isEmpty(mIemi) && mIemi.equals(imei));
        return isSerialNumberSame && isIemiSame;
    }

    public ProductData() {

    }

    /**
     * The symptoms argument must be non-null because addAll reads it. Its elements are copied into
     * this object's own list, so later changes to the caller's list don't reach this product.
     */
    public ProductData(ProductCategory productCategory, long productId, String modelName, String productName,
                       ProductState productState, String serialNumber, String iemi, long purchaseDate, String popUrl,
                       FeatureData featureData, ServiceOrder serviceOrder, List<Symptom> symptoms) {
        setProductCategory(productCategory);
        setProductId(productId);
        setModelName(modelName);
        setAliasName(productName);
        setProductState(productState);
        // Serial and IMEI are assigned directly because the class has no setters for them, so they
        // keep their constructor values afterwards.
        mSerialNumber = serialNumber;
        mIemi = iemi;
        setPurchaseDate(purchaseDate);
        setPopUrl(popUrl);
        mFeatureData = featureData;
        setServiceOrder(serviceOrder);
        this.symptoms.clear();
        this.symptoms.addAll(symptoms);
    }

    /**
     * This getter and the feature getters below return false or null when no FeatureData is
     * attached, so such a product reports each feature as unavailable.
     */
    public boolean isFAQSupported() {
        return mFeatureData != null && mFeatureData.isFAQSupported();
    }

    public String getKeyFeatureGuideUrl() {
        return mFeatureData == null ? null : mFeatureData.getKeyFeatureGuideUrl();
    }

    public List<Pair<String, String>> getCallCenterList() {
        return mFeatureData == null ? null : mFeatureData.getCallCenterList();
    }

    public boolean getCallCenter24() {
        return mFeatureData == null ? false : mFeatureData.getCallCenter24();
    }

    public String getChatUrl() {
        return mFeatureData == null ? null : mFeatureData.getChatUrl();
    }

    public String getPickupServiceUrl() {
        return mFeatureData == null ? null : mFeatureData.getPickupServiceUrl();
    }

    public Boolean isRemoteSupportSupported() {
        return mFeatureData != null && mFeatureData.isRemoteSupportSupported();
    }

    public String getServiceCenterUrl() {
        return mFeatureData == null ? null : mFeatureData.getServiceCenterUrl();
    }

    /**
     * Needs CustomerService as well as FeatureData; if either is missing this gives false, and the
     * URL getters below give null.
     */
    public boolean isBookAppointmentSupported() {
        return mFeatureData != null && mFeatureData.getCustomerService() != null
                && mFeatureData.getCustomerService().isBookAppointmentNative();
    }

    public String getBookAppointmentUrl() {
        return mFeatureData != null && mFeatureData.getCustomerService() != null
                ? mFeatureData.getCustomerService().getBookAppointmentURL() : null;
    }

    public boolean isSupportRequestSupported() {
        return mFeatureData != null && mFeatureData.getCustomerService() != null
                && mFeatureData.getCustomerService().isSupportRequestNative();
    }

    public String getSupportRequestUrl() {
        return mFeatureData != null && mFeatureData.getCustomerService() != null
                ? mFeatureData.getCustomerService().getSupportRequestURL() : null;
    }

    /**
     * True when either native flag is set; getServiceHistoryUrl is read on its own and does not
     * check these flags.
     */
    public boolean isServiceHistorySupported() {
        return isBookAppointmentSupported() || isSupportRequestSupported();
    }

    public String getServiceHistoryUrl() {
        return mFeatureData != null && mFeatureData.getCustomerService() != null
                ? mFeatureData.getCustomerService().getServiceHistoryURL() : null;
    }

    public String getMobileCareUrl() {
        return mFeatureData == null ? null : mFeatureData.getMobileCareUrl();
    }

    public long getPurchaseDate() {
        return mPurchaseDate;
    }

    public void setPurchaseDate(long purchaseDate) {
        this.mPurchaseDate = purchaseDate;
    }

    public String getPopUrl() {
        return mPopUrl;
    }

    public void setPopUrl(String popUrl) {
        this.mPopUrl = popUrl;
    }

    /**
     * Lets callers tell a missing FeatureData from one whose flags are all false, which the
     * getters above report the same way.
     */
    public boolean hasFeatureData() {
        return mFeatureData != null;
    }

    void setFeatureData(FeatureData mFeatureData) {
        this.mFeatureData = mFeatureData;
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it alter this product's
     * symptoms.
     */
    public List<Symptom> getSymptoms() {
        return symptoms;
    }

    /**
     * Replaces the contents in place. Passing the list from getSymptoms() clears it before the
     * copy, so it ends up empty.
     */
    public void updateSymptoms(List<Symptom> symptoms) {
        this.symptoms.clear(); 
        this.symptoms.addAll(symptoms);
    }

    public ServiceOrder getServiceOrder() {
        return serviceOrder;
    }
    
    /**
     * Same effect as setServiceOrder.
     */
    public void updateServiceOrder(ServiceOrder newServiceOrder){
        this.serviceOrder = newServiceOrder;
    }

    /**
     * Collects fields through package-private setters that each return the builder so calls can
     * chain; build can run more than once, and each run makes a new ProductData.
     */
    public static class ProductDataBuilder {

        private ProductCategory mProductCategory;
        private long mProductId;
        private String mModelName;
        private String mAliasName;
        private String mSerialNumber;
        private String mIemi;
        private ProductState mProductState;
        /**
         * Purchase date and mPopUrl start as 0 and null; an unset category stays null, which
         * getProductCategory reads as OTHER.
         */
        private long mPurchaseDate = 0;
        private String mPopUrl = null;
        private FeatureData mFeatureData = null;

        ProductDataBuilder setProductCategory(ProductCategory productCategory) {
            mProductCategory = productCategory;
            return this;
        }

        ProductDataBuilder setProductId(long productId) {
            mProductId = productId;
            return this;
        }

        ProductDataBuilder setModelName(String modelName) {
            mModelName = modelName;
            return this;
        }

        ProductDataBuilder setAliasName(String aliasName) {
            mAliasName = aliasName;
            return this;
        }

        ProductDataBuilder setSerialNumber(String serialNumber) {
            mSerialNumber = serialNumber;
            return this;
        }

        ProductDataBuilder setIemi(String iemi) {
            mIemi = iemi;
            return this;
        }

        ProductDataBuilder setProductState(ProductState productState) {
            mProductState = productState;
            return this;
        }

        ProductDataBuilder setPurchaseDate(long purchaseDate) {
            mPurchaseDate = purchaseDate;
            return this;
        }

        ProductDataBuilder setPopUrl(String popUrl) {
            mPopUrl = popUrl;
            return this;
        }

        private ServiceOrder mServiceOrder = null;

        private final List<Symptom> symptoms = new ArrayList<>();

        /**
         * Hands the builder's symptom list to the constructor, which copies its elements, so the
         * built product does not share that list with the builder.
         */
        ProductData build() {
            return new ProductData(mProductCategory, mProductId, mModelName, mAliasName, mProductState,
                    mSerialNumber, mIemi, mPurchaseDate, mPopUrl, mFeatureData, mServiceOrder, symptoms);
        }
    }
}
