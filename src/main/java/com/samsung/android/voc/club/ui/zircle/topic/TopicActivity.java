/*
 * Shows one topic's page: a collapsing header with the topic's title, description, user and post
 * counts and images, above two tabbed lists of the topic's posts, ordered "hot" and "last".
 * onCreate restores a saved TopicListBean and reads the topic id from the intent; initView wires
 * the views, pager, tabs, share button, scroll listener and floating button; initData either asks
 * the presenter for the topic or replays the saved bean. The presenter answers through
 * showPostListResult, showPostListErrorResult, showTags and showTagErrorResults, which fill the
 * header, show the error view, or open the post editor. The header's collapse state turns
 * pull-to-refresh on or off in both list fragments, and the pager's top offset is passed to both
 * as their empty-view height.
 */
package com.samsung.android.voc.club.ui.zircle.topic;

import stubs.platform.SemView;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.msg.MsgMineAdapter;
import com.samsung.android.voc.club.ui.zircle.home.PagerAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.utils.WeiChatShareUtils;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.topic.list.TopicListFragment;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The presenter loads the topic header and the list of valid post tags, and this activity renders
 * the results; the list fragments load their own posts.
 */
public class TopicActivity extends BaseMvpActivity<TopicPresenter> implements TopicContract.IView, OnEmptyClickListener {
    /**
     * Request code passed to startActivityForResult in showTags and matched in onActivityResult,
     * where both lists are refreshed after a successful post.
     */
    private static final int JumpPostActivityRequest = 1458;
    private ImageView avatar;
    /**
     * 顶部大图背景宽高
     */
    private final int IMAGE_WIDTH_FOLD_GUI = 663;
    /**
     * The heights are divided by the widths in setViewSize, so only their ratios matter: on a big
     * screen the background height is screen width × 160 / 663.
     */
    private final int IMAGE_HEIGHT_FOLD_GUI = 160;
    /**
     * The detail block's top margin is scaled from the computed background height, not the screen
     * width: margin = background height × 134 / 160 on a big screen and × 142 / 160 otherwise.
     */
    private final int DETAIL_MARGIN_TOP_FOLD_GUI = 134;
    /**
     * 普通大图背景宽高
     */
    private final int IMAGE_WIDTH_GUI = 405;
    private final int IMAGE_HEIGHT_GUI = 160;
    private final int DETAIL_MARGIN_TOP_GUI = 142;
    private final int TR_BTN_GUI = 36;
    /**
     * 上半部分半透明阴影的高度
     */
    private final int IMAGE_SHADOW_HEIGHT_GUI = 75;

