/*
 * Shows the signed-in user's community profile: a collapsible header with name, avatar, level
 * icon, signature, counts and rewards points, and below it three tabbed child pages in a pager.
 * MyCommunityPresenter fetches the profile and calls back into onUserInfo, which fills the header,
 * copies fields into the global LoginUtils user bean and then asks RewardsSDK for points; those
 * results reach setRewardsCount through mHandler on the handler's looper. Profile reloads come
 * from onResume, pull-to-refresh, two local broadcasts and an RxBus "loginSuccess" event. Across
 * recreation the child fragments' pager tags and the header's expanded state are saved and
 * restored, and initView must run before any data callback.
 */
package com.samsung.android.voc.club.ui.main.mycommunity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.sdk.rewardssdk.RewardsGetPointListener;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyInvitedCodeBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogForIncentivesActivity;
import com.samsung.android.voc.club.ui.mine.MyPostFragment;
import com.samsung.android.voc.club.ui.mine.MyProductionActivity;
import com.samsung.android.voc.club.ui.mine.MyReplyFragment;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.mycommunity.MyCommunityContract;
import com.samsung.android.voc.club.ui.mycommunity.MyCommunityPresenter;
import com.samsung.android.voc.club.ui.mycommunity.MyFansActivity;
import com.samsung.android.voc.club.ui.star.receiver.StarReceiver;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.BaseReceiver;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ReceiverManager;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent.ZCircleMyPostFragment;
import com.samsung.android.voc.club.ui.zircle.topic.AppBarStateChangeListener;
import com.samsung.android.voc.club.utils.ClubDialog;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 我的
 */
public class MyCommunityFragment extends BaseFragmentForV4<MyCommunityPresenter> implements MyCommunityContract.IView, View.OnClickListener, OnEmptyClickListener {

    /**
     * Implicit intent action fired by openAccountSetting from the last menu row on devices where
     * PlatformUtils.isSamsungDevice() is true.
     */
    public static final String ACTION_REQUEST_ACCOUNT_SETTING = "com.msc.action.samsungaccount.accountsetting";
    /**
     * Local broadcast handled by mRefreshDataReceiver that reloads the profile and all three
     * pages.
     */
    public static final String ACTION_REFRESH_LIST_DATA = "REFRESH_LIST_DATA";
    /**
     * Local broadcast handled by mRefreshDataReceiver that reloads only the profile, and only
     * while logged in.
     */
    public static final String ACTION_REFRESH_USER_DATA = "REFRESH_USER_DATA";
    private static final String TAG = "MyCommunityFragment";
    private final String FRAGMENT_TAG_1 = "ZCircleMyPostFragment";
    private final String FRAGMENT_TAG_2 = "MyPostFragment";
    private final String FRAGMENT_TAG_3 = "MyReplyFragment";
    /**
     * The three pager pages are either found again in the child fragment manager through the saved
     * tags or created fresh in initViewPager, so after initView all three are non-null.
     */
    private MyPostFragment postFragment;
    private MyReplyFragment replyFragment;
    private ZCircleMyPostFragment mZCircleMyPostFragment;

    /**
     * viewpager数据源
     */
    private ArrayList<BaseFragmentForV4> fragmentList = new ArrayList<>();

    private TabLayout mTab;
    private NonSwipeableViewPager mViewPager;

    /**
     * RxBus登录状态订阅
     */
    private Disposable mDisposable;

    private RelativeLayout mRlContent;
    private EmptyView mEmptyView;
    private LinearLayout mLlAlreadyExchange;
    private LinearLayout mLlNotExchange;

    /**
     * Last known signature, "" when there is none; it prefills the edit dialog and is compared
     * with the edited text so unchanged input sends no request.
     */
    private String mSign = "";

    /**
     * Fan and follow counts from the latest profile, passed as the "size" extra when
     * MyFansActivity is opened.
     */
    private int mFanSize = 0;
    private int mFollowSize = 0;

    private TextView mTvCommunityName, mTvFans, mTvFollows, mTvPosts, mTvMedals, mTvSign, mTvRewardsHistory, mTvLast, mTvRewardsCount;
    private LinearLayout mLlBasicInfo, mLlLast;
    private AvatarView mIvHead;
    private RelativeLayout mRLLogin, mRlNoLogin;
    private ImageView mIvLevel, mIvLast;
    private ProgressDialog mProgressDialog;
    private PtrClassicFrameLayout mRefreshLayout;

    private Dialog mEditSignDialog;
    private EditText mEtSign;
    private AppBarLayout mAppBarLayout;

    private BaseReceiver mStarReceiver;

    /**
     * Set by setRewardsCount: false after a count of -1, true for any other count; it decides what
     * the rewards history link opens.
     */
    private boolean mIsRegisterRewards = false;

    /**
     * Latest profile received; initData reuses it instead of issuing a loading request when the
     * view is rebuilt.
     */
    private MyCommunityUserInfoBean mBean;

    private View mMyZmes;

    /**
     * Pager tags, one per page index, written in instantiateItem and saved in onSaveInstanceState
     * so initViewPager can find existing child fragments after recreation.
     */
    private String[] tags = new String[3];

