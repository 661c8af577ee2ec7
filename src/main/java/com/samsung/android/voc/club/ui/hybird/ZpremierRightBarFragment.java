/*
 * Shows a paged list of right-bar items with pull-to-refresh and load-more, and sends clicks and
 * errors to the hosting ZpremierInsideBrowserActivity through its Handler. initData reads
 * orderType from the arguments and asks the presenter for the first page, and the presenter calls
 * back into showRightBarView, setPage and resetPtrView. mPage is shared: the load-more listener
 * raises it before a request, and the presenter resets or lowers it. The host must be a
 * ZpremierInsideBrowserActivity, because onCreate casts the activity to read its handler.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ZpremierRightBarFragment extends BaseFragment<ZpremierRightBarFragmentPresenter> implements ZpremierRightBarFragmentContract.IView {
    private List<ZircleHomeBean1.PgclistBean.DatalistBean> mList = new ArrayList<>();
    private RecyclerView rv;
    private PtrClassicFrameLayout refresh;
    private HeaderAndFooterWrapper mWrapAdapter;

    /**
     * The current page, starting at 1. mRows is also used to tell when the list has no more pages.
     */
    private int mPage = 1;
    private int mRows = 20;
    public String orderType = "";
    /**
     * Nothing here changes this flag, so pull-to-refresh depends only on whether the list is
     * scrolled to the top.
     */
    private boolean isCanRefresh = true;
    private ZpremierRightBarAdapter mZpremierAdapter;

    private Handler insideBrowserHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and used later for click and error messages.
        insideBrowserHandler =((ZpremierInsideBrowserActivity)getActivity()).handler;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zpremier_right_bar_fragment;
    }

    @Override
    public void initView(View view) {
        initRecycleAndRefresh(view);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null when the key is missing, and that null would then be
            // passed on as orderType.
            orderType = arguments.getString("orderType");
        }
        // With isLoadMore false, the presenter requests page 1 and resets mPage to 1 on success.
        mPresenter.getListByTag(mPage, mRows, orderType, 0, 0, false);
    }

    @Override
    protected ZpremierRightBarFragmentPresenter getPresenter() {
        mPresenter = new ZpremierRightBarFragmentPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    private void initRecycleAndRefresh(View view) {
        rv = (RecyclerView) view.findViewById(R.id.club_rv_zpremier_list);
        refresh = (PtrClassicFrameLayout) view.findViewById(R.id.club_rl_zpremier_list_refresh);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        rv.setItemAnimator(null);
        rv.setLayoutManager(layoutManager);
        initAdapter();
        refresh.setLoadMoreEnable(true);
        refresh.setPtrHandler(mPtrHandler);
        refresh.getHeader().setLinearLayout();
        refresh.setOnLoadMoreListener(mLoadMoreListener);
    }

    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            if (isCanRefresh) {
                // Refresh is allowed only when the list cannot scroll any further up, that is,
                // when it is at its top.
                return !rv.canScrollVertically(-1);
            } else {
                return false;
            }
        }


        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            toRefresh();
        }

    };
    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {

        @Override
        public void loadMore() {
            // mPage is raised before the request. A failed request makes the presenter lower it
            // again, and an empty page lowers it in showRightBarList. If nothing is loaded yet,
            // the call is made as a fresh load, which fetches page 1 and resets the page to 1
            // instead of asking for page 2.
            mPage++;
            if (null != mList && mList.isEmpty()) {
                mPresenter.getListByTag(mPage, mRows, orderType, 0, 0, false);
            } else {
                mPresenter.getListByTag(mPage, mRows, orderType, 0, 0, true);

            }
        }
    };

    /**
     * Passes isLoadMore false, so the presenter fetches page 1 whatever mPage holds.
     */
    private void toRefresh() {
        mPresenter.getListByTag(mPage, mRows, orderType, 0, 0, false);
    }

    public void toOutSideRefresh() {
        // Refreshes only while the list is still on its first page, so a list the user has paged
        // through is not reset from outside.
        if (mPage == 1) {
            mPresenter.getListByTag(mPage, mRows, orderType, 0, 0, false);
        }
    }

    private void initAdapter() {
        mZpremierAdapter = new ZpremierRightBarAdapter();
        // The plain adapter is set first and then replaced by the header/footer wrapper, and all
        // later notifications go through the wrapper.
        rv.setAdapter(mZpremierAdapter);
        mWrapAdapter = new HeaderAndFooterWrapper(mZpremierAdapter);
        rv.setAdapter(mWrapAdapter);
        // Forward the clicked item to the browser activity's handler
        mZpremierAdapter.setClickListener((view, dataBean) -> {
            Message uploadMessage = new Message();
            // Message code 0x102 carries the item's url, title, two image urls, id and comment
            // flag in its bundle.
            uploadMessage.what = 0x102;
            Bundle bundle = new Bundle();
            bundle.putString("loadUrl",dataBean.getUrl());
            bundle.putString("title",dataBean.getTitle());
            bundle.putString("imgUrl",dataBean.getOrdinaryModelImg());
            bundle.putString("imgFoldUrl",dataBean.getFoldModelImg());
            bundle.putInt("id",dataBean.getID());
            bundle.putBoolean("isAllowComments",dataBean.isAllowComments());
            uploadMessage.setData(bundle);
            insideBrowserHandler.sendMessage(uploadMessage);
        });
    }

    private void showRightBarList(List<ZircleHomeBean1.PgclistBean.DatalistBean> list) {
        // A first page replaces the list, and later pages are appended to it.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more is first marked successful, and a page shorter than mRows then marks it
        // finished. For example, 12 items with mRows 20 stop further loading.
        stopLoadMore(true);
        if (list != null && list.size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            mList.addAll(list);
            mZpremierAdapter.setListBeanList(mList);
            if (list.size() < mRows) {
                stopLoadMore(false);
            }
        } else {
            // An empty first page hides the whole list. An empty later page steps mPage back, so
            // the next load-more asks for the same page again, and it toasts the load-finished
            // string.
            if(mPage == 1){
                refresh.setVisibility(View.GONE);
            }else {
                mPage--;
                toastS(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_load_finish));
                refresh.setVisibility(View.VISIBLE);
            }
        }
        // Notifying the wrapper also redraws the inner rows, because the adapter holds mList
        // itself.
        mWrapAdapter.notifyDataSetChanged();
        stopRefresh();
    }

    public void stopLoadMore(boolean isSuccess) {
        refresh.loadMoreComplete(isSuccess);
    }

    public void stopRefresh() {
        refresh.refreshComplete();
    }

    public void showRightBarView(List<ZircleHomeBean1.PgclistBean.DatalistBean> list){
        showRightBarList(list);
    }

    public void showErrorPage(String errorMsg){
        Message uploadMessage = new Message();
        // Errors are not shown here. They are sent to the activity as message 0x93, with the text
        // under the key errorMsg.
        uploadMessage.what = 0x93;
        Bundle bundle = new Bundle();
        bundle.putString("errorMsg",errorMsg);
        uploadMessage.setData(bundle);
        insideBrowserHandler.sendMessage(uploadMessage);
    }

    @Override
    public void resetPtrView() {
        stopLoadMore(true);
        stopRefresh();
    }

    @Override
    public void setPage(int page) {
        mPage = page;
    }


    @Override
    public void showMsg(String pMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
