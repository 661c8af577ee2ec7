/*
 * Shows the paged list of notices inside the shared message screen, backed by
 * MsgNotificationAdapter wrapped in a HeaderAndFooterWrapper. Loading starts in loginInitData,
 * which either redraws the list already held in mNotificationBean or asks the presenter for page
 * mPage of size mRows; getNoticeMsgSuccess and getNoticeMsgError then update that list, the page
 * counter, the load-more state and the empty view. A successful non-empty page also posts the
 * newest notice id on RxBus, as a HomeMsgBean and as a MsgEvent. The rows' edit mode is changed
 * through resetDataList, and page start and end are reported in onResume and onPause.
 */
package com.samsung.android.voc.club.ui.msg;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.club.bean.home.HomeMsgBean;
import com.samsung.android.voc.club.bean.msg.MsgEvent;
import com.samsung.android.voc.club.bean.msg.NotificationBean;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.umeng.analytics.MobclickAgent;

public class MsgNotificationFragment extends BaseMsgFragment implements MsgContract.IViewNotice, OnEmptyClickListener {

    private MsgNotificationAdapter mAdapterMsg;
    private HeaderAndFooterWrapper wrapAdapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        mAdapterMsg = new MsgNotificationAdapter(mContext, this);
        rv.setAdapter(mAdapterMsg);
        wrapAdapter = new HeaderAndFooterWrapper(mAdapterMsg);
        // The RecyclerView is left holding the header and footer wrapper, so redraws go through
        // wrapAdapter.notifyDataSetChanged().
        rv.setAdapter(wrapAdapter);

        refresh.setLoadMoreEnable(true);
        // Records the page view under SBS21, the same id used for the destroy event in onDestroy.
        UsabilityLogger.pageLog( "SBS21" );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventApi.createByNotifi(mContext);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void noLoginInitData() {
        // Loads the same way whether or not the user is logged in.
        loginInitData();
    }

    @Override
    public void loginInitData() {
        // Skipped when the fragment is no longer attached, because the adapter and views need a
        // live activity.
        if (getActivity() == null) {
            return;
        }
        // Reuses the list already held when no new fetch is requested and the last load did not
        // fail; otherwise it fetches the current page.
        if (!needGetData && !isNetError) {
            mAdapterMsg.setListData(mNotificationBean.getList(), 100);
            wrapAdapter.notifyDataSetChanged();
            mEmptyView.resetNormalView();
            refresh.setLoadMoreEnable(true);
            stopLoadMore(isLoadMore);
            // A held but empty list shows the no-data view and hides the refresh layout.
            if(mNotificationBean.getList().size()==0){
                stopLoadMore(false);
                refresh.setVisibility(View.GONE);
                mEmptyView.setEmptyView(this,"", EmptyType.NO_DATA);
            }
        } else {
            getMsg();
        }
    }

    @Override
    public void getMsg() {
        mMsgPresenter.getNoticeMsg("", mPage, mRows);
    }

    @Override
    public void getNoticeMsgSuccess(NotificationBean data) {
        stopLoadMore(true);
        refresh.refreshComplete();
        // Page 1 is a fresh load, so earlier results are cleared before this page is added and
        // load more is turned back on.
        if (mPage == 1) {
            mNotificationBean.getList().clear();
            isLoadMore = true;
        }
        if (data.getList().size() == 0) {
            stopLoadMore(false);
            if (mPage == 1) {
                mEmptyView.setEmptyView(this,"", EmptyType.NO_DATA);
                refresh.setVisibility(View.GONE);
            } else {
                // An empty later page means there is nothing more to load; mPage steps back so it
                // still names the last page that had data, and load more is turned off.
                mPage -= 1;
                toastS("已加载全部数据");
                refresh.setVisibility(View.VISIBLE);
                isLoadMore = false;
            }
        } else {
            // The first item of the page is used as the newest notice; its nid is posted on RxBus
            // twice, as a HomeMsgBean marked for refresh and as a MsgEvent.
            final HomeMsgBean bean = new HomeMsgBean();
            bean.setRefresh(true);
            bean.setNid(data.getList().get(0).getNid());
            RxBus.getDefault().post(bean);
            refresh.setVisibility(View.VISIBLE);
            int mNId = data.getList().get(0).getNid();
            MsgEvent event = new MsgEvent();
            event.setIdNotifi(mNId);
            RxBus.getDefault().post(event);
            mEmptyView.resetNormalView();
            mNotificationBean.getList().addAll(data.getList());
            // The shared list grew in place, so it is handed to the adapter again in normal mode
            // 100, which also clears every check state.
            mAdapterMsg.setListData(mNotificationBean.getList(), 100);
            // A short page is the last page: with mRows at 10, for example, a reply of 7 items
            // turns load more off.
            if (data.getList().size() < mRows) {
                stopLoadMore(false);
                isLoadMore = false;
            }
        }
        wrapAdapter.notifyDataSetChanged();
        // Clearing the flag lets the next loginInitData reuse the held list instead of fetching
        // again.
        isNetError = false;
    }

    @Override
    public void getNoticeMsgError(String error) {
        // Steps back a failed later page so the next request asks for it again; mPage is never
        // lowered below 1 here.
        if (mPage > 1) {
            mPage -= 1;
        }
        stopLoadMore(true);
        refresh.refreshComplete();
        // With nothing loaded yet, the load-error view is shown and isNetError is set so the next
        // loginInitData fetches again; when data is already on screen, only a toast with the error
        // appears.
        if ( mNotificationBean.getList() == null || mNotificationBean.getList().size() == 0) {
            stopLoadMore(false);
            refresh.setVisibility(View.GONE);
            mEmptyView.setEmptyView(this,"", EmptyType.LOAD_ERROR);
            isNetError = true;
        } else
            toastS(error);
    }

    @Override
    public void allCheckChange(boolean b) {
    }

    @Override
    public void clickEditBtn() {
    }

    /**
     * Puts the adapter into the given mode, passed straight to setListData as its type; nothing
     * happens when the adapter or the bean is missing or the list is empty.
     */
    @Override
    public void resetDataList(int status) {
        if (mAdapterMsg != null && mNotificationBean != null && mNotificationBean.getList().size() > 0){
            mAdapterMsg.setListData(mNotificationBean.getList(),status);
            Log.debug("--------resetDataList---"+status);
        }
    }

    /**
     * Retrying from the empty or error view starts over at page 1 with an empty list.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        mNotificationBean.getList().clear();
        mPage = 1;
        getMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UsabilityLogger.eventLog( "SBS21", "EBS201" );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start under the fragment's class name; onPause ends it under the same
        // name, so the two calls always match.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
