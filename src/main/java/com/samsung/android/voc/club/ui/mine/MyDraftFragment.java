/*
 * Lists draft posts fetched through MyDraftPresenter in a pull-to-refresh RecyclerView, lets the
 * user open a draft in PostMainActivity3 or delete it, and pushes the draft count to a hosting
 * MyDraftActivity. Loading starts in initDataList, goes to the presenter, and comes back through
 * the view callbacks getReplySuccess, showTotalNum, showAddFooterView or clearFtooterView, and
 * getPostrror. mList is the backing list handed to the adapter. A list saved in the instance state
 * is replayed once through mSaveList instead of a network call. A go-to-top button shows while
 * scrolled away from the top and hides after a delay.
 */
package com.samsung.android.voc.club.ui.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.ui.mine.bean.DraftList;
import com.samsung.android.voc.club.ui.mine.bean.EditPost;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyDraftFragment extends BaseFragmentForV4<MyDraftPresenter> implements MyDraftFragmentContract.IView, OnEmptyClickListener {
    /**
     * Request code for the editor screen; onActivityResult reloads drafts only for this code.
     */
    public static final int EDIT_POST = 100;
    /**
     * getMyDraft takes no page argument, so mPage only decides whether getReplySuccess clears
     * mList first (page 1) or appends, and it is rolled back when a later page comes back empty.
     */
    public int mPage = 1;
    public int mRows = 20;
    /**
     * Draft count pushed to MyDraftActivity: set from the fetched list size or a restored list,
     * decremented on delete, and zeroed on a load error.
     */
    public int total = 0;
    public RecyclerView rv;
    public PtrClassicFrameLayout refresh;
    public EmptyView mEmptyView;
    public RelativeLayout rl_root_msg;
    /**
     * Adapter position of the first attached row, refreshed on each scroll-state change; the
     * go-to-top button uses it to pick a scroll speed.
     */
    private int lastPosition;
    private ProgressDialog mProgressDialog;
    /**
     * Assigned only in getPositionAndOffset, from the manager that initView sets on rv.
     */
    private RecyclerViewNoBugLinearLayoutManager layoutManager;
    private List<DraftList> mList = new ArrayList<>();
    /**
     * Drafts restored from the saved instance state in onCreateView; initDataList shows them once
     * and then clears this list, so later loads go to the presenter.
     */
    private List<DraftList> mSaveList = new ArrayList<>();
    private DraftAdapter mAdapterMsg;
    private HeaderAndFooterWrapper wrapAdapter;
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;
    private ImageView iv_goToTop;
    /**
     * Index into mList of the draft whose delete request is in flight; deleteDraftSuccess removes
     * that row.
     */
    private int deletePosition;
    /**
     * Notice row shown under the drafts; created by addFooterView and kept so clearfooterView can
     * remove it.
     */
    private View footView;


    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_mydraft;
    }

    @Override
    public void initView(View rootView) {
        rv = (RecyclerView) rootView.findViewById(R.id.rv_msg);
        refresh = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh);
        rl_root_msg = (RelativeLayout) rootView.findViewById(R.id.rl_root_msg);
        iv_goToTop = (ImageView) rootView.findViewById(R.id.go_to_top);
        mEmptyView = new EmptyView(getActivity(), rl_root_msg);

        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        rv.setLayoutManager(manager);

        refresh.setLoadMoreEnable(false);
        refresh.setPtrHandler(ptrHandler);
        refresh.setOnLoadMoreListener(loadMoreListener);

        mAdapterMsg = new DraftAdapter(mContext);
        rv.setAdapter(mAdapterMsg);
        //----添加头布局和底部部分----
        wrapAdapter = new HeaderAndFooterWrapper(mAdapterMsg);
        // The wrapper replaces the plain adapter set just above so footer views can follow the
        // draft rows; list changes are therefore announced through wrapAdapter.
        rv.setAdapter(wrapAdapter);
        refresh.setLoadMoreEnable(false);

        // On each scroll-state change, record the top position, then either hide the go-to-top
        // button when the first child is flush with the top, or show it and restart the 2500 ms
        // hide timer.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                View topView = layoutManager.getChildAt(0);
                if (topView == null) return;
                // The offset is the negated top edge of the first attached child, e.g. a child at
                // top -120 gives 120 and keeps the button shown, while 0 means flush with the top.
                int currentOffset = -topView.getTop();
                if (currentOffset == 0) {
                    // Hides only a visible, fully opaque button and cancels its pending hide.
                    if (iv_goToTop.getVisibility() == View.VISIBLE && iv_goToTop.getAlpha() == 1) {
                        iv_goToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (iv_goToTop.getVisibility() == View.GONE) {
                        iv_goToTop.setVisibility(View.VISIBLE);
                    }
                    // Removing first keeps a single pending hide, so the 2500 ms count restarts on
                    // every scroll-state change away from the top.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }


            }
        });
        // One non-cancelable dialog, created once while attached, shown during a delete and closed
        // by dismissDialog.
        if (mProgressDialog == null && getActivity() != null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        UsabilityLogger.pageLog("SCMC12");
        initGoToTop();
        setAdapterListener();
    }

    public void initGoToTop() {
        Animation an_fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        an_fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Delayed hide posted by the scroll listener; it does nothing once the host activity is
        // gone.
        mRunnableFadeOut = () -> {
            if (!isActivityFinished()) {
                iv_goToTop.setVisibility(View.GONE);
            }
        };
        iv_goToTop.setOnClickListener(v -> {
            // Pick the scroll speed by distance: a top row past 30, e.g. position 45, scrolls
            // fast, otherwise slowly.
            if (lastPosition > 30) {
                layoutManager.setSpeedFast();

            } else {
                layoutManager.setSpeedSlow();
            }
            rv.smoothScrollToPosition(0);
            iv_goToTop.setVisibility(View.GONE);
        });
    }

    /**
     * A detached fragment with no activity counts as finished, as do a finishing or destroyed
     * activity.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) return true;
        return getActivity().isFinishing() || getActivity().isDestroyed() ? true : false;
    }

    /**
     * Caches the layout manager and stores the adapter position of its first attached child in
     * lastPosition; with no child attached lastPosition keeps its old value.
     */
    private void getPositionAndOffset() {
        final RecyclerViewNoBugLinearLayoutManager layoutManager = (RecyclerViewNoBugLinearLayoutManager) rv
                .getLayoutManager();
        this.layoutManager = layoutManager;
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastPosition = layoutManager.getPosition(topView);
        }
    }


    @Override
    public void initData() {
        // 初始化数据
        initDataList();
    }

    @Override
    protected MyDraftPresenter getPresenter() {

        addToPresenters(mPresenter = new MyDraftPresenter());
        return mPresenter;
    }

    /**
     * Replays a restored list when one exists; otherwise asks the presenter to fetch, and its
     * callbacks update the rows, count and footer.
     */
    private void initDataList() {
        if (mSaveList != null && mSaveList.size() > 0) {
            // The replay mirrors the presenter's success path: show the rows, push total (set in
            // onCreateView), clear the saved copy, then add the footer.
            getReplySuccess(mSaveList);
            setTotalNum();
            mSaveList.clear();
            addFooterView();
        } else {
            mPresenter.getMyDraft();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        mList.clear();
        initDataList();
    }

    // 得到数据
    @Override
    public void getReplySuccess(List<DraftList> draftLists) {
        // Ends the pull-to-refresh animation first. An empty first page shows the no-data view and
        // hides the list. An empty later page toasts that all is loaded. Otherwise the rows are
        // appended to mList and given to the adapter.
        refresh.refreshComplete();
        if (mPage == 1) {
            mList.clear();
        }

        if (draftLists != null && draftLists.size() == 0) {
            if (mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                refresh.setVisibility(View.GONE);
            } else {
                // Undo the increment made by loadMoreListener so the next attempt uses the same
                // page number.
                mPage--;
                toastS(getResources().getString(R.string.club_load_all));
                refresh.setVisibility(View.VISIBLE);
            }
        } else {
            refresh.setVisibility(View.VISIBLE);
            if (mEmptyView != null) {
                mEmptyView.resetNormalView();
            }
            mList.addAll(draftLists);
            mAdapterMsg.setListData(mList);
        }
        // Notify through the wrapper, since it is the adapter attached to rv.
        wrapAdapter.notifyDataSetChanged();

    }


    public void stopLoadMore(boolean isHasMoreData) {
        refresh.loadMoreComplete(isHasMoreData);
    }

    /**
     * Only a MyDraftActivity host receives the count; other hosts are skipped.
     */
    public void setTotalNum() {
        if (getActivity() instanceof MyDraftActivity) {
            ((MyDraftActivity) getActivity()).setTotalNum(total);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mList != null) {
            // mList is stored as Serializable under this key, and onCreateView reads it back under
            // the same key.
            outState.putSerializable("DraftBundleData_List", (Serializable) mList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refill mSaveList from the saved list and set total to its size, e.g. 5 saved drafts give
        // total 5; a missing or empty list leaves initDataList on the presenter path.
        if (savedInstanceState != null) {
            List<DraftList> list = (List<DraftList>) savedInstanceState.getSerializable("DraftBundleData_List");
            if (list != null && list.size() > 0) {
                mSaveList.clear();
                mSaveList.addAll(list);
                mPage = 1;
                total = mSaveList.size();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts a refresh only when rv cannot scroll further up, that is, at the top
            // of the list.
            return !rv.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Reset to page 1 so getReplySuccess replaces the rows instead of appending.
            mPage = 1;
            initDataList();
        }
    };

    private OnLoadMoreListener loadMoreListener = () -> {
        // Advance the page before loading so getReplySuccess appends; an empty result decrements
        // it again.
        mPage++;
        initDataList();
    };


    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getPostrror(String s) {
        // On a failed load, zero the count, drop the rows and show the error view, whose tap
        // retries through setOnClickEmptyErrorListener.
        total = 0;
        setTotalNum();
        mList.clear();
        refresh.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void showTotalNum(int total) {
        this.total = total;
        setTotalNum();
    }

    @Override
    public void deleteDraftSuccess(String success) {

        // Close the progress dialog, drop the row at deletePosition and lower the count by one,
        // e.g. 3 drafts become 2 in MyDraftActivity.
        dismissDialog();
        mList.remove(deletePosition);
        wrapAdapter.notifyDataSetChanged();
        total--;
        setTotalNum();
        // The confirmation dialog is shown only when the host is a BaseMvpActivity; its confirm
        // listener is empty.
        if (getActivity() instanceof BaseMvpActivity) {
            SingleBtnDialog singleBtnDialog = new SingleBtnDialog((BaseActivity) getActivity(), SingleBtnDialog.CONFIRM_TYPE);
            singleBtnDialog.setConfirmListener(() -> {
            });
            singleBtnDialog.setTitle(getResources().getString(R.string.club_dialog_common_title));
            singleBtnDialog.setContent(getResources().getString(R.string.club_dialog_btn_delete_success));
            singleBtnDialog.show();
        }
        // If that was the last draft, this removes the footer and shows the no-data view.
        clearfooterView();
    }

    @Override
    public void deletePostError(String error) {
        // Close the progress dialog and show the error text as a long toast.
        dismissDialog();
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showAddFooterView() {
        addFooterView();
    }

    @Override
    public void clearFtooterView() {
        clearfooterView();
    }

    private void addFooterView() {
        // Keeps at most one footer: returns if the wrapper already has one, and adds the notice
        // only when there are rows.
        if (wrapAdapter.getFootersCount() >= 1) {
            return;
        }
        if (mList != null && mList.size() > 0) {
            footView = View.inflate(getActivity(), R.layout.club_fragment_mydraft_item_notice, null);
            wrapAdapter.addFootView(footView);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private void clearfooterView() {
        // Acts only after a footer was created and the list is empty; it then removes the footer,
        // shows the no-data view and hides the list.
        if (footView != null) {
            if (mList != null && mList.size() == 0) {
                wrapAdapter.removeFootView(footView);
                wrapAdapter.notifyDataSetChanged();
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                refresh.setVisibility(View.GONE);
            }
        }
    }

    private void dismissDialog() {
        // Skipped when the host activity is missing, finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void setAdapterListener() {
        mAdapterMsg.setmDraftClickListener(new DraftAdapter.DraftClickListener() {
            @Override
            public void deletePost(int position, DraftList listBean) {
                // Show the progress dialog, log the event, send the delete by the draft's token,
                // and record the row position for deleteDraftSuccess.
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                UsabilityLogger.eventLog("SCMC12", "ECMC40");
                mPresenter.deleteDraft(listBean.getPostToken());
                deletePosition = position;
            }

            @Override
            public void editPost(int postion, DraftList draftList) {
                // Open the editor with the draft as an extra, for a result, so onActivityResult
                // can reload when it returns.
                if (!isActivityFinished()) {
                    UsabilityLogger.eventLog("SCMC12", "ECMC39");
                    Intent intent = new Intent(getActivity(), PostMainActivity3.class);
                    intent.putExtra("draftData", draftList);
                    startActivityForResult(intent, EDIT_POST);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for EDIT_POST, including a cancel, reloads drafts and posts an EditPost event
        // on RxBus.
        if (requestCode == EDIT_POST) {
            mPresenter.getMyDraft();
            RxBus.getDefault().post(new EditPost());
        }
    }

}
