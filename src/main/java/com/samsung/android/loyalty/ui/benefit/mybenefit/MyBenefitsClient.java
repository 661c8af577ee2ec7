/*
 * Loads the user's coupons for the My Benefits screen and publishes them to observers as a flat
 * list of BenefitsItem. update starts one coupon request, and its cached, success and failure
 * callbacks all pass through inform. inform stores each source's transformed items in mItems and
 * counts finished sources in mNumOfSourcesDone. Observers get the merged list once the only source
 * has finished, so a cache hit that comes first fills mItems but is shown only when the network
 * answer arrives.
 */
package com.samsung.android.loyalty.ui.benefit.mybenefit;

import com.samsung.android.loyalty.network.http.benefit.coupon.CouponHttpClient;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponContainerVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItemTransformable;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class MyBenefitsClient extends Observable {

    /**
     * Coupons are the only source, so NUM_OF_SOURCES is 1 and index 0 of mItems holds them.
     */
    private final int COUPONS = 0;
    private final int NUM_OF_SOURCES = COUPONS + 1;
    private LoyaltyBaseFragment mBaseFragment;

    private final int COUPON_PAGE_NUM = 1;
    private final int COUPON_PAGE_SIZE = 200;

    private final int SUCCESS = 0;
    private final int FAIL = 1;
    private final int CACHED = 2;

    private int mNumOfSourcesDone;
    /**
     * One slot per source; a slot stays null until its source delivers data, and null slots are
     * skipped when merging.
     */
    private List<BenefitsItem>[] mItems = new ArrayList[NUM_OF_SOURCES];


    public MyBenefitsClient(LoyaltyBaseFragment pBaseFragment) {
        mBaseFragment = pBaseFragment;
    }

    private void inform(int pSrc, int pCode, BenefitsItemTransformable pStorage) {
        // Cached results do not count as a finished source.
        if (pCode != CACHED) {
            mNumOfSourcesDone++;
        }

        // With no new data, the merged list is published once every source has finished; it holds
        // whatever earlier calls stored, such as cached coupons after a failed request, or nothing
        // at all.
        if (pStorage == null) {
            if (mNumOfSourcesDone == NUM_OF_SOURCES) {
                List<BenefitsItem> items = new ArrayList<>();
                for (List<BenefitsItem> in : mItems) {
                    if (in != null) items.addAll(in);
                }
                setChanged();
                notifyObservers(items);
            }
            return;
        }

        // Overwrites the slot, so a network result replaces earlier cached items rather than
        // adding to them.
        try {
            mItems[pSrc] = pStorage.transform(BenefitsViewType.MY_BENEFITS);
        } finally {
            // Runs even if transform throws, so observers still get the list. With the count at 0,
            // an early cache result is only stored, while a cache result after success (count 1)
            // publishes again.
            if (mNumOfSourcesDone == 1) {
                List<BenefitsItem> items = new ArrayList<>();
                for (List<BenefitsItem> in : mItems) {
                    if (in != null) items.addAll(in);
                }
                setChanged();
                notifyObservers(items);
            }
        }
    }


    public void update() {
        // Resets only the count so a new round of callbacks can reach the publish point; items
        // stored in an earlier round stay in mItems.
        mNumOfSourcesDone = 0;

        // Requests page 1 with up to 200 coupons.
        CouponHttpClient.getInstance().getCouponsByUser("Y"
                , COUPON_PAGE_SIZE, COUPON_PAGE_NUM
                , new BaseListener<UserCouponContainerVO>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, UserCouponContainerVO userCouponContainerVO) {
                        Log.debug("result=" + result);
                        Log.debug("userCouponContainerVO=" + userCouponContainerVO);
                        inform(COUPONS, SUCCESS, userCouponContainerVO);
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String detail) {
                        Log.error("errorCode=" + errorCode + ", detail=" + detail);
                        // Shows the error to the user, then still reports the source as finished,
                        // so observers receive a list.
                        mBaseFragment.showNetworkErrorToast(errorCode);
                        inform(COUPONS, FAIL, null);
                    }
                }
                , new NetworkCacheListener<UserCouponContainerVO>() {
                    @Override
                    public void onCache(UserCouponContainerVO pUserCouponContainerVO) {
                        Log.debug("userCouponContainerVO=" + pUserCouponContainerVO);
                        // A null cache result is ignored entirely: it is neither stored nor
                        // counted.
                        if (pUserCouponContainerVO != null) {
                            inform(COUPONS, CACHED, pUserCouponContainerVO);
                        }
                    }
                }
        );
    }
}
