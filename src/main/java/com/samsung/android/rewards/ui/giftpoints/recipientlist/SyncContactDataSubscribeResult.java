/*
 * Plain holder filled by SyncContactDataSubscribe: the contact list, the phone-to-real-name backup
 * map and the requested full-sync flag.
 */
package com.samsung.android.rewards.ui.giftpoints.recipientlist;

import com.samsung.android.rewards.common.model.RewardsContactVO;

import java.util.ArrayList;
import java.util.HashMap;

public class SyncContactDataSubscribeResult {
    public ArrayList<RewardsContactVO> mContactList = new ArrayList<>();
    public HashMap<String, String> mBackupList = new HashMap<>();
    public boolean needFullSync;
}
