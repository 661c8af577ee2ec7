/*
 * Turns the publisher's Greeting stream of JSON strings into HomeInfoResp objects for the point
 * fragment. Empty strings are dropped before parsing. Malformed JSON is logged and replaced by an
 * empty HomeInfoResp, so a bad payload does not end the stream with an error.
 */
package com.samsung.android.rewards.ui.point;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RewardsPointPresenter {
    private final static String TAG = RewardsPointPresenter.class.getSimpleName();

    /**
     * The chain is subscribed on the IO scheduler and observed on the main thread, so subscriber
     * callbacks run where the fragment may touch its views. Each subscription starts a new chain
     * on the publisher's subject.
     */
    Observable<HomeInfoResp> updatePointView() {
        return RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.Greeting)
                .filter(userInfo -> !TextUtils.isEmpty(userInfo))
                .map(userInfo -> {
                    final Gson gson = new Gson();
                    try {
                        LogUtil.d("RewardsPointPresenter", "updatePointView " + userInfo);
                        return gson.fromJson(userInfo, HomeInfoResp.class);
                    } catch (JsonSyntaxException e) {
                        LogUtil.w(TAG, "updatePointView " + e);
                        return new HomeInfoResp();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;

    }
}
