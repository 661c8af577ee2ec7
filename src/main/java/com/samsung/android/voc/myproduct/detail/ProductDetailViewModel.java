/*
 * Backs a product detail screen that can switch into an edit mode for the product's purchase date
 * and proof-of-purchase image. The constructor loads one product from ProductDataManager and
 * publishes it, an editable PurchaseInfoData copy and the current DisplayType as LiveData. UI
 * calls log usability events and push EventType pairs through mEventSubject, which the view reads
 * through getEventObservable. Delete and Done send DELETE_PRODUCT or UPDATE_PRODUCT requests
 * through ApiManagerImpl with mListener as the callback, which clears mIsApiRequestingData and
 * emits a success or exception event. Warranty status is fetched separately through
 * WarrantyRepository, and onCleared drops pending requests and completes the subject.
 */
package com.samsung.android.voc.myproduct.detail;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.libnetwork.network.vocengine.CareApiException;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyInfo;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyResponse;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.util.DeviceUtil;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.pop.PopUtil;
import com.samsung.android.voc.myproduct.repairservice.warranty.WarrantyRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailViewModel extends AndroidViewModel {
    private final static String TAG = ProductDetailViewModel.class.getSimpleName();

    /**
     * CLICK_* values ask the view to act, *_REQUEST values mark the start of an API call, and
     * *_SUCCESS or *_API_EXCEPTION values report its outcome.
     */
    public enum EventType {
            CLICK_CHECK_SOFTWARE_UPDATED
        , CLICK_POP_PREVIEW
        , CLICK_CHANGE_DATE
        , CLICK_CHANGE_PHOTO
        , EDIT_REQUEST
        , EDIT_SUCCESS
        , EDIT_API_EXCEPTION
        , DELETE_REQUEST
        , DELETE_SUCCESS
        , DELETE_API_EXCEPTION
        ;

        /**
         * The payload is null for every event this class emits except the two API exception
         * events, which carry a CareApiException.
         */
        public static Pair<EventType, Object> payloadEvent(EventType eventType, Object payload) {
            return Pair.create(eventType, payload);
        }
    }

    public enum DisplayType {
          DETAIL
        , EDIT
    }

    /**
     * Absolute path of the last file made by createTempCaptureFile, kept until
     * clearTempCaptureFilePath resets it to null.
     */
    private String mTempCaptureFilePath;

    /**
     * True while a delete or update request is outstanding: set just before the request is sent
     * and set back to false in either mListener callback.
     */
    private MutableLiveData<Boolean> mIsApiRequestingData = new MutableLiveData<>();

    private MutableLiveData<ProductData> mProductData = new MutableLiveData<>();
    /**
     * Working copy of the purchase date and image that edits change first; requestEdit compares it
     * against mProductData, and clickCancelButton rebuilds it from mProductData.
     */
    private MutableLiveData<PurchaseInfoData> mPopData = new MutableLiveData<>();
    private MutableLiveData<DisplayType> mDisplayType = new MutableLiveData<>();
    /**
     * Assigned only inside getWarrantyData's Single, so it stays null until that Single emits.
     */
    private WarrantyModel warrantyModel; 
    /**
     * Serialized because onNext is called both from UI methods and from the API callbacks, which
     * post LiveData values as if they may run off the main thread.
     */
    private Subject<Pair<EventType, Object>> mEventSubject = PublishSubject.<Pair<EventType, Object>>create().toSerialized();
    private WarrantyRepository warrantyRepository = new WarrantyRepository(getApplication().getApplicationContext());
    /**
     * Reacts only to DELETE_PRODUCT and UPDATE_PRODUCT; responses for any other request type are
     * ignored.
     */
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int serialNumber, VocEngine.RequestType type, int resultSet, final List<Map<String, Object>> resultMap) {
            SCareLog.d(TAG, "onServerResponse transactionId : " + serialNumber);

            switch (type) {
                case DELETE_PRODUCT:
                    // Asks ProductDataManager to reload product data so it reflects the
                    // server-side deletion.
                    ProductDataManager.getInstance().requestUpdateData();
                    mIsApiRequestingData.postValue(false);
                    mEventSubject.onNext(EventType.payloadEvent(EventType.DELETE_SUCCESS, null));
                    break;
                case UPDATE_PRODUCT:
                    ProductDataManager.getInstance().requestUpdateData();
                    // A successful update returns the screen to DETAIL before EDIT_SUCCESS is
                    // emitted.
                    changeDisplayType(DisplayType.DETAIL);

                    mIsApiRequestingData.postValue(false);

                    mEventSubject.onNext(EventType.payloadEvent(EventType.EDIT_SUCCESS, null));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

        }

        @Override
        public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

        }

        @Override
        public void onException(int serialNumber, VocEngine.RequestType type, int statusCode, int resultSet, String errorMessage) {
            SCareLog.d(TAG, "onException transactionId : " + serialNumber);

            switch (type) {
                case DELETE_PRODUCT:
                case UPDATE_PRODUCT:
                    mIsApiRequestingData.postValue(false);

                    // Packs the callback's values into one exception object for the view, with
                    // resultSet used as the error code.
                    CareApiException exception = new CareApiException.Builder()
                            .setRequestType(type)
                            .setErrorCode(resultSet)
                            .setStatusCode(statusCode)
                            .setErrorMessage(errorMessage)
                            .setTransactionId(serialNumber)
                            .build();

                    // Both request types share this branch, so the request type decides whether
                    // DELETE_API_EXCEPTION or EDIT_API_EXCEPTION is emitted.
                    mEventSubject.onNext(EventType.payloadEvent(type == VocEngine.RequestType.DELETE_PRODUCT ? EventType.DELETE_API_EXCEPTION : EventType.EDIT_API_EXCEPTION, exception));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The looked-up product may be null. Because postValue applies values later on the main
     * thread, getValue on these LiveData fields can still return null right after construction.
     */
    public ProductDetailViewModel(Application application, long productSequence) {
        super(application);
        SCareLog.d(TAG, "ProductDetailViewModel create. productId : " + productSequence);

        final ProductData productData = ProductDataManager.getInstance().getProductData(productSequence);

        mProductData.postValue(productData);
        changeDisplayType(DisplayType.DETAIL);
        mIsApiRequestingData.postValue(false);

        // POP data is prepared only when the POP feature is on and the product exists; an empty
        // popUrl leaves the image Uri null, so an absent image and an absent date are both
        // possible.
        if (ConfigurationDataManager.getInstance().hasFeature(Feature.POP) && productData != null) {
            PurchaseInfoData purchaseInfoData = new PurchaseInfoData();
            purchaseInfoData.setPopDate(productData.getPurchaseDate());

            if (!TextUtils.isEmpty(productData.getPopUrl())) {
                purchaseInfoData.setPopImageUri(Uri.parse(productData.getPopUrl()));
            }

            mPopData.postValue(purchaseInfoData);
        }
    }

    public Observable<Pair<EventType, Object>> getEventObservable() {
        // hide returns a read-only view so callers can subscribe but cannot push events.
        return mEventSubject.hide();
    }

    public LiveData<ProductData> getProductLiveData() {
        return mProductData;
    }

    public LiveData<PurchaseInfoData> getPopLiveData() {
        return mPopData;
    }

    public LiveData<DisplayType> getDisplayTypeLiveData() {
        return mDisplayType;
    }

    public LiveData<Boolean> getIsApiRequestingData() {
        return mIsApiRequestingData;
    }

    public Single<WarrantyModel.DisputeStatus> getWarrantyData(Context context) {

        // Fetches the remote warranty (a failed fetch keeps the cached one), then reads the
        // repository's Single. warrantyModel is assigned only once that Single emits, and 0 is
        // passed as the response code.
        return warrantyRepository.getWarrantyRemote(mProductData.getValue()).ignoreElement().onErrorComplete()
                .andThen(warrantyRepository.getWarrantySingle(mProductData.getValue().getProductId()))
                .flatMap(warranty -> {
                            // Requires mProductData to already hold a product. The cached
                            // warranty's four fields are copied into a WarrantyInfo so
                            // WarrantyModel can be built through its WarrantyResponse constructor.
                            WarrantyInfo info = new WarrantyInfo(warranty.getWarrantyDate(), warranty.getInWarranty(), warranty.getWarrantyType() ,warranty.getDisputeStatus());
                            WarrantyResponse response = new WarrantyResponse(0, info);
                            warrantyModel = new WarrantyModel(response, mProductData.getValue().getProductId());
                            return Single.just(warrantyModel.getDisputeStatus());
                        }

                );

    }

    /**
     * Returns null unless the product is the current device; otherwise builds an OS line, a memory
     * line, and a battery line only on embedded-battery models, with no newline after the battery
     * line.
     */
    @Nullable
    public String getDetailSpec(Context context) {
        final ProductData productData = mProductData.getValue();

        if (productData == null || !productData.isCurrentDevice()) {
            return null;
        }

        StringBuilder detailsBuilder = new StringBuilder();
        detailsBuilder.append(String.format(context.getString(R.string.product_os_content), DeviceInfo.getAndroidVersion()));
        detailsBuilder.append("\n");

        detailsBuilder.append(context.getString(R.string.product_memory));
        detailsBuilder.append(": ");

        // Both branches show the same total size in GB; removable storage only picks which format
        // string wraps it.
        boolean isMountedSdCard = isMountedSdCard();
        if (isMountedSdCard) {
            detailsBuilder.append(String.format(context.getString(R.string.product_memory_content),
                    String.valueOf(DeviceInfo.getExternalStorageTotalSizeInGb(context))));
            detailsBuilder.append("\n");
        } else {
            detailsBuilder.append(String.format(context.getString(R.string.product_memory_without_micro_sd_content),
                    String.valueOf(DeviceInfo.getExternalStorageTotalSizeInGb(context))));
            detailsBuilder.append("\n");
        }

        if (DeviceUtil.isBatteryEmbededModel()) {
            detailsBuilder.append(context.getString(R.string.product_battery));
            detailsBuilder.append(": ");
            detailsBuilder.append(DeviceUtil.getBatteryCapacityString(context));
        }

        return detailsBuilder.toString();
    }

    @Nullable
    public String getBatteryDisclaimer(Context context) {
        final ProductData productData = mProductData.getValue();

        // Null for other devices and on API level 24 (Android N) or lower.
        if (productData == null || !productData.isCurrentDevice() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return null;
        }

        return DeviceUtil.getBatteryDisclaimerString(context);
    }

    /**
     * Checks each app-specific external files directory and returns true at the first removable
     * one. Any exception, such as from a null entry in the array, ends the scan with false without
     * checking the remaining directories.
     */
    private static boolean isMountedSdCard() {
        Context appContext = BaseApplication.Companion.getInstance().getApplicationContext();

        File[] dirs = appContext.getExternalFilesDirs(null);

        for (File dir : dirs) {
            try {
                SCareLog.d(TAG, "[isMountedSdCard] dir=" + dir + ", isRemovable=" + Environment.isExternalStorageRemovable(dir));
                if (Environment.isExternalStorageRemovable(dir)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * A null display type, possible before a posted value is applied, is treated as DETAIL so a
     * log event is still sent.
     */
    public void clickPopImage() {
        DisplayType displayType = mDisplayType.getValue();
        if (displayType == null) {
            displayType = DisplayType.DETAIL;
        }

        switch (displayType) {
            case DETAIL:
                UsabilityLogger.eventLog("SPR2", "EPR24");
                break;
            case EDIT:
                UsabilityLogger.eventLog("SPR3", "EPR24");
                break;
            default:
                break;
        }

        mEventSubject.onNext(EventType.payloadEvent(EventType.CLICK_POP_PREVIEW, null));
    }

    public void clickDateButton() {
        UsabilityLogger.eventLog("SPR3", "EPR42");

        mEventSubject.onNext(EventType.payloadEvent(EventType.CLICK_CHANGE_DATE, null));
    }

    public void clickChangePhotoButton() {
        final PurchaseInfoData purchaseInfoData = mPopData.getValue();
        // isAdd is true when no image is set yet, so adding and replacing a photo are logged with
        // different event ids.
        boolean isAdd = purchaseInfoData == null || purchaseInfoData.getPopImageUri() == null;

        UsabilityLogger.eventLog("SPR3", isAdd ? "EPR44" : "EPR43");

        mEventSubject.onNext(EventType.payloadEvent(EventType.CLICK_CHANGE_PHOTO, null));
    }

    /**
     * Discards unsaved edits by rebuilding the working copy from the saved product; if no product
     * is loaded, an empty PurchaseInfoData is posted instead.
     */
    public void clickCancelButton() {
        UsabilityLogger.eventLog("SPR3", "EPR45");

        // Undo changed products
        PurchaseInfoData purchaseInfoData = new PurchaseInfoData();

        final ProductData productData = mProductData.getValue();
        if (productData != null) {
            purchaseInfoData.setPopImageUri(TextUtils.isEmpty(productData.getPopUrl()) ? null : Uri.parse(productData.getPopUrl()));
            purchaseInfoData.setPopDate(productData.getPurchaseDate());
        }

        mPopData.postValue(purchaseInfoData);

        changeDisplayType(DisplayType.DETAIL);
    }

    public void clickDoneButton() {
        UsabilityLogger.eventLog("SPR3", "EPR46");

        requestEdit();
    }

    /**
     * Only logs which mode the navigation came from; no event is emitted.
     */
    public void clickNavigationUpButton() {
        DisplayType displayType = mDisplayType.getValue();
        if (displayType == null) {
            displayType = DisplayType.DETAIL;
        }

        switch (displayType) {
            case DETAIL:
                UsabilityLogger.eventLog("SPR2", "EPR21");
                break;
            case EDIT:
                UsabilityLogger.eventLog("SPR3", "EPR41");
                break;
            default:
                break;
        }
    }

    public void clickCheckSoftwareUpdateButton() {
        UsabilityLogger.eventLog("SPR2", "EPR26");

        // Equivalent to payloadEvent with a null payload.
        mEventSubject.onNext(Pair.create(EventType.CLICK_CHECK_SOFTWARE_UPDATED, null));
    }

    /**
     * A product id of 0 is treated as having no server record, so nothing is sent. DELETE_REQUEST
     * is emitted before the requesting flag is set and the request goes out.
     */
    public void requestDelete() {
        final ProductData productData = mProductData.getValue();
        if (productData == null || productData.getProductId() == 0L) {
            return;
        }

        mEventSubject.onNext(EventType.payloadEvent(EventType.DELETE_REQUEST, null));

        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("productId", productData.getProductId());

        mIsApiRequestingData.postValue(true);
        ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.DELETE_PRODUCT, requestMap);
    }

    /**
     * Sends only the fields that differ from the saved product, plus productId, and stays on the
     * current screen until the server responds.
     */
    private void requestEdit() {
        final ProductData productData = mProductData.getValue();
        final PurchaseInfoData purchaseInfoData = mPopData.getValue();

        if (productData == null) {
            SCareLog.d(TAG, "[requestEdit] productData is null");
            return;
        }

        if (purchaseInfoData == null) {
            SCareLog.d(TAG, "[requestEdit] purchaseInfoData is null");
            changeDisplayType(DisplayType.DETAIL);
            return;
        }

        boolean isChanged = false;
        Map<String,Object> requestMap = new HashMap<>();

        // When the image Uri yields no existing file, no receipt is put in the request.
        File imageFile = PopUtil.convertImageUriToFile(getApplication(), purchaseInfoData.getPopImageUri());
        if (imageFile != null && imageFile.exists()) {
            // An oversized file is reported locally as an EDIT_API_EXCEPTION with error code 4062;
            // no request is sent, the requesting flag is untouched and the mode stays EDIT.
            if (PopUtil.isPopFileSizeExceeded(imageFile)) {
                CareApiException exception = new CareApiException.Builder()
                        .setRequestType(VocEngine.RequestType.UPDATE_PRODUCT)
                        .setErrorCode(4062)
                        .build();

                mEventSubject.onNext(EventType.payloadEvent(EventType.EDIT_API_EXCEPTION, exception));
                return;
            }

            isChanged = true;
            SCareLog.d(TAG, "[requestEdit] pop image is changed");
            requestMap.put("receipt", imageFile);
        }

        final long popDate = purchaseInfoData.getPopDate();
        // The date is sent only if it is positive and differs from the saved one: with a saved
        // date of 1000, an edited 1000 or 0 sends nothing and an edited 2000 is sent.
        if (popDate > 0 && popDate != productData.getPurchaseDate()) {
            isChanged = true;
            SCareLog.d(TAG, "pop date is changed");
            requestMap.put("purchaseDate", purchaseInfoData.getPopDate());
        }

        // If neither field changed, the screen returns to DETAIL without a request.
        if (isChanged) {
            mEventSubject.onNext(EventType.payloadEvent(EventType.EDIT_REQUEST, null));
            requestMap.put("productId", productData.getProductId());
            mIsApiRequestingData.postValue(true);

            ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.UPDATE_PRODUCT, requestMap);
        } else {
            SCareLog.d(TAG, "[requestEdit] product data is not changed.");
            changeDisplayType(DisplayType.DETAIL);
        }
    }

    /**
     * Uses postValue, so it can be called from the API callback thread as well as the UI; the page
     * log is sent immediately while observers see the new mode later.
     */
    public void changeDisplayType(DisplayType displayType) {
        mDisplayType.postValue(displayType);

        switch (displayType) {
            case DETAIL:
                UsabilityLogger.pageLog("SPR2");
                break;
            case EDIT:
                UsabilityLogger.pageLog("SPR3");
                break;
            default:
                break;
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. The same PurchaseInfoData instance is
     * changed in place and set again only to notify observers.
     */
    public void changeDate(long popDate) {
        PurchaseInfoData purchaseInfoData = mPopData.getValue();

        if (purchaseInfoData == null) {
            purchaseInfoData = new PurchaseInfoData();
        }

        purchaseInfoData.setPopDate(popDate);

        mPopData.setValue(purchaseInfoData);
    }

    /**
     * Same pattern as changeDate; passing null clears the image, which makes
     * clickChangePhotoButton log it as an add.
     */
    public void changePopImage(Uri imageUri) {
        PurchaseInfoData purchaseInfoData = mPopData.getValue();

        if (purchaseInfoData == null) {
            purchaseInfoData = new PurchaseInfoData();
        }

        purchaseInfoData.setPopImageUri(imageUri);

        mPopData.setValue(purchaseInfoData);
    }

    /**
     * Deleting is offered only for products other than the current device.
     */
    public boolean shouldDeleteButtonEnable() {
        ProductData productData = mProductData.getValue();
        return productData != null && !productData.isCurrentDevice();
    }

    /**
     * Creates a file in the app's external Pictures directory named from a JPEG_yyyyMMdd_HHmmss_
     * prefix. If creation fails it returns null and leaves any earlier path unchanged.
     */
    public File createTempCaptureFile() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + time + "_";
        File storageDir = BaseApplication.Companion.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File imageFile = BitmapUtil.createTempImageFile(imageFileName, storageDir);
        if (imageFile == null) {
            SCareLog.e(TAG, "[createImageFile] image file is null");
            return null;
        }

        mTempCaptureFilePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    public String getTempCaptureFilePath() {
        return mTempCaptureFilePath;
    }

    public void clearTempCaptureFilePath() {
        mTempCaptureFilePath = null;
    }

    /**
     * Discarding requests for mListener stops callbacks into a cleared ViewModel; onComplete ends
     * every subscriber's stream.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        ApiManagerImpl.getInstance().discardAllRequestsFrom(mListener);
        mEventSubject.onComplete();
    }

    public WarrantyModel getWarrantyModel() {
        return warrantyModel;
    }

    /**
     * Depends on getWarrantyData having emitted, since warrantyModel is null before then.
     */
    public boolean isNoWarrantyInformation() {
        return warrantyModel.isNoInformation();
    }
}
