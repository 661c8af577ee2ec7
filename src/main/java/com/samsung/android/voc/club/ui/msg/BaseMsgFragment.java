/*
 * Base of the message tabs. initView finds the list, the pull-to-refresh frame and the progress
 * bar and wires refresh and load-more. initData then chooses the signed-in or signed-out load. A
 * pull-down resets mPage to 1 and load-more advances it, and both then call the subclass's getMsg.
 * Loading and message calls from the presenter only touch views that exist, and a missing activity
 * or message is skipped.
 */
package com.samsung.android.voc.club.ui.msg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.bean.msg.MsgMineBean;
import com.samsung.android.voc.club.bean.msg.NotificationBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of MsgActivity (notices, mine, private): a pull-to-refresh list paged by mPage/mRows,
 * its empty view, and the edit state (104 not editing, 106 editing with nothing selected, 105
 * with rows selected). Signed in, a tab loads its messages; signed out, it shows its own state.
 */
public abstract class BaseMsgFragment extends BaseFragment<MsgPresenter> {
    protected EmptyView mEmptyView;
    protected PtrClassicFrameLayout refresh;
    protected RecyclerView rv;
    protected View mProgressBar;
    /**
     * This is the same instance getPresenter returns to the base class, kept here with its
     * concrete type for subclasses.
     */
    protected MsgPresenter mMsgPresenter;

    /**
     * Cleared once the signed-in load has started in initData. Signed out, it stays true.
     */
    protected boolean needGetData = true;
    protected boolean isNetError;
    /**
     * setLoadEnable turns load-more on only while this is true.
     */
    protected boolean isLoadMore = true;
    protected int mPage = 1;
    protected int mRows = 20;
    protected int mEditStatus = 104;

    protected List<MsgMineBean> mMsgList = new ArrayList<>();
    protected List<MsgBean> mMsgChatList = new ArrayList<>();
    protected NotificationBean mNotificationBean = new NotificationBean();

    public abstract void noLoginInitData();

    public abstract void loginInitData();

    public abstract void getMsg();

    public abstract void allCheckChange(boolean checked);

    public abstract void clickEditBtn();

    public abstract void resetDataList(int type);

    @Override
    public void showMsg(String msg) {
        // getActivity is null once the fragment is detached, for example when a reply arrives
        // after the user leaves. A null message is likewise not shown.
        if (getActivity() != null && msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_msg;
    }

    @Override
    protected MsgPresenter getPresenter() {
        // Built from the hosting activity, so this must run while the fragment is attached.
        mMsgPresenter = new MsgPresenter(getActivity());
        return mMsgPresenter;
    }

    @Override
    public void initView(View view) {
        rv = view.findViewById(R.id.rv_msg);
        refresh = view.findViewById(R.id.refresh);
        mProgressBar = view.findViewById(R.id.progressBar);
        // The empty view needs the root as a RelativeLayout, so rl_root_msg in club_fragment_msg
        // must keep that type or this cast fails.
        mEmptyView = new EmptyView(mContext, (RelativeLayout) view.findViewById(R.id.rl_root_msg));
        rv.setLayoutManager(new MsgLayoutMananger(mContext));
        // This runs after refresh has been found, because initListener calls methods on it.
        initListener();
    }

    public void initListener() {
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always restarts from the first page, whatever was loaded before.
                mPage = 1;
                getMsg();
            }
        });
        refresh.setOnLoadMoreListener(() -> {
            // The page is advanced before getMsg, so the subclass requests the next one, for
            // example page 2 after the first load.
            mPage++;
            getMsg();
        });
    }

    @Override
    public void initData() {
        if (LoginUtils.isLogin()) {
            loginInitData();
            // Only the signed-in path clears needGetData. Signed out, it keeps its initial true.
            needGetData = false;
        } else {
            noLoginInitData();
        }
    }

    /**
     * Ends a load-more round; hasMore tells whether more pages may follow.
     */
    public void stopLoadMore(boolean hasMore) {
        // Passing false marks the current page as the last one.
        refresh.loadMoreComplete(hasMore);
    }

    /**
     * Pull-down follows enable. Load-more is on only when both enable and isLoadMore are true, so
     * setLoadEnable(true) with isLoadMore false allows refresh but no paging.
     */
    public void setLoadEnable(boolean enable) {
        refresh.setEnabled(enable);
        refresh.setLoadMoreEnable(enable && isLoadMore);
    }
}
