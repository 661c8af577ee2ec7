/*
 * Drives the coupon detail screen for one coupon id. requestCouponData must succeed first: it
 * stores the fetched UserCouponDetailResp in mUserCoupon, which getBarcodeImage, markAsUsed,
 * updateStatus, showBarcodeDialog and getUserCoupon all read. Server callbacks fetch the view
 * again and skip UI work when it is gone. A successful updateStatus asks the publisher to refresh
 * MyCoupons and, while the view exists, sends a local "coupon_refresh" broadcast.
 */
package com.samsung.android.rewards.ui.mycoupon.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.barcode.BarCodeDefine;
import com.samsung.android.rewards.common.barcode.BarcodeImageBuilder;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RewardsMyCouponsDetailPresenter extends BaseRewardsPresenter<RewardsMyCouponsDetailInterface> {

    /**
     * Fixed at construction and sent with every detail and update request.
     */
    private String mCouponId;
    /**
     * Null until the first successful detail response; later kept in step with status updates
     * other than "03".
     */
    private UserCouponDetailResp mUserCoupon;
    /**
     * Used only as the context for the local broadcast.
     */
    private AppCompatActivity mActivity;

    RewardsMyCouponsDetailPresenter(AppCompatActivity activity, String couponId) {
        // The activity must implement RewardsMyCouponsDetailInterface, otherwise this cast throws
        // ClassCastException.
        super((RewardsMyCouponsDetailInterface) activity);
        mActivity = activity;
        mCompositeDisposable = new CompositeDisposable();
        mCouponId = couponId;
    }

    void requestCouponData() {
        RewardsMyCouponsDetailInterface detailListInterface = getView();
        if (detailListInterface != null) {
            detailListInterface.showProgress(true);
        }
        RewardsRequestManager.getInstance().getUserCouponDetail(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                RewardsMyCouponsDetailInterface detailInterface = getView();
                // A result of any other type, or a missing view, leaves everything untouched,
                // including the progress indicator.
                if (result instanceof UserCouponDetailResp && detailInterface != null) {
                    mUserCoupon = (UserCouponDetailResp) result;
                    String type = mUserCoupon.type;
                    if (!TextUtils.isEmpty(type)) {
                        // Picks the type-specific setter: "01" barcode, "02" serial number, "03"
                        // serial pin, "10" address; any other non-empty type gets no setter but
                        // still reaches fillDetail.
                        switch (type) {
                            case "01":
                                detailInterface.setBarcodeCoupon(mUserCoupon);
                                break;
                            case "02":
                                detailInterface.setSerialNumberCoupon(mUserCoupon);
                                break;
                            case "03":
                                detailInterface.setSerialPinCoupon(mUserCoupon);
                                break;
                            case "10":
                                detailInterface.setAddressCoupon(mUserCoupon);
                                break;
                            default:
                                break;
                        }

                        detailInterface.fillDetail(mUserCoupon);
                    } else {
                        // An empty type is handled as a failed load, so fillDetail is skipped.
                        detailInterface.showErrorDialog();
                    }
                    detailInterface.showProgress(false);
                }
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                LogUtil.w(TAG, "requestCouponData onFail " + mCouponId);
                RewardsMyCouponsDetailInterface detailInterface = getView();
                if (detailInterface != null) {
                    detailInterface.showProgress(false);
                    detailInterface.showErrorDialog();
                }
            }
        }, mCouponId);
    }

    /**
     * Normalizes barcodeType right away at call time, for example "ean-13" becomes "EAN_13",
     * before it serves as the BarCodeDefine lookup key; the bitmap is encoded on the computation
     * scheduler once subscribed and delivered on the main thread.
     */
    Single<Bitmap> getBarcodeImage(int width, int height) {
        mUserCoupon.barcodeType = mUserCoupon.barcodeType.toUpperCase().replace("-", "_");
        return Single.<Bitmap>create(emitter -> {
            Bitmap bitmap = BarcodeImageBuilder.encodeBarcodeImage(mUserCoupon.couponRealNumber, BarCodeDefine.getBarCodeFormat(mUserCoupon.barcodeType), width, height);
            emitter.onSuccess(bitmap);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Switches the status: "01" requests "02", and any other status, null included, requests "01";
     * the usage event is logged at once, before the server replies.
     */
    void markAsUsed() {
        if ("01".equals(mUserCoupon.status)) {
            updateStatus("02");
        } else {
            updateStatus("01");
        }

        UsabilityLogger.eventLog("RW037", "RW0189", "rewards");
    }

    /**
     * Shows progress, then sends the coupon id and the new status; success paths hide it with
     * dismissProgress.
     */
    void updateStatus(final String status) {
        RewardsMyCouponsDetailInterface detailInterface = getView();
        if (detailInterface != null) {
            detailInterface.showProgress(true);
        }
        RewardsRequestManager.getInstance().updateUserCoupon(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Both branches request the MyCoupons refresh before checking the view, so it
                // happens even after the screen is gone; for "03" the local status is left
                // unchanged and progress is dismissed with true.
                if (TextUtils.equals("03", status)) {
                    RewardsDataPublisher.getInstance().requestUpdate(RequestId.MyCoupons);
                    RewardsMyCouponsDetailInterface detailInterface = getView();
                    if (detailInterface == null) {
                        return;
                    }
                    detailInterface.dismissProgress(true);
                } else {
                    RewardsDataPublisher.getInstance().requestUpdate(RequestId.MyCoupons);
                    // Updating the local copy first lets the setter below redraw with the new
                    // status.
                    mUserCoupon.status = status;
                    RewardsMyCouponsDetailInterface detailInterface = getView();
                    // Returning here also skips the coupon_refresh broadcast.
                    if (detailInterface == null) {
                        return;
                    }

                    detailInterface.dismissProgress(false);
                    // Same mapping as requestCouponData, except that "10" and other types get no
                    // redraw.
                    switch (mUserCoupon.type) {
                        case "01":
                            detailInterface.setBarcodeCoupon(mUserCoupon);
                            break;
                        case "02":
                            detailInterface.setSerialNumberCoupon(mUserCoupon);
                            break;
                        case "03":
                            detailInterface.setSerialPinCoupon(mUserCoupon);
                            break;
                        default:
                            break;
                    }
                }
                // Sent on each success path where the view still exists, after the publisher
                // refresh.
                Intent couponRefresh = new Intent("coupon_refresh");
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(couponRefresh);
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                RewardsMyCouponsDetailInterface detailInterface = getView();
                if (detailInterface == null) {
                    return;
                }
                detailInterface.dismissProgress(false);
                detailInterface.showErrorDialog();
            }
        }, mCouponId, status, null);
    }

    void showBarcodeDialog(FragmentManager manager) {
        // Opens the dialog only when both status and type are "01"; otherwise the call does
        // nothing.
        if ("01".equals(mUserCoupon.status) &&
                "01".equals(mUserCoupon.type)) {
            UsabilityLogger.eventLog("RW037", "RW0193", "rewards");
            RewardsMyCouponsBarcodeDialog dialogFragment = RewardsMyCouponsBarcodeDialog.getInstance(mUserCoupon.title, mUserCoupon.barcodeType, mUserCoupon.couponRealNumber);
            dialogFragment.show(manager, "RewardsMyCouponsBarcodeDialog");
        }
    }

    /**
     * Null before requestCouponData has succeeded.
     */
    UserCouponDetailResp getUserCoupon() {
        return mUserCoupon;
    }
}