    /**
     * True only after a restore; the first tab selection or reselection callback then clears it
     * instead of collapsing the header, so the restored expanded state survives.
     */
    private boolean isNightChange = false;
    /**
     * Tracks the header state reported by AppBarStateChangeListener: true only in EXPANDED; it is
     * saved, restored and gates pull-to-refresh.
     */
    private boolean mIsAppBarLayoutExpanded;
    /**
     * False only after a restore, where initAppBarLayout reapplies the saved expanded state.
     */
    private Boolean isNeedGetData = true;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_my_community;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so the tags and header state
        // are restored and the restore flags are set before initView runs.
        if(savedInstanceState != null) {
            tags = savedInstanceState.getStringArray("tags");
            mIsAppBarLayoutExpanded = savedInstanceState.getBoolean("mIsAppBarLayoutExpanded");
            isNeedGetData = false;
            isNightChange = true;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the tags lets the recreated fragment reuse child fragments the system has already
        // restored instead of adding duplicates.
        outState.putStringArray("tags", tags);
        outState.putBoolean("mIsAppBarLayoutExpanded", mIsAppBarLayoutExpanded);
    }

    /**
     * Binds every view and click target, then builds pager, tabs and header in that order.
     * setupWithViewPager in initTabLayout creates tabs from the adapter set in initViewPager, so
     * swapping them would leave no tabs to decorate.
     */
    @Override
    public void initView(View mView) {
        mRlContent = mView.findViewById(R.id.rl_mycommunity_content);
        mRLLogin = mView.findViewById(R.id.rl_login);
        mRlNoLogin = mView.findViewById(R.id.rl_no_login);
        mLlBasicInfo = mView.findViewById(R.id.ll_basic_info);

        // EmptyView draws loading, error and no-network states over mRlContent; resetNormalView
        // removes them.
        mEmptyView = new EmptyView(getActivity(), mRlContent);

        mAppBarLayout = mView.findViewById(R.id.club_my_community_appbar);

        mTvCommunityName = mView.findViewById(R.id.iv_mycommunity_name);
        mTvFans = mView.findViewById(R.id.tv_mycommunity_fans);
        mTvFollows = mView.findViewById(R.id.tv_mycommunity_follows);
        mTvPosts = mView.findViewById(R.id.tv_mycommunity_posts);
        mTvMedals = mView.findViewById(R.id.tv_mycommunity_medals);

        mLlAlreadyExchange = mView.findViewById(R.id.ll_already_exchange);

        mIvHead = mView.findViewById(R.id.iv_mycommunity_head);
        mTvSign = mView.findViewById(R.id.tv_mycommunity_sign);
        mIvLevel = mView.findViewById(R.id.iv_mycommunity_level);

        mTvRewardsCount = mView.findViewById(R.id.tv_rewards_count);
        mTvRewardsHistory = mView.findViewById(R.id.tv_mycommunity_rewards_history);

        mRefreshLayout = mView.findViewById(R.id.refresh);
        // ptrHandler is a field initializer, so it is already set when initView runs.
        mRefreshLayout.setPtrHandler(ptrHandler);

        mLlNotExchange = mView.findViewById(R.id.ll_not_exchange);

        mMyZmes = mView.findViewById(R.id.ll_my_zmes);

        mTab = mView.findViewById(R.id.club_my_community_tab);
        mViewPager = mView.findViewById(R.id.club_my_community_pager);

        mView.findViewById(R.id.rl_add_sign).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_fans).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_follows).setOnClickListener(this);
        mView.findViewById(R.id.ll_my_content).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_medal).setOnClickListener(this);
        mView.findViewById(R.id.tv_enter_btn).setOnClickListener(this);

        mRlNoLogin.setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_info).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_mission).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_collection).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_product_auth).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_gift).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_clan).setOnClickListener(this);
        mView.findViewById(R.id.llayout_mycommunity_work).setOnClickListener(this);
        mLlLast = mView.findViewById(R.id.llayout_mycommunity_last);
        mLlLast.setOnClickListener(this);
        mIvLast = mView.findViewById(R.id.iv_mycommunity_last);
        mTvLast = mView.findViewById(R.id.tv_mycommunity_last);
        mView.findViewById(R.id.rlayout_mycommunity_photo).setOnClickListener(this);
        mTvRewardsHistory.setOnClickListener(this);

        mProgressDialog = new ProgressDialog(getActivity());

        initViewPager();
        initTabLayout();
        initAppBarLayout();
        initRefreshDataReceiver();

        // Logged in on other devices, the last row becomes a logout entry; logged out, any overlay
        // is cleared and the logged-out layout shown.
        if (LoginUtils.isLogin()) {
            if (!PlatformUtils.isSamsungDevice()) {
                mIvLast.setImageResource(R.mipmap.club_ic_logout_new);
                mTvLast.setText(R.string.club_log_out);
            }
        } else {
            mEmptyView.resetNormalView();
            loggedIn(false);
        }

        // Only off the platform does the fragment listen on RxBus; a "loginSuccess" string swaps
        // the last row to logout and reloads the profile. The subscription is disposed in
        // onDestroy.
        if (!PlatformUtils.isSamsungDevice()) {
            mDisposable = RxBus.getDefault()
                    .toObservable(String.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String type) {
                            if(type != null && type.equals("loginSuccess")) {
                                mIvLast.setImageResource(R.mipmap.club_ic_logout_new);
                                mTvLast.setText(R.string.club_log_out);

                                mPresenter.getUserInfo(false);
                            }
                        }
                    });
        }
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this app arrive; it is
     * unregistered in onDestroy.
     */
    private void initRefreshDataReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_REFRESH_LIST_DATA);
        intentFilter.addAction(ACTION_REFRESH_USER_DATA);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mRefreshDataReceiver, intentFilter);

    }

    private BroadcastReceiver mRefreshDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Any other action is ignored.
                if (action.equals(ACTION_REFRESH_LIST_DATA)) {
                    refreshData();

                } else if (action.equals(ACTION_REFRESH_USER_DATA)) {
                    if (LoginUtils.isLogin()) {
                        mPresenter.getUserInfo(false);
                    }
                }

            }
        }
    };


    private void initAppBarLayout() {
        // Only on recreation is the saved expanded state pushed back to the header, before the
        // listener starts tracking it again.
        if(!isNeedGetData) {
            mAppBarLayout.setExpanded(mIsAppBarLayoutExpanded);
        }
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, State state) {
                // Any state other than EXPANDED, including partly collapsed, counts as not
                // expanded.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    mIsAppBarLayoutExpanded = true;
                } else {
                    mIsAppBarLayoutExpanded = false;
                }
            }
        });
    }

    /**
     * Expands the header only when the tracked state says it is not already expanded; before
     * initView it does nothing because mAppBarLayout is still null.
     */
    public void expandAppBarLayout() {
        if (mAppBarLayout != null) {
            if(!mIsAppBarLayoutExpanded) {
                mAppBarLayout.setExpanded(true);
            }
        }
    }

    /**
     * Does nothing while logged out; otherwise reloads the profile without the loading overlay and
     * asks each existing page to reload its list.
     */
    private void refreshData() {
        if (LoginUtils.isLogin()) {
            mPresenter.getUserInfo(false);
            if (mZCircleMyPostFragment != null) {
                mZCircleMyPostFragment.refreshData();
            }
            if (postFragment != null) {
                postFragment.refreshData();
            }
            if (replyFragment != null) {
                replyFragment.refreshData();
            }
        }
    }

    @Override
    public void initData() {
        // First load issues a request passing true, while refreshes elsewhere pass false; an
        // already loaded mBean is redrawn directly.
        if (LoginUtils.isLogin()) {
            if (mBean == null) {
                mPresenter.getUserInfo(true);
            } else {
                onUserInfo(mBean);
            }
        }
    }

    @Override
    protected MyCommunityPresenter getPresenter() {
        return new MyCommunityPresenter(getActivity());
    }

    /**
     * 初始化tab
     */
    private void initTabLayout() {
        //将TabLayout与ViewPager绑定在一起

        mTab.setupWithViewPager(mViewPager);

        //为每个tab设置自定义的标题视图(文字在strings.xml中定义)

        String[] titleStrings = new String[3];
        // Title order must match fragmentList order: index 0 is ZCircleMyPostFragment, 1
        // MyPostFragment and 2 MyReplyFragment.
        titleStrings[0] = getString(R.string.club_community_trends_count);
        titleStrings[1] = getString(R.string.club_frag_post_tab);
        titleStrings[2] = getString(R.string.club_frag_reply_tab);

        for (int i = 0; i < titleStrings.length; i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            if (tab != null) {
                // The custom tab view also holds club_tv_tab_num, which setTabNum writes into
                // later.
                tab.setCustomView(getTabView(titleStrings[i]));
            }
        }

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // After a restore the first selection callback only clears the flag, so the
                // restored header state is not collapsed.
                if(isNightChange) {
                    isNightChange = false;
                } else {
                    // Choosing a tab collapses the header so the list gets the screen.
                    mAppBarLayout.setExpanded(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting behaves like selecting: the restore flag is consumed once, otherwise
                // the header collapses.
                if(isNightChange) {
                    isNightChange = false;
                } else {
                    mAppBarLayout.setExpanded(false);
                }
            }
        });
    }

    /**
     * 用FragmentPagerAdapter加载显示每一个viewpager
     */
    private void initViewPager() {
        //第一步,在所有可能用到的fragment的建立之前,先查看它们在此之前的内存中的状态

        for (String tag : tags) {
            // Tags are null for pages the adapter never instantiated before the state was saved,
            // and all null on a fresh start, so those entries are skipped.
            if (tag != null && tag.length() > 0) {
                // A fragment found here was restored by the system; reusing it keeps the pager
                // from adding a second copy.
                Fragment item = getChildFragmentManager().findFragmentByTag(tag);
                if (item != null) {
                    getChildFragmentManager().beginTransaction().add(item, tag);
                    // Each found fragment is matched by type to its page field, so the order of
                    // the saved tags does not matter.
                    if (item instanceof ZCircleMyPostFragment) {
                        mZCircleMyPostFragment = (ZCircleMyPostFragment) item;
                    }
                    if (item instanceof MyPostFragment) {
                        postFragment = (MyPostFragment) item;
                    }
                    if (item instanceof MyReplyFragment) {
                        replyFragment = (MyReplyFragment) item;
                    }
                }
            }
        }

        // Any page not restored is created new, so all three fields are set below.
        if (mZCircleMyPostFragment == null) {
            mZCircleMyPostFragment = new ZCircleMyPostFragment();
        }

        if (postFragment == null) {
            postFragment = new MyPostFragment();
        }
        if (replyFragment == null) {
            replyFragment = new MyReplyFragment();
        }
        //第二步 为fragment设置参数
        Bundle postBundle = new Bundle();
        // Both pages receive empty argument bundles.
        postFragment.setArguments(postBundle);

        Bundle replyBundle = new Bundle();
        replyFragment.setArguments(replyBundle);

        //第三步 把每个fragment加入viewpager的数据源
        fragmentList.clear();
        // This order sets the page indexes the tab titles and tags rely on.
        fragmentList.add(mZCircleMyPostFragment);
        fragmentList.add(postFragment);
        fragmentList.add(replyFragment);

        //第四步 设置viewpager的适配器
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // Always three pages, as fragmentList is cleared and refilled with exactly three
                // entries above.
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            // Before delegating, records the tag FragmentPagerAdapter will use for this page;
            // getItemId returns the position by default, so with container id C, page 1 gets
            // "android:switcher:C:1" in tags[1].
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                long id = getItemId(position);
                String tag = makeFragmentName(container.getId(), id);
                SCareLog.d("fragmentList", "instantiateItem: fragment的tag是：" + tag);
                tags[position] = tag;
                return super.instantiateItem(container, position);
            }
        };
        // A limit of 3 with three pages keeps every page alive once created, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mFragmentPagerAdapter);
    }

    /**
     * Must match the name FragmentPagerAdapter gives its fragments, otherwise findFragmentByTag in
     * initViewPager would find nothing after recreation.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * 获得tab上的自定义样式
     *
     * @param title 标题名称
     * @return View类型对象
     */
    private View getTabView(String title) {
        // Inflated with a null parent, so it is attached only when set as the tab's custom view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.club_my_community_tab, null);
        TextView name = view.findViewById(R.id.club_tv_tab_title);
        name.setText(title);
        return view;
    }

    /**
     * 设置tab上的数量
     *
     * @param position tab的索引
     * @param num      更新的数量
     */
    public void setTabNum(int position, int num) {
        // Out-of-range positions are ignored: with 3 tabs, position 3 gives 2 < 3 and returns.
        if ((mTab.getTabCount() - 1) < position) {
            return;
        }
        TabLayout.Tab tab = mTab.getTabAt(position);
        if (tab == null) {
            return;
        }

        // Tabs only have a custom view once initTabLayout has set it, so calls before that change
        // nothing.
        View v = tab.getCustomView();
        if (v == null) {
            return;
        }

        TextView textView = v.findViewById(R.id.club_tv_tab_num);
        textView.setText(String.valueOf(num));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the profile without the loading overlay, or shows the logged-out
        // layout.
        if (LoginUtils.isLogin()) {
            mPresenter.getUserInfo(false);
        } else {
            loggedIn(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered by registerReceiver when points reported a count of -1.
        ReceiverManager.getInstance().unregister(mStarReceiver);
        if (mContext != null && mRefreshDataReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mRefreshDataReceiver);
        }
        // Ends the RxBus login subscription that only exists off the platform.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages produce no toast, but the loading indicators are still cleared.
        if (!TextUtils.isEmpty(msg)) {
            toastS(msg);
        }
        hideLoading();
    }

    @Override
    public void showLoading() {
        // Full overlay used for the first load; the message variant below shows a modal progress
        // dialog instead.
        mEmptyView.showLoadingView();
    }

    @Override
    public void showLoading(String msg) {
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Ends any pull-to-refresh animation as well as dismissing the progress dialog.
        mRefreshLayout.refreshComplete();

        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Dispatches every registered click target by view id; most web entries go through
     * goToWebView, which sends logged-out users to login instead.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.rlayout_mycommunity_photo) {
            // Opens the picker for one image; the chosen path arrives in onActivityResult, which
            // uploads it as the new avatar.
            ImagePicker.with()
                    .setTotalCount(1, "")
                    .startForResult(getActivity());
        } else if (v.getId() == R.id.rl_no_login) {
            login();
        } else if (v.getId() == R.id.rl_add_sign) {
            showEditDialog();
        } else if (v.getId() == R.id.llayout_mycommunity_fans) {
            Intent intent = new Intent(getActivity(), MyFansActivity.class);
            Bundle bundle = new Bundle();
            // Type 1 opens the fans list; the follows branch below sends type 2 with the follow
            // count.
            bundle.putInt("size", this.mFanSize);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
            UsabilityLogger.eventLog("SMP1", "EMP5");
        } else if (v.getId() == R.id.llayout_mycommunity_follows) {
            Intent intent = new Intent(getActivity(), MyFansActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("size", this.mFollowSize);
            bundle.putInt("type", 2);
            intent.putExtras(bundle);
            startActivity(intent);
            UsabilityLogger.eventLog("SMP1", "EMP6");
        } else if (v.getId() == R.id.ll_my_content) {
            // Tapping the content entry collapses the header so the tabbed lists fill the screen.
            mAppBarLayout.setExpanded(false);
        } else if (v.getId() == R.id.llayout_mycommunity_medal) {
            goToWebView("/MyGalaxy/Medal");
            UsabilityLogger.eventLog("SMP1", "EMP8");
        } else if (v.getId() == R.id.tv_mycommunity_rewards_history) {
            // The count text stays empty until a points result has arrived, so a tap before then
            // only shows a wait message.
            if (mTvRewardsCount.getText() == null || mTvRewardsCount.getText().equals("")) {
                toastS("数据准备中...");
                return;
            }
            // Registered users on the platform open the rewards page; registered users elsewhere
            // get an explanatory dialog; unregistered users get the incentives screen.
            if (mIsRegisterRewards) {
                if (PlatformUtils.isSamsungDevice()) {
                    RouterManager.get(getActivity()).gotoRewards(getActivity(), RewardsSDK.getRewardsUrl("URL_REWARD_PAGE"));
                } else {
                    ClubDialog dialog = new ClubDialog(getActivity(), 1);
                    dialog.setTitle(getString(R.string.club_tips_login_dialog_title));
                    dialog.setContent(getString(R.string.club_nonsamsung_hint));
                    dialog.show();
                }
            } else {
                GlobalDialogForIncentivesActivity.start(ClubController.getContext());
            }
            UsabilityLogger.eventLog("SMP1", "EMPC31");
        } else if (v.getId() == R.id.tv_enter_btn) {
            EventApi.addEventLogAdobe("盖乐世社区:APP:我的:我的Z尊享汇");
            // Routes to the user's own page only when the global user bean and its info are
            // present.
            if (null != LoginUtils.getmUserBean() && null != LoginUtils.getmUserBean().getUserinfo()) {
                RouterManager.get(mContext).routeAll(mContext, this, "/zfriendgalaxy/" + LoginUtils.getmUserBean().getUserinfo().getUId());
            }
        } else if (v.getId() == R.id.llayout_mycommunity_info) {
            goToWebView("/MyGalaxy/personalinfo/basicdata");
            UsabilityLogger.eventLog("SMP1", "EMPC8");
        } else if (v.getId() == R.id.llayout_mycommunity_mission) {
            goToWebView("/mygalaxy/MyTask");
            UsabilityLogger.eventLog("SMP1", "EMPC7");
        } else if (v.getId() == R.id.llayout_mycommunity_collection) {
            goToWebView("/MyGalaxy/MyCollection");
            UsabilityLogger.eventLog("SMP1", "EMPC1");
        } else if (v.getId() == R.id.llayout_mycommunity_product_auth) {
            goToWebView("/MyGalaxy/UserAuthentication");
            UsabilityLogger.eventLog("SMP1", "EMPC2");
        } else if (v.getId() == R.id.llayout_mycommunity_gift) {
            goToWebView("/MyGalaxy/MyGift");
            UsabilityLogger.eventLog("SMP1", "EMPC3");
        } else if (v.getId() == R.id.llayout_mycommunity_clan) {
            goToWebView("/mygalaxy/clan/joinedclan");
            UsabilityLogger.eventLog("SMP1", "EMPC5");
        } else if (v.getId() == R.id.llayout_mycommunity_work) {
            if (LoginUtils.isLogin()) {
                Intent intent = new Intent(getActivity(), MyProductionActivity.class);
                intent.putExtra("come_from_where", 0);
                startActivity(intent);
                UsabilityLogger.eventLog("SMP1", "EMPC6");
            } else {
                login();
            }
        } else if (v.getId() == R.id.llayout_mycommunity_last) {
            // On the platform the last row opens account settings; elsewhere it logs out through a
            // confirm dialog. Both fall back to login when logged out.
            if (PlatformUtils.isSamsungDevice()) {
                if (LoginUtils.isLogin()) {
                    openAccountSetting();
                } else {
                    login();
                }
                UsabilityLogger.eventLog("SMP1", "EMPC15");
            } else {
                if (LoginUtils.isLogin()) {
                    showLogoutDialog();
                } else {
                    login();
                }
            }
        }
    }

    /**
     * Retry from the error overlay reloads the profile with the same flag as the first load.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyError) {
        mPresenter.getUserInfo(true);
    }

    /**
     * Renders a profile result: ignores null results and a finishing or destroyed activity, then
     * stores it, switches to the logged-in layout, fills header fields and mirrors them into the
     * global user bean before requesting points.
     */
    @Override
    public void onUserInfo(MyCommunityUserInfoBean bean) {
        mRefreshLayout.refreshComplete();
        if (bean == null) {
            return;
        }
        // Guards against callbacks arriving after the user has left the screen.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        mBean = bean;

        mEmptyView.resetNormalView();

        mFanSize = bean.getFans();
        mFollowSize = bean.getFollows();

        loggedIn(true);

        // An empty user name leaves the previous name on screen, while an empty signature shows
        // the hint and resets mSign to "".
        if (!TextUtils.isEmpty(bean.getUserName())) {
            mTvCommunityName.setText(bean.getUserName());
        }
        mTvPosts.setText(String.valueOf(bean.getPosts()));
        mTvFans.setText(String.valueOf(bean.getFans()));
        mTvFollows.setText(String.valueOf(bean.getFollows()));
        mTvMedals.setText(String.valueOf(bean.getMedalsCount()));

        if (!TextUtils.isEmpty(bean.getSignature())) {
            mTvSign.setText(bean.getSignature());
            mSign = bean.getSignature();
        } else {
            mTvSign.setText(R.string.club_community_sign_hint);
            mSign = "";
        }

        if (!TextUtils.isEmpty(bean.getLevelIcon())) {
            // The level icon is sized 3:1 from a 20 dp height; at a density of 3 that is 60 px
            // high and 180 px wide.
            LinearLayout.LayoutParams levelParams = (LinearLayout.LayoutParams) mIvLevel.getLayoutParams();
            int levelHeight = ScreenUtil.dip2px(getActivity(), 20);
            levelParams.width = levelHeight * 3;
            levelParams.height = levelHeight;
            levelParams.gravity = Gravity.CENTER_VERTICAL;

            ImageUtils.load(getActivity(), bean.getLevelIcon(), mIvLevel);
            // Copies the new level icon into the global user bean so other screens show the same
            // level.
            if (null != LoginUtils.getmUserBean() && null != LoginUtils.getmUserBean().getUserinfo()) {
                LoginUtils.getmUserBean().getUserinfo().setLevelIcon(bean.getLevelIcon());
            }
        }
        // Only non-empty values overwrite the global user bean, so a partial response never blanks
        // stored fields.
        if (null != LoginUtils.getmUserBean() && null != LoginUtils.getmUserBean().getUserinfo()) {
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                LoginUtils.getmUserBean().getUserinfo().setAvatar(bean.getAvatar());
            }
            if (!TextUtils.isEmpty(bean.getAvatarBg())) {
                LoginUtils.getmUserBean().getUserinfo().setAvatarBg(bean.getAvatarBg());
            }
            if (!TextUtils.isEmpty(bean.getUserName())) {
                LoginUtils.getmUserBean().getUserinfo().setUserName(bean.getUserName());
            }
            if (!TextUtils.isEmpty(bean.getSignature())) {
                LoginUtils.getmUserBean().getUserinfo().setSignature(bean.getSignature());
            }
            if (!TextUtils.isEmpty(bean.getZpremierLevelIcon())) {
                LoginUtils.getmUserBean().getUserinfo().setZpremierLevelIcon(bean.getZpremierLevelIcon());
            }
        }

        mIvHead.show(bean.getAvatar(), bean.getAvatarBg());

        bean.isUpgrade();
        bean.isShowTask();

        // Points and the exchange row are handled only for a logged-in user whose runtime mode is
        // not 1.
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() != 1) {
            mLlAlreadyExchange.setVisibility(View.VISIBLE);

            setExchangeLayout(bean);

            getRewardsInfo();
        }
    }

    @Override
    public void onEditSignSuccess(MyCommunityCommonBean bean, String sign) {
        toastS(getString(R.string.club_edit_sign_success));
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getMessage())) {
                toastS(bean.getMessage());
            }
        }
        if (mBean != null) {
            mBean.setSignature(sign);
        }

        if (null != LoginUtils.getmUserBean() && null != LoginUtils.getmUserBean().getUserinfo()) {
            LoginUtils.getmUserBean().getUserinfo().setSignature(sign);
        }

        mSign = sign;
        if ((sign == null) || sign.trim().isEmpty() || sign.equals("")) {
            mTvSign.setText(R.string.club_community_sign_hint);
        } else {
            mTvSign.setText(sign);
        }

    }

    @Override
    public void onUpdateAvatarSuccess(MyCommunityCommonBean bean) {
        // Reloads the profile so the header shows the new avatar URL from the server.
        mPresenter.getUserInfo(false);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getMessage())) {
                toastS(bean.getMessage());
            }
        }
    }

    @Override
    public void onError(String eMsg) {
        // Shows the error overlay with the message; its retry calls setOnClickEmptyErrorListener.
        mEmptyView.setEmptyView(MyCommunityFragment.this, eMsg, EmptyType.LOAD_ERROR);
        mRefreshLayout.refreshComplete();
        hideLoading();
    }

    @Override
    public void onNetWorkError(String eMsg) {
        mRefreshLayout.refreshComplete();
        // The no-network overlay gets an empty message and relies on its own layout text.
        mEmptyView.setEmptyView(MyCommunityFragment.this, "", EmptyType.NO_NETWORK);
        hideLoading();
    }

    @Override
    public void onGetInviteCodeSuccess(MyInvitedCodeBean bean) {
    }

    public void onLogoutSuccess() {
    }

    //点击签名编辑按钮后显示的对话框
    private void showEditDialog() {
        // The dialog is built once and reused; its counter starts from mSign's length and updates
        // on every keystroke as "(n/20)", which this code only displays.
        if (mEditSignDialog == null) {
            View view = View.inflate(getActivity(), R.layout.club_dialog_edit_sign, null);
            mEditSignDialog = new Dialog(getActivity(), R.style.club_ShareDialog);
            mEtSign = view.findViewById(R.id.et_mycommunity_dialog_sign);
            TextView mTnSignCount = view.findViewById(R.id.tv_mycommunity_sign_count);
            mTnSignCount.setText("(" + mSign.length() + "/20)");
            FrameLayout mFlDialogCancel = view.findViewById(R.id.fl_mycommunity_dialog_cancel);
            FrameLayout mFlDialogComfirm = view.findViewById(R.id.fl_mycommunity_dialog_confirm);
            mFlDialogCancel.setOnClickListener(v -> mEditSignDialog.dismiss());
            // Confirm trims the input and calls editSign only when it differs from mSign: with
            // mSign "hi", typing " hi " trims to "hi" and sends nothing.
            mFlDialogComfirm.setOnClickListener(v -> {
                mEditSignDialog.dismiss();
                if (!mSign.equals(mEtSign.getText().toString().trim())) {
                    mPresenter.editSign(mEtSign.getText().toString().trim());
                }
            });
            mEtSign.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mTnSignCount.setText("(" + mEtSign.getText().toString().length() + "/20)");
                }
            });

            mEditSignDialog.setContentView(view);
            // The window is made full width and pinned to the bottom, with the share dialog
            // animation.
            Window window = mEditSignDialog.getWindow();
