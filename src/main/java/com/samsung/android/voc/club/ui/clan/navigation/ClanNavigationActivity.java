/*
 * Shows a pull-to-refresh, single-column staggered list whose entries are built from one index
 * response, with a nearby-users section that depends on the device location. Presenter callbacks
 * such as getIndexDataSuccess, searchNearBySuccess and the follow and location callbacks update
 * mList and refresh rows. The adapter's NearByAction callbacks feed status codes into
 * changeNearByAction, which may start LocationUtil; getLocationSuccess then asks the presenter to
 * store the city and fetch a page of nearby users. Page, total, city and the built list are
 * mirrored into a ViewModel so initData can restore them instead of refetching. A go-to-top button
 * appears while the list is scrolled away from its top and hides 2.5 seconds after scrolling
 * stops.
 */
package com.samsung.android.voc.club.ui.clan.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.ui.clan.navigation.bean.CleanNearByUserBean;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.utils.ClubDialog;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.LocationUtil;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ClanNavigationActivity extends BaseMvpActivity<ClanNavigationActivityPresenter>
        implements ClanNavigationActivityContract.IView, OnEmptyClickListener, ClanNavigationAdapter.NearByAction
        , LocationUtil.LocationCallBack{

    private ImageView mIvFinish;
    private ImageView mIvSearch;
    private ImageView mIvMsg;
    private TextView mTvHeadTitle;
    private PtrClassicFrameLayout mClubClanRefreshLayout;
    private RecyclerView mRecyclerView;
    private ClanNavigationAdapter mAdapter;
    /**
     * Entries in display order. The nearby entry is always located by scanning for show type 1002
     * carrying a ClanIndexBean.Nearby, not by a fixed index.
     */
    private List<HomeIndex> mList;
    private HeaderAndFooterWrapper mWrapAdapter;
    private LocationUtil locationUtil;
    /**
     * City from the last location fix, copied into the ViewModel and, after updateLocationSuccess,
     * into the logged-in user's info.
     */
    private String mCity = "";
    /**
     * Total nearby users reported by the last search; reset to 0 on refresh and on clearing the
     * location, and checked by action 1103.
     */
    private int mTotal = 0;
    /**
     * Last nearby page requested. It is pre-incremented before each search, so a fresh value of 0
     * asks for page 1.
     */
    private int mPage = 0;
    /**
     * Page size passed to both getClanIndex and searchNearBy.
     */
    private int mRows = 10;
    private EmptyView mEmptyView;
    private RelativeLayout mRelativeLayout;
    private ImageView _mGoToTop;
    /**
     * Adapter position of the first attached child, refreshed on each scroll state change; it
     * chooses the go-to-top scroll speed.
     */
    private int mLastPosition ;
    private ClanNavigationViewModel mDataViewModel;
    private Handler mHandler = new Handler();
    /**
     * Hides the go-to-top button; posted on mHandler 2500 ms after scrolling and removed when the
     * list is back at its top.
     */
    private Runnable mRunnableFadeOut;
    private MyStaggerGrildLayoutManager mMyStaggerGrildLayoutManager;

    public ClanNavigationActivity() {
        mList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_clan_navigation;
    }

    @Override
    protected ClanNavigationActivityPresenter getPresenter() {
        // Registers the presenter and assigns mPresenter before returning, so every later
        // mPresenter call reaches this same instance.
        addToPresenters(mPresenter = new ClanNavigationActivityPresenter());
        return mPresenter;
    }

    @Override
    protected void initView() {

        EventApi.addPageLogAdobe("盖乐世社区:APP:星部落");

        // ViewModelProviders.of(this) hands back the same ViewModel across configuration changes
        // of this activity, which is what lets initData reuse the saved list.
        mDataViewModel = ViewModelProviders.of(this).get(ClanNavigationViewModel.class);
        // Location is only started later, by nearby action 1103; this activity receives the
        // results as the LocationCallBack.
        locationUtil = new LocationUtil(this, this);
        mTvHeadTitle = findViewById(R.id.club_clan_nav_title);
        mTvHeadTitle.setText(getResources().getString(R.string.club_clan));
        mIvFinish = findViewById(R.id.club_clan_nav_finish);
        mIvSearch = findViewById(R.id.club_clan_nav_search);
        mIvMsg = findViewById(R.id.club_clan_nav_msg);
        _mGoToTop = findViewById(R.id.go_to_top);
        mRelativeLayout = findViewById(R.id.rl_club_activity_clan);
        // Draws loading and error states over mRelativeLayout; hideLoading and the success path
        // reset it to the normal view.
        mEmptyView = new EmptyView(this, mRelativeLayout);

        mClubClanRefreshLayout = findViewById(R.id.club_clan_refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mAdapter = new ClanNavigationAdapter(this, this);
        mMyStaggerGrildLayoutManager = new MyStaggerGrildLayoutManager(this, 1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mMyStaggerGrildLayoutManager);
        // 禁止item刷新闪动
        mRecyclerView.setItemAnimator(null);
        // The RecyclerView's adapter is this wrapper, so row refreshes in this class go through
        // mWrapAdapter.
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);

        mClubClanRefreshLayout.setLoadMoreEnable(true);
        mClubClanRefreshLayout.setPtrHandler(ptrHandler);
        mClubClanRefreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Needs mRecyclerView, _mGoToTop and the layout manager assigned above, so it must stay
        // last.
        initRecyclerViewScrollPositionAndTop();
    }

    /**
     * Every call in this class passes false.
     */
    public void stopLoadMore(boolean flag) {
        mClubClanRefreshLayout.loadMoreComplete(flag);
    }

    public void stopRefresh() {
        mClubClanRefreshLayout.refreshComplete();
    }

    public ClanNavigationViewModel getDataViewModel() {
        return mDataViewModel == null ? null : mDataViewModel;
    }

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // canScrollVertically(-1) is false only when nothing lies above, so a pull starts a
            // refresh only from the top of the list.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Resets paging both locally and in the ViewModel so the next nearby search restarts
            // at page 1 and saved state matches.
            mPage = 0;
            mTotal = 0;
            mDataViewModel.setPage(mPage);
            mDataViewModel.setTotal(mTotal);
            mPresenter.getClanIndex(mRows);
            // Closes the refresh indicator as soon as the request is issued; getIndexDataSuccess
            // calls stopRefresh again when the response arrives.
            stopRefresh();
        }
    };
    private OnLoadMoreListener loadMoreListener = () -> {

    };

    @Override
    protected void initListener() {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.get(ClanNavigationActivity.this).routeBy(ClanNavigationActivity.this,
                        "/bbs/allpostsearch");
            }
        });
        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.get().goActivity(ClanNavigationActivity.this, MsgActivity.class);
            }
        });
        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClanNavigationActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A non-empty saved list means the screen was built before, so the list and paging state
        // are restored and no request is made.
        if(mDataViewModel.getSaveList() != null && mDataViewModel.getSaveList().size()>0){
            mList = mDataViewModel.getSaveList();
            mAdapter.setDataList(mList);
            mWrapAdapter.notifyDataSetChanged();
            mEmptyView.resetNormalView();
            mClubClanRefreshLayout.loadMoreComplete(false);
            mClubClanRefreshLayout.setFooterVisibility(false);
            mCity = mDataViewModel.getCity();
            mTotal = mDataViewModel.getTotal();
            mPage = mDataViewModel.getPage();
        }else{
            // Nothing saved: the list is filled when the presenter calls getIndexDataSuccess or
            // getIndexDataError.
            mPresenter.getClanIndex(mRows);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops any running location request before the activity is torn down.
        if (locationUtil != null) {
            locationUtil.stopLocation();

        }
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getIndexDataSuccess(ClanIndexBean clanIndexBean) {
        // Success clears the indicators and empty view, then rebuilds mList from scratch.
        stopRefresh();
        mEmptyView.resetNormalView();
        mList.clear();
        stopLoadMore(false);
        // A null bean leaves mList empty and returns before the adapter or ViewModel are updated.
        if (clanIndexBean == null) {
            return;
        }
        // Entries are appended in a fixed order: 1000, 1001, 1002, 1003, 1004, each skipped when
        // its part of the bean is null except 1002.
        if (clanIndexBean.getKV() != null) {
            HomeIndex dataHomeIndex = new HomeIndex<>();
            dataHomeIndex.setShowType(1000);
            dataHomeIndex.setData(clanIndexBean.getKV());
            mList.add(dataHomeIndex);
        }
        if (clanIndexBean.getForums() != null) {
            HomeIndex dataHomeIndex = new HomeIndex<>();
            dataHomeIndex.setShowType(1001);
            dataHomeIndex.setData(clanIndexBean.getForums());
            mList.add(dataHomeIndex);
        }
        // The nearby entry is always added with a new Nearby at status 1100, so any previous
        // nearby results are dropped on each index load.
        HomeIndex nearbyHomeIndex = new HomeIndex<>();
        nearbyHomeIndex.setShowType(1002);
        ClanIndexBean.Nearby nearby = new ClanIndexBean.Nearby();
        nearby.setNearbyStatus(1100);
        nearbyHomeIndex.setData(nearby);
        mList.add(nearbyHomeIndex);

        if (clanIndexBean.getHotPost() != null) {
            HomeIndex dataHomeIndex = new HomeIndex<>();
            dataHomeIndex.setShowType(1003);
            dataHomeIndex.setData(clanIndexBean.getHotPost());
            mList.add(dataHomeIndex);
        }

        if (clanIndexBean.getSortByArea() != null) {
            HomeIndex dataHomeIndex = new HomeIndex<>();
            dataHomeIndex.setShowType(1004);
            // Unlike the other entries, 1004 carries the whole bean rather than only
            // getSortByArea().
            dataHomeIndex.setData(clanIndexBean);
            mList.add(dataHomeIndex);
        }
        mAdapter.setDataList(mList);
        mWrapAdapter.notifyDataSetChanged();
        // Saved so initData can rebuild the screen without a request.
        mDataViewModel.setSaveList(mAdapter.getDataList());
        mClubClanRefreshLayout.setVisibility(View.VISIBLE);
        mClubClanRefreshLayout.setFooterVisibility(false);
    }

    @Override
    public void getIndexDataError(String error) {
        stopLoadMore(false);
        // Hides the list and shows a load-error view; tapping it calls
        // setOnClickEmptyErrorListener.
        mClubClanRefreshLayout.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(ClanNavigationActivity.this,"", EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void searchNearBySuccess(CleanNearByUserBean cleanNearByUserBeanList) {
        // Kept for the 1103 check in changeNearByAction.
        mTotal = cleanNearByUserBeanList.getTotal();
        mDataViewModel.setTotal(mTotal);

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getShowType() == 1002 &&
                    mList.get(i).getData() instanceof ClanIndexBean.Nearby) {
                ClanIndexBean.Nearby nearby = (ClanIndexBean.Nearby) mList.get(i).getData();
                // Both the previous and current status become 1104, and the result is attached
                // before the nearby row is redrawn.
                nearby.setPreviousStatus(1104);
                nearby.setNearbyStatus(1104);
                nearby.setCleanNearByUserBeanList(cleanNearByUserBeanList);
                mWrapAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void searchNearByError(String error) {
        if (!TextUtils.isEmpty(error)) {
            toastS(error);
        }
        // A failed search resets paging so the next location fix asks for page 1 again.
        mPage = 0;
        mDataViewModel.setPage(mPage);
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getShowType() == 1002 &&
                    mList.get(i).getData() instanceof ClanIndexBean.Nearby) {
                ClanIndexBean.Nearby nearby = (ClanIndexBean.Nearby) mList.get(i).getData();
                nearby.setNearbyStatus(1105);
                mWrapAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void clearLocationSuccess() {
        // Resets paging, blanks the stored location on the logged-in user when user info is
        // present, and returns the nearby row to status 1100.
        mTotal = 0;
        mDataViewModel.setTotal(mTotal);
        mPage = 0;
        mDataViewModel.setPage(mPage);
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
            LoginUtils.getmUserBean().getUserinfo().setLocation("");
        }

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getShowType() == 1002 &&
                    mList.get(i).getData() instanceof ClanIndexBean.Nearby) {
                ClanIndexBean.Nearby nearby = (ClanIndexBean.Nearby) mList.get(i).getData();
                nearby.setNearbyStatus(1100);
                mWrapAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void clearLocationError(String error) {
        if (!TextUtils.isEmpty(error)) {
            toastS(error);
        }
    }

    @Override
    public void locationError(String error) {
        if (!TextUtils.isEmpty(error)) {
            toastS(error);
        }
    }

    @Override
    public void updateLocationSuccess() {
        // Only stores mCity on the logged-in user; the list is not touched.
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
            LoginUtils.getmUserBean().getUserinfo().setLocation(mCity);
        }

    }

    @Override
    public void addFollowsSuccess(String msg, int position) {
        // position indexes the nearby user list inside the Nearby entry, not mList; only the first
        // nearby entry is updated.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getShowType() == 1002 &&
                    mList.get(i).getData() instanceof ClanIndexBean.Nearby) {
                CleanNearByUserBean.Item item = ((ClanIndexBean.Nearby) mList.get(i).getData()).getCleanNearByUserBeanList().getList().get(position);
                item.setHasFollow(true);
                mAdapter.updateNearbyFollows(position);
                break;
            }
        }
    }

    @Override
    public void addFollowsError(String msg) {
        showMsg(msg);
    }

    @Override
    public void cancelFollowSuccess(String msg, int position) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getShowType() == 1002 &&
                    mList.get(i).getData() instanceof ClanIndexBean.Nearby) {
                CleanNearByUserBean.Item item = ((ClanIndexBean.Nearby) mList.get(i).getData()).getCleanNearByUserBeanList().getList().get(position);
                item.setHasFollow(false);
                mAdapter.updateNearbyFollows(position);
                break;
            }
        }
    }

    @Override
    public void cancelFollowError(String msg) {
        showMsg(msg);
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    public void showData(String data) {

    }

    public void setData(List<ClanNavigationBean> clanNavigationBeanList) {

    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType EmptyType) {
        // Retry from the error view: drops the list and saved ViewModel data, shows loading and
        // requests the index again.
        mList.clear();
        mEmptyView.showLoadingView();
        mDataViewModel.clearSaveData();
        mPresenter.getClanIndex(mRows);
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Null until the presenter exists; otherwise page-view analytics data for this screen.
        if (mPresenter == null) {
            return null;
        }
        return AnalyticsData
                .createByPageView(this, "盖乐世社区:APP:首页:星部落导航", null)
                .setPageTypeByStarClub()
                ;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeNearByAction(int type, ClanIndexBean.Nearby nearbyBean) {
        // Codes 1100, 1101, 1102, 1105 and 1107 just set that status and redraw the nearby row;
        // 1103 and 1106 do more.
        switch (type) {
            case 1100:
                nearbyBean.setNearbyStatus(1100);
                mWrapAdapter.notifyItemChanged(getNearbyPosition());
                break;
            case 1101:
                nearbyBean.setNearbyStatus(1101);
                mWrapAdapter.notifyItemChanged(getNearbyPosition());
                break;
            case 1102:
                nearbyBean.setNearbyStatus(1102);
                mWrapAdapter.notifyItemChanged(getNearbyPosition());
                break;
            case 1103:
                // With mRows at 10, a total of 1 to 9 fits on one page, so no new location is
                // taken: e.g. mTotal 7 shows 1103, then 1104 one second later. A total of 0 or 10
                // and above starts location, whose fix arrives in getLocationSuccess.
                if (mTotal > 0 && mTotal < 10) {
                    nearbyBean.setNearbyStatus(1103);
                    mWrapAdapter.notifyItemChanged(getNearbyPosition());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nearbyBean.setNearbyStatus(1104);
                            mWrapAdapter.notifyItemChanged(getNearbyPosition());
                        }
                    }, 1000);
                } else {
                    nearbyBean.setNearbyStatus(1103);
                    mWrapAdapter.notifyItemChanged(getNearbyPosition());
                    locationUtil.startLocation(this);
                }

                break;
            case 1105:
                nearbyBean.setNearbyStatus(1105);
                mWrapAdapter.notifyItemChanged(getNearbyPosition());
                break;
            case 1107:
                nearbyBean.setNearbyStatus(1107);
                mWrapAdapter.notifyItemChanged(getNearbyPosition());
                break;
            case 1106:
                // Status is not changed here; the presenter answers through clearLocationSuccess
                // or clearLocationError.
                mPresenter.clearLocation();
                break;
        }
    }

    /**
     * First mList index holding the nearby entry. The fallback 2 is where that entry sits when
     * both the 1000 and 1001 entries precede it.
     */
    private int getNearbyPosition() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getShowType() == 1002 &&
                    mList.get(i).getData() instanceof ClanIndexBean.Nearby) {
                return i;
            }
        }
        return 2;
    }

    @Override
    public void jumpFriendCommunityAction(int id, int position) {
        // Opens FriendCommunityActivity with the id under the key "id".
        Intent intent = new Intent(this, FriendCommunityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void follows(int id, int position) {
        mPresenter.addFollows(id, position);
    }

    @Override
    public void cancelFollows(int authorId, int position) {
        // Asks for confirmation first; only the confirm button sends the cancel request.
        ClubDialog dialog = new ClubDialog(this, 0);
        dialog.setConfirmAndCancelListener(new ClubDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                mPresenter.cancelFollows(authorId, position);
            }

            @Override
            public void doAterCencel() {

            }
        });
        dialog.setTitle(getResources().getString(R.string.club_community_unfollow));
        dialog.show();
    }

    @Override
    public void getLocationSuccess(String city, String cn_address) {
        // Location is stopped after the first fix, so each 1103 action yields one fix, one
        // location update and one search.
        mCity = city;
        mDataViewModel.setCity(city);
        locationUtil.stopLocation();
        mPresenter.updateLocation(mCity, cn_address);

        // 附近的人条数不足时从第一页重新加载
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getShowType() == 1002 &&
                    mList.get(i).getData() instanceof ClanIndexBean.Nearby) {
                ClanIndexBean.Nearby nearby = (ClanIndexBean.Nearby) mList.get(i).getData();
                if (nearby.getCleanNearByUserBeanList() != null &&
                        nearby.getCleanNearByUserBeanList().getList() != null &&
                        nearby.getCleanNearByUserBeanList().getList().size() < 9) {
                    // Trace: mPage 3 with 5 nearby users resets to 0 and requests page 1; mPage 1
                    // with 5 users stays and requests page 2; with 9 or more users, or no list
                    // yet, mPage only increments, e.g. 0 to 1.
                    if (mPage != 1) {
                        mPage = 0;
                    }
                }
            }
        }
        // The page is stored in the ViewModel before the request is sent.
        mDataViewModel.setPage(++mPage);
        mPresenter.searchNearBy(mCity, mPage, mRows);

    }

    @Override
    public void cancelLocation() {
        // Location was cancelled, so the nearby row goes back to status 1100.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getShowType() == 1002 &&
                    mList.get(i).getData() instanceof ClanIndexBean.Nearby) {
                ClanIndexBean.Nearby nearby = (ClanIndexBean.Nearby) mList.get(i).getData();
                nearby.setNearbyStatus(1100);
                mWrapAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void initRecyclerViewScrollPositionAndTop() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Refreshes mLastPosition only while a layout manager is attached.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                View topView = mMyStaggerGrildLayoutManager.getChildAt(0);
                if (topView == null) {
                    return;
                }
                // The first term is always zero, so offset is minus the first attached child's
                // top; it is 0 only when that child's top edge is flush with the list top.
                int offset = topView.getHeight() * 0 - topView.getTop();
                if (offset == 0) {
                    // Back at the top: a fully opaque visible button is hidden and its pending
                    // fade is cancelled.
                    if (_mGoToTop.getVisibility() == View.VISIBLE && _mGoToTop.getAlpha() == 1) {
                        _mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    // Away from the top: shows the button and restarts the timer, so it hides 2500
                    // ms after the last scroll state change.
                    if (_mGoToTop.getVisibility() == View.GONE) {
                        _mGoToTop.setVisibility(View.VISIBLE);
                    }
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        initGoToTop();
    }

    private boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    private void initGoToTop() {
        // Top按钮的渐隐动画
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _mGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 这是停止滑动后Top按钮的渐隐动画
        mRunnableFadeOut = () -> {
            // The delayed hide can fire after finish(), so views are left alone once the activity
            // is finishing or destroyed.
            if (!isActivityFinished()) {
                _mGoToTop.setVisibility(View.GONE);
            }
        };

        // 点击返回顶部监听
        _mGoToTop.setOnClickListener(view -> {
            // Past position 30 the layout manager is switched to its fast speed, otherwise to
            // slow, before jumping to position 0.
            if (mLastPosition > 30) {
                mMyStaggerGrildLayoutManager.setSpeedFast();
            } else {
                mMyStaggerGrildLayoutManager.setSpeedSlow();
            }

            mRecyclerView.scrollToPosition(0);
            _mGoToTop.setVisibility(View.GONE);
        });
    }

    private void getPositionAndOffset() {
        // Re-reads the manager from the RecyclerView; the cast requires it to still be a
        // MyStaggerGrildLayoutManager.
        mMyStaggerGrildLayoutManager =
                (MyStaggerGrildLayoutManager) mRecyclerView.getLayoutManager();

        View view = mMyStaggerGrildLayoutManager.getChildAt(0);

        if (view != null) {
            // With no attached child, mLastPosition keeps its previous value.
            mLastPosition = mMyStaggerGrildLayoutManager.getPosition(view);
        }
    }

}
