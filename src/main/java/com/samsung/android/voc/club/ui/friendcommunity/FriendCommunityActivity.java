/*
 * Shows another user's community profile: it reads the user id from the launching intent, asks the
 * presenter for that user's info, and fills the header with counts, avatar, level icon and follow
 * controls. Two radio buttons drive a two-page ViewPager, with a trends fragment at index 0 and a
 * posts fragment at index 1. Pull-to-refresh and the empty-view retry both run refreshData, which
 * reloads the profile and both fragments. On recreation, the loaded bean, uid, app-bar state and
 * the pager's fragment tags come back from the saved state, so existing fragments are reused and
 * one-time toasts are not shown again. Follow and unfollow results update the fan count text, post
 * a change on RxBus and set RESULT_OK.
 */
package com.samsung.android.voc.club.ui.friendcommunity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.FollowStatusChangeBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.ui.mine.MyPostFragment;
import com.samsung.android.voc.club.ui.mine.MyProductionActivity;
import com.samsung.android.voc.club.ui.msg.PrivateChatActivity;
import com.samsung.android.voc.club.ui.mycommunity.MyFansActivity;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent.ZCircleMyPostFragment;
import com.samsung.android.voc.club.ui.zircle.topic.AppBarStateChangeListener;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.ArrayList;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class FriendCommunityActivity extends BaseMvpActivity<FriendCommunityPresenter> implements FriendCommunityContract.IView, OnEmptyClickListener {


    /**
     * Views bound by ButterKnife in initView; they are null until bind runs, so any method
     * touching them must run after initView.
     */
    @BindView(R.id.tv_friendcommunity_name)
    TextView mTvName;
    @BindView(R.id.iv_friendcommunity_head)
    AvatarView mIvHead;


    @BindView(R.id.tv_mycommunity_medals)
    TextView mIvMedalCount;
    @BindView(R.id.iv_friendcommunity_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_friendcommunity_fans_count)
    TextView mTvFanCount;
    @BindView(R.id.tv_friendcommunity_attention_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_friendcommunity_post_count)
    TextView mTvPostCount;


    @BindView(R.id.rb_friend_community_trends)
    RadioButton mRbFriendCommunityTrends;
    @BindView(R.id.rb_friend_community_post)
    RadioButton mRbFriendCommunityPost;


    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.rl_friendcommunity_content)
    RelativeLayout mRlContent;

    /**
     * Created in initView over mRlContent; it swaps that area between loading, error, no-network,
     * deleted-data and normal content.
     */
    private EmptyView mEmptyView;

    @BindView(R.id.club_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_friendcommunity_has_attention)
    FrameLayout mFlHasAttention;
    @BindView(R.id.fl_friendcommunity_attention)
    FrameLayout mFlAttention;
    @BindView(R.id.fl_friendcommunity_send_message)
    FrameLayout mSendMessage;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefreshLayout;

    /**
     * Written by the app-bar offset listener and read by the pull-to-refresh handler, which allows
     * a refresh only while this is true. It is also saved and restored, so a recreated page
     * reopens with the same expansion.
     */
    private boolean mIsAppBarLayoutExpanded;

    /**
     * Last click time and view id used by isFastClick to debounce repeated taps on the same view.
     */
    private long lastClickTime = 0;
    private int lastClickViewId = 0;


    /**
     * Id of the profile owner. It is passed to every request, fragment, route and intent started
     * from this page.
     */
    private int mUid;
    /**
     * True on a fresh start. onCreate sets it false when restoring, which makes initAppBarLayout
     * reapply the saved expansion and stops onFriendUserInfo from showing the credit toasts again.
     */
    private Boolean isNeedGetData = true;

    /**
     * Last totals given to setTrendsAndPostTotalCount. They are kept so both radio labels can be
     * redrawn with new colors when the checked button changes.
     */
    private int mTrendsTotalNum;
    private int mPostTotalNum;

    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms

    /**
     * Last profile loaded. Its presence decides whether onSaveInstanceState writes anything and
     * whether initData requests the profile or rebinds from this copy.
     */
    private FriendUserInfoBean userInfoBean;
    private boolean isFollow;

    private FragmentPagerAdapter mAdapter;
    private String mCreditMessage = "";
    private ArrayList<BaseFragmentForV4> fragmentList = new ArrayList<BaseFragmentForV4>();
    private MyPostFragment mMyPostFragment;
    private ZCircleMyPostFragment mZCircleMyPostFragment;

    /**
     * Fragment tags of the two pager pages, indexed like fragmentList. instantiateItem fills them
     * and they are saved, so initViewPager can look up the existing fragments after recreation.
     */
    private String tags[] = new String[2];

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_friend_community;
    }

    @OnCheckedChanged(value = {R.id.rb_friend_community_trends, R.id.rb_friend_community_post})
    public void OnCheckedChangeListener(CompoundButton view, boolean isChecked) {
        setTrendsAndPostTotalCount(mTrendsTotalNum, true);
        setTrendsAndPostTotalCount(mPostTotalNum, false);
        if (isChecked) {
            if (view.getId() == R.id.rb_friend_community_trends) {
                mViewpager.setCurrentItem(0);
            } else if (view.getId() == R.id.rb_friend_community_post) {
                mViewpager.setCurrentItem(1);
            }
        }
    }

    @Override
    @OnClick(value = {R.id.fl_friendcommunity_has_attention, R.id.fl_friendcommunity_attention, R.id.ll_friendcommunity_fans, R.id.ll_friendcommunity_follows, R.id.ll_friendcommunity_post, R.id.ll_friendcommunity_work, R.id.ll_friendcommunity_medal, R.id.ll_firndcommunity_info, R.id.fl_friendcommunity_send_message})
    public void onClick(View view) {
        // A second tap on the same view within MIN_DELAY_TIME is dropped before any branch runs.
        if (isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.fl_friendcommunity_has_attention || view.getId() == R.id.fl_friendcommunity_attention) {
            showAttentionDialog();
        } else if (view.getId() == R.id.ll_friendcommunity_fans) {
            Intent intent = new Intent(this, MyFansActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putInt("id", mUid);
            // The fan count shown in the header is parsed and passed as the list size, with 0 when
            // the text is still empty because the profile has not loaded.
            if (TextUtils.isEmpty(mTvFanCount.getText().toString())) {
                bundle.putInt("size", 0);
            } else {
                bundle.putInt("size", Integer.valueOf(mTvFanCount.getText().toString()));
            }
            intent.putExtras(bundle);
            startActivity(intent);
            UsabilityLogger.eventLog("SMPC1", "EMPC16");
        } else if (view.getId() == R.id.ll_friendcommunity_follows) {
            Intent intent = new Intent(this, MyFansActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putInt("id", mUid);
            if (TextUtils.isEmpty(mTvFollowCount.getText().toString())) {
                bundle.putInt("size", 0);
            } else {
                bundle.putInt("size", Integer.valueOf(mTvFollowCount.getText().toString()));
            }
            intent.putExtras(bundle);
            startActivity(intent);
            UsabilityLogger.eventLog("SMPC1", "EMPC17");
        } else if (view.getId() == R.id.ll_friendcommunity_post) {
            // The post counter does not open a page; it collapses the app bar so the pager content
            // fills the screen.
            if (mAppBarLayout != null) {
                mAppBarLayout.setExpanded(false);
            }
            UsabilityLogger.eventLog("SMPC1", "EMPC18");
        } else if (view.getId() == R.id.ll_firndcommunity_info) {
            RouterManager.get(this).routeBy(this, "/friendgalaxy/personalinfo/basicdata?Uid=" + mUid);
            UsabilityLogger.eventLog("SMPC1", "EMPC20");
        } else if (view.getId() == R.id.ll_friendcommunity_medal) {
            RouterManager.get(this).routeBy(this, "/friendgalaxy/HisMedal?Uid=" + mUid);
            UsabilityLogger.eventLog("SMPC1", "EMPC19");
        } else if (view.getId() == R.id.ll_friendcommunity_work) {
            Intent intent = new Intent(this, MyProductionActivity.class);
            intent.putExtra("come_from_where", 1);
            intent.putExtra("frined_uid", mUid);
            startActivity(intent);
            UsabilityLogger.eventLog("SMPC1", "EMPC23");
        } else if (view.getId() == R.id.fl_friendcommunity_send_message) {
            // Private chat opens only when the phone-binding check reports a bound phone;
            // otherwise the phone binding screen is opened. The peer name is taken from the header
            // text, so it is whatever onFriendUserInfo last set.
            LoginUtils.getInstance().isBindingPhone(this, new LoginUtils.PhoneBindingListener() {
                @Override
                public void isBinding() {
                    Intent intent = new Intent(FriendCommunityActivity.this, PrivateChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt(CommonConfig.KEY_PRIVATE_CHAT_PERSON_ID, mUid);
                    bundle.putString(CommonConfig.KEY_PRIVATE_CHAT_NAME, mTvName.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void noBinding() {
                    Intent intent = new Intent(FriendCommunityActivity.this, PhoneBindingActivity.class);
                    startActivity(intent);
                }
            });
            UsabilityLogger.eventLog("SMPC1", "EMPC35");
        }
    }

    /**
     * 弹出 关注 或 取消关注 的对话框
     */
    private void showAttentionDialog() {
        // isFollow comes from the loaded profile and from the follow success callbacks.
        // Unfollowing asks for confirmation first, and the request is sent only from the confirm
        // callback.
        if (isFollow) {
            SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
            dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    mPresenter.cancelFollow(mUid);
                }

                @Override
                public void doAterCencel() {
                }
            });
            dialog.setTitle(getResources().getString(R.string.club_community_unfollow));
            dialog.show();
            UsabilityLogger.eventLog("SMPC1", "EMPC34");
        } else {
            // Following needs no confirmation but requires a login; without one, only a "please
            // log in" toast appears and no request is sent.
            if (LoginUtils.isLogin()) {
                mPresenter.addFollow(mUid);
            } else {
                toastS("请登录！");
            }
            UsabilityLogger.eventLog("SMPC1", "EMPC33");
        }
    }

    @Override
    protected FriendCommunityPresenter getPresenter() {
        return new FriendCommunityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fields are read back ahead of super.onCreate. isNeedGetData is set false only on
        // this path, marking the start as a restoration.
        if (savedInstanceState != null) {
            userInfoBean = (FriendUserInfoBean) savedInstanceState.getSerializable("bean");
            mUid = savedInstanceState.getInt("mUid");
            mIsAppBarLayoutExpanded = savedInstanceState.getBoolean("mIsAppBarLayoutExpanded");
            isNeedGetData = false;
            // The default two-slot tags array is kept unless a saved array exists, so
            // initViewPager always has an array to scan.
            if (savedInstanceState.getStringArray("tags") != null) tags = savedInstanceState.getStringArray("tags");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written until the bean has loaded. A restore then sees mUid 0, the default
        // empty tags and isNeedGetData false.
        if (userInfoBean != null) {
            outState.putSerializable("bean", userInfoBean);
            outState.putInt("mUid", mUid);
            outState.putBoolean("mIsAppBarLayoutExpanded", mIsAppBarLayoutExpanded);
            outState.putStringArray("tags", tags);
        }
    }

    @Override
    protected void initView() {
        // Views are bound first because the EmptyView, the app bar setup and the refresh handler
        // below all use bound fields.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        mEmptyView = new EmptyView(this, mRlContent);
        setAutoLogin(true);

        UsabilityLogger.pageLog("SMPC1");

        initAppBarLayout();
        mRefreshLayout.setPtrHandler(ptrHandler);
    }


    /**
     * With scrolling enabled, the top child scrolls away, re-enters collapsed and snaps open or
     * closed. With scrolling disabled, the flags are cleared on the existing params object.
     */
    public void setAppBarLayoutCanScroll(boolean canScroll) {
        View childAt = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if (canScroll) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            childAt.setLayoutParams(layoutParams);
        } else {
            layoutParams.setScrollFlags(0);
        }
    }

    /**
     * 使用AppBarStateChangeListener观察AppBarLayout的滚动状态
     */
    private void initAppBarLayout() {
        // Only a restored page reapplies its saved expansion; a fresh page keeps the layout's
        // default.
        if (!isNeedGetData) {
            mAppBarLayout.setExpanded(mIsAppBarLayoutExpanded);
        }
        // The listener records whether the bar is fully expanded; every other state, including
        // partly collapsed, counts as not expanded.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, State state) {
                if (state == State.EXPANDED) {
                    mIsAppBarLayoutExpanded = true;
                } else {
                    mIsAppBarLayoutExpanded = false;
                }
            }
        });
        setAppBarLayoutCanScroll(false);
    }


    /**
     * 获取观点和帖子的 fragmentTag
     */
    private void initViewPager() {
        // Each saved tag is looked up in the fragment manager. Page instances that survived
        // recreation are reused by type instead of being built again, so the pager does not get
        // duplicates.
        if (tags == null) return;
        for (String tag : tags) {
            if (tag != null && tag.length() > 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().add(fragment, tag);
                    if (fragment instanceof ZCircleMyPostFragment) {
                        mZCircleMyPostFragment = (ZCircleMyPostFragment) fragment;
                    }
                    if (fragment instanceof MyPostFragment) {
                        mMyPostFragment = (MyPostFragment) fragment;
                    }
                }
            }
        }
        if (mZCircleMyPostFragment == null) {
            mZCircleMyPostFragment = new ZCircleMyPostFragment();
        }
        // Arguments are set on both new and reused fragments, so each always carries the current
        // mUid and its source constant.
        Bundle bundle = new Bundle();
        bundle.putInt("come_from_where", CommonConfig.OTHER_DYNAMICS);
        bundle.putInt("frined_uid", mUid);
        mZCircleMyPostFragment.setArguments(bundle);
        if (mMyPostFragment == null) {
            mMyPostFragment = new MyPostFragment();
        }
        Bundle postBundle = new Bundle();
        postBundle.putInt("come_from_where", 1);
        postBundle.putInt("frined_uid", mUid);
        mMyPostFragment.setArguments(postBundle);
        // The order here fixes the page indices used by the radio handler: the trends fragment at
        // 0 and the posts fragment at 1.
        fragmentList.add(mZCircleMyPostFragment);
        fragmentList.add(mMyPostFragment);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The tag is computed the same way FragmentPagerAdapter names its fragments, so it
                // matches the tag the manager stores. Recording it in tags[position] lets a
                // recreated activity find the page again; the array has only two slots, matching
                // fragmentList.
                long itemId = getItemId(position);
                String tag = makeFragmentName(container.getId(), itemId);
                SCareLog.d("fragmentList", "instantiateItem: fragment的tag是：" + tag);
                tags[position] = tag;
                return super.instantiateItem(container, position);
            }
        };
        mViewpager.setAdapter(mAdapter);
    }

    /**
     * Builds a tag like "android:switcher:<containerId>:<itemId>"; a container id of 42 and item
     * id of 1 gives "android:switcher:42:1".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * 设置观点和帖子的总数
     *
     * @param num        数据
     * @param isTrendsPt 是否是观点
     */
    public void setTrendsAndPostTotalCount(int num, boolean isTrendsPt) {
        // The count is stored before the label is drawn so OnCheckedChangeListener can redraw it
        // later. The string resource receives the number as a string argument.
        if (isTrendsPt) {
            mTrendsTotalNum = num;
            setSpannableTxt(mRbFriendCommunityTrends, String.format(getString(R.string.club_community_friend_trends_count), "" + num));
        } else {
            mPostTotalNum = num;
            setSpannableTxt(mRbFriendCommunityPost, String.format(getString(R.string.club_community_friend_post_count), "" + num));
        }
    }

    /**
     * 设置SpannableString
     *
     * @param mButton mButton
     * @param text    String Content
     */
    private void setSpannableTxt(RadioButton mButton, String text) {
        // Characters 0 to 3 get a 15dip size and a title color, and characters 5 to the end get
        // 11dip and a count color. The character at index 4 is left unstyled. For a 9-character
        // text, spans cover 0–3 and 5–8. The text must be at least 5 characters long for the
        // second pair of spans to be valid.
        Spannable WordtoSpan = new SpannableString(text);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(15, true), 0, 4, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both colors depend on the button's checked state, which is why labels are redrawn on
        // every check change.
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor(mButton.isChecked() ? "#252525" : "#858585")), 0, 4, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(11, true), 5, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor(mButton.isChecked() ? "#0381fe" : "#858585")), 5, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mButton.setText(WordtoSpan);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The id defaults to -1 when the extra is missing. Only an id of exactly 0 shows the
            // deleted-data view and skips loading.
            mUid = bundle.getInt("id", -1);
            mCreditMessage = bundle.getString("message", "");
        }
        if (mUid == 0) {
            mEmptyView.setEmptyView(this, "", EmptyType.DATA_DELETED);
            return;
        }
        // A restored bean is rebound directly and no request is made; otherwise the presenter
        // loads the profile and calls onFriendUserInfo back. The pager is built in both cases.
        if (userInfoBean == null) {
            mPresenter.getFriendUserInfo(mUid, true);
        } else {
            onFriendUserInfo(userInfoBean);
        }
        initViewPager();
    }

    @Override
    public void onFriendUserInfo(FriendUserInfoBean userInfoBean) {
        // The pull-to-refresh spinner is stopped whether or not data arrived. A null bean falls
        // through to onError, which shows the account-exception view.
        mRefreshLayout.refreshComplete();
        if (userInfoBean == null) {
            onError("");
            return;
        }
        this.userInfoBean = userInfoBean;
        mEmptyView.resetNormalView();
        if (!TextUtils.isEmpty(userInfoBean.getUserName())) {
            mTvName.setText(userInfoBean.getUserName() + "");
        }
        mIvHead.show(userInfoBean.getAvatar(), userInfoBean.getAvatarBg());

        // isFollow must be set before followStatusChanged so the buttons and the bean reflect the
        // server value.
        isFollow = userInfoBean.isFollow();

        if (!TextUtils.isEmpty(userInfoBean.getLevelIcon())) {
            // The level icon box is 20dp high and three times as wide; at a density of 2 that is
            // 40 by 120 pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvLevel.getLayoutParams();
            int height = ScreenUtil.dip2px(this, 20);
            int width = 3 * height;
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ImageUtils.load(this, userInfoBean.getLevelIcon(), mIvLevel);
        }
        mTvFanCount.setText(userInfoBean.getFans() + "");
        // Called after the fan text is set so followStatusChanged copies the new count into the
        // bean.
        followStatusChanged();
        mTvFollowCount.setText(userInfoBean.getFollows() + "");
        mTvPostCount.setText(userInfoBean.getPosts() + "");
        mIvMedalCount.setText("" + userInfoBean.getMedalsCount());
        if (!TextUtils.isEmpty(userInfoBean.getUserName())) {
            mHeadTitle.setText(userInfoBean.getUserName() + "的社区");
        }
        // The server's credit message, when present and active, takes priority. Otherwise the
        // intent's message is toasted once and cleared. A restored page shows neither.
        if (userInfoBean.getCreditMessage() != null && userInfoBean.getCreditMessage().isState() && !TextUtils.isEmpty(userInfoBean.getCreditMessage().getMessage())) {
            if (isNeedGetData) {
                toastS(userInfoBean.getCreditMessage().getMessage() + "");
            }
        } else if (!TextUtils.isEmpty(mCreditMessage) && isNeedGetData) {
            toastS(mCreditMessage + "");
            mCreditMessage = "";
        }

    }

    /**
     * 关注 取消关注的控件变化
     */
    private void followStatusChanged() {
        // The send-message button is shown only while following. The two follow frames are shown
        // one at a time, each opening showAttentionDialog.
        if (isFollow) {
            mSendMessage.setVisibility(View.VISIBLE);
            mFlHasAttention.setVisibility(View.VISIBLE);
            mFlAttention.setVisibility(View.GONE);
        } else {
            mSendMessage.setVisibility(View.GONE);
            mFlHasAttention.setVisibility(View.GONE);
            mFlAttention.setVisibility(View.VISIBLE);
        }
        // The bean is kept in step with the visible follow state and fan count so a saved and
        // restored bean matches the screen.
        if (userInfoBean != null) {
            userInfoBean.setFollow(isFollow);
            if (!TextUtils.isEmpty(mTvFanCount.getText().toString())) {
                userInfoBean.setFans(Integer.valueOf(mTvFanCount.getText().toString()));
            }
        }
    }

    @Override
    public void onAddFollowSuccess(ResponseData<MyCommunityCommonBean> data) {
        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getMessage())) {
            toastS(data.getData().getMessage() + "");
        }
        isFollow = true;
        // The fan count is taken from the header text and increased by one, so "12" becomes "13",
        // and the new text is then copied into the bean by followStatusChanged.
        mTvFanCount.setText((Integer.valueOf(mTvFanCount.getText().toString()) + 1) + "");
        // Listeners on RxBus learn of the change, and RESULT_OK tells the launching screen that
        // the follow state changed here.
        sendToFansList(true);
        setResult(RESULT_OK);
        followStatusChanged();
    }

    @Override
    public void onCancelFollowSuccess(ResponseData<MyCommunityCommonBean> data) {
        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getMessage())) {
            toastS(data.getData().getMessage() + "");
        }
        isFollow = false;
        // The same as following but minus one, so "13" becomes "12".
        mTvFanCount.setText((Integer.valueOf(mTvFanCount.getText().toString()) - 1) + "");
        sendToFansList(false);
        setResult(RESULT_OK);
        followStatusChanged();
    }


    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void showLoading(String msg) {
        // The message argument is ignored; this overload shows the progress dialog, while the
        // no-argument one shows the empty view's loading state.
        showProgressLoading();
    }

    @Override
    public void hideLoading() {
        hideProgressLoading();
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are not shown, but loading is hidden either way.
        if (!TextUtils.isEmpty(msg)) {
            super.showMsg(msg);
        }
        this.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public me.yokeyword.fragmentation.anim.FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        // Fragments on the back stack are popped first; the activity closes only when the stack is
        // empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            super.onBackPressedSupport();
        }
    }


    @Override
    public void onError(String msg) {
        mRefreshLayout.refreshComplete();
        mEmptyView.setEmptyView(this, msg, EmptyType.ACCOUNT_EXCEPTION);
        this.hideLoading();
    }

    @Override
    public void onNetWorkError() {
        mEmptyView.setEmptyView(this, "", EmptyType.NO_NETWORK);
        mRefreshLayout.refreshComplete();
    }

    /**
     * A tap on any empty view type retries through refreshData.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        refreshData();
    }

    /**
     * 刷新
     */
    private void refreshData() {
        // Unlike initData, this request passes false. Both pager fragments are refreshed too, if
        // they exist.
        mPresenter.getFriendUserInfo(mUid, false);

        if (mMyPostFragment != null) {
            mMyPostFragment.refreshData();
        }
        if (mZCircleMyPostFragment != null) {
            mZCircleMyPostFragment.refreshData();
        }
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        return AnalyticsData.createByPageView(this, "盖乐世社区:APP:他的社区", null);
    }

    public boolean isFastClick(int viewId) {
        // A different view resets the timing and always passes. For the same view, the time of
        // every click is stored, even a blocked one. Taps on one view at 1000, 1300 and 1700 ms
        // are therefore judged against 1000 and then 1300: the second is blocked (300 < 500), and
        // so is the third (400 < 500).
        if (viewId != lastClickViewId) {
            lastClickViewId = viewId;
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 通知粉丝列表关注状态的变化
     */
    private void sendToFansList(boolean isFollow) {
        // The event carries the profile owner's id and the new state.
        FollowStatusChangeBean bean = new FollowStatusChangeBean();
        bean.setId(mUid);
        bean.setFollow(isFollow);
        RxBus.getDefault().post(bean);
    }


    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            refreshData();
        }

        // Pulling to refresh is allowed only while the app bar is fully expanded, as reported by
        // the offset listener in initAppBarLayout.
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return mIsAppBarLayoutExpanded;
        }
    };

}
