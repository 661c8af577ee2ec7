/*
 * Shows every city clan in one list grouped by the first letter of its domain, with a letter
 * sidebar, a loading and error overlay, and a button that scrolls back to the top. The presenter
 * fetches the data and drives this view through the contract callbacks. The sidebar sends touches
 * to the presenter, which turns them into list rows and calls onTouchingLetterChanged back here.
 * ClanAllListBean messages on the Messenger bus, registered under the context's hash code plus
 * one, open ClanCityActivity for that clan. On a marked saved-state restore, the presenter
 * rebuilds the list from the clans it wrote into the bundle.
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
import com.samsung.android.voc.club.databinding.ClubFragmentClanCitylistBinding;
import com.samsung.android.voc.club.ui.clan.ClanCityActivity;
import com.samsung.android.voc.club.ui.clan.ClanStaggerLinearLayoutManager;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.common.util.Log;

import java.util.List;

public class ClanCityListFragment extends BaseBindingFragment<ClubFragmentClanCitylistBinding, ClanCityListFragmentPresenter> implements ClanCityListFragmentContact.IView, OnEmptyClickListener {

    private RelativeLayout mRlLoading;
    private EmptyView mEmptyView;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_clan_citylist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected ClanCityListFragmentPresenter getPresenter() {
        return new ClanCityListFragmentPresenter(getContext());
    }

    @Override
    public void initView(View view) {
        // The header back arrow closes the whole host activity, not just this fragment.
        binding.includeHead.ivHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.includeHead.tvHeadTitle.setText("同城星部落");
        // Sidebar index changes go to the presenter first, which turns the index into a list row
        // and calls onTouchingLetterChanged on this fragment.
        binding.clubClanSidebar.setOnTouchingLetterChangedListener(mPresenter);
        mRlLoading = binding.rlClubCityFragment;
        // showLoading, hideLoading and the error callback all use mEmptyView, so they need
        // initView to have run first.
        mEmptyView = new EmptyView(getActivity(), mRlLoading);
        view.requestFocus();
        binding.includeHead.ivHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.get().goActivity(getActivity(), NewSearchActivity.class);
            }
        });
        // Installs the layout manager that the scroll and sidebar paths use, and creates
        // mRunnableFadeOut.
        initGotoTop();
    }

    @Override
    public void getEvaluationOrDiscussionDataError(String msg) {
        // Passing this as the listener means a tap on the error view lands in
        // setOnClickEmptyErrorListener, which requests the list again.
        mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    @Override
    public void registerRxBus() {
        // The tag is the context hash code plus one, the same value the presenter keeps as token,
        // because both are built from getContext().
        Messenger.getDefault().register(this, getContext().hashCode() + 1, ClanAllListBean.class,
                new BindingConsumer<ClanAllListBean>() {
                    @Override
                    public void call(ClanAllListBean bean) {
                        gotoCityPage(bean);
                    }
                }
        );
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Every empty-view tap refetches, whatever the emptyType.
        mPresenter.getAllClanLists();
    }

    @Override
    public void removeRxBus() {
        Messenger.getDefault().unregister(this);
    }

    private void gotoCityPage(ClanAllListBean bean) {
        Intent mIntent = new Intent(getContext(), ClanCityActivity.class);
        // The clan's domain is the only extra handed to the city page.
        mIntent.putExtra("domain", bean.getDomain());
        startActivity(mIntent);
    }

    /**
     * Runs the delayed hide of the go-to-top button. With no looper argument it uses the looper of
     * the thread that builds the fragment.
     */
    Handler mHandler = new Handler();

    @Override
    public void onDestroy() {
        // Cancels a pending hide so the runnable cannot touch the binding after the fragment is
        // gone.
        mHandler.removeCallbacks(mRunnableFadeOut);
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The overlay stays up until the presenter calls hideLoading, which it does on both
        // success and error.
        showLoading();
        mPresenter.getAllClanLists();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }


    @Override
    public void onTouchingLetterChanged(int position) {
        // Sidebar jumps always use the fast speed, however far away the target row is.
        clanStaggerLinearLayoutManager.setSpeedFast();
        binding.clubClanListview.smoothScrollToPosition(position);

    }

    @Override
    public void setSideBarData(List<String> stringList) {
        binding.clubClanSidebar.setCustomIndexs(stringList);
    }

    @Override
    public void showLoading(String msg) {
        // Unlike showLoading(), this overload only shows a short toast with the message.
        toastS(msg);
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    /**
     * 初始化返回顶部
     */
    private void initGotoTop() {
        // The field is assigned inside the call. gotoTop, onTouchingLetterChanged and
        // onScrollStateChanged all depend on this instance.
        binding.clubClanListview.setLayoutManager(clanStaggerLinearLayoutManager = new ClanStaggerLinearLayoutManager(getContext()));
        mClanFadeoutanim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mClanFadeoutanim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.clanGoToTops.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // Skipped when the host activity is detached, finishing or destroyed.
                if (!isActivityFinished() && mClanFadeoutanim != null)
                    binding.clanGoToTops.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void gotoTop() {
        //置顶速度修改
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.clubClanListview.getLayoutManager();
        int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // With row 35 first fully visible the scroll is fast. With row 12, or -1 when no row is
        // fully visible, it is slow.
        if (firstVisibleItem > 20) {
            clanStaggerLinearLayoutManager.setSpeedFast();
        } else {
            clanStaggerLinearLayoutManager.setSpeedSlow();
        }
        binding.clubClanListview.smoothScrollToPosition(0);
        binding.clanGoToTops.setVisibility(View.GONE);
    }

    ClanStaggerLinearLayoutManager clanStaggerLinearLayoutManager;

    View topListItemView;
    /**
     * Hides the go-to-top button. It is created in initGotoTop, posted from onScrollStateChanged
     * and cancelled in onDestroy.
     */
    Runnable mRunnableFadeOut;

    @Override
    public void onScrollStateChanged(int position) {
        // The first child seen on the first callback is remembered as the top row. When the row at
        // adapter position 0 is the first child, the list counts as back at the top. With no child
        // yet, nothing changes.
        View topChildView = clanStaggerLinearLayoutManager.getChildAt(0);
        if (topListItemView == null) {
            topListItemView = topChildView;
        }
        if (topChildView == null) {
            return;
        }
        // getPosition gives the adapter position, so 0 means the presenter's top row is the first
        // child on screen.
        boolean isFirstTop = clanStaggerLinearLayoutManager.getPosition(topChildView) == 0;
        if (isFirstTop) {
            // Only a visible, fully opaque button is hidden here. A button with alpha below one is
            // left as it is.
            if (binding.clanGoToTops.getVisibility() == View.VISIBLE
                    && binding.clanGoToTops.getAlpha() == 1) {
                binding.clanGoToTops.setVisibility(View.GONE);
            }
        } else {
            if (binding.clanGoToTops.getVisibility() == View.GONE) {
                binding.clanGoToTops.setVisibility(View.VISIBLE);
                binding.clanGoToTops.setVisibility(View.VISIBLE);
            }
            // Each callback away from the top restarts the 2500 ms timer. Callbacks at 0 ms and
            // 1000 ms therefore hide the button at 3500 ms.
            mHandler.removeCallbacks(mRunnableFadeOut);
            mHandler.postDelayed(mRunnableFadeOut, 2500);
        }

    }

    private Animation mClanFadeoutanim;

    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        }
        return getActivity().isFinishing() || getActivity().isDestroyed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.error("onSaveInstanceState-=----->");
        // Marks the bundle so onViewCreated can tell this restore from a fresh start.
        outState.putBoolean("onSaveInstanceState",true);
        // The presenter writes the raw clan list and the error flag into the same bundle.
        mPresenter.saveData(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // On restore the presenter rebuilds the rows from the saved clans and shows the error
            // view again if the last fetch had failed. The early return also skips
            // super.onViewCreated.
            if(savedInstanceState.getBoolean("onSaveInstanceState",false)){
                mPresenter.restoreData(savedInstanceState);
                return;
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
