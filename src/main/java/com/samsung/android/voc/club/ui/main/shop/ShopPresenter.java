/*
 * Presenter for the shop view that holds one LiveData for shop data, created lazily.
 */
package com.samsung.android.voc.club.ui.main.shop;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.club.common.base.BasePresenter;

public class ShopPresenter extends BasePresenter<ShopContract.IView> implements ShopContract.IPresenter{

    public MutableLiveData<ShopLiveDataBean> shopLiveData;

    /**
     * Creates the holder on the first call and returns that same instance afterwards. Reading the
     * public field directly before this runs gives null.
     */
    public final MutableLiveData<ShopLiveDataBean> getShopLiveData(){
        if(shopLiveData == null){
            shopLiveData = new MutableLiveData<>();
        }
        return shopLiveData;
    }
}
