/*
 * Loads phone contacts for the gift recipient list as an RxJava Single. It first asks for contacts
 * modified since the stored gift contact update time. If that returns anything, or a full sync was
 * requested, it backs up the previous list's real names by phone number, deletes every stored
 * rewards contact and reloads all contacts from time zero. The contact list, the backup map and
 * the requested flag are emitted together in one result.
 */
package com.samsung.android.rewards.ui.giftpoints.recipientlist;

import android.content.Context;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.database.ContactsContentsResolverHelper;
import com.samsung.android.rewards.database.RewardsContactDBHelper;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class SyncContactDataSubscribe implements SingleOnSubscribe<SyncContactDataSubscribeResult> {
    private static final String TAG = "SyncContactDataSubscribe";
    private Context mContext;
    private ArrayList<RewardsContactVO> mPreviousData;
    private boolean mNeedFullSync;
    /**
     * Maps phone number to real name from the previous list; it stays empty unless prepareFullSync
     * runs, so an incremental run emits an empty map.
     */
    private HashMap<String, String> mBackupData = new HashMap<>();

    public SyncContactDataSubscribe(boolean needFullSync, Context context, ArrayList<RewardsContactVO> mSrcData) {
        mNeedFullSync = needFullSync;
        mContext = context;
        mPreviousData = mSrcData;
    }

    @Override
    public void subscribe(SingleEmitter<SyncContactDataSubscribeResult> emitter) throws Exception {
        SyncContactDataSubscribeResult result = new SyncContactDataSubscribeResult();

        // Lower bound for the modification query.
        long ContactUpdateTime = PropertyPlainUtil.getInstance().getGiftContactUpdateTime();

        ArrayList<RewardsContactVO> contactList = ContactsContentsResolverHelper.getModifiedMobilePhoneContactsData(mContext, ContactUpdateTime);
        // A non-empty incremental result also forces the full path, so an incremental list is only
        // emitted when it is empty or null and no full sync was requested.
        if (needFullSync(contactList)) {
            prepareFullSync();
            contactList = ContactsContentsResolverHelper.getModifiedMobilePhoneContactsData(mContext, 0L);
        }

        if (LogUtil.V_ENABLED) {
            for (RewardsContactVO item : contactList) {
                LogUtil.v(TAG, "ContactInfo" + item.displayName + "/" + item.realName + "/" + item.contactId + "/" + item.isNewMember);
            }
        }

        result.mContactList = contactList;
        result.mBackupList = mBackupData;
        // Carries the constructor flag, not whether a full sync ran: with the flag false and three
        // modified contacts, the full reload happens yet this stays false.
        result.needFullSync = mNeedFullSync;

        emitter.onSuccess(result);
    }

    private void prepareFullSync() {
        mBackupData = new HashMap<>();
        if (mPreviousData != null && !mPreviousData.isEmpty()) {

            for (RewardsContactVO item : mPreviousData) {
                LogUtil.v(TAG, "backup : " + item.phoneNumber + item.realName);
                // A phone number seen twice keeps the real name of its last occurrence.
                mBackupData.put(item.phoneNumber, item.realName);
            }
        }
        // Runs after the backup loop, which reads the in-memory previous list rather than the rows
        // being deleted here.
        RewardsContactDBHelper.getInstance(mContext).deleteRewardsContactAll();
    }

    private boolean needFullSync(ArrayList<RewardsContactVO> contactList) {
        if (mNeedFullSync) return true;
        if (contactList == null || contactList.isEmpty()) return false;
        return true;
    }
}
