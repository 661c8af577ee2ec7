/*
 * Drives the campus clan list screen, whose rows, sidebar letters and clan count come from the
 * presenter through data binding. initView wires the header buttons and the empty view, sets the
 * presenter as the sidebar's listener and installs the layout manager. initData then shows loading
 * and starts the fetch, and the presenter answers through setSideBarData, hideLoading or the error
 * call. A clan tap arrives as a ClanAllListBean message on the Messenger and opens
 * ClanSchoolActivity with its domain. While the list is off its top, a go-to-top button shows and
 * fades out after scrolling pauses.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanAllListBean;
import com.samsung.android.voc.club.common.base.binding.BaseBindingFragment;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.databinding.ClubFragmentClanSchoollistBinding;
import com.samsung.android.voc.club.ui.clan.ClanSchoolActivity;
import com.samsung.android.voc.club.ui.clan.ClanStaggerLinearLayoutManager;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.common.util.Log;

import java.util.List;

/**
 * @desc: 校园星
 */
public class ClanSchoolListFragment extends BaseBindingFragment<ClubFragmentClanSchoollistBinding, ClanSchoolListFragmentPresenter> implements ClanSchoolListFragmentContact.IView, OnEmptyClickListener {
    /**
     * Draws the loading and error states over mRlloading, and forwards error-view clicks back to
     * this fragment.
     */
    private EmptyView mEmptyView;
    private RelativeLayout mRlloading;
    /**
     * Its scroll speed is switched before each smooth scroll, fast for letter jumps and far
     * returns to the top.
     */
    ClanStaggerLinearLayoutManager mMyStaggerLinearLayoutManager;
    Handler mHandler = new Handler();
    private Animation mFadeOutAnim;
    /**
     * Built in initGotoTop and posted on mHandler by onScrollStateChanged; onDestroy cancels it.
     */
    Runnable mRunnableFadeOut;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_clan_schoollist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected ClanSchoolListFragmentPresenter getPresenter() {
        return new ClanSchoolListFragmentPresenter(getContext());
    }

