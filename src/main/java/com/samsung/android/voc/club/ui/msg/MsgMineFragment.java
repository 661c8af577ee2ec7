/*
 * Shows a paged, pull-to-refresh list of MsgMineBean messages and reports counts and header-button
 * state back to the host MsgActivity. The presenter loads pages through getMsg and answers through
 * getMineMsgSuccess or getMineMsgError, which grow or reset the shared mMsgList and the adapter.
 * The edit button drives an mEditStatus state machine that ends in a confirm dialog and a server
 * delete. Tapping a feedback message sends a detail request that races a five-second timeout,
 * while a product message routes straight away. If the Get Help intro has not been checked, the
 * tap is replayed after an initializing activity returns.
 */
package com.samsung.android.voc.club.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.MsgEvent;
import com.samsung.android.voc.club.bean.msg.MsgMineBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.route.GetHelpInitializingActivity;
import com.samsung.android.voc.report.constant.HistoryDetailType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MsgMineFragment extends BaseMsgFragment implements MsgContract.IViewPublic, OnEmptyClickListener, IMsgItemListener {

    /**
     * Snapshot of the adapter's selected items, taken when the edit button is pressed and again at
     * delete time; deletePublicMsgSuccess reads it to remove those same ids from the adapter.
     */
    private List<MsgMineBean> mSelectMsgList;

    private MsgMineAdapter mMsgMineAdapter;
    /**
     * Host callback that receives a message count, or -1 when there is nothing to show; it is
     * assigned in onAttach.
     */
    CallMinefragmentData mCallMineFragmentData;

    private HeaderAndFooterWrapper mWrapAdapter;

    /**
     * Holds the feedback request-then-timeout chain. resetItemState clears it to cancel a pending
     * timeout, and onDestroy disposes it for good.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * True while a feedback detail request is waiting; the timeout sets it false, so a response
     * that arrives later is ignored.
     */
    private boolean mRequestState = false;
    /**
     * Remembers the avatar user id between onMsgAvatarClickListener and the presenter's
     * getMineAvatarStatus answer; a second avatar tap before that answer overwrites it.
     */
    private int userId = 0;

    public interface CallMinefragmentData {
        void sendMineFragmentData(int mineSum);
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallMinefragmentData, or this cast throws
        // ClassCastException when the fragment attaches.
        mCallMineFragmentData = (CallMinefragmentData) getActivity();
    }

    @Override
    public void noLoginInitData() {
        mEmptyView.setEmptyView(this, "", EmptyType.NO_LOGIN);
        refresh.setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mMsgMineAdapter = new MsgMineAdapter(mContext, this);
        rv.setAdapter(mMsgMineAdapter);
        // The wrapper replaces the plain adapter on rv, so every later refresh in this class goes
        // through mWrapAdapter.notifyDataSetChanged rather than the inner adapter.
        mWrapAdapter = new HeaderAndFooterWrapper(mMsgMineAdapter);
        rv.setAdapter(mWrapAdapter);
        refresh.setLoadMoreEnable(true);
        UsabilityLogger.pageLog("SBS22");

    }

    @Override
    public void loginInitData() {
        if (getActivity() != null) {
            // Loads from the server when data is marked as needed or the last load failed;
            // otherwise it rebuilds the screen from the cached mMsgList without a request.
            if (needGetData || isNetError) {
                getMsg();
            } else {
                mMsgMineAdapter.setListData(mMsgList, 100);
                mWrapAdapter.notifyDataSetChanged();
                mEmptyView.resetNormalView();
                refresh.setLoadMoreEnable(true);
                stopLoadMore(isLoadMore);
                if (mMsgList.size() > 0) {
                    mCallMineFragmentData.sendMineFragmentData(mMsgList.size());
                    //刷新title右方按钮状态为true
                    ((MsgActivity) mContext).setHeadRightUi(true, 1);
                } else {
                    //没有数据设置数量-1
                    mCallMineFragmentData.sendMineFragmentData(-1);
                    ((MsgActivity) mContext).setHeadRightUi(false, 1);
                    stopLoadMore(false);
                    refresh.setVisibility(View.GONE);
                    mEmptyView.setEmptyView(MsgMineFragment.this, "", EmptyType.NO_DATA);
                }
            }
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the fragment starts,
     * as AndroidX requires. It receives the TYPE and POSITION extras that onMsgItemClickListener
     * packed before launching the initializing activity, and it replays the same click only on
     * RESULT_OK.
     */
    private final ActivityResultLauncher<Intent> mGetHelpInitialActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result == null) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        if (result.getResultCode() == Activity.RESULT_OK) {
            int messageType = bundle.getInt("TYPE", -1);
            int messagePosition = bundle.getInt("POSITION", -1);
            if (messageType >= 0 && messagePosition >= 0) {
                if (messageType == 2) {
                    // The list may have changed while the other activity was open, so the saved
                    // position is bounds-checked before it is reused.
                    if (mMsgList == null || mMsgList.size() <= messagePosition) {
                        return;
                    }
                    clickFeedbackItem(messagePosition);
                } else if (messageType == 3) {
                    if (mMsgMineAdapter == null) {
                        return;
                    }
                    List<MsgMineBean> temMineMsgList = mMsgMineAdapter.getMsgList();
                    if (temMineMsgList != null && temMineMsgList.size() > messagePosition) {
                        clickMyProductItem(temMineMsgList.get(messagePosition));
                    }
                }
            }
        }
    });

    @Override
    public void onMsgItemClickListener(int messageType, int position, MsgMineBean item) {
        // Chooses between three paths: show a not-supported toast, send the user through the Get
        // Help initializing screen first, or handle the tap now by message type.
        if (ConfigUtils.isSupportGetHelp() == false) {
            SMToast.makeText(mContext, getNotSupportString(messageType), Toast.LENGTH_SHORT).show();
        } else if (CommonData.getInstance().isSecondaryIntroChecked() == false) {
            Intent intent = GetHelpInitializingActivity.createIntentWithoutRoute(Objects.requireNonNull(getActivity()));
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", messageType);
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            mGetHelpInitialActivityResultLauncher.launch(intent);
        } else {
            if (messageType == 2) {
                clickFeedbackItem(position);
            } else if (messageType == 3) {
                clickMyProductItem(item);
            }
        }
    }

    @Override
    public void onMsgAvatarClickListener(int uId) {
        userId = uId;
        // The presenter answers later through getMineAvatarStatus, which reads userId rather than
        // taking the id as an argument.
        mMsgPresenter.getFriendUserInfo(uId);
    }

    /**
     * Types 2 and 3 each get their own not-supported text, and every other type gets the generic
     * one.
     */
    private String getNotSupportString(int messageType) {
        if (messageType == 2) {
            return getString(R.string.market_not_support_feedback);
        } else if (messageType == 3) {
            return getString(R.string.market_not_support_myproduct);
        } else {
            return getString(R.string.market_not_support);
        }
    }

    private void clickMyProductItem(MsgMineBean item) {
        if (item == null) {
            return;
        }

        // The id must be a numeric string, because it is parsed as a long here and again below; an
        // id of -1 means there is no product to open.
        if (Long.parseLong(item.getId()) == -1) {
            return;
        }

        Bundle bundle = new Bundle();
        // ERROR opens the manual registration link with the product id. The other three listed
        // statuses open the product detail link on its GETHELP tab. Any other status does nothing.
        switch (item.getStatus()) {
            case "ERROR":
                bundle.putLong("productId", Long.parseLong(item.getId()));
                LinkCenter.route(mContext, "voc://view/myproduct/register/manual", bundle);
                break;
            case "UNSUPPORT":
            case "SUPPORT":
            case "DUPLICATED":
                bundle.putString("tab", "GETHELP");
                bundle.putLong("productId", Long.parseLong(item.getId()));
                bundle.putBoolean("isFromNotification", true);
                LinkCenter.route(mContext, "voc://view/productDetail", bundle);
                break;
        }
    }

    private void clickFeedbackItem(int position) {
        // The same bundle is filled in two stages: historyDetailType is set here, and the response
        // handler adds the parent fields before routing.
        Bundle bundle = new Bundle();
        // The subscribe body runs synchronously when concat subscribes. It sends the request,
        // marks it pending and disables the list. It then completes, which is what lets concat
        // start the timer.
        Observable<Long> requestObservable = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(final ObservableEmitter<Long> emitter) throws Exception {
                String msgType = mMsgList.get(position).getType();
                // A type other than the three listed leaves historyDetailType out of the bundle.
                switch (msgType) {
                    case "suggestion":
                        bundle.putString("historyDetailType", HistoryDetailType.OPINION.name());
                        break;
                    case "error":
                        bundle.putString("historyDetailType", HistoryDetailType.ERROR.name());
                        break;
                    case "qna":
                        bundle.putString("historyDetailType", HistoryDetailType.QNA.name());
                        break;
                    default:
                        break;
                }
                Map<String, Object> parameterMap = new HashMap<>();
                String feedbackHashId = mMsgList.get(position) == null ? null : (mMsgList.get(position).getId() == null || TextUtils.isEmpty(mMsgList.get(position).getId())) ? null : mMsgList.get(position).getId();
                // With no id, the emitter never completes, so no timer starts and no progress bar
                // is shown; the user only gets the deleted-feedback toast.
                if (feedbackHashId == null || feedbackHashId.isEmpty()) {
                    SMToast.makeText(mContext, mContext.getString(R.string.mine_feedback_deleted), Toast.LENGTH_SHORT).show();
                } else {
                    parameterMap.put("feedbackHashId", feedbackHashId);
                    VocEngine.IListener listener = new VocEngine.IListener() {
                        @Override
                        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int codeNumber, List<Map<String, Object>> parameterMapList) {
                            // Please do not remove this
                            if (getActivity() == null || getActivity() != null && getActivity().isFinishing()) {
                                return;
                            }

                            if (parameterMapList == null || parameterMapList.size() == 0 || parameterMapList.get(0) == null) {
                                return;
                            }

                            // If the five-second timer has already fired, it has reported a server
                            // error, so a late success is dropped instead of opening the detail
                            // page.
                            if (!mRequestState) {
                                return;
                            }
                            routeMyProductRegisterPage(parameterMapList, bundle);
                            resetItemState();
                        }

                        @Override
                        public void onUploadProgress(int transactionId, long totalSize, long uploadedSize) {

                        }

                        @Override
                        public void onException(int transactionId, VocEngine.RequestType requestType, int codeNumber, int errorCode, String message) {
                            // Please do not remove this
                            if (getActivity() == null || getActivity() != null && getActivity().isFinishing()) {
                                return;
                            }

                            // Late failures after the timeout are likewise ignored, so the user
                            // sees at most one error toast.
                            if (!mRequestState) {
                                return;
                            }

                            // deleted feedback
                            if (errorCode == 4007 && codeNumber == HttpURLConnection.HTTP_BAD_REQUEST) {
                                SMToast.makeText(mContext, mContext.getString(R.string.mine_feedback_deleted), Toast.LENGTH_SHORT).show();
                            }
                            // Errors other than the case above get no toast here; they are only
                            // logged before the item state is reset.
                            Log.error(message);
                            resetItemState();
                        }
                    };

                    // Set before the request is sent, so that a reply which comes back quickly
                    // still passes the pending checks above.
                    mRequestState = true;

                    ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.FEEDBACKS_DETAIL, parameterMap);

                    mProgressBar.setVisibility(View.VISIBLE);
                    rv.setClickable(false);
                    emitter.onComplete();
                }
            }
        });

        // Starts only after requestObservable completes, and it emits on the main thread because
        // the toast and view changes in the consumer need the UI thread. If a reply arrives within
        // 5000 ms first, resetItemState clears the subscription and this never fires.
        Observable<Long> timerObservable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
        mCompositeDisposable.add(Observable.concat(requestObservable, timerObservable).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mRequestState = false;
                SMToast.makeText(mContext, mContext.getString(R.string.server_error_toast_message), Toast.LENGTH_SHORT).show();
                resetItemState();
            }
        }));
    }

    /**
     * Reads only the first response map. The parentId value must be present, because it is cast to
     * Integer and unboxed into an int. The filled bundle is then sent to the history detail link.
     */
    private void routeMyProductRegisterPage(List<Map<String, Object>> parameterMapList, Bundle bundle) {
        Map<String, Object> parameterMap = parameterMapList.get(0);
        // The nested type map is optional; without it no subType is put in the bundle.
        Map<String, Object> typeMap = (Map<String, Object>) parameterMap.get("type");
        if (typeMap != null) {
            String subType = (String) typeMap.get("subType");
            bundle.putString("subType", subType);
        }

        int parentId = (Integer) parameterMap.get("parentId");
        String parentHashId = (String) parameterMap.get("parentHashId");
        String productCategory = (String) parameterMap.get("productCategory");
        bundle.putInt("parentId", parentId);
        bundle.putString("parentHashId", parentHashId);
        bundle.putString("productCategory", productCategory);
        LinkCenter.getInstance().performLink(mContext, "voc://view/history/detail", bundle);
    }

    /**
     * Undoes what clickFeedbackItem set up: makes the list clickable again, drops any pending
     * timeout and hides the progress bar. Each step is null-checked because it can run from a
     * callback after the views are gone.
     */
    private void resetItemState() {
        if (rv != null) {
            rv.setClickable(true);
        }

        // clear (not dispose) so the pending timeout is cancelled and later requests can still be tracked
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMsg() {
        // Requests page mPage with mRows items; the answer arrives in getMineMsgSuccess or
        // getMineMsgError.
        mMsgPresenter.getMineMsg(mPage, mRows);
    }

    @Override
    public void getMineMsgSuccess(List<MsgMineBean> msgList) {
        stopLoadMore(true);
        refresh.refreshComplete();
        // Page 1 is a fresh load, so the cached list is emptied and load-more is turned back on
        // before the new items are added.
        if (mPage == 1) {
            mMsgList.clear();
            isLoadMore = true;
        }
        if (msgList.size() == 0) {
            // An empty first page means the user has no messages at all. An empty later page only
            // means the end was reached, so mPage is stepped back to keep the next load-more on
            // the last page that had data.
            if (mPage == 1) {
                //首次进入没有数据设置数量-1
                mCallMineFragmentData.sendMineFragmentData(-1);
                mEmptyView.setEmptyView(MsgMineFragment.this, "", EmptyType.NO_DATA);
                ((MsgActivity) mContext).setHeadRightUi(false, 1);
                refresh.setVisibility(View.GONE);
            } else {
                // Here msgList is empty, so this sends 0, not the total shown; the non-empty
                // branch below also sends only the size of the newly received page.
                mCallMineFragmentData.sendMineFragmentData(msgList.size());
                mPage--;
                toastS("已加载全部数据");
                //刷新title右方按钮状态true
                ((MsgActivity) mContext).setHeadRightUi(true, 1);
                refresh.setVisibility(View.VISIBLE);
                isLoadMore = false;
            }
            stopLoadMore(false);
        } else {
            mCallMineFragmentData.sendMineFragmentData(msgList.size());
            //刷新title右方按钮状态true
            ((MsgActivity) mContext).setHeadRightUi(true, 1);
            refresh.setVisibility(View.VISIBLE);
            //设置消息红点已读
            int maxId = msgList.get(0).getMId();
            MsgEvent event = new MsgEvent();
            event.setIdMine(maxId);
            RxBus.getDefault().post(event);
            mEmptyView.resetNormalView();
            mMsgList.addAll(msgList);
            mMsgMineAdapter.setListData(mMsgList, 100);
            Log.debug("mMsgList====" + System.identityHashCode(mMsgList));
            // A short page marks the end of the data. For example, with 20 rows requested and 7
            // returned, load-more is switched off and no further page is requested.
            if (msgList.size() < mRows) {
                stopLoadMore(false);
                isLoadMore = false;
            }

        }
        mWrapAdapter.notifyDataSetChanged();
        // Clearing this flag stops loginInitData from reloading just because an earlier request
        // failed.
        isNetError = false;
    }

    @Override
    public void getMineMsgError(String msg) {
        // Undoes the page increment made for this failed load-more, so that a retry asks for the
        // same page again.
        if (mPage > 1) {
            mPage--;
        }

        stopLoadMore(true);
        refresh.refreshComplete();
        // With nothing cached, the error empty view takes over the screen and isNetError makes the
        // next loginInitData retry. With items already shown, the user only gets a toast and the
        // list stays as it is.
        if ((mMsgList==null||mMsgList.size() == 0)) {
            stopLoadMore(false);
            refresh.setVisibility(View.GONE);
            mEmptyView.setEmptyView(MsgMineFragment.this, "", EmptyType.LOAD_ERROR);
            //刷新title右方按钮状态false
            ((MsgActivity) mContext).setHeadRightUi(false, 1);
            //加载异常刷新数据为-1
            mCallMineFragmentData.sendMineFragmentData(-1);
            isNetError = true;
        } else {
            toastS(msg);
        }
    }

    @Override
    public void clickEditBtn() {
        if (mMsgMineAdapter != null) {
            List<MsgMineBean> mineSelectedList = mMsgMineAdapter.getSelectedMsgList();
            mSelectMsgList = mineSelectedList;
            // Outside status 104 the status is recomputed from the selection: 105 if any item is
            // selected, otherwise 106.
            if (mEditStatus != 104) {
                if (mineSelectedList.size() > 0) {
                    mEditStatus = 105;
                } else {
                    mEditStatus = 106;
                }
            }
            // Traced by case: 104 moves to 106, shows the select-all row, redraws the items with
            // 101 and stops paging. 106 moves back to 104, hides the row, redraws with 100 and
            // allows paging again. 105 opens the delete confirmation. For example, in edit mode
            // with two items checked the status becomes 105 and the dialog appears; with none
            // checked it becomes 106 and edit mode ends.
            switch (mEditStatus) {
                case 104:
                    mEditStatus = 106;
                    ((MsgActivity) mContext).llAllSelect.setVisibility(View.VISIBLE);
                    resetDataList(101);
                    ((MsgActivity) mContext).setUi(mEditStatus);
                    setLoadEnable(false);
                    break;
                case 106:
                    mEditStatus = 104;
                    ((MsgActivity) mContext).llAllSelect.setVisibility(View.GONE);
                    resetDataList(100);
                    ((MsgActivity) mContext).setUi(mEditStatus);
                    setLoadEnable(true);
                    break;
                case 105:
                    showConfirmDeleteDialog();
                    setLoadEnable(false);
                    break;
                default:
                    break;
            }
            mWrapAdapter.notifyDataSetChanged();
            UsabilityLogger.eventLog("SBS22", "ECMC28");
        }
    }

    @Override
    public void allCheckChange(boolean isChecked) {
        // Checking select-all sets 105 and redraws with 102; unchecking sets 106 and redraws with
        // 103, so the next edit-button press reads the matching status.
        if (isChecked) {
            mEditStatus = 105;
            resetDataList(102);
        } else {
            mEditStatus = 106;
            resetDataList(103);
        }
        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * 弹窗
     */
    private void showConfirmDeleteDialog() {
        final SingleBtnDialog confirmDeleteDialog = new SingleBtnDialog((BaseActivity) getActivity(), SingleBtnDialog.ALL_TYPE);
        confirmDeleteDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                // The list is hidden and the progress bar shown until deletePublicMsgSuccess or
                // deletePublicMsgError restores them.
                refresh.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                deleteMsg();
                setLoadEnable(true);
                SCareLog.d("MsgMineFragment" + "->doAterConfirm");
                UsabilityLogger.eventLog("SBS22", "ECMC29");
            }

            @Override
            public void doAterCencel() {
            }
        });
        confirmDeleteDialog.setTitle(getResources().getString(R.string.club_delete_msg_hint));
        confirmDeleteDialog.show();
    }

    /**
     * @param mCurrent:item状态标志
     */
    @Override
    public void resetDataList(int mCurrent) {
        // Hands the whole cached list back to the adapter with a new item mode and redraws through
        // the wrapper; it does nothing before the adapter exists.
        if (mMsgMineAdapter != null && mMsgList != null) {
            mMsgMineAdapter.setListData(mMsgList, mCurrent);
            mWrapAdapter.notifyDataSetChanged();
            Log.debug("--------resetDataList---" + mCurrent);
            Log.debug("mMsgList=" + System.identityHashCode(mMsgList));
        }
    }

    private void deleteMsg() {
        // The selection is read again at confirm time rather than reused from the edit press, so
        // the ids sent match what is checked when the dialog is accepted.
        mSelectMsgList = mMsgMineAdapter.getSelectedMsgList();
        // The selected items are removed from the adapter only after the server confirms the
        // deletion.
        int MIdsDelete[] = new int[mSelectMsgList.size()];
        for (int i = 0; i < mSelectMsgList.size(); i++) {
            MIdsDelete[i] = mSelectMsgList.get(i).getMId();
        }
        mMsgPresenter.deletePublicMsg(MIdsDelete);
    }

    @Override
    public void deletePublicMsgSuccess(String msg) {
        // The view updates are skipped if the fragment is detached, but the toast and the usage
        // log below run either way.
        if (getActivity() != null) {
            mProgressBar.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            if (mSelectMsgList != null) {
                for (int i = 0; i < mSelectMsgList.size(); i++) {
                    // Items are removed by message id, using the snapshot taken in deleteMsg.
                    mMsgMineAdapter.deleteData(mSelectMsgList.get(i).getMId());
                }
            }
            // With fewer than two items left in the adapter, the list reloads from page 1 instead
            // of leaving an almost empty page.
            if (mMsgMineAdapter.getItemCount() < 2) {
                //最后一条数据删除到第一页
                mPage = 1;
                getMsg();
            }
            confirmDelete();
            ((MsgActivity) mContext).setUi(104);
        }
        toastS(msg);
        UsabilityLogger.eventLog("SBS22", "ECMC30");
    }

    /**
     * Leaves edit mode: hides the select-all row, unchecks it if needed and redraws the items with
     * 100, so that the next edit-button press starts again from 104.
     */
    private void confirmDelete() {
        ((MsgActivity) mContext).llAllSelect.setVisibility(View.GONE);
        if (((MsgActivity) mContext).cbAll.isChecked()) {
            ((MsgActivity) mContext).cbAll.setChecked(false);
        }
        mEditStatus = 104;
        resetDataList(100);
    }

    @Override
    public void deletePublicMsgError(String msg) {
        // On failure the selection and edit mode are kept as they were, so the user can try
        // deleting again.
        mProgressBar.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        toastS(msg);
        UsabilityLogger.eventLog("SBS22", "ECMC31");

    }

    @Override
    public void getMineAvatarStatus(String code, String userHashId) {
        // A code equal to the not-exist string resource is shown as a toast; any other code is
        // treated as success and opens a profile.
        if (code.equals(getString(R.string.club_msg_mine_user_no_exist))) {
            toastS(code);
        } else {
            // The current user's own avatar goes through the router to their own page, while any
            // other user opens FriendCommunityActivity with both the numeric id and the hash id.
            if (LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null
                    && userId == LoginUtils.getmUserBean().getUserinfo().getUId()) {
                RouterManager.get(getContext()).routeAll(getContext(), MsgMineFragment.this, "/friendgalaxy/" + userId);
            } else {
                Intent intent = new Intent(getContext(), FriendCommunityActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("message", userHashId);
                startActivity(intent);
            }
        }
    }


    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        //当空页面的按钮被点击，进行重新加载
        mMsgList.clear();
        mPage = 1;
        getMsg();
    }
}
