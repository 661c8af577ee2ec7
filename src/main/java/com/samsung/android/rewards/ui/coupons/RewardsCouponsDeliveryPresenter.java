/*
 * Drives the delivery-address form shown when a coupon is redeemed, or when the delivery details
 * of an already-issued coupon are changed; a non-null issued-coupon response selects the second
 * mode. initDeliveryLayout builds one tagged row per address field, and fillSavedInfo and
 * convertToDelivery later find rows by those tags to write values in and read them back. Rows
 * whose format is mandatory report through onAddressChecked, which keeps mMandatoryList current
 * and toggles the done button. For a new coupon, done runs checkBalance, then checkSoldOut, a
 * confirmation dialog and requestRedeem; in edit mode it runs changeDelivery. After either server
 * call succeeds, the address may be stored in the local list (saveDelivery) before the screen
 * closes.
 */
package com.samsung.android.rewards.ui.coupons;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CountryISOSelector;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.format.AddressFormat;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.model.myinfo.DeliveryInfoData;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.common.RewardsAddressItemView;
import com.samsung.android.rewards.ui.mycoupon.detail.RewardsMyCouponsDetailActivity;
import com.samsung.android.rewards.ui.setting.RewardsDeliveryAddressListDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

/**
 * Listens to the mandatory address rows so the done button reflects whether every tracked field is
 * filled.
 */
public class RewardsCouponsDeliveryPresenter extends BaseRewardsPresenter<RewardsCouponsDeliveryActivity> implements RewardsAddressItemView.AddressChangeListener {
    private String mDisagree;
    /**
     * Catalogue entry of the coupon being redeemed; its couponMetaId, price and title drive the
     * balance check, the sold-out check, the confirmation text and the purchase call.
     */
    private CouponDetailResp mCouponDetailResp;
    /**
     * Issued coupon whose delivery is being edited; null when a new coupon is being redeemed.
     */
    private UserCouponDetailResp mUserCouponDetailResp;
    /**
     * Set once in the constructor and never changed; it picks changeDelivery over checkBalance in
     * done and stops startUserCouponDetail from opening the detail screen.
     */
    private boolean mIsEditMode;
    private String mAgree;
    /**
     * Maps an address field type to whether its row is filled; only types of mandatory country
     * formats are added, each starting as false.
     */
    private SparseBooleanArray mMandatoryList = new SparseBooleanArray();

    /**
     * A non-null delivery argument switches the presenter into edit mode; agree and disagree are
     * held only to be sent with the purchase request.
     */
    RewardsCouponsDeliveryPresenter(RewardsCouponsDeliveryActivity view, CouponDetailResp couponDetailResp, UserCouponDetailResp delivery,
                                    String agree, String disagree) {
        super(view);
        mCouponDetailResp = couponDetailResp;
        mUserCouponDetailResp = delivery;
        if (mUserCouponDetailResp != null) {
            mIsEditMode = true;
        }

        // Holds the subscriptions made to the address-list dialogs in loadDeliveryInfo and
        // saveDelivery.
        mCompositeDisposable = new CompositeDisposable();

        mAgree = agree;
        mDisagree = disagree;
    }