    @Override
    public void initView(View view) {
        binding.includeHead.tvHeadTitle.setText("校园星部落");
        binding.includeHead.ivHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        binding.includeHead.ivHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.get().goActivity(getActivity(), NewSearchActivity.class);
            }
        });
        // Sidebar touches go to the presenter first, which turns the letter index into a list
        // position and calls onTouchingLetterChanged here.
        binding.clubClanSidebar.setOnTouchingLetterChangedListener(mPresenter);
        mRlloading = view.findViewById(R.id.rl_club_school_fragment);
        mEmptyView = new EmptyView(getActivity(), mRlloading);
        //防抢焦点
        view.requestFocus();
        // Must run before any scroll callback, since onTouchingLetterChanged, gotoTop and
        // onScrollStateChanged all use mMyStaggerLinearLayoutManager.
        initGotoTop();
    }

    @Override
    public void registerRxBus() {
        // The token, context hash plus 2, is the same value the presenter hands to each item view
        // model, so a ClanAllListBean posted under it lands in gotoSchoolPage.
        Messenger.getDefault().register(this, getContext().hashCode() + 2, ClanAllListBean.class,
                new BindingConsumer<ClanAllListBean>() {
                    @Override
                    public void call(ClanAllListBean clanAllListBean) {
                        gotoSchoolPage(clanAllListBean);
                    }
                });
    }

    @Override
    public void removeRxBus() {
        Messenger.getDefault().unregister(this);
    }


    private void gotoSchoolPage(ClanAllListBean clanAllListBean) {
        Intent intent = new Intent(getContext(), ClanSchoolActivity.class);
        intent.putExtra("domain", clanAllListBean.getDomain());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Drops a pending fade so it cannot start an animation on this fragment's views after it
        // is destroyed.
        mHandler.removeCallbacks(mRunnableFadeOut);
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The loading view stays until the presenter's onSuccess or onError calls hideLoading.
        showLoading();
        mPresenter.getAllClanLists();
    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    @Override
    public void showMsg(String s) {

    }

    @Override
    public void onTouchingLetterChanged(int position) {
        // The position has already been mapped by the presenter, so it is a list index, not a
        // sidebar index.
        mMyStaggerLinearLayoutManager.setSpeedFast();
        binding.clubClanListview.smoothScrollToPosition(position);
    }

    @Override
    public void setSideBarData(List<String> mList) {
        binding.clubClanSidebar.setCustomIndexs(mList);
    }

    @Override
    public void getEvaluationOrDiscussionDataError(String msg){
        // Passing this as the listener routes a tap on the error view to
        // setOnClickEmptyErrorListener.
        mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type){
        // Retries the fetch without showing the loading view again.
        mPresenter.getAllClanLists();
    }

    private void initGotoTop() {
        mMyStaggerLinearLayoutManager = new ClanStaggerLinearLayoutManager(getContext());
        binding.clubClanListview.setLayoutManager(mMyStaggerLinearLayoutManager);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once faded, the button stays gone until onScrollStateChanged sets it visible
                // again.
                binding.clanGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Fades the button out, and does nothing once the activity is gone or before the
        // animation is set.
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                if (isActivityFinished() || mFadeOutAnim == null) {
                    return;
                }
                binding.clanGoToTop.startAnimation(mFadeOutAnim);
            }
        };
    }

    @Override
    public void gotoTop() {
        int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) binding.clubClanListview.
                getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // If item 35 is the first fully visible row, the return uses the fast speed; from item 8
        // it uses the slow one.
        if (firstCompletelyVisibleItemPosition > 20) {
            mMyStaggerLinearLayoutManager.setSpeedFast();
        } else {
            mMyStaggerLinearLayoutManager.setSpeedSlow();
        }
        binding.clubClanListview.smoothScrollToPosition(0);
        // The button is hidden at once instead of waiting for the fade.
        binding.clanGoToTop.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(int status) {
        // Offset is the first attached child's adapter position times its height plus its distance
        // above the top edge, e.g. row 0 with top -120 gives 120; 0 means the list is at its top.
        View firstVisibleChildView = mMyStaggerLinearLayoutManager.getChildAt(0);
        // With no attached child, as with an empty list, there is no offset to measure.
        if (firstVisibleChildView == null) {
            return;
        }
        int itemHeight = firstVisibleChildView.getHeight();
        int itemPosition = mMyStaggerLinearLayoutManager.getPosition(firstVisibleChildView);
        int offset = (itemPosition + 0) * itemHeight - firstVisibleChildView.getTop();
        if (offset == 0) {
            // Only a visible, fully opaque button is hidden here.
            if (binding.clanGoToTop.getVisibility() == View.VISIBLE
                    && binding.clanGoToTop.getAlpha() == 1) {
                binding.clanGoToTop.setVisibility(View.GONE);
            }
        } else {
            if (binding.clanGoToTop.getVisibility() == View.GONE) {
                binding.clanGoToTop.setVisibility(View.VISIBLE);
                binding.clanGoToTop.setVisibility(View.VISIBLE);
            }
            // Removing and re-posting restarts the timer, so the fade begins 2500 ms after the
            // last scroll-state change away from the top.
            mHandler.removeCallbacks(mRunnableFadeOut);
            mHandler.postDelayed(mRunnableFadeOut, 2500);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.error("onSaveInstanceState-=----->");
        // onViewCreated checks this flag to choose the restore path.
        outState.putBoolean("onSaveInstanceState", true);
        mPresenter.saveData(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // When the flag is set, the presenter rebuilds the list from its parcelled beans and this
        // method returns early.
        if (savedInstanceState != null && savedInstanceState.getBoolean("onSaveInstanceState", false)) {
            mPresenter.restoreData(savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }
    public boolean isActivityFinished() {
        // Guards the delayed fade runnable, which can fire after the activity has started
        // finishing.
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

}
