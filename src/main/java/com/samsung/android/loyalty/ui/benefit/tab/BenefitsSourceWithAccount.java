/*
 * Gathers benefits for a signed-in account from one event list request and reports them to
 * observers as a single merged list. The response feeds two slots: slot 1 holds the transformed
 * event list and slot 0 its banner, so the banner comes before the events once merged.
 * mNumOfSourcesDone counts network outcomes, success or failure, and the merge and FINISHED
 * notification happen when it equals 2. Cached results fill slots but do not advance the count.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.util.Pair;

import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.network.http.benefit.event.EventHttpClient;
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

public class BenefitsSourceWithAccount extends BenefitsSource {
    /**
     * Per-slot item lists, each null until transformed; index 0 is the banner and index 1 the
     * events.
     */
    private List<BenefitsItem>[] mItems = new List[2];
    private int mNumOfSourcesDone;

    public BenefitsSourceWithAccount(LoyaltyBaseFragment baseFragment) {
        this.mBaseFragment = baseFragment;
    }

    /**
     * wayToFetch is 0 for a network success, 1 for a failure and 2 for a cache hit, as passed by
     * update.
     */
    private void inform(int index, int wayToFetch, BenefitsItemTransformable item) {
        // Cached results (2) do not count toward completion of a source.
        if (wayToFetch != 2) {
            this.mNumOfSourcesDone++;
        }
        // A null item leaves its slot untouched, so a failure after a cache hit still publishes
        // the cached items.
        if (item == null) {
            if (this.mNumOfSourcesDone == 2) {
                List<BenefitsItem> mergedList = new ArrayList<>();
                for (List<BenefitsItem> items : this.mItems) {
                    if (items != null) {
                        mergedList.addAll(items);
                    }
                }
                // When rewards are supported, the rewards card is put first, ahead of the banner
                // and events.
                if (this.mBaseFragment != null && RewardsUtils.isRewardsCardSupport(this.mBaseFragment.getContext())) {
                    mergedList.add(0, new BenefitsItemRewards());
                }
                // An empty merge becomes a single empty-state item, so observers never receive an
                // empty list.
                if (mergedList.isEmpty()) {
                    mergedList.add(new BenefitsItemEmpty());
                }
                setChanged();
                notifyObservers(Pair.create(Integer.valueOf(FINISHED), mergedList));
            }
            return;
        }
        // The merge runs in finally, so observers still get a result if transform throws; the
        // exception then propagates to the caller.
        try {
            this.mItems[index] = item.transform(BenefitsViewType.BENEFITS_TAB);
        } finally {
            if (this.mNumOfSourcesDone == 2) {
                List<BenefitsItem> mergedList = new ArrayList<>();
                for (List<BenefitsItem> items : this.mItems) {
                    if (items != null) {
                        mergedList.addAll(items);
                    }
                }
                if (this.mBaseFragment != null && RewardsUtils.isRewardsCardSupport(this.mBaseFragment.getContext())) {
                    mergedList.add(0, new BenefitsItemRewards());
                }
                if (mergedList.isEmpty()) {
                    mergedList.add(new BenefitsItemEmpty());
                }
                setChanged();
                notifyObservers(Pair.create(Integer.valueOf(FINISHED), mergedList));
            }
        }
    }

    public void update() {
        EventHttpClient.getInstance().getEventList(1, 200, new BaseListener<EventListVO>() {
            public void onSuccess(BaseResponseVO.Result result, EventListVO eventListVO) {
                MLog.debug("result=" + result);
                MLog.debug("eventListVO=" + eventListVO);
                // Events go first and the banner second: the first call brings the count to 1, and
                // the second reaches 2 and merges, so both slots are filled before publishing. For
                // example, events E1 and E2 with banner B give [B, E1, E2], with rewards prepended
                // when supported.
                BenefitsSourceWithAccount.this.inform(1, 0, eventListVO);
                if (eventListVO != null) {
                    BenefitsSourceWithAccount.this.inform(0, 0, eventListVO.banner);
                } else {
                    // Still called with null so the count reaches 2 and observers are notified.
                    BenefitsSourceWithAccount.this.inform(0, 0, null);
                }
            }

            public void onFail(ErrorCode errorCode, String detailedMessage) {
                MLog.error("errorCode=" + errorCode + ", detail=" + detailedMessage);
                if (BenefitsSourceWithAccount.this.mBaseFragment != null) {
                    BenefitsSourceWithAccount.this.mBaseFragment.showNetworkErrorToast(errorCode);
                }
                // Two failure calls bring the count to 2 and publish whatever cached slots exist,
                // or the empty item.
                BenefitsSourceWithAccount.this.inform(1, 1, null);
                BenefitsSourceWithAccount.this.inform(0, 1, null);
            }
        }, new NetworkCacheListener<EventListVO>() {
            public void onCache(EventListVO eventListVO) {
                MLog.debug("eventListVO=" + eventListVO);
                // Cache calls use way 2, so they fill slots without counting; nothing is published
                // from the cache alone.
                if (eventListVO != null) {
                    BenefitsSourceWithAccount.this.inform(1, 2, eventListVO);
                    BenefitsSourceWithAccount.this.inform(0, 2, eventListVO.banner);
                }
            }
        });
    }
}
