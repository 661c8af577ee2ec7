/*
 * Loads, filters and checks gift recipients for the view. fetchRewardsContactList runs
 * SyncContactDataSubscribe on an IO thread. fetchVerificationOfContactListFromRemote then sends
 * the collected phone numbers to the server, stores the results through RewardsContactDBHelper,
 * reloads the rows into mAllRewardsContactList and passes them to renderListData. searchMember
 * filters that same cached list through a debounced subject. checkRealName stores the tapped
 * contact in mSelectedContact, which finishWithRealNameSelecetion later reads, so checkRealName
 * has to run first.
 */
package com.samsung.android.rewards.ui.giftpoints.recipientlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.common.model.gift.UserNameResp;
import com.samsung.android.rewards.common.model.gift.VerifyUserContactListResp;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.database.RewardsContactDBHelper;
import com.samsung.android.rewards.model.helper.RewardsContactVOHelper;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RewardsRecipientSelectionPresenter extends BaseRewardsPresenter<RewardsRecipientSelectionView> {
    /**
     * Built on the first search, then reused for every later keyword.
     */
    private PublishSubject mSearchPublishSubject;
    /**
     * Shared by fetching and searching. Each fetch replaces it with a fresh read of the database
     * rows, and searches then filter the new list.
     */
    ArrayList<RewardsContactVO> mAllRewardsContactList = new ArrayList<>();
    private RewardsContactVO mSelectedContact;

    @SuppressLint("CheckResult")
    public void fetchRewardsContactList(Context context,boolean forceRefresh) {
        // The progress dialog stays up until the verification stage or the error branch hides it.
        // The filter drops the result when the view has detached.
        getView().showProgressDialog();
        Single
                .create(new SyncContactDataSubscribe(forceRefresh,context.getApplicationContext(), mAllRewardsContactList)).subscribeOn(Schedulers.io()).filter(result -> isViewAttached()).
                subscribe(result -> {
                    fetchVerificationOfContactListFromRemote(result);
                }, error -> {
                    if (isViewAttached()) {
                        getView().hideProgressDialog();
                        // The error message itself is passed in the error-code slot, with an empty
                        // second field.
                        getView().handleApiError(new ErrorResponse(error.getMessage(), ""));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void fetchVerificationOfContactListFromRemote(SyncContactDataSubscribeResult result) {
        ArrayList<RewardsContactVO> mContactList = result.mContactList;
        HashMap<String, String> mBackupList = result.mBackupList;
        ArrayList<String> mVerificationList = new ArrayList<>();
        for (RewardsContactVO contact : mContactList) {
            mVerificationList.add(contact.phoneNumber);
        }

        SingleOnSubscribe<ArrayList<RewardsContactVO>> singleOnSubscribe = emitter -> {

            // With no contacts to check, the server is skipped and the rows already in the
            // database are shown.
            if (mContactList != null && !mContactList.isEmpty()) {
                RewardsRequestManager.getInstance().verifyUserContactList(new AbstractRewardsRequestManager.RetroResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        VerifyUserContactListResp resp = (VerifyUserContactListResp) o;
                        // For each number the server returns, only the first matching contact is
                        // updated and stored, because of the break.
                        for (String phoneNumber : resp.contactList) {
                            for (RewardsContactVO vo : mContactList) {
                                if (TextUtils.equals(phoneNumber, vo.phoneNumber)) {
                                    // A number found in the backup list takes its real name from the
                                    // backup. A number missing from it is flagged as a new member.
                                    if (mBackupList != null && mBackupList.containsKey(phoneNumber)) {
                                        vo.realName = mBackupList.get(phoneNumber);
                                    } else if (mBackupList != null) {
                                        vo.isNewMember = "0";
                                    }

                                    RewardsContactDBHelper.getInstance(CommonLib.getApplicationContext()).insertRewardsContact(vo);
                                    break;
                                }
                            }
                        }
                        // Every synced contact is stored as contact info, whether or not the
                        // server returned its number.
                        for (RewardsContactVO rewardsContactVO : mContactList) {
                            RewardsContactDBHelper.getInstance(CommonLib.getApplicationContext()).insertAllContactInfo(rewardsContactVO);
                        }

                        PropertyPlainUtil.getInstance().setGiftContactUpdateTime();
                        mAllRewardsContactList = RewardsContactDBHelper.getInstance(CommonLib.getApplicationContext()).getAllRewardsContactRows();

                        // The new-member count is the reloaded row count minus the backup size,
                        // capped at 5 for analytics. For example, 12 rows and 4 backups give 8,
                        // which is logged as 5.
                        if (mBackupList != null && mAllRewardsContactList.size() - mBackupList.size() > 0) {
                            int newMemberCount = mAllRewardsContactList.size() - mBackupList.size();
                            RewardsSALoggingUtils.sendAnalyticsEventLog("RW022",
                                    "RW0088", newMemberCount > 5 ? 5 : newMemberCount, 0);
                        }
                        // The list was read before this update, so the list emitted below still
                        // carries the new-member flags from this sync.
                        RewardsContactDBHelper.getInstance(CommonLib.getApplicationContext()).updateNewMembersAsNonNewMember();
                        emitter.onSuccess(mAllRewardsContactList);
                    }

                    @Override
                    public void onFail(ErrorResponse error) {
                        if (isViewAttached()) {
                            // On failure, only this error code is shown to the user; other
                            // failures are silent. The current cached list is emitted only while
                            // the view is attached.
                            if (error != null && "RWD0N3004".equals(error.errorCode)) {
                                getView().handleApiError(error);
                            }
                            emitter.onSuccess(mAllRewardsContactList);
                        }
                    }
                },mVerificationList);

            } else {
                mAllRewardsContactList = RewardsContactDBHelper.getInstance(CommonLib.getApplicationContext()).getAllRewardsContactRows();
                emitter.onSuccess(mAllRewardsContactList);
            }
        };
        // A list that arrives after the view detaches is dropped. A failure only hides the
        // progress dialog.
        Single.create(singleOnSubscribe).compose(RewardsRxTransFormer.asyncSingleStream()).filter(verifiedContactList -> isViewAttached()).
                subscribe(verifiedContactList -> {
                    getView().hideProgressDialog();
                    getView().renderListData(verifiedContactList);
                }, fetchError -> getView().hideProgressDialog());
    }


    /**
     * The first call builds the pipeline. The debounce keeps only keywords that stay unchanged for
     * 100 ms, so typing "a" then "ab" quickly searches only "ab". Repeated keywords are skipped,
     * and switchMap drops an older search still running when a newer one starts. Results are
     * filtered from mAllRewardsContactList and passed to renderListData.
     */
    public void searchMember(String searchText) {
        if (mSearchPublishSubject != null) {
            mSearchPublishSubject.onNext(searchText);
        } else {
            mSearchPublishSubject = PublishSubject.create();
            mSearchPublishSubject.debounce(100, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .switchMap(searchKeyword -> RewardsContactVOHelper.searchContactDataObservable(mAllRewardsContactList, (String) searchKeyword).compose(RewardsRxTransFormer.asyncObservableStream()))
                    .filter(targetList -> isViewAttached()).subscribe(foundList -> {
                getView().renderListData((ArrayList<RewardsContactVO>) foundList);
            }, error -> {
                LogUtil.d(TAG,"errer");
            });
            mSearchPublishSubject.onNext(searchText);
        }
    }

    /**
     * Sends the phone number and display name to the server. A verified response, or a returned
     * name equal to the stored realName, finishes with the contact. Any other name opens the
     * confirmation dialog with the server's name.
     */
    public void checkRealName(RewardsContactVO contact) {
        LogUtil.v(TAG, "checkRealName :: " + contact.toString());
        getView().showProgressDialog();
        mSelectedContact = contact;
        RewardsRequestManager.getInstance().getUserName(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (isViewAttached()) {
                    getView().hideProgressDialog();
                    UserNameResp resp = (UserNameResp) o;
                    if (resp.verified) {
                        getView().finishWithSelecetion(mSelectedContact);
                    } else if (TextUtils.equals(resp.name, mSelectedContact.realName)) {
                        getView().finishWithSelecetion(mSelectedContact);
                    } else {
                        getView().showNameConfirmDialog(mSelectedContact.displayName, resp.name);
                    }
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                if (isViewAttached()) {
                    getView().hideProgressDialog();
                    getView().handleApiError(error);
                }
            }
        }, mSelectedContact.phoneNumber, mSelectedContact.displayName);
    }

    /**
     * Saves the accepted name in the database under the contact's id and on the in-memory contact
     * before handing that contact back.
     */
    public void finishWithRealNameSelecetion(String realName) {
        RewardsContactDBHelper.getInstance(CommonLib.getApplicationContext()).updateRewardsContactRealName(realName, mSelectedContact.contactId);
        mSelectedContact.realName = realName;
        getView().finishWithSelecetion(mSelectedContact);
    }

}
