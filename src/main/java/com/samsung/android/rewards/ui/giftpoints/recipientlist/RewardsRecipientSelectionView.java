/*
 * Callbacks the presenter uses to drive the recipient screen: show a contact list, return the
 * chosen contact, or ask the user to confirm a name supplied by the server.
 */
package com.samsung.android.rewards.ui.giftpoints.recipientlist;

import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

import java.util.ArrayList;

public interface RewardsRecipientSelectionView extends BaseFragmentView {

    void renderListData(ArrayList<RewardsContactVO> userList);

    void finishWithSelecetion(RewardsContactVO contact);

    void showNameConfirmDialog(String displayName, String realName);

}
