/*
 * Fetches the user's coupons and publishes them through one LiveData that observers read via
 * getUserCouponLiveData. requestCoupon asks CouponHttpClient for a page of coupons with a "Y"
 * argument and registers two listeners. A non-null cached container is published through the cache
 * listener. A network success publishes its container, and a failure publishes null.
 */
package com.samsung.android.voc.community.mypage.coupon;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.loyalty.network.http.benefit.coupon.CouponHttpClient;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponContainerVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.MLog;

public class MyPageCouponViewModel extends ViewModel {

    /**
     * Page number and size sent with every request: the first page, of five coupons.
     */
    private final int COUPON_PAGE_NUM = 1;
    private final int COUPON_PAGE_SIZE = 5;
    private MutableLiveData<UserCouponContainerVO> userCouponLiveData = new MutableLiveData<>();

    public MyPageCouponViewModel() {

    }

    public void requestCoupon() {
        CouponHttpClient.getInstance().getCouponsByUser("Y", COUPON_PAGE_SIZE, COUPON_PAGE_NUM, new BaseListener<UserCouponContainerVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, UserCouponContainerVO userCouponContainerVO) {
                MLog.debug("result=" + result);
                MLog.debug("userCouponContainerVO=" + userCouponContainerVO);
                // setValue, unlike postValue, needs these callbacks to arrive on the main thread.
                userCouponLiveData.setValue(userCouponContainerVO);
            }

            @Override
            public void onFail(ErrorCode errorCode, String s) {
                MLog.error("errorCode=" + errorCode + ", detail=" + s);
                // Failure publishes null so observers can tell it apart from a loaded container;
                // the error itself is only logged.
                userCouponLiveData.setValue(null);
            }
        }, new NetworkCacheListener<UserCouponContainerVO>() {
            @Override
            public void onCache(UserCouponContainerVO userCouponContainerVO) {
                MLog.debug("userCouponContainerVO=" + userCouponContainerVO);
                // A null cache entry is skipped, so it neither overwrites data already published
                // nor reads as a failure.
                if(userCouponContainerVO == null){
                    return;
                }
                userCouponLiveData.setValue(userCouponContainerVO);
            }
        });
    }

    public MutableLiveData<UserCouponContainerVO> getUserCouponLiveData() {
        return userCouponLiveData;
    }
}
