/*
 * Loads device-model events for an account that is not verified and notifies observers once with
 * FINISHED and a list that always starts with the verify prompt. On success the response is
 * transformed. On failure a network error toast is shown when a fragment is set, and only the
 * prompt is reported. Cached responses are ignored.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.util.Pair;

import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.network.http.benefit.event.EventInternalHttpClient;
import com.samsung.android.loyalty.network.model.benefit.event.EventListVO;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItemTransformable;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsSource;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class BenefitsSourceWithAccountNotVerified extends BenefitsSource {
    public BenefitsSourceWithAccountNotVerified(LoyaltyBaseFragment baseFragment) {
        this.mBaseFragment = baseFragment;
    }

    /**
     * Builds a list with BenefitsItemAccountVerify first and the transformed events after it, for
     * example [verify, E1, E2]; a null input gives [verify].
     */
    private void inform(BenefitsItemTransformable item) {
        List<BenefitsItem> mergedList = new ArrayList<>();
        if (item == null) {
            setChanged();
            mergedList.add(0, new BenefitsItemAccountVerify());
            notifyObservers(Pair.create(Integer.valueOf(FINISHED), mergedList));
            return;
        }
        try {
            // Replaces the new list with the transformed one, which must accept an insert at index
            // 0. If transform throws, finally still notifies with the prompt alone.
            mergedList = item.transform(BenefitsViewType.BENEFITS_TAB);
        } finally {
            setChanged();
            mergedList.add(0, new BenefitsItemAccountVerify());
            notifyObservers(Pair.create(Integer.valueOf(FINISHED), mergedList));
        }
    }

    public void update() {
        EventInternalHttpClient.getInstance().getEventListByDeviceModel(1, 200, new BaseListener<EventListVO>() {
            public void onSuccess(BaseResponseVO.Result result, EventListVO eventListVO) {
                MLog.debug("result=" + result);
                MLog.debug("eventListVO=" + eventListVO);
                BenefitsSourceWithAccountNotVerified.this.inform(eventListVO);
            }

            public void onFail(ErrorCode errorCode, String detailedMessage) {
                MLog.error("errorCode=" + errorCode + ", detail=" + detailedMessage);
                if (BenefitsSourceWithAccountNotVerified.this.mBaseFragment != null) {
                    BenefitsSourceWithAccountNotVerified.this.mBaseFragment.showNetworkErrorToast(errorCode);
                }
                BenefitsSourceWithAccountNotVerified.this.inform(null);
            }
        }, new NetworkCacheListener<EventListVO>() {
            // Cache hits are dropped, so only the network result or the failure reaches observers.
            public void onCache(EventListVO eventListVO) {
            }
        });
    }
}
