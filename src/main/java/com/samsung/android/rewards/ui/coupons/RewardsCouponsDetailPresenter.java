/*
 * Drives the coupon detail and redemption flow. requestCouponInfo loads the coupon and caches it
 * together with whether it has delivery terms. checkTerms and getTerms then read the
 * DeliveryTerm-tagged check boxes in a layout. checkBalance compares the user's point balance with
 * the cached price and chains into checkSoldOut, which reloads the coupon to confirm it is still
 * in stock. requestRedeem then purchases it with the agreed and declined term ids. checkBalance
 * and both term methods read state set by requestCouponInfo, so that call must have succeeded
 * first. Failures reach subscribers as Throwables whose message is a server error code or a fixed
 * code string.
 */
package com.samsung.android.rewards.ui.coupons;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RewardsCouponsDetailPresenter extends BaseRewardsPresenter<RewardsCouponsDetailInterface> {

    private String mCouponMetaId;
    /**
     * Set only by requestCouponInfo; checkBalance reads its price, so a coupon must have been
     * loaded before the balance check.
     */
    CouponDetailResp mCouponDetailInfo;
    /**
     * True only when the last loaded coupon had a non-empty terms list; it gates both term scans.
     */
    boolean mHasTerms = false;

    /**
     * Leaves the view, disposable container and coupon id unset.
     */
    RewardsCouponsDetailPresenter() {
        super();
    }

    RewardsCouponsDetailPresenter(RewardsCouponsDetailInterface rewardsCouponsDetailInterface, String couponId) {
        super(rewardsCouponsDetailInterface);

        // Created here so that onDestroyView has a container to dispose.
        mCompositeDisposable = new CompositeDisposable();
        mCouponMetaId = couponId;
        LogUtil.d(TAG, "RewardsCouponsDetailPresenter " + mCouponMetaId);
    }

    /**
     *
     * @return requested coupon information
     */
    Observable<CouponDetailResp> requestCouponInfo() {
        // Emits once per successful response and never completes; a response of another type emits
        // nothing. No scheduler is applied here, so the caller decides the threading.
        return Observable.create(emitter -> RewardsRequestManager.getInstance().getCouponDetail(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof CouponDetailResp) {
                    mCouponDetailInfo = (CouponDetailResp) object;
                    mHasTerms = (mCouponDetailInfo.terms != null && !mCouponDetailInfo.terms.isEmpty());
                    emitter.onNext(mCouponDetailInfo);
                }
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                // The server error code becomes the Throwable message seen by subscribers.
                emitter.onError(new Throwable(errorResponse.errorCode));
            }
        }, mCouponMetaId));
    }

    /**
     *
     * @return true if user agree the terms else false
     */
    boolean checkTerms(LinearLayout layoutCoupon) {

        if (mHasTerms) {
            int childCount = layoutCoupon.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View view = layoutCoupon.getChildAt(i);
                // Only direct children that are CheckBoxes tagged with a DeliveryTerm are checked;
                // all other views are ignored.
                if (view instanceof CheckBox && view.getTag() instanceof CouponDetailResp.DeliveryTerm) {
                    CheckBox checkBox = (CheckBox) view;
                    CouponDetailResp.DeliveryTerm term = (CouponDetailResp.DeliveryTerm) view.getTag();

                    // "M" marks a mandatory term
                    if ("M".equals(term.attribute)) {
                        if (!checkBox.isChecked()) {
                            return false;
                        }
                    }
                }
            }
        }

        // Also true when there are no terms or no mandatory boxes.
        return true;
    }

    /**
     *
     * @return coupon information if the user has enough point else exception
     */
    Single<CouponDetailResp> checkBalance() {
        return Single.<Boolean>create(emitter -> RewardsDataPublisher.getInstance().requestUpdate(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof HomeInfoResp) {
                    // Both values are compared as whole ints. For a price of 500, a balance of 500
                    // passes because of the >= check, while 499 fails with "RWD2N3002".
                    int balance = ((HomeInfoResp) object).point.balance.intValue();
                    if (balance >= mCouponDetailInfo.price.intValue()) {
                        emitter.onSuccess(true);
                    } else {
                        // The same code that checkSoldOut emits when it is told there are not
                        // enough points.
                        emitter.onError(new Throwable("RWD2N3002"));
                    }
                } else {
                    emitter.onError(new Throwable("HomeInfoResp is wrong"));
                }
            }

            @Override
            public void onFail(ErrorResponse response) {
                emitter.onError(new Throwable(response.errorCode));
            }
        },
                RequestId.Greeting))
                .flatMap(this::checkSoldOut)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reloads the coupon rather than trusting the cached copy, so stock changes since the screen
     * opened are caught before purchase.
     */
    Single<CouponDetailResp> checkSoldOut(boolean hasPoint) {
        return Single.<CouponDetailResp>create(emitter -> {
            if (hasPoint) {
                RewardsRequestManager.getInstance().getCouponDetail(new AbstractRewardsRequestManager.RetroResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof CouponDetailResp) {
                            CouponDetailResp couponItem = (CouponDetailResp) object;
                            if (couponItem.isSoldOut) {
                                // A refresh of the coupons data is requested before the error, so
                                // the list can reflect the sold-out state.
                                RewardsDataPublisher.getInstance().requestUpdate(RequestId.Coupons);

                                emitter.onError(new Throwable("RWD5N3003"));
                            } else {
                                // Emits the freshly loaded coupon, not mCouponDetailInfo.
                                emitter.onSuccess(couponItem);
                            }
                        } else {
                            emitter.onError(new Throwable("CouponDetailResp is wrong"));
                        }
                    }

                    @Override
                    public void onFail(ErrorResponse response) {
                        emitter.onError(new Throwable(response.errorCode));
                    }
                }, mCouponMetaId);
            } else {
                emitter.onError(new Throwable("RWD2N3002"));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *
     * @return first - agreed terms, second - non agreed terms
     */
    Pair<String, String> getTerms(LinearLayout layoutCoupon) {
        // Each value stays null when there are no terms or when no box falls into that group.
        String agreeTermIds = null;
        String disAgreeTermIds = null;
        if (mHasTerms) {
            ArrayList<String> agreeTermIdList = new ArrayList<>();
            ArrayList<String> disAgreeTermIdList = new ArrayList<>();
            int childCount = layoutCoupon.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View view = layoutCoupon.getChildAt(i);
                if (view instanceof CheckBox && view.getTag() instanceof CouponDetailResp.DeliveryTerm) {
                    CheckBox checkBox = (CheckBox) view;
                    CouponDetailResp.DeliveryTerm deliveryTerm = (CouponDetailResp.DeliveryTerm) view.getTag();

                    if (checkBox.isChecked()) {
                        agreeTermIdList.add(deliveryTerm.id);
                    } else {
                        disAgreeTermIdList.add(deliveryTerm.id);
                    }
                }
            }

            if (!agreeTermIdList.isEmpty()) {
                // Example: checked ids "a" and "b" with "c" unchecked give the pair ("a,b", "c").
                agreeTermIds = TextUtils.join(",", agreeTermIdList);
            }
            if (!disAgreeTermIdList.isEmpty()) {
                disAgreeTermIds = TextUtils.join(",", disAgreeTermIdList);
            }
        }
        LogUtil.d(TAG, "getTerms agree " + agreeTermIds + ", disagree "+ disAgreeTermIds);
        return new Pair<>(agreeTermIds, disAgreeTermIds);
    }

    Single<String> requestRedeem(LinearLayout layoutCoupon, AddressData addressData) {
        // The terms are collected when requestRedeem is called, not at subscription, so the box
        // states at this moment are the ones sent.
        Pair<String, String> terms = getTerms(layoutCoupon);
        return Single.<String>create(emitter ->
                RewardsRequestManager.getInstance().purchaseCoupon(
                new AbstractRewardsRequestManager.RetroResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // Coupons, my coupons and greeting data are refreshed before the response
                        // type is checked, so the refresh happens even if the type is unexpected.
                        RewardsDataPublisher.getInstance().requestUpdate(RequestId.Coupons, RequestId.MyCoupons, RequestId.Greeting);

                        if (object instanceof UserCouponDetailResp) {
                            UserCouponDetailResp coupon = (UserCouponDetailResp) object;
                            // Emits the id of the user's newly purchased coupon.
                            emitter.onSuccess(coupon.couponId);
                        } else {
                            emitter.onError(new Throwable("UserCouponDetailResp is wrong"));
                        }
                    }

                    @Override
                    public void onFail(ErrorResponse errorResponse) {
                        emitter.onError(new Throwable(errorResponse.errorCode));
                    }
                },
                mCouponMetaId, terms.first, terms.second, addressData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
