/*
 * Callbacks the gift box presenter uses to hand over a loaded transaction list and to report a
 * finished deletion.
 */
package com.samsung.android.rewards.ui.giftpoints.giftbox;

import com.samsung.android.rewards.common.model.gift.GiftTransactionResp;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

import java.util.ArrayList;

public interface GiftBoxFragmentView extends BaseFragmentView {
    void setGiftTransactionData(ArrayList<GiftTransactionResp> gitTransactionList);

    void onDeleteDone();
}
