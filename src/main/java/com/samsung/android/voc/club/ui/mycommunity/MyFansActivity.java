/*
 * Shows a paged list of users: the signed-in user's fans or follows, or another user's fans or
 * follows, chosen by an integer type from the launching intent. Each row can be followed or
 * unfollowed and opened. initView reads the type and optional count and wires the list,
 * pull-to-refresh and load-more. initData then asks the presenter for page one, and the count when
 * it is missing; the presenter answers through the on* callbacks, which merge each page into
 * mDataList via onGetDataSuccess. mPage, mDataList and size are shared by every path and survive
 * recreation through the saved-instance bundle, while follow changes from the dialog or an RxBus
 * event update the row and, for type 2, the header count.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.FollowStatusChangeBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityFansBean;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseMvpActivity<MyFansPresenter> implements MyFansContract.IView,OnEmptyClickListener {

    @BindView(R.id.rv_fans)
    RecyclerView mRvFans;
    @BindView(R.id.rl_fans_refresh)
    PtrClassicFrameLayout mReFreshLayout;
    @BindView(R.id.ll_fans_content)
    RelativeLayout mRlContent;
    @BindView(R.id.go_to_top)
    ImageView mGoToTop;
    /**
     * Current 1-based page; refresh resets it to 1 and load-more increments it before requesting.
     */
    private int mPage = 1;
    /**
     * Page size sent with every list request.
     */
    private int mRows = 10;
    private String title = "";
    private MyFansLayoutMananger myFansLayoutMananger;
    /**
     * Compared with 30 in the go-to-top click handler to choose fast or slow scrolling.
     */
    private int lastPosition;
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;
    private int lastOffset;
    /**
     * Row index of the last confirmed follow dialog; the follow success callbacks update this row,
     * so only the most recent confirmation is tracked.
     */
    private int clickPosition;
    /**
     * Total count shown after the title, or -1 when unknown, in which case the title has no
     * number. It also bounds load-more: more pages are offered only while mDataList holds fewer
     * rows than size.
     */
    private int size;
    private MyFansAdapter mFansAdapter;
    private HeaderAndFooterWrapper wrapperAdapter;
    /**
     * Page kind: 1 my fans, 2 my follows, 3 another user's fans, 4 another user's follows; it
     * picks the title, log page and presenter request.
     */
    private int mType;
    private List<MyCommunityFansBean> mDataList=new ArrayList<>();
    private EmptyView mEemptyView;
    /**
     * User whose lists are shown; read from the intent only for types 3 and 4.
     */
    private int mUid;
    private Disposable mFollowStatusDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores page, list and count before super.onCreate runs, so later setup reads the
        // restored values; initView and initData treat a non-empty mDataList as already loaded and
        // skip the first request.
        if (savedInstanceState != null) {
            mPage = savedInstanceState.getInt("page");
            mDataList = (List<MyCommunityFansBean>)savedInstanceState.getSerializable("list");
            size = savedInstanceState.getInt("size");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page",mPage);
        // The list is stored as a Serializable and read back with the same key in onCreate.
        outState.putSerializable("list", (Serializable) mDataList);
        outState.putInt("size",size);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_common_list;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        mType = getIntent().getExtras().getInt("type");
        // The intent's count is used only when no list was restored; otherwise the restored count
        // stands. A missing extra gives -1.
        if (mDataList == null||mDataList.size() <=0){
            size = getIntent().getExtras().getInt("size", -1);
        }
        mEemptyView = new EmptyView(this, mRlContent);
        switch (mType) {
            case 1:
                title=getResources().getString(R.string.club_community_my_fans);
                UsabilityLogger.pageLog("SBSC5");
                break;
            case 2:
                title=getResources().getString(R.string.club_community_my_follows);
                UsabilityLogger.pageLog("SBSC4");
                break;
            case 3:
                title=getResources().getString(R.string.club_community_friend_fans);
                // Only the other-user types read a user id from the intent.
                mUid = getIntent().getExtras().getInt("id");
                UsabilityLogger.pageLog("SBSC7");
                break;
            case 4:
                mUid = getIntent().getExtras().getInt("id");
                title=getResources().getString(R.string.club_community_friend_follows);
                UsabilityLogger.pageLog("SBSC6");
                break;
            default:
                break;
        }
        // For example a title of "My fans" with size 12 shows "My fans 12"; with -1 only "My
        // fans".
        if (size!=-1) {
            mHeadTitle.setText(title + " " + size);
        }else {
            mHeadTitle.setText(title);
        }

        // Layout manager whose smooth-scroll speed the go-to-top button switches between slow and
        // fast.
        myFansLayoutMananger = new MyFansLayoutMananger(this);
        myFansLayoutMananger.setSpeedSlow();
        mRvFans.setLayoutManager(myFansLayoutMananger);
        // The adapter is given mDataList itself, so changes to the list appear once the wrapping
        // adapter is notified; all refreshes go through wrapperAdapter.
        mFansAdapter = new MyFansAdapter(this, mDataList,mType);
        wrapperAdapter = new HeaderAndFooterWrapper(mFansAdapter);
        mFansAdapter.setOnInteralClickListener(new MyFansAdapter.OnInteralClickListener() {
            @Override
            public void onAttentionClick(int postion) {
                //添加 取消关注
                if (mDataList == null || (mDataList.get(postion) == null)){
                    return;
                }
                // Follow state is captured when the dialog opens and confirmation acts on it: a
                // row not followed gets addFollow, a followed row gets cancelFollow.
                final boolean finalIsFollow = mDataList.get(postion).isHasFollow();
                SingleBtnDialog dg = new SingleBtnDialog(MyFansActivity.this, SingleBtnDialog.ALL_TYPE);
                dg.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                    @Override
                    public void doAterConfirm() {
                        // Stored only on confirmation, so cancelling leaves the previous
                        // clickPosition in place for the success callbacks.
                        clickPosition = postion;
                        boolean  isFollow= finalIsFollow;
                        if (!isFollow) {
                            mPresenter.addFollow(mDataList.get(postion).getUserId());
                            //关注
                            //我的粉丝 1   我的关注 2
                            if(mType ==1) {
                                UsabilityLogger.eventLog("SBSC5", "ECMC54");
                            }else {
                                UsabilityLogger.eventLog("SBSC4", "ECMC51");
                            }
                        } else {
                            //取消关注
                            //我的粉丝 1   我的关注 2
                            mPresenter.cancelFollow(mDataList.get(postion).getUserId());
                            if(mType ==1) {
                                UsabilityLogger.eventLog("SBSC5", "ECMC55");
                            }else {
                                UsabilityLogger.eventLog("SBSC4", "ECMC55");
                            }
                        }
                    }

                    @Override
                    public void doAterCencel() {
                    }
                });
                // The dialog title names the action to confirm: unfollow for a followed row,
                // follow otherwise.
                dg.setTitle(finalIsFollow ? getResources().getString(R.string.club_community_unfollow) : getResources().getString(R.string.club_community_follow));
                dg.show();
            }

            @Override
            public void onHeadClick(int postion) {
                //头像点击跳转
                if (mDataList == null || (mDataList.get(postion) == null)){
                    return;
                }
                switch (mType){
                    case 1:
                        UsabilityLogger.eventLog("SBSC5","ECMC56");
                        break;
                    case 2:
                        UsabilityLogger.eventLog("SBSC4","ECMC53");
                        break;
                    case 3:
                        UsabilityLogger.eventLog("SBSC7","ECMC58");
                        break;
                    case 4:
                        UsabilityLogger.eventLog("SBSC6","ECMC57");
                        break;
                    default:
                        break;
                }
                // When the tapped user is the logged-in user, routes to "/friendgalaxy/" plus that
                // uid; otherwise opens FriendCommunityActivity with the uid under "id". Each null
                // check guards the getter after it.
                if (LoginUtils.isLogin()
                        && LoginUtils.getmUserBean() != null
                        && LoginUtils.getmUserBean().getUserinfo() != null
                        && LoginUtils.getmUserBean().getUserinfo().getUId() == mDataList.get(postion).getUserId()) {
                    RouterManager.get(getApplicationContext())
                            .routeAll(getApplicationContext(), MyFansActivity.this, "/friendgalaxy/" + mDataList.get(postion).getUserId());//我的的，到伽俐略
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDataList.get(postion).getUserId());// 用户uid
                    Intent intent = new Intent(MyFansActivity.this, FriendCommunityActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);// 跳到好友伽利略
                }
            }
        });
        mRvFans.setAdapter(wrapperAdapter);
        mRvFans.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KLog.d("recyclerView",newState);
                // Measures only the first attached child: with index 0, deltaY is minus its top,
                // so it is zero exactly when that child's top sits at 0. For example a top of -40
                // gives 40 and the button shows.
                int lastVisibleItemPosition =  0;
                final View topView = myFansLayoutMananger.getChildAt(lastVisibleItemPosition);
                if (topView == null){
                    return;
                }
                final int deltaY = lastVisibleItemPosition * topView.getHeight() - topView.getTop();
                // At the top, the button is hidden only when it is fully visible (alpha 1), and
                // its pending fade is cancelled.
                if (deltaY == 0) { // 说明到顶部了
                    if (mGoToTop.getVisibility() == View.VISIBLE && mGoToTop.getAlpha() == 1) {
                        mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                    return;
                }

                if (mGoToTop.getVisibility() == View.GONE) {
                    mGoToTop.setVisibility(View.VISIBLE);
                }
                // Every scroll-state change away from the top restarts the timer, so the button
                // hides 2500 ms after the last change.
                mHandler.removeCallbacks(mRunnableFadeOut);
                mHandler.postDelayed(mRunnableFadeOut, 2500);
            }
        });
        initGoToTop();
        // Load-more stays off until a first non-empty page arrives in onGetDataSuccess or initData
        // finds a restored list.
        mReFreshLayout.setLoadMoreEnable(false);
        mReFreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 and onGetDataSuccess clears the list for page 1, so
                // the new page replaces the old rows; false is passed for isShowDialog, unlike the
                // first load and the empty-view retry.
                mPage = 1;
                getData(false);
            }
        });
        mReFreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request; onError and onNetWorkError step it back
                // if this load fails.
                mPage++;
                getData(false);
            }
        });
        setAutoLogin(true);

        // Subscribes to follow changes from other screens; the subscription is disposed in
        // onDestroy.
        setFollowStatusChange();
    }



    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initData() {
        // Fetches only when nothing was restored; the count is requested only for the user's own
        // lists and only when the intent gave none (-1).
        if (mDataList == null||mDataList.size() <=0){
            getData(true);
            if (mType ==1 ||mType ==2) {
                if (size ==-1) {
                    mPresenter.getFansCount();
                }
            }
        }else {
            // For a restored list, shows the content, enables load-more and ends it at once when
            // every row is already loaded, for example 25 rows with size 25.
            mEemptyView.resetNormalView();
            mReFreshLayout.setLoadMoreEnable(true);
            if (mDataList.size()==size){
                mReFreshLayout.loadMoreComplete(false);
            }
        }
    }

    private void getData(boolean isShowDialog) {
        switch (mType){
            case 1:
                mPresenter.getMyFans(mPage, mRows, isShowDialog);
                break;
            case 2:
                mPresenter.getMyFollows(mPage, mRows, isShowDialog);
                break;
            case 3:
                mPresenter.getFriendFans(mUid, mPage, mRows, isShowDialog);
                break;
            case 4:
                mPresenter.getFriendFollows(mUid, mPage, mRows, isShowDialog);
                break;
            default:
                break;
        }
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        return AnalyticsData.createByPageView(this,"盖乐世社区:APP:"+title,null);
    }

    @Override
    protected MyFansPresenter getPresenter() {
        return new MyFansPresenter();
    }

    @Override
    public void onMyFans(ResponseData<List<MyCommunityFansBean>> listResponseData) {
        onGetDataSuccess(listResponseData);
    }


    @Override
    public void onMyFollows(ResponseData<List<MyCommunityFansBean>> listResponseData) {
        onGetDataSuccess(listResponseData);
    }

    @Override
    public void onFriendFans(ResponseData<List<MyCommunityFansBean>> listResponseData) {
        onGetDataSuccess(listResponseData);
    }

    @Override
    public void onFriendFollows(ResponseData<List<MyCommunityFansBean>> listResponseData) {
        onGetDataSuccess(listResponseData);
    }

    private void onGetDataSuccess(ResponseData<List<MyCommunityFansBean>> listResponseData) {
        // A non-empty page is merged into the list; an empty or null page either means no data at
        // all (page 1) or no further pages.
        if (listResponseData.getData() != null && listResponseData.getData().size() > 0) {
            mEemptyView.resetNormalView();
            if (mPage == 1) {
                mDataList.clear();
            }
            // On the follows list every user is followed, so hasFollow is forced true before
            // adding the rows.
            if (mType == 2){
                List<MyCommunityFansBean>  data = listResponseData.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setHasFollow(true);
                }
                mDataList.addAll(data);
            }else {
                mDataList.addAll(listResponseData.getData());
            }
            wrapperAdapter.notifyDataSetChanged();
            if (mPage == 1) {
                mReFreshLayout.refreshComplete();
                mReFreshLayout.setLoadMoreEnable(true);
            }
            // Offers more pages while the list is shorter than the total, for example size 25: 10
            // and 20 rows continue, 25 rows ends. With size -1 the comparison is false, so
            // load-more ends after any page.
            mReFreshLayout.loadMoreComplete(mDataList.size()<size?true:false);
        } else {
            // An empty first page clears the rows, drops the footer and shows the no-data view; an
            // empty later page only ends load-more.
            if (mPage == 1) {
                mDataList.clear();
                mReFreshLayout.removeFooter();
                wrapperAdapter.notifyDataSetChanged();
                mEemptyView.setEmptyView(this, "", EmptyType.NO_DATA);//显示没有数据页面
                mReFreshLayout.refreshComplete();
            } else {
                mReFreshLayout.loadMoreComplete(false);
            }
        }
    }


    @Override
    public void onAddFollowSuccess(ResponseData<MyCommunityCommonBean> responseData) {
        if (responseData.getData() !=null && !TextUtils.isEmpty( responseData.getData().getMessage())) {
            toastS(responseData.getData().getMessage());
        }
        // Marks the row the dialog was confirmed on.
        mDataList.get(clickPosition).setHasFollow(true);
        // Only on the user's own follows does the header count track follows, for example 12
        // becomes 13.
        if (mType ==2) {
            size++;
            mHeadTitle.setText(title + " " + size);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelFollowSuccess(ResponseData<MyCommunityCommonBean> responseData) {
        if (responseData.getData() !=null && !TextUtils.isEmpty( responseData.getData().getMessage())) {
            toastS(responseData.getData().getMessage());
        }
        // Clears follow state on the confirmed row; on the follows list the header count drops by
        // one.
        mDataList.get(clickPosition).setHasFollow(false);
        if (mType ==2) {
            size--;
            mHeadTitle.setText(title + " " + size);
        }
        wrapperAdapter.notifyDataSetChanged();
        // When the list has no rows, page 1 is requested again.
        if (mDataList.size() ==0){
            mPage = 1;
            getData(false);
        }
    }

    @Override
    public void showLoading() {
        mEemptyView.showLoadingView();
    }

    @Override
    public void showLoading(String msg) {
        showProgressLoading();//菊花
    }

    /**
     * Ends any running pull-to-refresh and load-more; passing true to loadMoreComplete keeps
     * further loading available.
     */
    @Override
    public void hideLoading() {
        hideProgressLoading();
        if (mReFreshLayout.isRefreshing()){
            mReFreshLayout.refreshComplete();
        }
        if(mReFreshLayout.isLoadingMore()){
            mReFreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void showMsg(String msg) {
        // Empty or null messages produce no toast, but the loading indicators are still ended.
        if (!TextUtils.isEmpty(msg)) {
            toastS(msg);
        }
        hideLoading();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // The empty-view retry reloads the current mPage with isShowDialog true.
        getData(true);
    }

    @Override
    public void onNetWorkError(String msg) {
        // Undoes the increment from loadMore so the next attempt asks for the same page: a failing
        // page 3 returns mPage to 2, and the next load-more requests 3 again.
        if (mPage > 1 && mReFreshLayout.isLoadingMore()) {
            mPage--;
        }
        // With no rows the no-network view replaces the list; with rows a toast is shown and
        // showMsg ends the indicators.
        if (mDataList == null || mDataList.size() == 0) {
            mEemptyView.setEmptyView(this,"",EmptyType.NO_NETWORK);//显示没有网络界面
        } else {
            showMsg(msg);
        }
    }

    @Override
    public void onError(String msg) {
        if (mPage > 1 && mReFreshLayout.isLoadingMore()) {
            mPage--;
        }
        // With no rows the load-error view is shown; indicators are ended in both cases.
        if (mDataList == null || mDataList.size() == 0) {
            mEemptyView.setEmptyView(this,"",EmptyType.LOAD_ERROR);
        }
        hideLoading();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes item widths after a configuration change and redraws through the wrapper.
        if (mFansAdapter != null) {
            mFansAdapter.resetWidth();
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReFreshLayout != null){
            mReFreshLayout.destroyDrawingCache();
        }
        if (mFollowStatusDisposable != null) {
            mFollowStatusDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void setFollowStatusChange() {
        // Follow changes posted on RxBus are delivered on the main thread. The first row whose
        // user id matches gets the new state, and on type 2 the header count moves by one; the
        // list is redrawn even when no row matches.
        mFollowStatusDisposable = RxBus.getDefault().toObservable(FollowStatusChangeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> {
                    int id = bean.getId();
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (id == mDataList.get(i).getUserId()) {
                            mDataList.get(i).setHasFollow(bean.isFollow());
                            if (mType ==2) {
                                if (bean.isFollow()) {
                                    size++;
                                    mHeadTitle.setText(title + " " + size);
                                } else {
                                    size--;
                                    mHeadTitle.setText(title + " " + size);
                                }
                            }
                            // Stops at the first match, so a user appearing twice is updated only
                            // once.
                            break;
                        }
                    }
                    wrapperAdapter.notifyDataSetChanged();
                });
    }

    public void initGoToTop() {
        // The fade runs 2500 ms after scrolling and may fire after the activity is finishing or
        // destroyed, so it then does nothing.
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                if (isActivityFinished())
                    return;
                mGoToTop.setVisibility(View.GONE);
            }
        };
        mGoToTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Positions above 30 use the fast speed so the scroll to the top stays short.
                if (lastPosition > 30) {
                    myFansLayoutMananger.setSpeedFast();
                } else {
                    myFansLayoutMananger.setSpeedSlow();
                }
                mRvFans.smoothScrollToPosition(0);
                mGoToTop.setVisibility(View.GONE);
            }
        });
    }

    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }


    @Override
    public void onMyFansCount(ResponseData<UserBasicInfoBean> responseData) {
        // Without data the title and count stay unchanged.
        if (responseData.getData() == null){
            return;
        }
        // Only types 1 and 2 take a count here, and initData asks for it only for those types.
        switch (mType) {
            case 1:
                size = responseData.getData().getFans();
                break;
            case 2:
                size =  responseData.getData().getFollows();
                break;
            default:
                break;
        }
        mHeadTitle.setText(title + " " + size);
    }
}
