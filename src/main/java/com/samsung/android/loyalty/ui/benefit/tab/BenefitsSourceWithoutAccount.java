/*
 * Builds the benefits-tab item list for a user without an account. update() requests this device
 * model's event list, and both the success and failure callbacks pass into inform(). inform()
 * turns the response into items and sends them to observers as a FINISHED pair. A rewards card
 * item is put first when the fragment's context supports it, and an empty-state item is added when
 * nothing else is in the list.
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
import com.samsung.android.rewards.common.utils.RewardsUtils;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class BenefitsSourceWithoutAccount extends BenefitsSource {
    public BenefitsSourceWithoutAccount(final LoyaltyBaseFragment baseFragment) {
        mBaseFragment = baseFragment;
    }

    /**
     * A null argument means the request failed, so that branch builds the list from the rewards
     * and empty-state items alone. The changed flag is set right before each notification.
     */
    private void inform(final BenefitsItemTransformable data) {
        List<BenefitsItem> items = new ArrayList<>();
        if (data == null) {
            if (mBaseFragment != null && RewardsUtils.isRewardsCardSupport(mBaseFragment.getContext())) {
                items.add(0, new BenefitsItemRewards());
            }

            if (items.isEmpty()) {
                items.add(new BenefitsItemEmpty());
            }

            setChanged();
            notifyObservers(Pair.create(FINISHED, items));
            return;
        }

        // If transform throws, the finally block still notifies observers with the initial empty
        // list, now holding only the rewards and/or empty-state item, and the exception then
        // continues to the caller.
        try {
            items = data.transform(BenefitsViewType.BENEFITS_TAB);
        } finally {
            // Index 0 puts the rewards item ahead of the transformed events.
            if (mBaseFragment != null && RewardsUtils.isRewardsCardSupport(mBaseFragment.getContext())) {
                items.add(0, new BenefitsItemRewards());
            }

            if (items.isEmpty()) {
                items.add(new BenefitsItemEmpty());
            }

            setChanged();
            notifyObservers(Pair.create(FINISHED, items));
        }
    }

    @Override
    public void update() {
        // Asks for page 1 with up to 200 events. onCache ignores cached results, so only the
        // network answer reaches inform().
        EventInternalHttpClient.getInstance().getEventListByDeviceModel(1, 200, new BaseListener<EventListVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, EventListVO eventListVO) {
                MLog.debug("result=" + result);
                MLog.debug("eventListVO=" + eventListVO);
                inform(eventListVO);
            }

            @Override
            public void onFail(ErrorCode errorCode, String errorMessage) {
                MLog.error("errorCode=" + errorCode + ", detail=" + errorMessage);
                if (mBaseFragment != null) {
                    mBaseFragment.showNetworkErrorToast(errorCode);
                }
                // Inform with null even after an error, so observers still receive a FINISHED
                // result.
                inform(null);
            }
        }, new NetworkCacheListener<EventListVO>() {
            @Override
            public void onCache(EventListVO eventListVO) {

            }
        });
    }

}
