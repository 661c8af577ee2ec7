/*
 * Feeds the coupon list screen. It asks the shared data publisher to refresh coupons, then maps
 * the publisher's coupon stream of JSON text into RewardsInformationResp objects delivered on the
 * main thread. Empty payloads are skipped, and malformed JSON is logged and rethrown, which ends
 * the stream with an error.
 */
package com.samsung.android.rewards.ui.coupons;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RewardsCouponsListPresenter extends BaseRewardsPresenter<RewardsCouponsListActivity> {

    RewardsCouponsListPresenter() {
        super();
    }

    RewardsCouponsListPresenter(RewardsCouponsListActivity rewardsCouponActivity) {
        super(rewardsCouponActivity);
    }

    Observable<RewardsInformationResp> showCouponList() {
        // The refresh is requested before the caller subscribes to the stream returned below.
        RewardsDataPublisher.getInstance().requestUpdate(RequestId.Coupons);

        return RewardsDataPublisher.getInstance().getSubject(RequestId.Coupons)
                .subscribeOn(Schedulers.io())
                .filter(text -> !TextUtils.isEmpty(text))
                .map(text -> {
                    Gson gson = new Gson();
                    try {
                        LogUtil.w(TAG, "showCouponList map " + text);
                        return gson.fromJson(text, RewardsInformationResp.class);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        LogUtil.w(TAG, "showCouponList map " + e, e);
                        // Rethrowing terminates the Observable, so this subscriber gets no later
                        // coupon updates after a parse failure.
                        throw e;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