// 保证对话框可以水平满屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

// 设置显示位置
            window.setGravity(Gravity.BOTTOM);

            window.setWindowAnimations(R.style.club_share_dialogstyle); // 添加动画
        }
        try {
            // Each opening resets the field to the saved signature, dropping unsaved edits, and
            // puts the cursor at the end.
            mEtSign.setText("" + mSign);
            mEtSign.setSelection(mSign.length());
        } catch (Exception e) {
            SCareLog.e(e.getMessage());
        }
        mEditSignDialog.show();
        UsabilityLogger.eventLog("SMP1", "EMPC32");
    }

    /**
     * Forwards results to ShareUtil, then handles the avatar picker result, which arrives with
     * request code 9999 and a "path" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果回调
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        //添加上传头像回调
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra("path") != null) {
                final String path = data.getStringExtra("path");
                final UploadImageBean bean = new UploadImageBean(path);

                // Uploads the picked file; on success only the first returned URL is sent to
                // updateAvatar, whose success callback reloads the profile.
                UploadImgUtil.uploadImg(getActivity(), bean, 2, new UploadImgUtil.OnUpLoadListener() {
                    @Override
                    public void uploadFaile(String message) {
                        ToastUtil.toastS(getActivity(), message);
                    }

                    @Override
                    public void uploadSuccess(ArrayList<String> pictureUrls) {
                        ToastUtil.toastS(getActivity(), getString(R.string.club_upload_success));

                        String imgUrl = pictureUrls.get(0);

                        mPresenter.updateAvatar(imgUrl);

                    }
                });
            }
        }
    }

    /**
     * 跳转链接
     *
     * @param url 跳转路径
     */
    private void goToWebView(String url) {
        // Logged-out users are sent to login instead of the target page.
        if (LoginUtils.isLogin()) {
            RouterManager.get(getActivity()).routeBy(this, url);
        } else {
            login();
        }
    }

    /**
     * 跳转登录界面
     */
    private void login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * 是否已经登录
     *
     * @param isLogin true:登录 false:未登录
     */
    private void loggedIn(boolean isLogin) {

        // Header scrolling follows login state, so a logged-out screen cannot collapse.
        setAppBarLayoutCanScroll(isLogin);

        if (isLogin) {
            // The exclusive entry check runs only on the platform; elsewhere its visibility is
            // left as it is.
            if (PlatformUtils.isSamsungDevice()) {
                checkIfAddEnterZmesItem();
            }

            mRlNoLogin.setVisibility(View.GONE);
            mRLLogin.setVisibility(View.VISIBLE);
            mLlBasicInfo.setVisibility(View.VISIBLE);
            mTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);

        } else {
            mRlNoLogin.setVisibility(View.VISIBLE);
            mRLLogin.setVisibility(View.GONE);
            mLlBasicInfo.setVisibility(View.GONE);
            mTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            // The logged-out layout also hides the exchange row, which setExchangeLayout may have
            // shown.
            mLlNotExchange.setVisibility(View.GONE);
        }

    }

    /**
     * Logged in, the first header child gets scroll flags 4099 and its params are reapplied;
     * logged out, it gets the no-scroll flag.
     */
    private void setAppBarLayoutCanScroll(boolean isLogin) {
        View childAt = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if (isLogin) {
            params.setScrollFlags(4099);
            childAt.setLayoutParams(params);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
    }

    /**
     * 刷新向下滑动的事件
     */
    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull reloads the profile and all three pages.
            refreshData();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh starts only while logged in and with the header fully expanded, so
            // pulling a collapsed header scrolls it instead.
            return LoginUtils.isLogin() && mIsAppBarLayoutExpanded;
        }
    };

    /**
     * Clears the three stored login values and the global user bean, tells RxBus listeners
     * "logoutSuccess", shows the logged-out layout, then asks the presenter to log out; off the
     * platform the last row reverts to the account entry.
     */
    private void logOut() {
        SharedPreferencesUtils.clearData(getActivity(), "user_info", "user_token");
        SharedPreferencesUtils.clearData(getActivity(), "user_info", "user_info_bean");
        SharedPreferencesUtils.clearData(getActivity(), "user_info", "user_access_token");

        LoginUtils.setmUserBean(null);

        RxBus.getDefault().post("logoutSuccess");

        loggedIn(false);

        mPresenter.logout();

        if (!PlatformUtils.isSamsungDevice()) {
            mIvLast.setImageResource(R.mipmap.club_ic_account_mygalaxy_new);
            mTvLast.setText(R.string.club_community_account);
        }

    }

    /**
     * Runtime mode 3 always hides the exchange row; otherwise it shows only when credits are above
     * zero, so 0 credits hides it.
     */
    private void setExchangeLayout(MyCommunityUserInfoBean bean) {

        if (LoginUtils.getmUserBean() == null || LoginUtils.getmUserBean().getUserinfo() == null) {
            return;
        }

        if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 3) {
            mLlNotExchange.setVisibility(View.GONE);

        } else if (bean.getCredits() > 0) {
            mLlNotExchange.setVisibility(View.VISIBLE);

        } else {
            mLlNotExchange.setVisibility(View.GONE);

        }
    }

    /**
     * Requests points in one of two ways depending on the device; each success posts a what=1
     * message so setRewardsCount runs on mHandler's looper rather than in the SDK callback.
     */
    private void getRewardsInfo() {

        if (PlatformUtils.isSamsungDevice()) {
            RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", new RewardsGetPointListener() {
                @Override
                public void onGetPoint(int points) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = points;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onError(String error) {
                    // On the platform, an error whose text contains "SCR0004" leaves the count
                    // unchanged; any other error is shown as 0 points.
                    if (!error.contains("SCR0004")) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = 0;
                        mHandler.sendMessage(message);
                    }

                    SCareLog.e(TAG, error);
                }
            });
        } else {
            // Elsewhere the request carries the stored access token; an error containing "SCR0007"
            // logs the user out, and other errors are only logged, leaving the count text empty.
            RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID",
                    LoginUtils.getSamsungAccessToken(ClubController.getContext()),
                    new RewardsGetPointListener() {
                        @Override
                        public void onGetPoint(int pointCount) {

                            Message message = new Message();
                            message.what = 1;
                            message.obj = pointCount;
                            mHandler.sendMessage(message);

                        }

                        @Override
                        public void onError(String error) {

                            if (error.contains("SCR0007")) {
                                logOut();
                            }

                            SCareLog.e(TAG, error);

                        }
                    });
        }

    }

    /**
     * A count of -1 marks the user as unregistered and starts listening for registration; any
     * other count shows points, adding count/100 in locale format from 100 up, so 2550 shows with
     * 25.5 and 99 shows alone.
     */
    private void setRewardsCount(int rewardCount) {

        if (rewardCount == -1) {
            mIsRegisterRewards = false;

            mTvRewardsCount.setText(getString(R.string.club_not_register));
            mTvRewardsHistory.setText(getString(R.string.club_go_to_register));

            registerReceiver();

        } else {
            mIsRegisterRewards = true;

            if (rewardCount >= 100) {
                NumberFormat numberFormat = NumberFormat.getInstance();
                mTvRewardsCount.setText(getString(R.string.club_rewards_detail, rewardCount, numberFormat.format((float) rewardCount / 100)));
            } else {
                mTvRewardsCount.setText(getString(R.string.club_rewards_detail_no_exchange, rewardCount));
            }

            mTvRewardsHistory.setText(getString(R.string.club_rewards_history));
        }

    }

    /**
     * Replaces any earlier receiver so repeated -1 results never leave two registered; confirming
     * reloads the profile, which queries points again.
     */
    private void registerReceiver() {

        if (mStarReceiver != null) {
            ReceiverManager.getInstance().unregister(mStarReceiver);
        }
        mStarReceiver = new StarReceiver(getActivity(), new StarReceiver.OnUserClickListener() {
            @Override
            public void starComfirm() {

                mPresenter.getUserInfo(false);

            }

            @Override
            public void starCancle() {
            }
        });

        ReceiverManager.getInstance().register(mStarReceiver);

    }

    /**
     * Shows the exclusive entry only for a logged-in user whose info reports admin or
     * isAuthenticationFoldImei; otherwise it is hidden.
     */
    private void checkIfAddEnterZmesItem() {

        boolean mIsShow = false;
        if (LoginUtils.isLogin()) {
            UserInformationBean ui = LoginUtils.getmUserBean().getUserinfo();
            if (ui != null && (ui.isAdmin() || ui.isAuthenticationFoldImei())) {
                mIsShow = true;
            }
        }
        if (mIsShow) {
            mMyZmes.setVisibility(View.VISIBLE);

        } else {
            mMyZmes.setVisibility(View.GONE);
        }
    }

    /**
     * Launches the account settings action; if nothing can handle it, startActivity throws and the
     * error is only logged.
     */
    public void openAccountSetting() {

        Intent accountSettingIntent = new Intent(ACTION_REQUEST_ACCOUNT_SETTING);

        try {
            startActivity(accountSettingIntent);
        } catch (Exception e) {
            Log.e(getClass().getName(), e.getMessage(), e);
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * messages are dropped once the activity is gone, and only what=1 is handled.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // The SDK callbacks store points as a boxed Integer, so this cast unboxes it.
                    int rewardCount = (int) msg.obj;
                    setRewardsCount(rewardCount);
                    break;
            }
        }
    };

    /**
     * Confirming shows the logout toast and runs logOut; cancelling does nothing.
     */
    private void showLogoutDialog() {
        ClubDialog clubDialog = new ClubDialog(getActivity(), 0);

        clubDialog.setConfirmAndCancelListener(new ClubDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                toastS(getString(R.string.club_log_out_success));
                logOut();
            }

            @Override
            public void doAterCencel() {

            }
        });

        clubDialog.setTitle(getResources().getString(R.string.club_community_ask_logout));

        clubDialog.show();
    }

}
