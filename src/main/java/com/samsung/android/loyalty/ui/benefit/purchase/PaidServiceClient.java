/*
 * Loads one purchase by its id and broadcasts the outcome to observers as a Result. fetch passes
 * PurchaseHttpClient both a network listener and a cache listener. Cached data and network success
 * each call inform with status 0 and the purchase. A network failure shows an error toast through
 * the fragment and informs with status 1 and a null response. One fetch can therefore notify
 * observers more than once, and type is 0 on every path here.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import com.samsung.android.loyalty.network.http.purchase.PurchaseHttpClient;
import com.samsung.android.loyalty.network.model.purchase.ResPurchaseOneVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;

import java.util.Observable;

public class PaidServiceClient extends Observable {

    private LoyaltyBaseFragment mBaseFragment;
    private String mPurchaseServiceId;

    public PaidServiceClient(LoyaltyBaseFragment baseFragment, String purchaseServiceId) {
        mBaseFragment = baseFragment;
        mPurchaseServiceId = purchaseServiceId;
    }

    /**
     * setChanged must come first; without it, Observable's notifyObservers skips the observers. A
     * new Result is built for each notification.
     */
    public void inform(int type, int status, ResPurchaseOneVO resPurchaseOneVO) {
        setChanged();
        notifyObservers(new Result(type, status, resPurchaseOneVO));
    }

    public void fetch() {
        PurchaseHttpClient.getInstance().getPurchaseById(
                mPurchaseServiceId,
                new BaseListener<ResPurchaseOneVO>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, ResPurchaseOneVO resPurchaseOneVO) {
                        Log.debug("result=" + result);
                        Log.debug("resPurchaseOneVO=" + resPurchaseOneVO);
                        PaidServiceClient.this.inform(0, 0, resPurchaseOneVO);
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String s) {
                        Log.error("errorCode=" + errorCode + ", detail=" + s);
                        mBaseFragment.showNetworkErrorToast(errorCode);
                        PaidServiceClient.this.inform(0, 1, null);
                    }
                },
                new NetworkCacheListener<ResPurchaseOneVO>() {
                    @Override
                    public void onCache(ResPurchaseOneVO resPurchaseOneVO) {
                        Log.debug("vo=" + resPurchaseOneVO);
                        PaidServiceClient.this.inform(0, 0, resPurchaseOneVO);
                    }
                }
        );
    }

    /**
     * A value holder passed as the notifyObservers argument, with no setters. getResponse is null
     * when fetch reports status 1.
     */
    public static class Result {
        private int mType;
        private int mStatus;
        private ResPurchaseOneVO mResponse;

        public Result(int type, int status, ResPurchaseOneVO resPurchaseOneVO) {
            mType = type;
            mStatus = status;
            mResponse = resPurchaseOneVO;
        }

        public int getType() {
            return mType;
        }

        public int getStatus() {
            return mStatus;
        }

        public ResPurchaseOneVO getResponse() {
            return mResponse;
        }
    }
}
