/*
 * Presenter behind the support screen: it tracks the selected product, rebuilds the ordered list
 * of support entries from that product or from global settings, and turns a tapped entry into an
 * action link, an app launch or a server request. onCreate registers listeners on shared
 * singletons, and onDestroy removes them and clears the view, so the callbacks test the view
 * before using it. Notifications from the product manager drive product selection through
 * changeProduct, which may first request detail data and then wait for a notification carrying
 * notifyType 2. Booking and tracking results come back through one API listener, which routes them
 * to the next screen or to an error.
 */
package com.samsung.android.voc.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.CustomerCenterListener;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.concierge.ConciergeManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.booking.detail.PreBookingDetailData;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

class SupportPresenterImpl extends SupportPresenter {

    /**
     * Log tag taken from the parent class name, so these logs appear under SupportPresenter.
     */
    private static final String TAG = SupportPresenter.class.getSimpleName();

    /**
     * Set by the constructor and set to null in onDestroy; the callbacks below check it, or
     * isViewFinished, before they touch it.
     */
    private SupportView mView;

    /**
     * When global settings change, asks the view to rebuild its support entries, but not once the
     * view is gone or finished.
     */
    private Observer mGlobalDataObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (mView != null && !mView.isFinished()) {
                mView.initSupportTypeAndView();
            }
        }
    };

    /**
     * Concierge state decides whether the call center and live chat entries appear, so any change
     * to it triggers a rebuild.
     */
    private Observer mConciergeStateObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            conciergeStateUpdated();
        }
    };

    /**
     * Forwards badge count changes to the view while it is still open.
     */
    private BadgeManager.IBadgeCountChangedListener mBadgeCountChangedListener = new BadgeManager.IBadgeCountChangedListener() {
        @Override
        public void onBadgeCountChanged(BadgeManager.BadgeType badgeType, int badgeCount) {
            if (mView != null && !mView.isFinished()) {
                mView.notifyBadgeUpdated(badgeType, badgeCount);
            }
        }
    };

    /**
     * Selected product whose fields drive the product branch of initSupportType. It is null when
     * nothing has been chosen, and getCurrentProductData then falls back to the first listed
     * product. changeProduct sets it only when feature data is present, but the detail
     * notification in mDataObserver sets it directly.
     */
    private ProductData mCurrentProductData;

    /**
     * Support entries in display order, refilled in place by initSupportType; getSupportTypeList
     * returns this same list object.
     */
    private final List<SupportType> mSupportTypeList = new ArrayList<>();

    /**
     * Handles product manager notifications. A Bundle with notifyType 2 completes a detail request
     * started by changeProduct, and any other notification is treated as a list refresh that
     * reselects a product.
     */
    private Observer mDataObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (mView != null && !mView.isFinished()) {

                // notifyType 2: detail data of a single product was updated
                if (arg instanceof Bundle) {
                    Bundle bundle = (Bundle) arg;
                    if (bundle.getInt("notifyType", -1) == 2) {
                        // -1 marks a missing product id; in that case the popup is only closed and
                        // the selection is not switched.
                        long productId = bundle.getLong("productId", -1L);
                        if (productId != -1L) {
                            // Takes the product straight from the refreshed list, without the
                            // feature-data check that changeProduct applies.
                            mCurrentProductData = getProductData(productId);
                            mView.changeProduct();
                        } else {
                            mView.hideProductListPopUp();
                        }
                        // Closes the loading dialog that changeProduct opened before it requested
                        // detail data.
                        mView.hideLoadingDialog();
                        // Returns early so that the list-refresh path below does not also run for
                        // this notification.
                        return;
                    }
                }

                if (!getProductList().isEmpty()) {
                    // Order of preference: the product already selected, if its id is still
                    // listed; then the manager's default product; then the first entry. Example:
                    // if the selected id was removed and the default id is not found either, index
                    // 0 is chosen.
                    ProductData productData = null;
                    if (mCurrentProductData != null) {
                        productData = getProductData(mCurrentProductData.getProductId());
                    }
                    if (productData == null) {
                        productData = getProductData(ProductDataManager.getInstance().getDefaultProductId());
                    }
                    if (productData == null) {
                        productData = getProductList().get(0);
                    }

                    // The list object for a given id can differ from mCurrentProductData, so
                    // changeProduct goes past its identity check here; it may only start a detail
                    // request, and the switch then completes in the notifyType 2 path.
                    if (productData != null) {
                        changeProduct(productData);
                    }
                    mView.updateProductListPopUp();
                } else {
                    // With no products left the selection is cleared, so getCurrentProductData
                    // returns null and initSupportType falls back to global settings.
                    mCurrentProductData = null;
                    mView.changeProduct();
                }
            }
        }
    };

    /**
     * Not callable from outside, so every instance is given a view.
     */
    private SupportPresenterImpl() {

    }

    /**
     * Keeps the view until onDestroy sets it to null.
     */
    SupportPresenterImpl(SupportView view) {
        mView = view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These three registrations run on every create; onDestroy removes each one along with the
        // product observer.
        GlobalData.getInstance().addObserver(mGlobalDataObserver);
        ConciergeManager.getInstance().addObserver(mConciergeStateObserver);
        BadgeManager.getInstance().addListener(mBadgeCountChangedListener);

        // Product observation and refresh run only when the product feature is supported.
        // Otherwise mCurrentProductData stays null and global data drives the entries.
        if (GlobalData.isMyProductSupported()) {
            ProductDataManager.getInstance().addObserver(mDataObserver);
            // Restores the product saved under productId once the list is loaded, and returns
            // without a refresh. If there is no saved state, or the saved id is no longer listed,
            // a refresh is requested and mDataObserver picks the product.
            if (!getProductList().isEmpty() && savedInstanceState != null && savedInstanceState.containsKey("productId")) {
                ProductData productData = getProductData(savedInstanceState.getLong("productId"));
                if (productData != null) {
                    changeProduct(productData);
                    return;
                }
            }

            ProductDataManager.getInstance().requestUpdateData();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the view first so that callbacks arriving during teardown are ignored, then
        // removes each registration and discards pending requests made through mApiListener.
        mView = null;
        mCurrentProductData = null;
        ProductDataManager.getInstance().deleteObserver(mDataObserver);
        GlobalData.getInstance().deleteObserver(mGlobalDataObserver);
        ConciergeManager.getInstance().deleteObserver(mConciergeStateObserver);
        BadgeManager.getInstance().removeListener(mBadgeCountChangedListener);
        ApiManager.getInstance().discardAllRequestsFrom(mApiListener);
    }

    @NonNull
    @Override
    public List<ProductData> getProductList() {
        return ProductDataManager.getInstance().getProductDataList();
    }

    @Nullable
    public ProductData getProductData(long productId) {
        // Linear search by id. It returns null for an unknown id or an empty list, and callers use
        // that null to fall back to the next choice.
        if (!getProductList().isEmpty()) {
            for (ProductData productData : getProductList()) {
                if (productData.getProductId() == productId) {
                    return productData;
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public ProductData getCurrentProductData() {
        // Falls back to the first listed product without storing it, so this can return a product
        // while mCurrentProductData is still null.
        return mCurrentProductData != null ? mCurrentProductData :
                getProductList().isEmpty() ? null : getProductList().get(0);
    }

    @Override
    public void changeProduct(@NonNull ProductData productData) {
        // Three cases. Choosing the current product again only closes the popup. A product without
        // feature data gets a detail request behind a loading dialog, and mDataObserver finishes
        // the switch. Otherwise the product is adopted at once. The comparison is by identity, so
        // a refreshed object with the same id counts as a different product.
        if (mCurrentProductData == productData) {
            mView.hideProductListPopUp();
        } else if (productData.getFeatureData() == null) {
            mView.showLoadingDialog();
            ProductDataManager.getInstance().requestProductDetailData(productData.getProductId());
        } else {
            mCurrentProductData = productData;
            if (mView != null) {
                mView.changeProduct();
            }
        }
    }

    @Override
    public void initSupportType() {

        // Cleared first so that each call builds a fresh list instead of appending duplicates.
        mSupportTypeList.clear();

        // concierge state 1 hides call center and live chat
        if (mCurrentProductData != null && GlobalData.isMyProductSupported()) {
            // Product branch: each entry depends on a field of the selected product, and the order
            // of the checks below is the display order.
            if (mCurrentProductData.isFAQSupported()) {
                mSupportTypeList.add(SupportType.SUPPORT_TYPE_FAQ);
            }

            if (!TextUtils.isEmpty(mCurrentProductData.getKeyFeatureGuideUrl())) {
                mSupportTypeList.add(SupportType.SUPPORT_TYPE_KEY_FEATURE_GUIDE);
            }

            // When Utility.isJPCountry is true, only FAQ and the key feature guide can appear,
            // because every later entry sits inside this check.
            if (!Utility.isJPCountry()) {
                if (!GlobalData.isConciergeSupported() || ConciergeManager.getInstance().getConciergeState() != 1) {
                    final List<Pair<String, String>> callCenters = mCurrentProductData.getCallCenterList();
                    if (callCenters != null && !callCenters.isEmpty()) {
                        mSupportTypeList.add(SupportType.SUPPORT_TYPE_CALL_CENTER);
                    }
                }

                if ((!GlobalData.isConciergeSupported() || ConciergeManager.getInstance().getConciergeState() != 1) &&
                        !TextUtils.isEmpty(mCurrentProductData.getChatUrl())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_LIVE_CHAT);
                }

                if (mCurrentProductData.isRemoteSupportSupported()) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_SMART_TUTOR);
                }

                if (!TextUtils.isEmpty(mCurrentProductData.getServiceCenterUrl())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_SERVICE_CENTER);
                }

                if (!TextUtils.isEmpty(GlobalData.getInstance().getSignLanguageURL())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE);
                }

                if (!TextUtils.isEmpty(mCurrentProductData.getPickupServiceUrl())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_PICK_UP_SERVICE);
                }

                if (!TextUtils.isEmpty(mCurrentProductData.getMobileCareUrl())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_MOBILE_CARE);
                }

                // Booking and tracking need product support plus either native booking handling or
                // a non-empty web URL; with native handling on, no URL is needed.
                if (mCurrentProductData.isOnlinePreBookingSupported() &&
                        (GlobalData.getInstance().isNativeBookingTracking() || !TextUtils.isEmpty(GlobalData.getInstance().getBookingUrl()))) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_ONLINE_BOOKING);
                }

                if (mCurrentProductData.isServiceTrackingSupported() &&
                        (GlobalData.getInstance().isNativeBookingTracking() || !TextUtils.isEmpty(GlobalData.getInstance().getTrackingUrl()))) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_SERVICE_TRACKING);
                }
            }

        } else {
            // Global branch, used when no product is selected or product support is off. FAQ is
            // always listed, and the other entries come from global settings.
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_FAQ);

            if (!TextUtils.isEmpty(GlobalData.getInstance().getManualUrl())) {
                mSupportTypeList.add(SupportType.SUPPORT_TYPE_KEY_FEATURE_GUIDE);
            }

            if (!Utility.isJPCountry()) {
                if (!GlobalData.isConciergeSupported() || ConciergeManager.getInstance().getConciergeState() != 1) {
                    final List<Pair<String, String>> callCenters = GlobalData.getInstance().getCustomerCenters();
                    if (callCenters != null && !callCenters.isEmpty()) {
                        mSupportTypeList.add(SupportType.SUPPORT_TYPE_CALL_CENTER);
                    }
                }

                if ((!GlobalData.isConciergeSupported() || ConciergeManager.getInstance().getConciergeState() != 1) && !TextUtils.isEmpty(GlobalData.getInstance().getChatUrl())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_LIVE_CHAT);
                }

                // In this branch, smart tutor depends on a global flag instead of a product field.
                if (GlobalData.isSmartTutorSupported()) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_SMART_TUTOR);
                }

                if (!TextUtils.isEmpty(GlobalData.getInstance().getAsUrl())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_SERVICE_CENTER);
                }

                if (!TextUtils.isEmpty(GlobalData.getInstance().getSignLanguageURL())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE);
                }

                if (!TextUtils.isEmpty(GlobalData.getInstance().getPickupServiceUrl())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_PICK_UP_SERVICE);
                }

                if (!TextUtils.isEmpty(GlobalData.getInstance().getMobileCareURL())) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_MOBILE_CARE);
                }

                // Only in the global branch do booking and tracking also require a signed-in
                // account, and their support flags come from the product manager.
                if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
                    if (ProductDataManager.getInstance().getPrebookingSupported() &&
                            (GlobalData.getInstance().isNativeBookingTracking() || !TextUtils.isEmpty(GlobalData.getInstance().getBookingUrl()))) {
                        mSupportTypeList.add(SupportType.SUPPORT_TYPE_ONLINE_BOOKING);
                    }

                    if (ProductDataManager.getInstance().getServiceTrackingSupported() &&
                            (GlobalData.getInstance().isNativeBookingTracking() || !TextUtils.isEmpty(GlobalData.getInstance().getTrackingUrl()))) {
                        mSupportTypeList.add(SupportType.SUPPORT_TYPE_SERVICE_TRACKING);
                    }
                }
            }
        }
    }

    @Override
    public void performSupportType(@Nullable Activity activity, @NonNull SupportType type, @NonNull View view) {
        // Ignores taps once the activity is finishing or destroyed, since each action below starts
        // something from it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // May be the first listed product even when none is selected. Several cases fall back to
        // global settings when it is null or lacks the value.
        final ProductData productData = getCurrentProductData();
        switch (type) {
            case SUPPORT_TYPE_FAQ:
                ActionLinkManager.performActionLink(activity, "voc://view/categories");
                break;
            case SUPPORT_TYPE_KEY_FEATURE_GUIDE:
                if (productData != null && !TextUtils.isEmpty(productData.getKeyFeatureGuideUrl())) {
                    ActionLinkManager.performActionLink(activity, productData.getKeyFeatureGuideUrl());
                } else {
                    ActionLinkManager.performActionLink(activity, GlobalData.getInstance().getManualUrl());
                }
                break;
            case SUPPORT_TYPE_CALL_CENTER:
                if (productData != null && productData.getCallCenterList() != null && !productData.getCallCenterList().isEmpty()) {
                    new CustomerCenterListener(activity, productData.getCallCenterList()).onClick(view);
                } else {
                    new CustomerCenterListener(activity, GlobalData.getInstance().getCustomerCenters()).onClick(view);
                }
                break;
            case SUPPORT_TYPE_LIVE_CHAT:
                // With no product, the bundle carries no chatURL key.
                final Bundle bundle = new Bundle();
                if (productData != null) {
                    bundle.putString("chatURL", productData.getChatUrl());
                }
                ActionLinkManager.performActionLink(activity, "voc://activity/chat", bundle);
                break;
            case SUPPORT_TYPE_SMART_TUTOR:
                startSmartTutor(activity);
                break;
            case SUPPORT_TYPE_SERVICE_CENTER:
                if (productData != null && !TextUtils.isEmpty(productData.getServiceCenterUrl())) {
                    ActionLinkManager.performActionLink(activity, productData.getServiceCenterUrl());
                } else {
                    ActionLinkManager.performActionLink(activity, GlobalData.getInstance().getAsUrl());
                }
                break;
            case SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE:
                ActionLinkManager.performActionLink(activity, GlobalData.getInstance().getSignLanguageURL());
                break;
            case SUPPORT_TYPE_PICK_UP_SERVICE:
                if (productData != null && !TextUtils.isEmpty(productData.getPickupServiceUrl())) {
                    ActionLinkManager.performActionLink(activity, productData.getPickupServiceUrl());
                } else {
                    ActionLinkManager.performActionLink(activity, GlobalData.getInstance().getPickupServiceUrl());
                }
                break;
            case SUPPORT_TYPE_ONLINE_BOOKING:
                // Without a product, the manager's default product id is used; the tracking case
                // below does the same.
                performPreBooking(activity, productData == null ?
                        ProductDataManager.getInstance().getDefaultProductId() : productData.getProductId());
                break;
            case SUPPORT_TYPE_SERVICE_TRACKING:
                performTracking(activity, productData == null ?
                        ProductDataManager.getInstance().getDefaultProductId() : productData.getProductId());
                break;
            case SUPPORT_TYPE_MOBILE_CARE:
                if (productData != null && !TextUtils.isEmpty(productData.getMobileCareUrl())) {
                    ActionLinkManager.performActionLink(activity, productData.getMobileCareUrl());
                } else {
                    ActionLinkManager.performActionLink(activity, GlobalData.getInstance().getMobileCareURL());
                }
                break;
        }
    }

    /**
     * Stops if offline. In native mode it checks the product state, shows the loading dialog and
     * requests booking details, and the reply arrives in mApiListener. Otherwise it opens the web
     * booking link.
     */
    private void performPreBooking(Activity activity, long productId) {
        if (!checkNetworkState()) {
            return;
        }
        if (GlobalData.getInstance().isNativeBookingTracking()) {
            if (ProductDataManager.getInstance().checkProductState(activity, productId)) {
                mView.showLoadingDialog();
                final Map<String, Object> parameters = new HashMap<>();
                parameters.put("productId", productId);
                ApiManager.getInstance().request(mApiListener, VocEngine.RequestType.PRE_BOOKING_GET_DETAIL, parameters);
            }
        } else {
            ActionLinkManager.performActionLink(activity, "voc://view/cyberServicePrebookingSsoOpen");
        }
    }

    /**
     * Same flow as performPreBooking, but it requests service history, or opens the tracking URL
     * when native handling is off.
     */
    private void performTracking(Activity activity, long productId) {
        if (!checkNetworkState()) {
            return;
        }
        if (GlobalData.getInstance().isNativeBookingTracking()) {
            if (ProductDataManager.getInstance().checkProductState(activity, productId)) {
                mView.showLoadingDialog();
                final Map<String, Object> parameters = new HashMap<>();
                parameters.put("productId", productId);
                ApiManager.getInstance().request(mApiListener, VocEngine.RequestType.SERVICE_HISTORY, parameters);
            }
        } else {
            ActionLinkManager.performActionLink(activity, GlobalData.getInstance().getTrackingUrl());
        }
    }

    /**
     * Shows the network error dialog when offline, so callers simply return on false. The error
     * handlers also use it to choose between the network dialog and the server dialog.
     */
    private boolean checkNetworkState() {
        boolean isNetworkAvailable = Utility.isNetworkAvailable();

        if (!isNetworkAvailable) {
            DialogsCommon.showNetworkErrorDialog(mView.getCurrentActivity());
        }
        return isNetworkAvailable;
    }

    @NonNull
    @Override
    public List<SupportType> getSupportTypeList() {
        // Returns the live list, so a later initSupportType changes what the caller holds.
        return mSupportTypeList;
    }

    /**
     * Launches the remote-support app when the package manager returns a launch intent for its
     * package, meaning it is installed; otherwise it opens the in-app smart tutor link.
     */
    public void startSmartTutor(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        final String RSUPPORT_PACKAGE = "com.rsupport.rs.activity.rsupport.aas2";

        Intent intent = VocApplication.getVocApplication().getPackageManager().getLaunchIntentForPackage(RSUPPORT_PACKAGE);
        if (intent == null) {
            ActionLinkManager.performActionLink(activity, "voc://view/smartTutor");
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Asks the view to rebuild its entries, because concierge state gates call center and live
     * chat.
     */
    private void conciergeStateUpdated() {
        mView.initSupportTypeAndView();
    }

    /**
     * Receives the results of the two requests made by performPreBooking and performTracking, and
     * ignores other request types. It is also the key that onDestroy uses to discard pending
     * requests.
     */
    private VocEngine.IListener mApiListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int code, List<Map<String, Object>> data) {
            // Drops results that arrive after the view is gone or its activity is destroyed.
            if (isViewFinished()) {
                return;
            }
            switch (requestType) {
                case SERVICE_HISTORY: {
                    mView.hideLoadingDialog();
                    // Product id and model are read again when the response arrives, so they
                    // reflect the selection at that moment, with the default id and device model
                    // as fallbacks.
                    final ProductData productData = getCurrentProductData();
                    final Bundle bundle = new Bundle();
                    bundle.putLong("productId", productData == null ?
                            ProductDataManager.getInstance().getDefaultProductId() : productData.getProductId());
                    bundle.putString("modelNumber", productData == null ? DeviceInfo.getModelName() : productData.getModelName());
                    // An empty history opens the repair request screen; any rows open the service
                    // history screen.
                    if (data.size() == 0) {
                        ActionLinkManager.performActionLink(mView.getCurrentActivity(), ActionLink.REPAIR_REQUEST.toString(), bundle);
                    } else {
                        ActionLinkManager.performActionLink(mView.getCurrentActivity(), ActionLink.SERVICE_HISTORY.toString(), bundle);
                    }
                    break;
                }
                case PRE_BOOKING_GET_DETAIL: {
                    mView.hideLoadingDialog();

                    final PreBookingDetailData preBookingDetailData = PreBookingDetailData.convertMapToData(data);
                    final ProductData productData = getCurrentProductData();
                    // The parsed detail gets the current product id, or the default id when no
                    // product is available.
                    if (preBookingDetailData != null) {
                        preBookingDetailData.setProductId(productData == null ?
                                ProductDataManager.getInstance().getDefaultProductId() : productData.getProductId());
                    }

                    // When parsing succeeded and booking is not available, the detail is passed to
                    // the booking detail screen. Otherwise, including a null parse, the booking
                    // screen opens with the product id and model name.
                    if (preBookingDetailData != null && !preBookingDetailData.isBookingAvailable()) {
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("preBookingDetailData", preBookingDetailData);
                        ActionLinkManager.performActionLink(mView.getCurrentActivity(), ActionLink.PRE_BOOKING_BOOK_DETAIL.toString(), bundle);
                    } else {
                        final Bundle bundle = new Bundle();
                        if (productData != null) {
                            Log.d(TAG, "Go to prebooking page with current product");
                            bundle.putLong("productId", productData.getProductId());
                            bundle.putString("modelName", productData.getModelName());
                        } else {
                            Log.d(TAG, "Go to prebooking page with default product");
                            bundle.putLong("productId", ProductDataManager.getInstance().getDefaultProductId());
                            bundle.putString("modelName", DeviceInfo.getModelName());
                        }
                        ActionLinkManager.performActionLink(mView.getCurrentActivity(), ActionLink.PRE_BOOKING_BOOK.toString(), bundle);
                    }
                    break;
                }
            }
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int code, int errorCode, String msg) {
            // Same guard as onServerResponse, because a late error must not touch a cleared view.
            if (isViewFinished()) {
                return;
            }
            switch (requestType) {
                case SERVICE_HISTORY: {
                    mView.hideLoadingDialog();
                    // The server error dialog shows only when the network is up; offline,
                    // checkNetworkState has already shown the network dialog instead.
                    if (checkNetworkState()) {
                        DialogsCommon.showServerErrorDialog(mView.getCurrentActivity(), errorCode);
                    }
                    break;
                }
                case PRE_BOOKING_GET_DETAIL: {
                    mView.hideLoadingDialog();
                    if (checkNetworkState()) {
                        // Error code 4097 gets a short toast; every other code gets the server
                        // error dialog.
                        switch (errorCode) {
                            case 4097:
                                Toast.makeText(mView.getCurrentActivity(), 2131363132, Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                DialogsCommon.showServerErrorDialog(mView.getCurrentActivity(), errorCode);
                                break;
                        }
                    }
                    break;
                }
            }
        }

        // Upload and download progress are not used for these requests.
        @Override
        public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

        }

        @Override
        public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

        }
    };

    /**
     * True when the view is cleared or reports its activity destroyed; both response callbacks
     * check it before using the view.
     */
    private boolean isViewFinished() {
        return mView == null || mView.isActivityDestroyed();
    }
}
