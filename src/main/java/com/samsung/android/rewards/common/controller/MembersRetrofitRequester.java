/*
 * Builds Retrofit calls for the news-and-tips service, supplying a fixed base URL and a members
 * header built from the application context.
 */
package com.samsung.android.rewards.common.controller;

import android.content.Context;

import com.samsung.android.rewards.common.model.samsungmembers.MembersNewsAndTipsResp;
import com.samsung.android.rewards.common.retrofit.general.HomeInformationService;
import com.samsung.android.rewards.common.network.CommonNetworkUtil;

import io.reactivex.Single;

/**
 * Retrofit requester for the news and tips service.
 */
public class MembersRetrofitRequester extends RetrofitRequester {

    public MembersRetrofitRequester(Context context) {
        super(context);
    }

    public Single<MembersNewsAndTipsResp> getSamsungMembersNewAndTips() {
        // Under Retrofit's RxJava adapter, nothing is sent over the network until the returned
        // Single is subscribed.
        return makeRequest().create(HomeInformationService.class).getMembersNewsAndTips(CommonNetworkUtil.getSamsungMembersHeader(mApplicationContext), "2");
    }

    @Override
    protected String getBaseUrl(String s) {
        return "https://api.service.example";
    }
}
