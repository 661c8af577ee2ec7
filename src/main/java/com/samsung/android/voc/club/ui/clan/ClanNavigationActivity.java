/*
 * Shows the clan navigation screen: a pull-to-refresh RecyclerView in a two-column staggered grid,
 * whose adapter is wrapped in a HeaderAndFooterWrapper. Data loads through the presenter on start,
 * on pull-down and on tapping the error view. The presenter then calls setData with the list, or
 * showData with an error reason. The header's right icon routes to a post-search path, and
 * load-more is turned off.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;

import java.util.List;

/**
 * des:星部落导航
 */
public class ClanNavigationActivity extends BaseMvpActivity<ClanNavigationActivityPresenter> implements OnEmptyClickListener, ClanNavigationActivityContract.IView {

    private EmptyView mEmptyView;
    private PtrClassicFrameLayout mClubClanRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvHeadTitle;
    private ImageView mIvHeadRight;
    private RelativeLayout mRelativeLayout;
    private ClanNavigationAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapAdapter;
    private MyStaggerGrildLayoutManager mMyStaggerGrildLayoutManager;


    /**
     * Creates the presenter and registers it with the base class before returning it; mPresenter
     * is also set here, and the later load calls use it.
     */
    @Override
    protected ClanNavigationActivityPresenter getPresenter() {
        mPresenter = new ClanNavigationActivityPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvHeadTitle.setText(getResources().getString(R.string.club_clan_navigation_title));
        mIvHeadRight = (ImageView) findViewById(R.id.iv_head_right);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl_club_activity_clan);
        mEmptyView = new EmptyView(this, mRelativeLayout);
        mClubClanRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.club_clan_refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new ClanNavigationAdapter(this);
        // Two vertical columns; the adapter's rows set full span, so each row still covers both
        // columns.
        mMyStaggerGrildLayoutManager = new MyStaggerGrildLayoutManager(this, 2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mMyStaggerGrildLayoutManager);
        // The RecyclerView is bound to the wrapper, not to mAdapter, which is why data changes
        // below notify mWrapAdapter.
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);
        mClubClanRefreshLayout.setLoadMoreEnable(false);
        mClubClanRefreshLayout.setPtrHandler(ptrHandler);
        mClubClanRefreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    public void stopLoadMore(boolean enable) {
        mClubClanRefreshLayout.loadMoreComplete(enable);
    }

    public void stopRefresh() {
        mClubClanRefreshLayout.refreshComplete();
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {

        }
    };

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // canScrollVertically(-1) is true while the list can still move up, so a refresh may
            // start only when the list is at its top.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            mPresenter.getNavigation();
            // Closes the refresh header as soon as getNavigation returns; nothing in the
            // presenter's callbacks calls stopRefresh.
            stopRefresh();
        }
    };

    @Override
    protected void initListener() {
            mIvHeadRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterManager.get(ClanNavigationActivity.this)
                            .routeBy(ClanNavigationActivity.this, "/bbs/allpostsearch");
                }
            });
    }

    @Override
    protected void initData() {
        // First load; the same call serves pull-to-refresh and the error-view retry.
        mPresenter.getNavigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_clan_navigation;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void hideLoading() {
        // Clears any error view left by showData and restores the list; the presenter calls this
        // before setData on success.
        mEmptyView.resetNormalView();
    }

    @Override
    public void showData(String data) {
        // data is the error reason from the presenter, shown in a load-error empty view with this
        // activity passed as its click listener.
        mEmptyView.setEmptyView(this, data, EmptyType.LOAD_ERROR);
    }

    @Override
    public void setData(List<ClanNavigationBean> data) {
        // setDataList splits the list and refreshes mAdapter; the wrapper, which the RecyclerView
        // is bound to, is notified as well.
        mAdapter.setDataList(data);
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Retry from the error view: reloads whatever the empty type is.
        mPresenter.getNavigation();
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // No analytics until the presenter exists.
        if (mPresenter == null) {
            return null;
        }
        // Page-view event with a fixed page name, then setPageTypeByStarClub is applied.
        return AnalyticsData.createByPageView(this,
                "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u9996\u9875:\u661f\u90e8\u843d\u5bfc\u822a", null)
                .setPageTypeByStarClub();
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rebinds every row, so each nested grid gets a new layout manager and adapter under the
        // new configuration.
        mWrapAdapter.notifyDataSetChanged();
    }

}
