/*
 * Loads the signed-in user's private messages page by page through the inherited presenter, keeps
 * them in the inherited mMsgChatList and shows them through MsgPrivateChatAdapter wrapped in a
 * HeaderAndFooterWrapper. Presenter callbacks update paging, the empty view and the host header,
 * and they report a row count to the activity through CallChatfragmentData. An edit cycle driven
 * by clickEditBtn moves mEditStatus among 104 (normal), 106 (editing with nothing selected) and
 * 105 (rows selected), and it reloads the adapter in a matching mode each time. Deletion sends the
 * selected friend ids to the presenter and removes rows only when the call succeeds.
 */
package com.samsung.android.voc.club.ui.msg;

import android.app.Activity;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.bean.msg.MsgEvent;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MsgPrivateChatFragment extends BaseMsgFragment implements MsgContract.IViewPrivate, OnEmptyClickListener {

    private MsgPrivateChatAdapter mAdapterMsg;
    private ArrayList<MsgBean> mSelectMsgList;
    private HeaderAndFooterWrapper wrapAdapter;

    CallChatfragmentData callChatfragmentData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallChatfragmentData, or this cast throws a
        // ClassCastException.
        callChatfragmentData = (CallChatfragmentData) getActivity();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mAdapterMsg = new MsgPrivateChatAdapter(mContext);
        rv.setAdapter(mAdapterMsg);
        wrapAdapter = new HeaderAndFooterWrapper(mAdapterMsg);
        // The wrapper replaces the plain adapter on the RecyclerView, so every change must also be
        // followed by wrapAdapter.notifyDataSetChanged.
        rv.setAdapter(wrapAdapter);
        refresh.setLoadMoreEnable(true);
        UsabilityLogger.pageLog("SBSC1");
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void noLoginInitData() {
        mEmptyView.setEmptyView(this, "", EmptyType.NO_LOGIN);
        refresh.setVisibility(View.GONE);
    }

    @Override
    public void loginInitData() {

        if (getActivity() == null) return;

        // Data is fetched again when it is flagged as needed or when the last load failed;
        // otherwise the cached rows are rebound in normal mode.
        if (needGetData || isNetError) {
            getMsg();
        } else {
            mAdapterMsg.setListData(mMsgChatList, 100);
            wrapAdapter.notifyDataSetChanged();
            mEmptyView.resetNormalView();
            refresh.setLoadMoreEnable(true);
            stopLoadMore(isLoadMore);

            if (mMsgChatList.size() > 0) {
                // The host receives the row count, or -1 when nothing is shown.
                callChatfragmentData.sendChatFragmentData(mMsgChatList.size());
                ((MsgActivity) mContext).setHeadRightUi(true, 2);
            } else {
                callChatfragmentData.sendChatFragmentData(-1);
                ((MsgActivity) mContext).setHeadRightUi(false, 2);
                stopLoadMore(false);
                refresh.setVisibility(View.GONE);
                mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
            }
        }
    }

    @Override
    public void getMsg() {
        mMsgPresenter.getPrivateMsg(mPage, mRows);
    }

    @Override
    public void getPrivateMsgSuccess(List<MsgBean> bean) {
        stopLoadMore(true);
        refresh.refreshComplete();

        // A first-page result replaces the cached rows and enables paging again.
        if (mPage == 1) {
            mMsgChatList.clear();
            isLoadMore = true;
        }

        //如果接口没返回私信数据
        if (bean.size() == 0) {
            if (mPage == 1) {
                callChatfragmentData.sendChatFragmentData(-1);
                mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                ((MsgActivity) mContext).setHeadRightUi(false, 2);
                refresh.setVisibility(View.GONE);
            } else {
                callChatfragmentData.sendChatFragmentData(bean.size());
                // An empty later page undoes the page increment and ends paging. Here the host is
                // sent 0, because bean.size() is 0.
                mPage--;
                toastS(getString(R.string.club_load_all));
                ((MsgActivity) mContext).setHeadRightUi(true, 2);
                refresh.setVisibility(View.VISIBLE);
                isLoadMore = false;
            }
            stopLoadMore(false);
        } else {
            //说明有数据
            callChatfragmentData.sendChatFragmentData(bean.size());
            ((MsgActivity) mContext).setHeadRightUi(true, 2);
            refresh.setVisibility(View.VISIBLE);

            // Only the first item's new flag is checked; if it is set, its message id is posted on
            // RxBus.
            if (bean.get(0).isIsNew()) {
                //更新私信头条新消息
                int msgPrivateNew = bean.get(0).getMId();
                MsgEvent event = new MsgEvent();
                event.setIdPrivate(msgPrivateNew);
                RxBus.getDefault().post(event);
            }
            mEmptyView.resetNormalView();
            mMsgChatList.addAll(bean);

            mAdapterMsg.setListData(mMsgChatList, 100);
            //说明是最后一页 不在加载
            if (bean.size() < mRows) {
                stopLoadMore(false);
                isLoadMore = false;
            }
        }
        wrapAdapter.notifyDataSetChanged();
        // This clears the error flag so that later calls to loginInitData use the cache instead of
        // fetching.
        isNetError = false;
    }

    @Override
    public void getPrivateMsgError(String errorMsg) {
        // Rolls back the page number that was advanced for this request; page 1 is kept.
        if (mPage > 1) {
            mPage--;
        }
        stopLoadMore(true);
        refresh.refreshComplete();

        // With nothing cached, the error view is shown and isNetError forces a refetch later; with
        // rows already shown, only a toast appears.
        if (mMsgChatList == null || mMsgChatList.size() == 0) {
            stopLoadMore(false);
            refresh.setVisibility(View.GONE);
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
            ((MsgActivity) mContext).setHeadRightUi(false, 2);
            callChatfragmentData.sendChatFragmentData(-1);
            isNetError = true;
        } else {
            toastS(errorMsg);
        }
    }

    @Override
    public void allCheckChange(boolean checked) {
        // Select-all sets every flag true through mode 102, and clearing it resets them all to
        // false through mode 103.
        if (checked) {
            mEditStatus = 105;
            resetDataList(102);
        } else {
            mEditStatus = 106;
            resetDataList(103);
        }
        wrapAdapter.notifyDataSetChanged();
    }


    @Override
    public void clickEditBtn() {
        if (mAdapterMsg != null) {
            mSelectMsgList = mAdapterMsg.getSelectedMsgList();

            // Outside normal mode, the status is first recalculated from the actual selection, so
            // a tap with rows checked always leads to the delete dialog.
            if (mEditStatus != 104) {
                if (mSelectMsgList.size() > 0) {
                    mEditStatus = 105;
                } else {
                    mEditStatus = 106;
                }
            }

            switch (mEditStatus) {
                case 104://编辑中（未选中）
                    // From normal mode, a tap shows the checkboxes and the select-all bar, and it
                    // disables paging while editing.
                    mEditStatus = 106;
                    ((MsgActivity) mContext).llAllSelect.setVisibility(View.VISIBLE);
                    resetDataList(101);
                    ((MsgActivity) mContext).setUi(mEditStatus);
                    setLoadEnable(false);
                    break;
                case 105://开始删除（选中）
                    //创建删除dialog
                    showConfirmDeleteDialog();
                    // If the dialog is cancelled, mEditStatus stays 105 and paging stays disabled.
                    setLoadEnable(false);
                    break;
                case 106:
                    // Editing with nothing selected leaves edit mode and turns paging back on.
                    mEditStatus = 104;
                    ((MsgActivity) mContext).llAllSelect.setVisibility(View.GONE);
                    resetDataList(100);
                    ((MsgActivity) mContext).setUi(mEditStatus);
                    setLoadEnable(true);
                    break;
                default:
                    break;
            }
            wrapAdapter.notifyDataSetChanged();
            UsabilityLogger.eventLog("SBSC1", "ECMC34");
        }
    }


    /**
     * 重置数据
     *
     * @param type 类型
     */
    @Override
    public void resetDataList(int type) {
        // This does nothing until initView has created the adapter and the cached list exists.
        if (mAdapterMsg != null && mMsgChatList != null) {
            mAdapterMsg.setListData(mMsgChatList, type);
            wrapAdapter.notifyDataSetChanged();
            Log.error("--------resetDataList---" + type);
        }
    }

    /**
     * 删除确认弹框
     */
    private void showConfirmDeleteDialog() {
        SingleBtnDialog dialog = new SingleBtnDialog((BaseActivity) getActivity(), SingleBtnDialog.ALL_TYPE);
        dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                // Confirming hides the list and shows progress until a delete callback restores
                // them.
                refresh.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                deleteMsg();
                setLoadEnable(true);
                UsabilityLogger.eventLog("SBSC1", "ECMC35");
            }

            @Override
            public void doAterCencel() {
            }
        });
        dialog.setTitle(getResources().getString(R.string.club_delete_msg_hint));
        dialog.show();
    }

    /**
     * 确定删除
     */
    private void confirmDelete() {
        ((MsgActivity) mContext).llAllSelect.setVisibility(View.GONE);
        if (((MsgActivity) mContext).cbAll.isChecked()) {
            ((MsgActivity) mContext).cbAll.setChecked(false);
        }
        mEditStatus = 104;
        resetDataList(100);
    }

    /**
     * 删除
     */
    private void deleteMsg() {
        // Selected rows are removed only once the server confirms. Since the adapter shares
        // mMsgChatList, they then leave both lists.
        mSelectMsgList = mAdapterMsg.getSelectedMsgList();

        int selectIdSize = mSelectMsgList.size();
        // The server call takes friend ids, not message ids.
        int[] selectId = new int[selectIdSize];
        for (int i = 0; i < selectIdSize; i++) {
            selectId[i] = mSelectMsgList.get(i).getFriendId();
        }
        mMsgPresenter.deletePrivateMsg(selectId);
    }

    /**
     * 删除成功
     */
    @Override
    public void deletePrivateMsgSuccess(String msg) {
        if (getActivity() != null) {
            mProgressBar.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // Each id removes only the first matching row, through deleteData.
            for (int i = 0; i < mSelectMsgList.size(); i++) {
                mAdapterMsg.deleteData(mSelectMsgList.get(i).getFriendId());
            }

            // This counts the inner adapter's rows; fewer than two remaining triggers a reload
            // from page 1.
            if (mAdapterMsg.getItemCount() < 2) {
                mPage = 1;
                getMsg();
            }
            confirmDelete();
            ((MsgActivity) mContext).setUi(104);
        }
        // The toast and the log entry run even when the fragment is no longer attached.
        toastS(msg);

        UsabilityLogger.eventLog("SBSC1", "ECMC36");
    }

    /**
     * 删除错误
     */
    @Override
    public void deletePrivateMsgError(String msg) {
        // The selection and mEditStatus are kept, so the user can try deleting again.
        mProgressBar.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        toastS(msg);
        UsabilityLogger.eventLog("SBSC1", "ECMC37");

    }

    /**
     * 点击加载失败
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Any empty-view click restarts loading from page 1, whatever the type.
        mMsgChatList.clear();
        mPage = 1;
        getMsg();
    }

    /**
     * Receives a positive count when rows are shown, 0 after an empty later page, and -1 when the
     * list is empty or failed to load.
     */
    public interface CallChatfragmentData {
        void sendChatFragmentData(int flag);
    }
}
