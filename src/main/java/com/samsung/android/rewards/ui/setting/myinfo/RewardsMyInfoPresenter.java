/*
 * Loads and stores the My Info contact data and delivery addresses as JSON through
 * PropertyPlainUtil, using Gson. getMyinfo parses once and caches the result. saveMyInfoData edits
 * that same cached object before writing it back, so later getMyinfo calls return the saved
 * values. Delivery addresses are parsed again on each call.
 */
package com.samsung.android.rewards.ui.setting.myinfo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.model.myinfo.DeliveryInfoData;
import com.samsung.android.rewards.common.model.myinfo.MyInfoData;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import java.util.ArrayList;

public class RewardsMyInfoPresenter extends BaseRewardsPresenter<RewardsMyInfoView> {
    /**
     * Cached contact data. The fragment binds and compares against this same object.
     */
    private MyInfoData mMyInfoData;
    private ArrayList<AddressData> mDeliveryAddress;

    MyInfoData getMyinfo(Context context) {
        if (mMyInfoData != null) {
            return mMyInfoData;
        }
        String myInfoStrData = PropertyPlainUtil.getInstance(context).getMyInfoData();
        if (TextUtils.isEmpty(myInfoStrData)) {
            return null;
        }

        Gson gson = new Gson();
        mMyInfoData = gson.fromJson(myInfoStrData, MyInfoData.class);

        return mMyInfoData;
    }

    ArrayList<AddressData> getDeliveryInfo(Context context) {
        String deliveryInfoData = PropertyPlainUtil.getInstance(context).getDeliveryInfo();
        LogUtil.v(TAG, "getDeliveryInfo ::" + deliveryInfoData);
        // Empty stored data gives an empty list rather than null.
        if (TextUtils.isEmpty(deliveryInfoData)) {
            return new ArrayList<>();
        }

        Gson gson = new Gson();
        DeliveryInfoData data = gson.fromJson(deliveryInfoData, DeliveryInfoData.class);
        mDeliveryAddress = data.addressList;

        return mDeliveryAddress;
    }

    /**
     * Creates the object when none is stored and replaces all three fields, empty strings
     * included. It persists them before telling the view to close.
     */
    void saveMyInfoData(String name, String phoneNumber, String email, Context context) {
        if (mMyInfoData == null) {
            mMyInfoData = new MyInfoData();
        }

        mMyInfoData.name = name;
        mMyInfoData.phoneNumber = phoneNumber;
        mMyInfoData.email = email;

        PropertyPlainUtil.getInstance(context).setMyInfoData(new Gson().toJson(mMyInfoData));

        getView().removeFragment();
    }
}