    /**
     * Rows are added in a fixed order: the name row with tag 0, then the country's formats tagged
     * by their type, then the phone row with tag 7. Those tags are the keys fillSavedInfo and
     * convertToDelivery use to find each row.
     */
    void initDeliveryLayout() {
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The field list depends on the current country code, so a row such as state (type 5) may
        // not exist, and code that looks up a row by tag must handle its absence.
        ArrayList<AddressFormat> formatList = AddressFormat.getCountryAddressFormat(CountryISOSelector.current(activity).toISO3166Alpha2());

        RewardsAddressItemView deliveryItem = (RewardsAddressItemView) View.inflate(activity, R.layout.rewards_coupons_delivery_address_layout, null);
        // The name row gets no AddressChangeListener and no mMandatoryList entry, so it never
        // affects the done button even though its format is mandatory.
        deliveryItem.setAddressFormat(new AddressFormat(0, R.string.srs_name, true));
        deliveryItem.setTag(0);
        deliveryItem.findViewById(R.id.srs_coupons_delivery_edit_text).setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", "RW0047", -1, 0);
        });
        activity.mDeliveryLayout.addView(deliveryItem, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.srs_coupons_delivery_address_item_height)));

        // Each row is a new inflation; deliveryItem is reused only as a local variable and keeps
        // no earlier row alive.
        for (AddressFormat format : formatList) {
            deliveryItem = (RewardsAddressItemView) View.inflate(activity, R.layout.rewards_coupons_delivery_address_layout, null);
            deliveryItem.setAddressFormat(format);
            deliveryItem.setTag(format.type);

            // Only mandatory country formats take part in the done check; each starts as unfilled,
            // so with two mandatory types the button stays disabled until both report filled.
            if (format.isMandatory) {
                deliveryItem.setAddressChangeListener(this);
                mMandatoryList.put(format.type, false);
            }
            // On first focus of a row, its type selects an analytics event id; types 1 to 6 have
            // ids, and any other type sends nothing because saId stays null.
            deliveryItem.findViewById(R.id.srs_coupons_delivery_edit_text).setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    String saId = null;
                    switch (format.type) {
                        case 1:
                            saId = "RW0048";
                            break;
                        case 2:
                            saId = "RW0049";
                            break;
                        case 3:
                            saId = "RW0050";
                            break;
                        case 4:
                            saId = "RW0051";
                            break;
                        case 5:
                            saId = "RW0052";
                            break;
                        case 6:
                            saId = "RW0053";
                            break;
                    }
                    if (saId != null)
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", saId, -1, 0);
                }
            });
            activity.mDeliveryLayout.addView(deliveryItem, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.srs_coupons_delivery_address_item_height)));
        }

        // The phone row is created as mandatory but, like the name row, is not registered for
        // change callbacks.
        deliveryItem = (RewardsAddressItemView) View.inflate(activity, R.layout.rewards_coupons_delivery_address_layout, null);
        deliveryItem.setAddressFormat(new AddressFormat(7, R.string.srs_phone_num, true));
        deliveryItem.setTag(7);
        deliveryItem.findViewById(R.id.srs_coupons_delivery_edit_text).setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", "RW0054", -1, 0);
        });
        activity.mDeliveryLayout.addView(deliveryItem, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.srs_coupons_delivery_address_item_height)));
    }

    /**
     * Copies a stored address into the rows by tag; a null or empty field leaves the row's current
     * text as it is, and a tag with no row for this country is skipped. The tag mapping here is
     * postcode 3, city 4, state 5 and company 6, which must stay in step with convertToDelivery.
     */
    private void fillSavedInfo(AddressData data) {
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(data.name)) {
            RewardsAddressItemView deliveryItem = activity.mDeliveryLayout.findViewWithTag(0);
            if (deliveryItem != null) {
                deliveryItem.setAddress(data.name);
            }
        }
        if (!TextUtils.isEmpty(data.addressLine1)) {
            RewardsAddressItemView deliveryItem = activity.mDeliveryLayout.findViewWithTag(1);
            if (deliveryItem != null) {
                deliveryItem.setAddress(data.addressLine1);
            }
        }
        if (!TextUtils.isEmpty(data.addressLine2)) {
            RewardsAddressItemView deliveryItem = activity.mDeliveryLayout.findViewWithTag(2);
            if (deliveryItem != null) {
                deliveryItem.setAddress(data.addressLine2);
            }
        }

        if (!TextUtils.isEmpty(data.city)) {
            RewardsAddressItemView deliveryItem = activity.mDeliveryLayout.findViewWithTag(4);
            if (deliveryItem != null) {
                deliveryItem.setAddress(data.city);
            }
        }

        if (!TextUtils.isEmpty(data.state)) {
            RewardsAddressItemView deliveryItem = activity.mDeliveryLayout.findViewWithTag(5);
            if (deliveryItem != null) {
                deliveryItem.setAddress(data.state);
            }
        }

        if (!TextUtils.isEmpty(data.postcode)) {
            RewardsAddressItemView deliveryItem = activity.mDeliveryLayout.findViewWithTag(3);
            if (deliveryItem != null) {
                deliveryItem.setAddress(data.postcode);
            }
        }

        if (!TextUtils.isEmpty(data.company)) {
            RewardsAddressItemView deliveryItem = activity.mDeliveryLayout.findViewWithTag(6);
            if (deliveryItem != null) {
                deliveryItem.setAddress(data.company);
            }
        }

        if (!TextUtils.isEmpty(data.phoneNumber)) {
            RewardsAddressItemView deliveryItem = activity.mDeliveryLayout.findViewWithTag(7);
            if (deliveryItem != null) {
                deliveryItem.setAddress(data.phoneNumber);
            }
        }
    }

    /**
     * In edit mode the form is first filled from the coupon's current delivery, and then the load
     * button is wired to the locally stored address list.
     */
    void loadDeliveryInfo() {
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (mIsEditMode) {
            fillSavedInfo(mUserCouponDetailResp.delivery);
        }

        PropertyPlainUtil propertyPlainUtil = PropertyPlainUtil.getInstance(activity);
        String deliveryInfo = propertyPlainUtil.getDeliveryInfo();
        // With no stored JSON the button is both disabled and dimmed through setEnabledView.
        if (TextUtils.isEmpty(deliveryInfo)) {
            setEnabledView(activity.mLoadButton, false);
        } else {
            // The stored value is a JSON DeliveryInfoData; a parsed object with a null or empty
            // list takes the branch that disables the button.
            DeliveryInfoData deliveryInfoData = new Gson().fromJson(deliveryInfo, DeliveryInfoData.class);
            if (deliveryInfoData != null && deliveryInfoData.addressList != null && !deliveryInfoData.addressList.isEmpty()) {
                activity.mLoadButton.setOnClickListener(v -> {
                    // With more than one stored address the user picks one in a dialog whose
                    // choice arrives through the subject; with exactly one it is applied at once.
                    // The click analytics event is sent in both cases.
                    if (deliveryInfoData.addressList.size() > 1) {
                        PublishSubject<AddressData> subject = PublishSubject.create();
                        mCompositeDisposable.add(subject.subscribe(data -> fillSavedInfo(data)
                                , throwable -> LogUtil.w(TAG, "loadDelivery" + throwable)));
                        // The false flag opens the dialog in the mode used for picking;
                        // saveDelivery passes true when the stored list is full.
                        new RewardsDeliveryAddressListDialog((AppCompatActivity)getView(), subject, false).show();
                    } else {
                        fillSavedInfo(deliveryInfoData.addressList.get(0));
                    }
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", "RW0046", -1, 0);
                });
            } else {
                // Unlike the empty-JSON branch, this disables the button without dimming it.
                activity.mLoadButton.setEnabled(false);
            }
        }
    }

    /**
     * Enables the done button only when every tracked mandatory type is true; with no tracked
     * types the loop finds nothing false and the button is enabled.
     */
    void checkDoneButton() {
        boolean enable = true;
        for (int i = 0; i < mMandatoryList.size(); i++) {
            if (!mMandatoryList.valueAt(i)) {
                enable = false;
                break;
            }
        }
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity != null) {
            setEnabledView(activity.mDoneButton, enable);
        }
    }

    @Override
    public void onAddressChecked(int type, boolean filled) {
        // SparseBooleanArray.get returns false for an absent key, so reporting filled=false for an
        // unknown type changes nothing. The done check reruns only when a row's state actually
        // flips, for example false to true once a field gets text.
        if (mMandatoryList.get(type) != filled) {
            mMandatoryList.put(type, filled);
            checkDoneButton();
        }
    }

    /**
     * Dims a disabled view to 30% opacity and restores full opacity when it is enabled.
     */
    private void setEnabledView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.3f);
        }
    }

    /**
     * Builds the AddressData sent to the server by reading every tagged row back into the field
     * its tag names. A non-row child or a row without an Integer tag is ignored, a missing country
     * row leaves that field unset, and with no activity an empty object is returned.
     */
    private AddressData convertToDelivery() {
        AddressData data = new AddressData();
        RewardsCouponsDeliveryActivity activity = getView();

        if (activity != null) {
            for (int i = 0; i < activity.mDeliveryLayout.getChildCount(); i++) {
                if (activity.mDeliveryLayout.getChildAt(i) instanceof RewardsAddressItemView) {
                    RewardsAddressItemView addressItem = (RewardsAddressItemView) activity.mDeliveryLayout.getChildAt(i);
                    if (addressItem.getTag() instanceof Integer) {
                        int type = (int) addressItem.getTag();
                        switch (type) {
                            case 1:
                                data.addressLine1 = addressItem.getAddress();
                                break;
                            case 2:
                                data.addressLine2 = addressItem.getAddress();
                                break;
                            case 4:
                                data.city = addressItem.getAddress();
                                break;
                            case 3:
                                data.postcode = addressItem.getAddress();
                                break;
                            case 5:
                                data.state = addressItem.getAddress();
                                break;
                            case 0:
                                data.name = addressItem.getAddress();
                                break;
                            case 6:
                                data.company = addressItem.getAddress();
                                break;
                            case 7:
                                data.phoneNumber = addressItem.getAddress();
                                break;
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * The analytics event is sent before branching, so both the edit path and the redeem path
     * record the tap.
     */
    void done() {
        RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", "RW0058", -1, 0);
        if (mIsEditMode) {
            changeDelivery();
        } else {
            checkBalance();
        }
    }

    /**
     * Sends the edited address for the issued coupon, with null in the parameter between couponId
     * and the address. On success it either stores the address, which then closes the screen
     * through startUserCouponDetail, or closes with RESULT_OK directly; on failure the error
     * dialog closes it with RESULT_CANCELED.
     */
    private void changeDelivery() {
        String couponId = mUserCouponDetailResp.couponId;
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity == null) {
            return;
        }
        activity.showProgressDialog(true);
        AddressData delivery = convertToDelivery();
        // delivery is read from the rows before the request, so edits made while the call is
        // pending are not sent.
        RewardsRequestManager.getInstance().updateUserCoupon(new AbstractRewardsRequestManager.RetroResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                RewardsCouponsDeliveryActivity activity = getView();
                if (activity == null) {
                    return;
                }

                if (activity.mSaveCheck.isChecked()) {
                    saveDelivery(delivery, mUserCouponDetailResp);
                } else {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                showErrorDialog();
            }
        }, couponId, null, delivery);
    }

    /**
     * Adds the address to the locally stored JSON list, creating the list when nothing is stored
     * yet. For example, with three addresses stored the new one becomes the fourth; with four or
     * more stored the list dialog is shown instead.
     */
    private void saveDelivery(AddressData delivery, UserCouponDetailResp couponResp) {
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity == null) {
            return;
        }

        PropertyPlainUtil propertyPlainUtil = PropertyPlainUtil.getInstance(activity.getApplicationContext());
        final String savedDelivery = propertyPlainUtil.getDeliveryInfo();

        if (TextUtils.isEmpty(savedDelivery)) {
            ArrayList<AddressData> deliveryList = new ArrayList<>();
            deliveryList.add(delivery);
            DeliveryInfoData deliveryInfoData = new DeliveryInfoData(deliveryList);
            propertyPlainUtil.setDeliveryInfo(new Gson().toJson(deliveryInfoData));
            startUserCouponDetail(couponResp);
        } else {
            DeliveryInfoData deliveryInfo = new Gson().fromJson(savedDelivery, DeliveryInfoData.class);
            // Each value emitted by the dialog reruns saveDelivery, which reads storage again, so
            // the address is added only once the stored list has fewer than four entries. The
            // emitted value itself is ignored; an error skips saving and goes on to the coupon
            // detail.
            if (deliveryInfo.addressList.size() >= 4) {
                PublishSubject<AddressData> subject = PublishSubject.create();
                mCompositeDisposable.add(subject.subscribe(data -> saveDelivery(delivery, couponResp)
                        , throwable -> {
                            LogUtil.w(TAG, "saveDelivery " + throwable);
                            startUserCouponDetail(couponResp);
                        }));
                new RewardsDeliveryAddressListDialog(getView(), subject, true).show();
            } else {
                deliveryInfo.addressList.add(delivery);
                propertyPlainUtil.setDeliveryInfo(new Gson().toJson(deliveryInfo));
                startUserCouponDetail(couponResp);
            }
        }
    }

    /**
     * Closes the screen with RESULT_OK; when a new coupon was redeemed it first opens its detail
     * screen using the couponId returned by the purchase.
     */
    private void startUserCouponDetail(UserCouponDetailResp couponResp) {
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity == null) {
            return;
        }

        if (!mIsEditMode) {
            Intent intent = new Intent(activity, RewardsMyCouponsDetailActivity.class);
            intent.putExtra("coupon_id", couponResp.couponId);
            activity.startActivity(intent);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Last step of the redeem path, reached only from the OK button of the confirmation dialog in
     * checkSoldOut.
     */
    private void requestRedeem() {
        RewardsCouponsDeliveryActivity view = getView();

        if (view == null) {
            return;
        }

        final AddressData delivery = convertToDelivery();

        RewardsRequestManager.getInstance().purchaseCoupon(new AbstractRewardsRequestManager.RetroResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                RewardsCouponsDeliveryActivity activity = getView();
                // Coupons, my coupons and greeting data are refreshed before the response type is
                // checked, so they are refreshed even when the screen is already gone.
                RewardsDataPublisher.getInstance().requestUpdate(RequestId.Coupons, RequestId.MyCoupons, RequestId.Greeting);

                // A response of any other type does nothing here, and the progress dialog is left
                // showing.
                if (response instanceof UserCouponDetailResp) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    activity.showProgressDialog(false);
                    if (activity.mSaveCheck.isChecked()) {
                        saveDelivery(delivery, (UserCouponDetailResp) response);
                    } else {
                        startUserCouponDetail((UserCouponDetailResp) response);
                    }
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                // The server error code picks a title and message pair; when either resource id is
                // not positive, the generic error dialog is used and the code name is logged.
                RewardsCouponsErrorCode errorCode = RewardsCouponsErrorCode.getError(error.errorCode);
                // Only the coupon list is refreshed on failure, since no points or owned coupons
                // changed.
                RewardsDataPublisher.getInstance().requestUpdate(RequestId.Coupons);

                if (errorCode.mErrorMessage > 0 && errorCode.mErrorTitle > 0) {
                    showErrorDialog(errorCode.mErrorTitle, errorCode.mErrorMessage);
                } else {
                    LogUtil.w(TAG, "requestRedeem " + errorCode.name());
                    showErrorDialog();
                }
            }
        }, mCouponDetailResp.couponMetaId, mAgree, mDisagree, delivery);
    }

    /**
     * Generic failure dialog: it hides the progress dialog, cannot be cancelled, and its OK button
     * closes the screen with RESULT_CANCELED.
     */
    private void showErrorDialog() {
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.showProgressDialog(false);
        AlertDialog dialog = new RewardsDialogBuilder(activity).setMessage(R.string.srs_error_default)
                .setCancelable(false)
                .setNeutralButton(R.string.ok, (dialog1, which) -> {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }).create();
        // The window is taken from the created dialog so it can be anchored to the bottom of the
        // screen before it is shown.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Same behaviour as the generic dialog, but with a caller-supplied title and message resource.
     */
    private void showErrorDialog(int title, int message) {
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.showProgressDialog(false);
        AlertDialog dialog = new RewardsDialogBuilder(activity).setMessage(message)
                .setTitle(title)
                .setCancelable(false)
                .setNeutralButton(R.string.ok, (dialog1, which) -> {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * First step of the redeem path: it refreshes the greeting data to read the current point
     * balance. A response that is not HomeInfoResp, or a failed call, ends in the generic error
     * dialog.
     */
    private void checkBalance() {
        RewardsCouponsDeliveryActivity activity = getView();
        if (activity != null) {
            activity.showProgressDialog(true);
        }
        RewardsDataPublisher.getInstance().requestUpdate(new AbstractRewardsRequestManager.RetroResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                RewardsCouponsDeliveryActivity activity = getView();
                if (activity == null) {
                    return;
                }

                if (response instanceof HomeInfoResp) {
                    HomeInfoResp homeInfoResp = (HomeInfoResp) response;
                    // An equal balance is enough; with a balance of 500 and a price of 500 the
                    // flow goes on to checkSoldOut, while 499 shows the not-enough-points dialog.
                    if (homeInfoResp.point.balance >= mCouponDetailResp.price) {
                        checkSoldOut();
                    } else {
                        showErrorDialog(R.string.srs_redeem_error_title_cant_redeem_points, R.string.srs_redeem_message_not_enough_points);
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                showErrorDialog();
            }
        }, RequestId.Greeting);
    }

    /**
     * Reloads the coupon by its meta id so a coupon sold out since the screen opened is caught
     * before purchase.
     */
    private void checkSoldOut() {
        RewardsRequestManager.getInstance().getCouponDetail(new AbstractRewardsRequestManager.RetroResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response instanceof CouponDetailResp) {
                    CouponDetailResp couponDetailResp = (CouponDetailResp) response;
                    // When sold out, the coupon list is refreshed so it shows the new state, and
                    // the error dialog then closes the screen.
                    if (couponDetailResp.isSoldOut) {
                        RewardsDataPublisher.getInstance().requestUpdate(RequestId.Coupons);
                        showErrorDialog(R.string.srs_redeem_error_title_cant_redeem_points, R.string.srs_redeem_message_sold_out);
                    } else {

                        RewardsCouponsDeliveryActivity activity = getView();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        activity.showProgressDialog(false);
                        // The confirmation text is filled with the formatted price and the title
                        // from the entry held since construction, not from the freshly loaded
                        // response.
                        AlertDialog dialog = new RewardsDialogBuilder(activity)
                                .setTitle(R.string.srs_coupon_issue_coupon)
                                .setMessage(activity.getString(R.string.srs_coupon_issue_coupon_description,
                                        RewardsUtils.getFormattedPointWithUnit(activity, mCouponDetailResp.price), mCouponDetailResp.title))
                                .setNeutralButton(android.R.string.ok, (dialog1, which) -> {
                                    requestRedeem();
                                }).create();

                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialog.show();
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                showErrorDialog();
            }
        }, mCouponDetailResp.couponMetaId);
    }
}
