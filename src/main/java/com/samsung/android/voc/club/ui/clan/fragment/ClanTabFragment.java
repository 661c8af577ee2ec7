/*
 * Shows a clan's post list in a one-column staggered grid. The list is driven by a
 * ClanTabFragmentPresenter, which it gets as a ViewModel. initView connects the presenter's
 * UIChangeObservable flags to the empty view and to pull-to-refresh, sets up the layout manager
 * and the back-to-top fade, and registers a local broadcast receiver that passes like and
 * collection changes to the presenter. The presenter reports back through the IView methods to
 * show loading, errors, toasts and counters. Counters reach the host through DataInteraction only
 * while this tab is visible to the user. The host activity is cast to ClanCityActivity to reach
 * its floating button and back-to-top view, so any other host throws a ClassCastException on those
 * paths.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListForumBean;
import com.samsung.android.voc.club.bean.clan.ClanListItemBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubFragmentClanCityTabBinding;
import com.samsung.android.voc.club.ui.clan.ClanCityActivity;
import com.samsung.android.voc.club.ui.clan.DataInteraction;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.util.ToastUtil;

public class ClanTabFragment extends BaseBindingTabFragment<ClubFragmentClanCityTabBinding, ClanTabFragmentPresenter> implements ClanTabFragmentContact.IView, OnEmptyClickListener {

    public static final String CLAN_CITY_POSITION ="clan_city_position";
    public static final String CLAN_CITY_ONE_CLUB ="clan_city_one_club";
    public static final String CLAN_CITY_TAB_FRAGMENT_DOMAIN ="domain";
    public static final String CLAN_CITY_TAB_FRAGMENT_TOPIC ="topic";
    public static final String CLAN_TITLE_TAB_TBG ="tab_tag";

    private EmptyView mEmptyView;
    private RelativeLayout mRlLoading;
    private MyStaggerGrildLayoutManager mMyStaggerGridLayoutManager;
    private SingleBtnDialog mCancelCollectedDialog;
    /**
     * Token under which registerRxBus receives Integer vertical offsets and hands them to the
     * presenter.
     */
    public static final String MESSENGER_CLAN_LIST_EVENT_API_OFFSET = "messenger_clan_list_event_api_offset";
    /**
     * Handles the two actions added in registerReceiver. The post id arrives as a String extra and
     * is parsed to an int for the presenter. A missing boolean extra counts as false.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action must be filtered out here, because a switch on a null String throws
            // NullPointerException.
            if (null == intent || null == intent.getAction()) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "key_praise_update_action":
                    String praisedPostId = intent.getStringExtra("key_post_id");
                    boolean isPraised = intent.getBooleanExtra("key_is_praised", false);
                    // Guards against a broadcast that arrives before getPresenter has assigned
                    // mPresenter.
                    if (mPresenter != null) {
                        mPresenter.updatePostLikeStatusById(Integer.parseInt(praisedPostId), isPraised);
                    }
                    break;
                case "key_collection_update_action":
                    String collectedPostId = intent.getStringExtra("key_post_id");
                    boolean isCollected = intent.getBooleanExtra("key_is_collected", false);
                    if (mPresenter != null) {
                        mPresenter.updatePostCollectionStatusById(Integer.parseInt(collectedPostId), isCollected);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registers with the activity's LocalBroadcastManager, so only in-process broadcasts arrive.
     * onDestroy unregisters from the same manager. With no activity attached, nothing is
     * registered.
     */
    private void registerReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("key_praise_update_action");
        mIntentFilter.addAction("key_collection_update_action");
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, mIntentFilter);
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_clan_city_tab;
    }

    @Override
    protected ClanTabFragmentPresenter getPresenter() {
        // ViewModelProviders.of(this) scopes the presenter to this fragment, so each tab fragment
        // gets its own instance. It is also stored in mPresenter because the other methods read
        // the field.
        mPresenter = ViewModelProviders.of(this).get(ClanTabFragmentPresenter.class);
        return mPresenter;
    }

    @Override
    public void initView(View view) {
        // Each callback below runs on a change notification from its flag. The flag's value at
        // that moment only matters where the code reads it, as onNetError is read here.
        ClanTabFragmentPresenter.UIChangeObservable uc = mPresenter.uc;
        uc.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // When the request flag changes and a network error is set, the load-error view is
                // shown with a null message. Otherwise the loading overlay is cleared.
                if (uc.onNetError.get()) {
                    getEvaluationOrDiscussionDataError(null);
                } else {
                    hideLoading();
                }

            }
        });
        uc.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Refresh and load-more both end the pull-to-refresh animation in the same way.
                binding.clubPtrRefresh.refreshComplete();
            }
        });

        uc.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });
        uc.isLastPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
            }
        });
        mRlLoading = (RelativeLayout) view.findViewById(R.id.rl_club_clan_tab_fragment);
        // The EmptyView draws its loading, error and empty states on this RelativeLayout.
        // Resetting it first leaves the list visible until showLoading is called.
        mEmptyView = new EmptyView(getActivity(), mRlLoading);
        mEmptyView.resetNormalView();
        // initGotoTop must run before any scrolling, since onScrollStateChanged posts the runnable
        // it creates. registerReceiver comes last, when the presenter already exists.
        initGotoTop();
        initLayoutManager();
        registerReceiver();
    }

    private void initLayoutManager() {
        // A span count of 1 gives a single column. GAP_HANDLING_NONE stops the manager from moving
        // items to close gaps. A null item animator makes in-place updates, such as a like toggle,
        // redraw without animation.
        mMyStaggerGridLayoutManager = new MyStaggerGrildLayoutManager(getActivity(), 1, StaggeredGridLayoutManager.VERTICAL);
        mMyStaggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerview.setLayoutManager(mMyStaggerGridLayoutManager);
        binding.recyclerview.setItemAnimator(null);
    }

    @Override
    public void initData() {
    }


    @Override
    public void registerRxBus() {
        // The registration is keyed on this fragment, so removeRxBus drops it with a single
        // unregister(this).
        Messenger.getDefault().register(this, MESSENGER_CLAN_LIST_EVENT_API_OFFSET, Integer.class, new BindingConsumer<Integer>() {

            @Override
            public void call(Integer verticalOffset) {
                if (null == mPresenter) {
                    return;
                }
                mPresenter.setVerticalOffset(verticalOffset);
            }
        });
    }

    @Override
    public void removeRxBus() {
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
        if (mEmptyView != null) {
            mEmptyView.showLoadingView();
        }
    }

    /**
     * This overload does not touch the empty view; it only shows the message as a toast.
     */
    @Override
    public void showLoading(String msg) {
        toastL(msg);
    }

    @Override
    public void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void clickClanForumItem(ClanListItemBean itemBean) {
        // RouterManager picks the destination from the item bean itself.
        RouterManager.get(getActivity()).routeBy(this, itemBean);
    }

    @Override
    public void clickClanForumAuthor(ClanListItemBean itemBean) {
        // Opens the community page of the post's author, found by the author id.
        RouterManager.get(getContext()).gotoOtherCommunity(getContext(), itemBean.getAuthorId());
    }

    @Override
    public void getEvaluationOrDiscussionDataError(String msg) {
        if (mEmptyView != null) {
            // Passing this as the listener makes a tap on the error view call
            // setOnClickEmptyErrorListener.
            mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void showEmptyType(EmptyType type) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, null, type);
        }
    }


    @Override
    public boolean onHandleRouteIntent(Intent data) {
        return super.onHandleRouteIntent(data);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // A tap on any type of empty view reloads with getMainLists(0); the type argument is not
        // consulted.
        mPresenter.getMainLists(0);
    }

    /**
     * 回到顶部按钮
     */
    Runnable mRunnableFadeOut;
    /**
     * Handler() binds to the Looper of the thread that creates the fragment. mRunnableFadeOut is
     * posted to it and removed from it.
     */
    Handler mHandler = new Handler();

    /**
     * 初始化 “回到顶部按钮”
     */
    private void initGotoTop() {
        // A view Animation does not change visibility on its own, so the end listener sets the
        // button to GONE when the fade finishes.
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);//初始化渐隐效果
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getGotoTopView() != null) {
                    getGotoTopView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The runnable fires up to 2.5 s after the last scroll, so it skips the fade if
                // the activity is finishing or gone by then.
                if (!isActivityFinished() && mFadeOutAnim != null) {
                    if (getGotoTopView() != null) {
                        getGotoTopView().startAnimation(mFadeOutAnim);

                    }
                }
            }
        };
    }

    @Override
    public void gotoTop() {
        // The speed depends on the position of the first attached child. For example, position 35
        // is above 20 and selects the fast speed, while 12 selects the slow one. The button is
        // hidden at once instead of fading.
        MyStaggerGrildLayoutManager myStaggerGrildLayoutManager = (MyStaggerGrildLayoutManager) binding.recyclerview.getLayoutManager();
        if (myStaggerGrildLayoutManager != null) {
            View topView = myStaggerGrildLayoutManager.getChildAt(0);//获取可视的第一个view
            if (topView != null) {
                int topPosition = mMyStaggerGridLayoutManager.getPosition(topView);
                if (topPosition > 20) {
                    mMyStaggerGridLayoutManager.setSpeedFast();
                } else {
                    mMyStaggerGridLayoutManager.setSpeedSlow();
                }
            }
        }
        binding.recyclerview.smoothScrollToPosition(0);
        if (getGotoTopView() != null) {
            getGotoTopView().setVisibility(View.GONE);
        }
    }

    private Animation mFadeOutAnim;


    @Override
    public void onScrollStateChanged(int newState) {
        // With no attached child, for example an empty list, the method returns here, so neither
        // the button nor the FAB is updated.
        View topView = mMyStaggerGridLayoutManager.getChildAt(0);//获取可视的第一个view

        if (topView == null) {
            return;
        }

        int firstPosition = mMyStaggerGridLayoutManager.getPosition(topView);
        // distance is the child's adapter position times its height minus its top edge. It is 0
        // only when row 0 sits flush with the list top. For example, row 0 with a top of -120 px
        // gives a distance of 120, which shows the button.
        int distance = firstPosition * topView.getHeight() - topView.getTop();//distance为滑动的距离，根据这个距离判断具体的滑动方向

        if (distance == 0) {
            // At the very top, only a button that is VISIBLE with alpha exactly 1 is hidden.
            if (getGotoTopView() != null && getGotoTopView().getVisibility() == View.VISIBLE && getGotoTopView().getAlpha() == 1) {
                if (getGotoTopView() != null) {
                    getGotoTopView().setVisibility(View.GONE);
                }
            }
        } else {
            if (getGotoTopView() != null && getGotoTopView().getVisibility() == View.GONE && getGotoTopView() != null) {
                getGotoTopView().setVisibility(View.VISIBLE);
            }
            // Each scroll away from the top restarts the 2500 ms fade timer. For example, scrolls
            // at 0 s and 1 s produce a single fade at 3.5 s.
            mHandler.removeCallbacks(mRunnableFadeOut);//将上一次的任务从队列中移除
            mHandler.postDelayed(mRunnableFadeOut, 2500);
        }
        if (getFabView() != null) {
            // The FAB receives every scroll state that gets past the early return, including
            // states at the top.
            getFabView().setScrollingVisibility(newState);
        }
    }

    /**
     * A null activity counts as finished, so callers skip UI work while the fragment is detached.
     */
    public boolean isActivityFinished() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        return getActivity().isFinishing() || getActivity().isDestroyed();
    }

    public void getDatas(int pos, String orderType, String postType) {
        mPresenter.getNewMainLists(pos, orderType, postType);
    }

    @Override
    public int[] getRecyclerViewLastPosition() {
        MyStaggerGrildLayoutManager layoutManager = (MyStaggerGrildLayoutManager) binding.recyclerview.getLayoutManager();
        // Index 0 receives the first completely visible adapter position; with one span,
        // findFirstCompletelyVisibleItemPositions writes only that slot. Index 1 is then set to
        // the pixel start of the first attached child that lies fully inside the padded area.
        // scrollToPositionWithOffset reads the pair back, so {7, 48} restores item 7 with its top
        // 48 px from the padded start.
        int lastVisibaleArr[] = new int[2];
        layoutManager.findFirstCompletelyVisibleItemPositions(lastVisibaleArr);

        OrientationHelper orientationHelper = OrientationHelper.createOrientationHelper(layoutManager, OrientationHelper.VERTICAL);

        final int childCount = binding.recyclerview.getAdapter().getItemCount() ;
        final int start = orientationHelper.getStartAfterPadding();
        final int end = orientationHelper.getEndAfterPadding();
        final int next = childCount > 0 ? 1 : -1;
        // The bound is the adapter's item count, while getChildAt indexes attached children, so
        // indices past the attached ones return null and are skipped. An empty adapter makes next
        // -1 and the loop never runs. If no child fits, index 1 stays 0.
        for (int i = 0; i != childCount; i += next) {
            View child = binding.recyclerview.getChildAt(i);
            if (child != null) {
                final int childStart = orientationHelper.getDecoratedStart(child);
                final int childEnd = orientationHelper.getDecoratedEnd(child);
                // A child counts only if it overlaps the padded range and also lies fully inside
                // it; children that are cut off fall into the empty branch and the scan continues.
                if (childStart < end && childEnd > start) {
                    if (childStart < start || childEnd > end) {
                    } else {
                        lastVisibaleArr[1] = childStart;
                        return lastVisibaleArr;
                    }
                }
            }
        }
        return lastVisibaleArr;
    }

    @Override
    public void scrollToPositionWithOffset(int[] verticalArr) {
        // A null array leaves the scroll position unchanged.
        if (null != verticalArr) {
            MyStaggerGrildLayoutManager layoutManager = (MyStaggerGrildLayoutManager) binding.recyclerview.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(verticalArr[0], verticalArr[1]);
        }
    }

    @Override
    public void showPostSize(int postSize) {
        // Like the other show methods below, this is forwarded only while the tab is visible and
        // the host implements DataInteraction and is not finishing.
        if (getDataInterAction() != null && visible) {
            getDataInterAction().postAction(postSize);
        }
    }

    private HomeFloatingActionButton getFabView() {
        // Returning null for a hidden tab means a tab the user is not looking at leaves the host's
        // FAB and back-to-top view alone.
        if (getActivity() != null && visible) {
            return ((ClanCityActivity) getActivity()).getFabView();
        }
        return null;
    }

    private ImageView getGotoTopView() {
        if (getActivity() != null && visible) {
            return ((ClanCityActivity) getActivity()).getTopView();
        }
        return null;
    }

    /**
     * Only setUserVisibleHint changes this field. It starts false, so nothing reaches the host
     * views or DataInteraction until the pager marks the tab visible.
     */
    private boolean visible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    public void showMembersSize(int size) {
        if (getDataInterAction() != null && visible) {
            getDataInterAction().memberAction(size);
        }
    }

    @Override
    public void showIsjoined(boolean isJoin) {
        if (getDataInterAction() != null && visible) {
            getDataInterAction().isJoinAction(isJoin);
        }
    }

    @Override
    public void showIsClanCheif(boolean isClanCheif) {
        if (getDataInterAction() != null && visible) {
            getDataInterAction().isClanChief(isClanCheif);
        }
    }

    @Override
    public void showIsAllSelected(boolean isAllSelect) {
        if (getDataInterAction() != null && visible) {
            getDataInterAction().isAllSelect(isAllSelect);
        }
    }

    private DataInteraction getDataInterAction() {
        // Returns null while the activity is finishing or destroyed, or when it does not implement
        // DataInteraction.
        if (!isActivityFinished() && getActivity() instanceof DataInteraction) {
            return ((DataInteraction) getActivity());
        }
        return null;
    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean data) {
        // Each result callback from here on first stops the progress dialog. Error callbacks fall
        // back to a fixed string resource when the server message is empty.
        ProgressDialogUtils.stopLoading();
        // A successful praise shows the server's message, or nothing if the message is empty.
        if (data != null && !StringUtil.isEmpty(data.getMessage())) {
            BlueToastUtil.show(getActivity(), data.getMessage());
        }
    }

    @Override
    public void praisePostError(String message) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), StringUtil.isEmpty(message) ? getResources().getString(R.string.club_praise_fail) : message, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostSuccess(Object data) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), getResources().getString(R.string.club_cancel_praise_success), Toast.LENGTH_SHORT);
    }


    @Override
    public void cancelPraisePostError(String message) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), StringUtil.isEmpty(message) ? getResources().getString(R.string.club_cancel_praise_fail) : message, Toast.LENGTH_SHORT);
    }

    @Override
    public void collectedPostSuccess(Object data) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), getResources().getString(R.string.club_collected_success), Toast.LENGTH_SHORT);
    }


    @Override
    public void collectedPostError(String message) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), StringUtil.isEmpty(message) ? getResources().getString(R.string.club_collected_fail) : message, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelCollectedPostSuccess(Object data) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), getResources().getString(R.string.club_cancel_collected_success), Toast.LENGTH_SHORT);
    }


    @Override
    public void cancelCollectedPostError(String message) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), StringUtil.isEmpty(message) ? getResources().getString(R.string.club_cancel_collected_fail) : message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showCancelCollectedPostDialog(ClanListItemBean entity, int position) {
        // The dialog is built once and reused.
        if (mCancelCollectedDialog == null) {
            mCancelCollectedDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.ALL_TYPE);
            mCancelCollectedDialog.setCancelBtnText(getString(R.string.club_z_mygalaxy_cancel));
            mCancelCollectedDialog.setConfirmBtnText(getString(R.string.club_z_mygalaxy_confirm_delete));
            mCancelCollectedDialog.setTitle(getString(R.string.club_z_collection_delete_title));
            mCancelCollectedDialog.setContent(getString(R.string.club_z_collection_delete_content));
        }
            // The listener is set again on every call because it captures this call's entity and
            // position. Reusing the first listener would cancel the first post again.
            mCancelCollectedDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    // The progress dialog shown here is closed by the cancelCollectedPost
                    // callbacks.
                    ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
                    mPresenter.onCancelCollectedPost(entity, position);
                    mCancelCollectedDialog.dismiss();
                }

                @Override
                public void doAterCencel() {
                    mCancelCollectedDialog.dismiss();
                }
            });
        mCancelCollectedDialog.show();
    }

    public void callDataInterAction(){
        // Pushes the presenter's saved forum bean to the host again, but only for the visible tab
        // and only once a bean has been saved. The all-selected flag is true only when the tab tag
        // is the literal 全部.
        if(getDataInterAction()!=null && visible) {
            ClanListForumBean clanSaveListForumBean = mPresenter.getClanSaveListForumBean();
            if (clanSaveListForumBean != null) {
                mPresenter.showActionData(clanSaveListForumBean);
                getDataInterAction().isAllSelect("全部".equals(mPresenter.getTabTag()));
            }
        }
    }

    public void updateJoinStatus(boolean isJoined){
        // Nothing happens until the presenter holds a saved forum bean.
        ClanListForumBean clanSaveListForumBean = mPresenter.getClanSaveListForumBean();
        if(clanSaveListForumBean!=null) {
            mPresenter.updateJoinStatus(isJoined,clanSaveListForumBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same LocalBroadcastManager that registerReceiver used.
        if (getActivity() != null && mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }

}
