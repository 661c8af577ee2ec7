/*
 * Presents the get-help support options for the selected product: it tracks that product, builds
 * an ordered list of support entries from the product's data and global data, and runs the
 * matching action when an entry is chosen. onCreate registers observers on GlobalData,
 * ConciergeManager and, when the my-products feature is on, ProductDataManager. onDestroy removes
 * those observers and drops the view. Observer callbacks and setSupportModel ask the view to
 * rebuild through initSupportTypeAndView. initSupportType fills the list that getSupportTypeList
 * returns. performSupportType reads the current product and opens a link, a call-center dialog, a
 * web page or an external app.
 */
package com.samsung.android.voc.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.concierge.ConciergeManager;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.home.gethelp.CallCenterDialogFragment;
import com.samsung.android.voc.home.model.SupportModel;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

class HomeGetHelpSupportPresenterImpl extends HomeGetHelpSupportPresenter {
    private static final String TAG = HomeGetHelpSupportPresenter.class.getSimpleName();
    /**
     * onCreate and several other methods call mView directly, so the presenter is only usable when
     * built through the SupportView constructor.
     */
    private HomeGetHelpSupportPresenterImpl() {}
    HomeGetHelpSupportPresenterImpl(SupportView supportView) {
        mView = supportView;
    }

    /**
     * Rebuilt by initSupportType, and the order in which entries are added there is the order
     * callers see; getSupportTypeList hands out this same instance.
     */
    private final List<SupportType> mSupportTypeList = new ArrayList<>();
    private SupportView mView;
    /**
     * The explicitly selected product. While it is null, getCurrentProductData falls back to the
     * first listed product without storing it.
     */
    private ProductData mCurrentProductData;
    /**
     * Fallback link for the key-feature guide, taken from SupportModel.manual when that is
     * non-empty; it stays null until a model supplies one.
     */
    private String mManualUri;

