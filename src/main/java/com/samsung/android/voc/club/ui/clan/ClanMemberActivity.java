/*
 * Shows a clan's member list in a pull-to-refresh RecyclerView whose data and layout manager come
 * from a ClanMemberActivityPresenter obtained through ViewModelProviders. initView subscribes to
 * the presenter's uc observable flags, so request, refresh, load-more and last-page events end the
 * refresh indicator, toggle the load-more flag and switch the EmptyView between loading, error and
 * normal states. A floating go-to-top button appears while the list is scrolled away from the top.
 * It fades out 2.5 s after the last scroll event through a Handler runnable, and tapping it
 * smooth-scrolls the list back to position 0.
 */
package com.samsung.android.voc.club.ui.clan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanMemberBean;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityClanMemberBinding;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.common.log.SCareLog;

public class ClanMemberActivity extends BaseBindingActivity<ClubActivityClanMemberBinding, ClanMemberActivityPresenter> implements ClanMemberActivityContact.IView, OnEmptyClickListener {
    private static final String TAG = "ClanMemberActivity";
    /**
     * Set to false when the presenter reports the last page, and set back to true by the next
     * successful refresh.
     */
    private boolean mIsEnableLoadMore = true;
    private EmptyView mEmptyView;
    private ClanStaggerGridLayoutManager mMyStaggerLinearLayoutManager;
    public static final String KEY_CLAN_MEMBER_CLAN_ID = "clanId";
    public static final String KEY_CLAN_MEMBER_CLAN_TITLE = "title";
    private String title = "";
    /**
     * Created while the activity is constructed on the main thread, so the fade-out runnable
     * posted here runs on the UI thread.
     */
    Handler mHandler = new Handler();
    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    /**
     * Built in initGotoTop and reposted on each scroll event that leaves the list away from the
     * top.
     */
    Runnable mRunnableFadeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the caller did not supply the title extra, so title can
        // be null.
        title = getIntent().getStringExtra(KEY_CLAN_MEMBER_CLAN_TITLE);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.club_activity_clan_member;
    }

    @Override
    protected void initView() {
        // Removing the window background leaves only the layout's own background to be drawn.
        getWindow().setBackgroundDrawable(null);

        binding.includeHead.tvHeadTitle.setText("部落成员");

        // Each callback below fires when its flag's value changes, so apart from onNetError the
        // callbacks react to the change itself rather than to the new value.
        ClanMemberActivityPresenter.UIChangeObservable uc = mPresenter.uc;
        uc.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The layout is refreshed first, and then onNetError decides whether the EmptyView
                // shows the error page or returns to normal content.
                refreshLayout();
                if (uc.onNetError.get()) {
                    showNetError(null);
                } else {
                    hideLoading();
                }

            }
        });
        uc.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
                // Re-enables load-more after an earlier last-page signal, because a refresh starts
                // paging over.
                if (!mIsEnableLoadMore) {
                    mIsEnableLoadMore = true;
                }
            }
        });
        uc.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Load-more shares the pull-to-refresh widget, so finishing it also stops that
                // widget's indicator.
                binding.clubPtrRefresh.refreshComplete();
            }
        });
        uc.isLastPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mIsEnableLoadMore = false;
            }
        });

        // The EmptyView overlays the rlClubActivityClan container and must exist before
        // showLoading, hideLoading or showNetError is called.
        mEmptyView = new EmptyView(this, binding.rlClubActivityClan);
        // Needs mPresenter to be set already, because it takes the layout manager from the
        // presenter.
        initGotoTop();
    }

    @Override
    protected void initListener() {
        binding.includeHead.ivHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        binding.includeHead.ivHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               IntentUtils.get().goActivity(ClanMemberActivity.this, NewSearchActivity.class);
            }
        });
    }

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();

    }


    @Override
    public void initData() {

    }

    @Override
    protected ClanMemberActivityPresenter getPresenter() {
        // Activity-scoped ViewModel, so the same presenter instance is kept across configuration
        // changes.
        mPresenter = ViewModelProviders.of(this).get(ClanMemberActivityPresenter.class);
        return mPresenter;
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showNetError(String msg) {
        // When called from the request callback, msg is null.
        mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    @Override
    public void onItemClick(ClanMemberBean bean) {
        if (bean != null) {
            // Null beans are ignored; otherwise the member's community page is opened by user id.
            RouterManager.get(this).gotoOtherCommunity(ClanMemberActivity.this, bean.getUserId());
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retries the member request from page 0, whichever empty type was clicked.
        mPresenter.getClanMembers(0);
    }

    private void initGotoTop() {
        // Keeps the presenter's layout manager in a field so that gotoTop can change its scroll
        // speed and onScrollStateChanged can read child positions.
        binding.recyclerview.setLayoutManager(mMyStaggerLinearLayoutManager = mPresenter.layoutManager.get());

        mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The button becomes GONE only when the fade ends, so it stays visible while
                // fading.
                binding.clanGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The delayed post can outlive the activity, so it skips the animation once the
                // activity is finishing or destroyed.
                if (!isActivityFinished() && mFadeOutAnim != null) {
                    binding.clanGoToTop.startAnimation(mFadeOutAnim);
                }
            }
        };
    }

    /**
     * 当前的activity 状态     当前activity已经结束或者容易引起异常的状态时，返回true
     */
    public boolean isActivityFinished() {
        return this.isFinishing() || isDestroyed();
    }


    @Override
    public void gotoTop() {
        // The first fully visible position picks the speed. For example, position 35 (over 20)
        // uses the fast speed and position 10 uses the slow one, so long jumps back to the top do
        // not take too long.
        int firstVisibleItem = ((GridLayoutManager) binding.recyclerview.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItem > 20) {
            mMyStaggerLinearLayoutManager.setSpeedFast();
        } else {
            mMyStaggerLinearLayoutManager.setSpeedSlow();
        }
        binding.recyclerview.smoothScrollToPosition(0);
        // Hidden at once rather than faded, since the list is already heading to the top.
        binding.clanGoToTop.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(int pixelY) {
        // Null until initGotoTop has set the layout manager.
        if (mMyStaggerLinearLayoutManager == null) {
            return;
        }
        View firstView;
        int radio = 0;
        firstView = mMyStaggerLinearLayoutManager.getChildAt(0);
        // An empty list has no first child to measure, so the button state is left unchanged.
        if (firstView == null) return;
        radio = mMyStaggerLinearLayoutManager.getPosition(firstView);
        // radio is the adapter position of the first child, so for item 0 this is just -getTop().
        // Example: first child top at -40 px gives 40, which shows the button; a top of 0 gives 0,
        // which hides it.
        int childViewHeight = radio * firstView.getHeight() - firstView.getTop();


        if (childViewHeight == 0) { //第一个子视图顶部与列表顶部对齐时隐藏返回顶部按钮
            // Hides the button only when it is visible with alpha 1.
            if (binding.clanGoToTop.getVisibility() == View.VISIBLE && binding.clanGoToTop.getAlpha() == 1) {
                binding.clanGoToTop.setVisibility(View.GONE);
            }
            SCareLog.i(TAG, "childViewHeight---->");
        } else {//否则显示返回顶部按钮
            if (binding.clanGoToTop.getVisibility() == View.GONE) {
                binding.clanGoToTop.setVisibility(View.VISIBLE);
            }
            SCareLog.i(TAG, "flag---->");

            //最后一次滑动停止2.5s后隐藏
            mHandler.removeCallbacks(mRunnableFadeOut);
            // The removeCallbacks call above cancels any pending fade, so at most one fade-out
            // runnable is queued and the countdown restarts from the latest event.
            mHandler.postDelayed(mRunnableFadeOut, 2500);
        }
    }
}
