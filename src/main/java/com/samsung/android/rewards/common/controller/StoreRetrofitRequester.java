/*
 * Requests product and theme lists from the app store service and returns each response as a raw
 * String Single. getList picks the request from the RequestId. The two product lists share
 * getStoreProductList and differ only in category id, while the theme list adds its own entries.
 * All three start from the map built by getCommonParameter and go through makeRequest().
 */
package com.samsung.android.rewards.common.controller;

import android.content.Context;

import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.retrofit.general.RewardsExternalApi;
import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.libnetwork.network.apps.AppsApiHeaderHelperKt;

import io.reactivex.Single;

import java.util.Map;

/**
 * Calls the store list service. The base URL is the same fixed host whatever argument getBaseUrl
 * gets, or the server stand-in where the voc.server setting names it.
 */
public class StoreRetrofitRequester extends RetrofitRequester {

    public StoreRetrofitRequester(Context context) {
        super(context);
    }

    protected String getBaseUrl(String url) {
        return System.getProperty("voc.server", "https://vas.samsungapps.com");
    }

    /**
     * Starts from the helper's base query map and adds the app version, a range from startNum 1 to
     * endNum listSize, and status. listSize is "10" for products and "5" for themes.
     */
    Map<String, String> getCommonParameter(String listSize) {
        Map<String, String> queryMap = AppsApiHeaderHelperKt.createUrlQueryMap(mApplicationContext);

        queryMap.put("versionCode", String.valueOf(RewardsPackageUtils.getAppVersionCode()));
        queryMap.put("startNum", "1");
        queryMap.put("endNum", listSize);
        queryMap.put("status", "2");
        return queryMap;
    }

    public Single<String> getList(RequestId requestId) {
        // Any other RequestId falls out of the switch into the exception, and a null requestId
        // throws NullPointerException at the switch.
        switch (requestId) {
            case Games:
                return getGameProductList();
            case Fonts:
                return getFontProductList();
            case Theme:
                return getThemeList();
        }
        throw new IllegalArgumentException("No Store id");
    }

    private Single<String> getFontProductList() {
        LogUtil.d("StoreRetrofitRequester", "getFontProductList() Request update");
        return getStoreProductList("0000002194");
    }

    private Single<String> getGameProductList() {
        LogUtil.d("StoreRetrofitRequester", "getGameProductList() Request update");
        return getStoreProductList("0000004190");
    }

    private Single<String> getStoreProductList(String categoryID) {
        Map<String, String> headers = getCommonParameter("10");
        headers.put("contentCategoryID", categoryID);

        return makeRequest().create(RewardsExternalApi.class).getProductList(headers);
    }

    private Single<String> getThemeList() {
        LogUtil.d("requestUpdate subscribe", "getThemeList");

        Map<String, String> headers = getCommonParameter("5");
        headers.put("srcType", "theme");
        // otfVersion is the installed version code of the named theme package. accountId is the
        // stored account user id.
        headers.put("otfVersion", String.valueOf(RewardsPackageUtils.getPackageVersionCode(mApplicationContext, "com.samsung.android.themecenter")));
        headers.put("imgWidth", "251");
        headers.put("imgHeight", "447");
        headers.put("accountId", PropertyUtil.getInstance(mApplicationContext).getSamsungAccountUserId(mApplicationContext));

        return makeRequest().create(RewardsExternalApi.class).getThemeList(headers);
    }
}