    /**
     * Any GlobalData change rebuilds the entries, because the sign-language entry depends on a
     * GlobalData URL.
     */
    private Observer mGlobalDataObserver = new Observer() {
        @Override
        public void update(Observable o, Object data) {
            // Callbacks can arrive after onDestroy cleared mView or after the screen finished;
            // both cases are ignored.
            if (mView != null && !mView.isFinished()) {
                mView.initSupportTypeAndView();
            }
        }
    };
    /**
     * The concierge state decides whether call-center and live-chat entries are offered, so a
     * state change triggers a rebuild.
     */
    private Observer mConciergeStateObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            conciergeStateUpdated();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each observer added here is removed in onDestroy; without that call these managers keep
        // references to this presenter.
        GlobalData.getInstance().addObserver(mGlobalDataObserver);
        ConciergeManager.getInstance().addObserver(mConciergeStateObserver);

        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        // Product observation and loading happen only when the configuration has the my-products
        // feature; otherwise no product is selected here.
        if (configurationDataManager.hasFeature(Feature.MYPRODUCTS)) {
            ProductDataManager.getInstance().addObserver(mDataObserver);

            // Restore saved product if exists
            if (!getProductList().isEmpty() && savedInstanceState != null && savedInstanceState.containsKey("productId")) {
                long productId = savedInstanceState.getLong("productId");
                mCurrentProductData = getProductData(productId);
                if (mCurrentProductData != null) {
                    changeProduct(mCurrentProductData);
                    return;
                }
            }

            // Without a restored product, product data is refreshed only for a signed-in account,
            // and the result arrives through mDataObserver.
            if (SamsungAccountUtil.isSignIn(mView.getCurrentActivity())) {
                ProductDataManager.getInstance().requestUpdateData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // mView is cleared so that any callback still running sees null and returns.
        mView = null;
        mCurrentProductData = null;
        ProductDataManager.getInstance().deleteObserver(mDataObserver);
        GlobalData.getInstance().deleteObserver(mGlobalDataObserver);
        ConciergeManager.getInstance().deleteObserver(mConciergeStateObserver);
    }

    @Override
    public List<ProductData> getProductList() {
        // Read straight from ProductDataManager on every call and never cached, so each caller
        // sees the manager's current list, which may be empty.
        return ProductDataManager.getInstance().getProductDataList();
    }

    /**
     * A Bundle with notifyType 2 selects the product named by its productId. Any other
     * notification refreshes the product list, or, when the list is empty, selects the default
     * product or a dummy one.
     */
    private Observer mDataObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            if (mView == null || mView.isFinished()) {
                return;
            }

            // refresh product layout.
            if (o instanceof Bundle) {
                // A missing notifyType reads as -1 and a missing productId as -1, which is
                // skipped. An id that is not in the list sets mCurrentProductData to null, so
                // getCurrentProductData falls back to the first product.
                int type = ((Bundle) o).getInt("notifyType", -1);
                if (type == 2) {
                    long productId = ((Bundle) o).getLong("productId", -1);
                    if (productId != -1) {
                        mCurrentProductData = getProductData(productId);
                        mView.changeProduct();
                    }
                    return;
                }
            }

            // Update product  list and support type views
            if (!getProductList().isEmpty()) {
                if (mView == null || mView.isFinished()) {
                    return;
                }
                mView.updateProductList();
                mView.initSupportTypeAndView();
            } else {
                // no products: fall back to the default or a dummy product
                mCurrentProductData = ProductDataManager.getInstance().getDefaultProduct();
                if (mCurrentProductData == null) {
                    mCurrentProductData = ProductData.getDummyData();
                }
                mView.changeProduct();
            }
        }
    };

    /**
     * Linear search by id, returning null for an empty list or an unknown id. For example, with
     * products 3 and 7 listed, id 7 returns the second product and id 5 returns null.
     */
    public ProductData getProductData(long productId) {
        if (!getProductList().isEmpty()) {
            for (ProductData pd : getProductList()) {
                if (pd.getProductId() == productId) {
                    return pd;
                }
            }
        }
        return null;
    }

    @Override
    public ProductData getCurrentProductData() {
        // An explicit selection wins. Otherwise the first listed product is returned without being
        // stored, so a later list change can change the result.
        if (mCurrentProductData != null) {
            return mCurrentProductData;
        }
        if (!getProductList().isEmpty()) {
            return getProductList().get(0);
        }
        return null;
    }

    @Override
    public void changeProduct(ProductData productData) {
        // This is a reference comparison, so an equal but distinct ProductData object counts as a
        // change.
        if (mCurrentProductData == productData) {
            return;
        }
        // While another product is current, a product without feature data is not selected: its
        // details are requested and the call returns with the selection unchanged. With no current
        // product, it is selected even without feature data.
        if (productData.getFeatureData() == null) {// get feature data
            if (mCurrentProductData != null) {
                ProductDataManager.getInstance().requestProductDetailData(productData.getProductId());
                return;
            }
        }
        mCurrentProductData = productData;
        if (mView != null) {
            mView.changeProduct();
        }
    }

    @Override
    public void initSupportType() {
        // With no product selected, the list keeps whatever an earlier call built.
        if (mCurrentProductData == null) {
            return;
        }

        // Clearing first keeps repeated calls from duplicating entries.
        mSupportTypeList.clear();

        if (!TextUtils.isEmpty(mCurrentProductData.getKeyFeatureGuideUrl())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_KEY_FEATURE_GUIDE);
        }

        // Call-center entries need concierge to be inactive and at least one call-center pair. The
        // 24-hour flag picks exactly one of the two types.
        if (!isConciergeSupported()) {
            List<Pair<String, String>> list = mCurrentProductData.getCallCenterList();
            boolean is24h = mCurrentProductData.getCallCenter24();
            if (list != null && !list.isEmpty()) {
                if (is24h) {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_CALL_CENTER_24);
                } else {
                    mSupportTypeList.add(SupportType.SUPPORT_TYPE_CALL_CENTER);
                }
            }
        }

        // Live chat follows the same concierge rule as the call center and also needs a chat URL.
        if (!isConciergeSupported() && !TextUtils.isEmpty(mCurrentProductData.getChatUrl())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_LIVE_CHAT);
        }

        if (mCurrentProductData.isRemoteSupportSupported()) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_SMART_TUTOR);
        }

        if (!TextUtils.isEmpty(mCurrentProductData.getServiceCenterUrl())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_SERVICE_CENTER);
        }

        // Unlike the other entries, this one depends on a global URL rather than on the product.
        if (!TextUtils.isEmpty(GlobalData.getInstance().getSignLanguageURL())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE);
        }

        if (!TextUtils.isEmpty(mCurrentProductData.getPickupServiceUrl())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_PICK_UP_SERVICE);
        }

        if (!TextUtils.isEmpty(mCurrentProductData.getMobileCareUrl())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_MOBILE_CARE);
        }

        // Each of the three web entries appears only when the product lacks the matching built-in
        // flag and has a URL. For example, isBookAppointmentSupported true hides web booking even
        // when a booking URL exists.
        if (!mCurrentProductData.isBookAppointmentSupported() && !TextUtils.isEmpty(mCurrentProductData.getBookAppointmentUrl())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_BOOK_APPOINTMENT_WEB);
        }

        if (!mCurrentProductData.isSupportRequestSupported() && !TextUtils.isEmpty(mCurrentProductData.getSupportRequestUrl())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_SUPPORT_REQUEST_WEB);
        }

        if (!mCurrentProductData.isServiceHistorySupported() && !TextUtils.isEmpty(mCurrentProductData.getServiceHistoryUrl())) {
            mSupportTypeList.add(SupportType.SUPPORT_TYPE_SERVICE_HISOTRY_WEB);
        }
    }

    /**
     * Evaluated fresh on each call. It is true only when the configuration has the concierge
     * feature and ConciergeManager reports state 1.
     */
    private boolean isConciergeSupported() {
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        return configurationDataManager.hasFeature(Feature.CONCIERGE)
                && ConciergeManager.getInstance().getConciergeState() == 1;
    }

    @Override
    public void performSupportType(Activity activity, SupportType type, View view) {
        // Taps on an activity that is finishing or destroyed do nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Uses the fallback-aware getter, so actions still work on the first listed product when
        // none was selected.
        ProductData productData = getCurrentProductData();

        switch (type) {
            case SUPPORT_TYPE_KEY_FEATURE_GUIDE:
                // Uses the product's guide URL first, and otherwise mManualUri, which stays null
                // until a support model supplies a manual.
                if (productData != null && !TextUtils.isEmpty(productData.getKeyFeatureGuideUrl())) {
                    ActionLinkManager.performActionLinkUri(activity, productData.getKeyFeatureGuideUrl());
                } else {
                    ActionLinkManager.performActionLinkUri(activity, mManualUri);
                }
                break;
            case SUPPORT_TYPE_CALL_CENTER_24:
            case SUPPORT_TYPE_CALL_CENTER:
                // Unlike the other cases, the id comes from mCurrentProductData, so the
                // first-product fallback does not supply one. Without a selection the dialog gets
                // an empty bundle.
                CallCenterDialogFragment df = new CallCenterDialogFragment();
                Bundle arg = new Bundle();
                if (mCurrentProductData != null) {
                    arg.putLong("prodcutId", mCurrentProductData.getProductId());
                }
                df.setArguments(arg);
                // mView is cast to HomeGetHelpFragment to reach its fragment manager; the dialog
                // is shown only when that manager is non-null.
                if (activity != null && ((HomeGetHelpFragment) mView).getFragmentManager() != null) {
                    df.show(activity, ((HomeGetHelpFragment) mView).getFragmentManager(), "dialog");
                }

                break;
            case SUPPORT_TYPE_LIVE_CHAT:
                Bundle bundle = new Bundle();
                if (productData != null) {
                    bundle.putString("chatURL", productData.getChatUrl());
                }
                // Opens the in-app chat screen. With no product, the bundle carries no chatURL.
                ActionLinkManager.performActionLinkUri(activity, "voc://activity/chat", bundle);
                break;
            case SUPPORT_TYPE_SMART_TUTOR:
                startSmartTutor(activity);
                break;
            case SUPPORT_TYPE_SERVICE_CENTER:
                if (productData != null && !TextUtils.isEmpty(productData.getServiceCenterUrl())) {
                    ActionLinkManager.performActionLinkUri(activity, productData.getServiceCenterUrl());
                } else {
                    // Falls back to the global after-service URL when the product has none;
                    // pick-up and mobile care follow the same pattern.
                    ActionLinkManager.performActionLinkUri(activity, GlobalData.getInstance().getAsUrl());
                }
                break;
            case SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE:
                ActionLinkManager.performActionLinkUri(activity, GlobalData.getInstance().getSignLanguageURL());
                break;
            case SUPPORT_TYPE_PICK_UP_SERVICE:
                if (productData != null && !TextUtils.isEmpty(productData.getPickupServiceUrl())) {
                    ActionLinkManager.performActionLinkUri(activity, productData.getPickupServiceUrl());
                } else {
                    ActionLinkManager.performActionLinkUri(activity, GlobalData.getInstance().getPickupServiceUrl());
                }
                break;
            case SUPPORT_TYPE_BOOK_APPOINTMENT_WEB:
                // The default product id stands in when no product is available; the three web
                // cases below each compute the id this way.
                long productId = productData == null ? ProductDataManager.getInstance().getDefaultProductId()
                        : productData.getProductId();
                performBookAppointment(productId);
                break;
            case SUPPORT_TYPE_SUPPORT_REQUEST_WEB:
                productId = productData == null ? ProductDataManager.getInstance().getDefaultProductId()
                        : productData.getProductId();
                performSupportRequest(productId);
                break;
            case SUPPORT_TYPE_SERVICE_HISOTRY_WEB:
                productId = productData == null ? ProductDataManager.getInstance().getDefaultProductId()
                        : productData.getProductId();
                performServiceHistory(activity, productId);
                break;
            case SUPPORT_TYPE_MOBILE_CARE:
                if (productData != null && !TextUtils.isEmpty(productData.getMobileCareUrl())) {
                    ActionLinkManager.performActionLinkUri(activity, productData.getMobileCareUrl());
                } else {
                    ActionLinkManager.performActionLinkUri(activity, GlobalData.getInstance().getMobileCareURL());
                }
                break;
            default:
                break;
        }
    }

    private void performBookAppointment(long productId) {
        if (!checkNetworkState()) {
            return;
        }

        ActionLinkManager.performActionLinkUri(mView.getCurrentActivity(), "voc://view/web?url="
                + mCurrentProductData.getBookAppointmentUrl());
    }

    private void performSupportRequest(long productId) {
        if (!checkNetworkState()) {
            return;
        }

        ActionLinkManager.performActionLinkUri(mView.getCurrentActivity(), "voc://view/web?url="
                + mCurrentProductData.getSupportRequestUrl());
    }

    private void performServiceHistory(Activity activity, long productId) {
        if (!checkNetworkState()) {
            return;
        }

        ActionLinkManager.performActionLinkUri(activity, mCurrentProductData.getServiceHistoryUrl());
    }

    /**
     * Shows the error dialog itself, so callers only need to stop when this returns false.
     */
    private boolean checkNetworkState() {
        if (!Util.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(mView.getCurrentActivity());
            return false;
        }
        return true;
    }

    @Override
    public List<SupportType> getSupportTypeList() {
        // Returns the live list, so a later initSupportType changes what anyone holding this
        // reference sees.
        return mSupportTypeList;
    }

    public void startSmartTutor(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        PackageManager packageManager = CommonData.getInstance().getAppContext().getPackageManager();

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. In that case the app's own SMART_TUTOR action URI is opened instead.
        Intent intent = packageManager.getLaunchIntentForPackage("com.rsupport.rs.activity.rsupport.aas2");
        if (intent == null) {
            ActionLinkManager.performActionUri(activity, ActionUri.SMART_TUTOR);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void setSupportModel(SupportModel supportModel) {
        // A null model is ignored. A null or empty manual keeps the previous mManualUri, but the
        // view is still asked to rebuild.
        if (supportModel == null) {
            return;
        }
        if (supportModel.manual != null && !supportModel.manual.isEmpty())
            mManualUri = supportModel.manual;
        mView.initSupportTypeAndView();
    }

    private void conciergeStateUpdated() {
        // Uses the same guard as the other callbacks, because concierge notifications may arrive
        // after the screen is gone.
        if (mView == null || mView.isFinished()) {
            return;
        }
        mView.initSupportTypeAndView();
    }
}
