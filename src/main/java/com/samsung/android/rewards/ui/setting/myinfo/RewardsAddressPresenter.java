/*
 * Persists the MyInfoData address and the delivery address list as JSON strings through
 * PropertyPlainUtil, using the application context. MyInfoData is written whole, so saving or
 * deleting the address also rewrites the object's other data. getMyinfo reads it back and caches
 * it.
 */
package com.samsung.android.rewards.ui.setting.myinfo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.model.myinfo.DeliveryInfoData;
import com.samsung.android.rewards.common.model.myinfo.MyInfoData;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import java.util.ArrayList;

public class RewardsAddressPresenter extends BaseRewardsPresenter<RewardsAddressView> {

    MyInfoData mMyInfoData;

    /**
     * The passed object is changed in place, so the caller's instance also holds the new address.
     * A null object is replaced by a new MyInfoData holding only this address.
     */
    void saveMyAddressData(AddressData addressData, MyInfoData myInfoData) {
        Context context = CommonLib.getApplicationContext();
        Gson gson = new Gson();
        if (myInfoData == null) {
            myInfoData = new MyInfoData();
        }
        myInfoData.address = addressData;
        String json = gson.toJson(myInfoData);
        PropertyPlainUtil.getInstance(context).setMyInfoData(json);
    }

    void deleteMyInfoAddress(MyInfoData myInfoData) {
        myInfoData.address = null;
        Context context = CommonLib.getApplicationContext();
        // If clearing the address leaves MyInfoData empty by its own isEmpty check, an empty
        // string is stored instead of JSON.
        if (myInfoData.isEmpty()) {
            PropertyPlainUtil.getInstance(context).setMyInfoData("");
        } else {
            String json = new Gson().toJson(myInfoData);
            PropertyPlainUtil.getInstance(context).setMyInfoData(json);
        }
    }

    void storeShippingAddressData(ArrayList<AddressData> addressDataList) {
        // A null or empty list clears the stored value to an empty string.
        if (addressDataList == null || addressDataList.isEmpty()) {
            PropertyPlainUtil.getInstance(CommonLib.getApplicationContext()).setDeliveryInfo("");
        } else {
            Gson gson = new Gson();
            PropertyPlainUtil.getInstance(CommonLib.getApplicationContext()).setDeliveryInfo(
                    gson.toJson(new DeliveryInfoData(addressDataList)));
        }
    }

    MyInfoData getMyinfo(Context context) {
        // Returns the cached object after the first successful read. An empty stored string
        // returns null and caches nothing, so the next call reads storage again.
        if (mMyInfoData != null)
            return mMyInfoData;

        String myInfo = PropertyPlainUtil.getInstance(context).getMyInfoData();
        if (TextUtils.isEmpty(myInfo)) {
            return null;
        } else {
            mMyInfoData = new Gson().fromJson(myInfo, MyInfoData.class);
            return mMyInfoData;
        }
    }
}