    private HomeFloatingActionButton mFab;
    private ImageView mZmesHeaderShare;
    private Toolbar mToolbar;
    private AppBarLayout mAppbar;
    private ConstraintLayout mTopicCL;
    /*    标题分2个地方显示，
     *    1-在toolbar中用mTitle显示，
     *    2-在topiclist上半部分用mTvTitle显示*/
    private TextView mTitle, mTvTitle, mTvContent, mTvUsers, mTvPosts;
    private ImageView mIvShadowBg;
    private ImageView mIvBg;
    private TabLayout mTab;
    private NonSwipeableViewPager mViewPager;
    private TopicPresenter mPresenter;
    private EmptyView mEmptyView;
    /**
     * Last header result shown; it is written to the saved state, replayed by initData after
     * recreation, and read by the share button, which does nothing while it is still null.
     */
    private TopicListBean mBean;
    /**
     * Either reused from the fragment manager after recreation or newly created in initViewPager;
     * every caller still checks them for null.
     */
    private TopicListFragment hotFragment, lastFragment;
    /**
     * Read from the "post_topic_id" extra, passed to both fragments and the presenter, and
     * compared as a string with tag ids in showTags.
     */
    private String mTopicId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A restored bean lets initData show the header again without a new request.
        if (null != savedInstanceState) {
            mBean = (TopicListBean) savedInstanceState.getSerializable("TopicListBean");
        }
        // Both fields are set before super.onCreate, so any setup run from there already sees
        // them.
        mTopicId = getIntent().getStringExtra("post_topic_id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until a header result has arrived, so a recreation before that loads
        // again.
        if (null != mBean) {
            outState.putSerializable("TopicListBean", mBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_topic_list;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        EventApi.addPageLogAdobe("盖乐世社区:APP:话题列表");
        // Runs before the views are looked up; it only changes the window's decor view.
        setRoundedCorners();
        initStatusBar1();
        mFab = findViewById(R.id.fab);
        mZmesHeaderShare = findViewById(R.id.club_topic_list_header_iv_share);
        mAppbar = findViewById(R.id.club_topic_appbar);
        mToolbar = findViewById(R.id.club_topic_list_toolbar);
        mTopicCL = findViewById(R.id.club_topic_list_cl);
        mTitle = findViewById(R.id.club_topic_list_title);
        mTvTitle = findViewById(R.id.club_topic_list_tv_title);
        avatar = findViewById(R.id.iv_topic_list_avatar);
        mIvShadowBg = findViewById(R.id.club_topic_list_iv_shadow);
        mTvUsers = findViewById(R.id.club_topic_list_tv_users);
        mTvPosts = findViewById(R.id.club_topic_list_tv_posts);
        mTvContent = findViewById(R.id.club_topic_list_tv_content);
        mTab = findViewById(R.id.club_topic_list_tab);
        mViewPager = findViewById(R.id.club_topic_list_pager);
        mIvBg = findViewById(R.id.club_topic_list_iv_bg);
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);
        mEmptyView = new EmptyView(this, mainLayout);
        initViewPager();
        initTabLayout();
        initSharePost();
        setScrollChange();
        initFab();
    }

    /**
     * On every open of the floating menu the day of the month is compared with the stored sign
     * day; if a day is stored (not the default -1) and differs, the sign item is reset to its sign
     * title, icon and colour. Example: stored 14, today 15 resets it; stored 15 or -1 leaves it as
     * is.
     */
    private void initFab() {
        // 初始化Fab
        mFab.setSubFabList(FabManager.getInstance().generateFabList());
        mFab.setOnOpenListener(each -> {
            if (each) {
                Time t = new Time();
                t.setToNow(); // 取得系统时间
                int day = t.monthDay;
                int lastSignDay = SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat", -1);
                if (lastSignDay != day && lastSignDay != -1) {
                    SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                    SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                    SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 获取View距离屏幕顶端的距离
        int[] location = new int[2];
        mViewPager.getLocationInWindow(location);
        int top = location[1];
        if (hotFragment != null)
            hotFragment.setEmptyViewHeight(top);
        if (lastFragment != null)
            lastFragment.setEmptyViewHeight(top);
    }

    public void setFabVisibly(int visibly) {
        // Any value other than VISIBLE, INVISIBLE included, hides the button with GONE so it takes
        // no space.
        if (visibly == View.VISIBLE) {
            mFab.setVisibility(View.VISIBLE);
        } else {
            mFab.setVisibility(View.GONE);
        }
    }

    private void initStatusBar1() {
        // True when night mode is off, choosing between the two decor flag values below.
        boolean mode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
        if (mode) {
            // light mode enabled
            getWindow().getDecorView().setSystemUiVisibility(1296);
        } else {
            // dark mode enabled
            getWindow().getDecorView().setSystemUiVisibility(1280);
        }
    }

    private void initViewPager() {
        // After recreation the fragment manager already holds the old list fragments; they are
        // matched by orderType and reused so no second copy of each is added.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof TopicListFragment) {
                    TopicListFragment fragment = (TopicListFragment) fragments.get(i);
                    if (fragment.orderType.equals("hot")) {
                        hotFragment = fragment;
                    } else if (fragment.orderType.equals("last")) {
                        lastFragment = fragment;
                    }
                }
            }

        }
        if (hotFragment == null) {
            hotFragment = new TopicListFragment();
        }
        if (lastFragment == null) {
            lastFragment = new TopicListFragment();
        }
        // Both fragments get fresh arguments every time, reused ones too, so each carries the
        // current topic id and its order type.
        Bundle hotArgs = new Bundle();
        hotArgs.putString("post_topic_id", mTopicId);
        hotArgs.putString("topic_list_order_type", "hot");
        hotFragment.setArguments(hotArgs);
        Bundle lastArgs = new Bundle();
        lastArgs.putString("post_topic_id", mTopicId);
        lastArgs.putString("topic_list_order_type", "last");
        lastFragment.setArguments(lastArgs);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        // Adapter order hot then last must match the tab label order in initTabLayout, since tabs
        // are labelled by index.
        adapter.addFragment(hotFragment, "");
        adapter.addFragment(lastFragment, "");
        // A limit of 2 keeps both pages alive, so switching tabs does not reload a list.
        mViewPager.setOffscreenPageLimit(2); // 2个fragment全部缓存
        mViewPager.setAdapter(adapter);
    }

    /**
     * 关闭圆角
     */
    private void setRoundedCorners() {
        // Any exception from the platform call is printed and swallowed, so the rest of initView
        // still runs; the call is made only when isSupportGetHelp is true.
        try {
            if (CommonData.getInstance().isSupportGetHelp()) {
                SemView.semSetRoundedCorners(getWindow().getDecorView(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTabLayout() {
        // setupWithViewPager creates one tab per adapter page with the empty titles given there;
        // the loop then replaces each with a custom view labelled by index, 0 hot and 1 last.
        mTab.setupWithViewPager(mViewPager);
        String[] tabs = {getString(R.string.club_topic_list_hot), getString(R.string.club_topic_list_last)};
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(tabs[i]));
            }
        }
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(String text) {
        // Inflated without a parent; the tab supplies the layout parameters when the view is set
        // as its custom view.
        View tab = LayoutInflater.from(this).inflate(R.layout.club_topiclist_tab, null);
        TextView tv = tab.findViewById(R.id.club_tv_tab_title);
        tv.setText(text);
        return tab;
    }

    @Override
    protected TopicPresenter getPresenter() {
        // Creates the presenter, registers it with the base class, and keeps it in mPresenter,
        // which initData and jumpZmesPublishAction use.
        mPresenter = new TopicPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initData() {
        // With no restored bean the header is requested by topic id; otherwise the saved bean is
        // drawn straight away.
        if (null == mBean) {
            mPresenter.getPostListByTag(mTopicId);
        } else {
            showPostListResult(mBean);
        }
    }

    @Override
    public void showPostListResult(TopicListBean bean) {
        // Results arriving after the activity is finishing or destroyed are dropped, so no views
        // are touched then.
        if (!isFinishing() && !isDestroyed()) {
            mBean = bean;
            mEmptyView.resetNormalView();
            mTitle.setText(bean.getPostTag().getTitle());
            mTvTitle.setText(bean.getPostTag().getTitle());
            mTvContent.setText(bean.getPostTag().getContent());
            // Empty content becomes an empty string; otherwise the HTML is turned into text whose
            // links route inside the app, made clickable by the movement method set below.
            mTvContent.setText(TextUtils.isEmpty(bean.getPostTag().getContent()) ? "" : setTextData(bean.getPostTag().getContent()));
            mTvUsers.setText(String.format(getResources().getString(R.string.club_topic_list_users), bean.getPostTag().getUsers()));
            mTvPosts.setText(String.format(getResources().getString(R.string.club_topic_list_posts), bean.getPostTag().getPosts()));
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            setViewSize();
            String bgUrl;
            String avatarUrl;
            // Big screens take the fold background and avatar images, other screens the normal
            // ones.
            if (ScreenUtil.isBigScreen(this)) {
                bgUrl = bean.getPostTag().getFoldBgImage();
                avatarUrl = bean.getPostTag().getFoldImage();
            } else {
                bgUrl = bean.getPostTag().getBgImage();
                avatarUrl = bean.getPostTag().getImage();
            }
            // The avatar is loaded only when its URL is non-empty; the background is always
            // loaded, with the placeholder image on failure.
            if (!com.samsung.android.voc.common.util.text.TextUtils.isEmpty(avatarUrl)) {
                ImageUtils.loadCornersPicReplies(this, avatarUrl, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, 10, avatar);
            }
            ImageUtils.load(this, bgUrl, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIvBg);
        }
    }

    /**
     * Sizes are derived from the screen width. Example on a normal screen 1080 wide: background
     * 1080 × 160 / 405 = 426, shadow 1080 × 75 / 405 = 200, detail top margin 426 × 142 / 160 =
     * 378, all truncated by integer division.
     */
    private void setViewSize() {
        //根据屏幕的实际情况动态设置顶部背景和参与用户控件的大小高度
        ViewGroup.LayoutParams layoutParamsBg = mIvBg.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParamsTc = (ConstraintLayout.LayoutParams) mTopicCL.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParamsSb = (ConstraintLayout.LayoutParams) mIvShadowBg.getLayoutParams();
        if (ScreenUtil.isBigScreen(this)) {
            layoutParamsBg.height = (ScreenUtil.getScreenWidth(this) * IMAGE_HEIGHT_FOLD_GUI) / IMAGE_WIDTH_FOLD_GUI;
            layoutParamsSb.height = (ScreenUtil.getScreenWidth(this) * IMAGE_SHADOW_HEIGHT_GUI) / IMAGE_WIDTH_FOLD_GUI;
            layoutParamsTc.topMargin = (layoutParamsBg.height * DETAIL_MARGIN_TOP_FOLD_GUI) / IMAGE_HEIGHT_FOLD_GUI;
        } else {
            layoutParamsBg.height = (ScreenUtil.getScreenWidth(this) * IMAGE_HEIGHT_GUI) / IMAGE_WIDTH_GUI;
            layoutParamsSb.height = (ScreenUtil.getScreenWidth(this) * IMAGE_SHADOW_HEIGHT_GUI) / IMAGE_WIDTH_GUI;
            layoutParamsTc.topMargin = (layoutParamsBg.height * DETAIL_MARGIN_TOP_GUI) / IMAGE_HEIGHT_GUI;
        }
        // Only the background and shadow params are set again; the detail block's margin is
        // changed on its existing params object.
        mIvBg.setLayoutParams(layoutParamsBg);
        mIvShadowBg.setLayoutParams(layoutParamsSb);
    }

    private SpannableStringBuilder setTextData(String content) {
        // The content is cleaned by MsgMineAdapter.htmlReplace and parsed in compact HTML mode.
        Spanned data = Html.fromHtml(MsgMineAdapter.htmlReplace(content), Html.FROM_HTML_MODE_COMPACT);
        if (data instanceof Spannable) {
            int end = data.length();
            Spannable spannableData = (Spannable) data;
            URLSpan[] urlSpans = spannableData.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(data);
            // Every span is dropped, bold and colour included, and then only the links are added
            // back as GCUrlSpan at their original ranges, so a click routes in the app instead of
            // opening the URL directly.
            spannableBuilder.clearSpans();//把内容清掉，再添加我们想要的内容
            for (URLSpan span : urlSpans) {
                GCUrlSpan myURLSpan = new GCUrlSpan(span.getURL(), this);
                spannableBuilder.setSpan(myURLSpan,
                        spannableData.getSpanStart(span), spannableData.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return spannableBuilder;

        }
        // Reached only when the parsed result is not Spannable.
        return null;
    }

    @SuppressLint("CheckResult")
    private void initSharePost() {
        // throttleFirst lets only the first tap in each one-second window through. A logged-in
        // user with user info shares; a logged-in user without user info gets nothing; others go
        // to login.
        RxView.clicks(mZmesHeaderShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (LoginUtils.isLogin()) {
                        if (LoginUtils.getmUserBean().getUserinfo() != null) {
                            jumpPostShareAction(mBean);
                        }
                    } else {
                        jumpLoginAction();
                    }
                });
    }

    private void jumpPostShareAction(TopicListBean topicListBean) {
        if (topicListBean == null) {
            return;
        }
        // Sends the topic's title, content, normal image, share URL and id with the type
        // "PostTag"; the normal image is used even on big screens.
        WeiChatShareUtils.getInstance().shareWeichat(this, false, topicListBean.getPostTag().getTitle()
                , topicListBean.getPostTag().getContent(),
                topicListBean.getPostTag().getImage(),
                topicListBean.getPostTag().getShareUrl(),
                topicListBean.getPostTag().getId(), "PostTag");
    }

    private void jumpZmesPublishAction() {
        // The loading dialog shown here is closed by showTags or showTagErrorResults, whichever
        // the presenter calls.
        mPresenter.getPostTags();
        ProgressDialogUtils.showLoading(this, getString(R.string.in_loading), false);
    }

    private void jumpLoginAction() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPostListErrorResult(String errmsg) {
        // The error view is placed in mainLayout and reports its retry click to
        // setOnClickEmptyErrorListener.
        mEmptyView.setEmptyView(this, errmsg, EmptyType.LOAD_ERROR);
    }

    @Override
    public void showTags(List<ZmePostTagsBean> data) {
        ProgressDialogUtils.stopLoading();
        // A null or empty tag list means no topic is open for posting, so the expiry dialog is
        // shown.
        if (data == null || data.size() == 0) {
            showOverdueDialog();
            return;
        }
        //判断当前话题是否点过期
        boolean normal = false;
        for (int i = 0; i < data.size(); i++) {
            // Tag ids are turned into strings before comparing, so id 42 matches the topic id
            // "42".
            if (String.valueOf(data.get(i).getId()).equals(mTopicId)) {
                normal = true;
                break;
            }
        }
        if (normal) {
            Intent intent = new Intent(this, ZmePostActivity.class);
            intent.putExtra("post_topic_id", mTopicId);
            // Opened for result so that a successful post refreshes both lists in
            // onActivityResult.
            startActivityForResult(intent, JumpPostActivityRequest);
        } else {
            showOverdueDialog();
        }
    }

    private void showOverdueDialog() {
        SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.CONFIRM_TYPE, SingleBtnDialog.GRAVITCENTERSINGLE);
        dialog.setConfirmBtnText(getString(R.string.club_topic_list_confirm));
        dialog.setTitle(getString(R.string.club_topic_list_hint));
        dialog.setContent(getString(R.string.club_topic_list_overdue));
        dialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
                // Confirming opens the post editor without a topic id.
                Intent intent = new Intent(TopicActivity.this, ZmePostActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void showTagErrorResults(String errmsg) {
        // Closes the dialog shown by jumpZmesPublishAction before showing the error as a short
        // toast.
        ProgressDialogUtils.stopLoading();
        toastS(errmsg);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other clicked view is ignored.
        if (v.getId() == R.id.club_topic_list_iv_back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JumpPostActivityRequest) {
            if (resultCode == RESULT_OK) {
                // The loading message is shown here and both fragments are refreshed.
                ProgressDialogUtils.showLoading(this, getString(R.string.club_zmes_refresh_publish_post), false);
                refreshListData();
            }
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // A retry loads the header again, or redraws the saved bean, and refreshes both lists.
        initData();
        refreshListData();
    }

    private void refreshListData() {
        // Both fragments are null-checked even though initViewPager always assigns them.
        if (hotFragment != null) {
            hotFragment.refreshData();
        }
        if (lastFragment != null) {
            lastFragment.refreshData();
        }
    }

    private void setScrollChange() {
        // Fired on every app bar offset change, not only when the state flips.
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int offset, State state) {
                // 返回百分比，0时完全显示 1是完全隐藏 offset是实时偏移量
                float percentage = ((1.0f) * Math.abs(offset)) / appBarLayout.getTotalScrollRange();
                mToolbar.setBackgroundColor(changeAlpha(0xff000000, percentage));
                // Pull-to-refresh is allowed only while the header is fully expanded; every other
                // state turns it off in both lists so a pull does not fight the app bar.
                if (state == State.EXPANDED) {
                    if (hotFragment == null || lastFragment == null) {
                        return;
                    }
                    hotFragment.setCanRefresh(true);
                    lastFragment.setCanRefresh(true);
                    SCareLog.d("TopicActivity", "---------展开----" + hotFragment.isCanRefresh());
                    // Only a positive pager top is passed on, so a value from before layout, which
                    // would be 0, never resets the empty-view height.
                    if (mViewPager != null && mViewPager.getTop() > 0) {
                        hotFragment.setEmptyViewHeight(mViewPager.getTop());
                        lastFragment.setEmptyViewHeight(mViewPager.getTop());
                    }
                } else {
                    if (hotFragment == null || lastFragment == null) {
                        return;
                    }
                    hotFragment.setCanRefresh(false);
                    lastFragment.setCanRefresh(false);
                    SCareLog.d("TopicActivity", "---------折叠----" + hotFragment.isCanRefresh());
                    if (mViewPager != null && mViewPager.getTop() > 0) {
                        hotFragment.setEmptyViewHeight(mViewPager.getTop());
                        lastFragment.setEmptyViewHeight(mViewPager.getTop());
                    }
                }
            }
        });
    }

    /**
     * Keeps the colour's red, green and blue and scales only its alpha. Example: 0xff000000 with
     * fraction 0.5 gives alpha 255 × 0.5 = 127 after truncation.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * A link span that routes its URL through RouterCenter and draws itself in the club link
     * colour with an underline.
     */
    private static class GCUrlSpan extends ClickableSpan {
        private Context mContext;
        private String mUrl;

        GCUrlSpan(String url, Context mContext) {
            this.mContext = mContext;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // Repeated clicks on the same view within 1.5 seconds are ignored.
            if (isFastClick(widget.getId())) {
                return;
            }
            Intent intent = new RouterCenter(mContext).setPathParams(mUrl).route();
            // A URL that RouterCenter cannot route gives null and the click does nothing.
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.club_color_227aff));
            ds.setUnderlineText(true);
        }

        private long mLastClickTime = 0L;
        private int mLastClickViewId = 0;

        /**
         * A click on a new view id is never fast. The time is stored on every call, so steady
         * tapping keeps blocking. Example on one view: clicks at 0, 1000 and 2600 ms give pass,
         * blocked (1000 < 1500), pass (1600 since the last).
         */
        public boolean isFastClick(int id) {
            if (id != this.mLastClickViewId) {
                this.mLastClickViewId = id;
                this.mLastClickTime = System.currentTimeMillis();
                return false;
            }
            long time = System.currentTimeMillis();
            boolean fastClick = time - this.mLastClickTime < 1500L;
            this.mLastClickTime = time;
            return fastClick;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The floating menu is closed whenever the activity leaves the foreground.
        if (mFab != null) {
            mFab.close();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the floating menu is open, the first key-down event of any key, back included,
        // only closes the menu and is consumed; otherwise keys are dispatched as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN && mFab != null && mFab.isOpen()) {
            mFab.close();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
