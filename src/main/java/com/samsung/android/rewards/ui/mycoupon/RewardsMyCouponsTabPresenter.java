/*
 * Turns the raw JSON strings published for the MyCoupons request into UserCouponListResp objects
 * for the coupons tab. The base presenter holds the view when one is passed in. Parsing runs on
 * the computation scheduler, and results are delivered on the Android main thread.
 */
package com.samsung.android.rewards.ui.mycoupon;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.coupon.UserCouponListResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RewardsMyCouponsTabPresenter extends BaseRewardsPresenter<RewardsMyCouponsTabLayout> {

    private static final String TAG = "RewardsMyCouponsTabPresenter";

    RewardsMyCouponsTabPresenter(RewardsMyCouponsTabLayout view) {
        super(view);
    }

    RewardsMyCouponsTabPresenter() {
        super();
    }

    /**
     * Nothing runs until a caller subscribes. Blank strings are dropped before Gson sees them, and
     * the second observeOn lets subscribers touch views directly.
     */
    Observable<UserCouponListResp> startSubscribe() {
        LogUtil.d(TAG, "startSubscribe " + getView());
        return RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.MyCoupons)
                .observeOn(Schedulers.computation())
                .filter(jsonString -> !TextUtils.isEmpty(jsonString))
                .map(jsonString -> new Gson().fromJson(jsonString, UserCouponListResp.class))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(userCouponListResp -> userCouponListResp != null);
    }
}
