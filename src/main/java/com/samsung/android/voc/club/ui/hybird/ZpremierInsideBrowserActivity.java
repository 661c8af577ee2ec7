/*
 * Hosts a web page in an embedded browser fragment, with like, collect, share and comment controls
 * around it and, on big screens, a right bar with two paged lists. Page data arrives either from
 * the launching intent or, for deep links, from the presenter. The presenter then calls back
 * through the view interface and posts messages to the public handler to load or switch pages and
 * to show error, loading or normal states. Share data is not fetched here: it arrives by local
 * broadcast and is kept until the next page load clears it. Retry, login success and theme changes
 * refresh the social state and the views.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.ui.hybird.base.CustomInputDialog;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleShareBean;
import com.samsung.android.voc.club.ui.zircle.home.PagerAdapter;
import com.samsung.android.voc.club.ui.zircle.weidget.CertificationDialog;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ShareDialog;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZpremierInsideBrowserActivity extends BaseMvpActivity<ZpremierInsideBrowserPresenter> implements ZpremierInsideBrowserContract.IView, OnEmptyClickListener {
    public static final String KEY_TITLE = "key_title";

    private LinearLayout mLlTitleBack;

    private LinearLayout mLlRightBar;
    private TabLayout mTab;
    private NonSwipeableViewPager mViewPager;
    private ImageView mBottomCollectBtn;
    private ImageView mBottomLikeBtn;
    private ImageView mBottomShareBtn;
    private TextView mInputArea;
    private CustomInputDialog mCustomInputDialog;
    private String mComment = "";


    private EmptyView mEmptyView;
    private RelativeLayout mMainLayout;
    private ShareDialog mShareDialog;

    private TextView mTitle;
    private String mLoadUrl;
    private String mTitleText;
    private int mId;
    private boolean isAllowComment;
    private View mBottomSocialBar;
    private OnEmptyClickListener mListener;
    private ZpremierInsideBrowserPresenter mPresenter;
    private CertificationDialog mCertificationDialog;
    private boolean mIsCollected;
    private boolean mIsPraised;
    private boolean isFromDeepLink;
    private boolean isInitRightBar;

    private InsideBrowserFragment browserFragment;
    private ZpremierRightBarFragment hotFragment;
    private ZpremierRightBarFragment lastFragment;
    private ImageView mTopLikeBtn;
    private ImageView mTopCollectBtn;
    private ImageView mTopShareBtn;
    private String mImgUrl;
    private String mFoldImgUrl;
    /**
     * Used by onClickShare only when the share bean has neither a normal nor a fold image URL.
     */
    private final String DEFAULT_IMG = "http://m.club.example//Content/Mobile/img/common/listdefault.jpg";
    /**
     * Filled only by the local broadcast receiver and cleared when a new page is loaded through
     * the handler. While it is null, the share buttons show a toast and open no dialog.
     */
    private ZircleShareBean mZircleShareBean;

    /**
     * Registered in initView and unregistered in onDestroy through the same LocalBroadcastManager,
     * so it only hears broadcasts sent inside this app process. It keeps the latest share payload
     * and ignores any other action.
     */
    private BroadcastReceiver mH5ActionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && "loadShareBeanAction".equals(intent.getAction())){
                mZircleShareBean = (ZircleShareBean)intent.getSerializableExtra("zircleShareBeanKey");
            }
        }
    };

    // 147: show error, 258: load new page data, 369: reset empty view, 9527: show loading
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 147:
                    showErrorView(msg.getData().getString("errorMsg"));
                    break;
                // Switches to a new page without recreating the activity. browserFragment must
                // already exist, so showWebView has to have run before a 258 message arrives. The
                // old share bean is dropped so that sharing waits for a fresh broadcast from the
                // new page.
                case 258: {
                    Bundle data = msg.getData();
                    mId = data.getInt("id");
                    isAllowComment = data.getBoolean("isAllowComments");
                    mLoadUrl = data.getString("loadUrl");
                    mTitleText = data.getString("title");
                    mImgUrl = data.getString("imgUrl");
                    mFoldImgUrl = data.getString("imgFoldUrl");
                    // Social state is requested for the new id before the URL loads, using the
                    // same type value, 1, that initSocialBarStatus passes.
                    mPresenter.initSocialBar(mId, 1);
                    browserFragment.loadUrl(RouterUtil.splicingUrl(mLoadUrl));
                    mTitle.setText(mTitleText);
                    mBottomSocialBar.setVisibility(isAllowComment ? View.VISIBLE : View.GONE);
                    mZircleShareBean = null;
                    // The bottom social bar and the title social bar are always shown in opposite
                    // states. When comments are allowed, the bottom bar is shown and the title bar
                    // is hidden.
                    findViewById(R.id.club_title_social_bar).setVisibility(isAllowComment ? View.GONE : View.VISIBLE);
                    break;
                }
                case 369:
                    resetEmptyView();
                    break;
                case 9527:
                    mEmptyView.showLoadingView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.club_zpremier_inside_browser_activity;
    }

    @Override
    protected void initView() {
        // Views are looked up before initViewData runs, because that method uses the back button,
        // the empty view and the tab layout.
        mMainLayout = findViewById(R.id.club_ll_main);
        mLlTitleBack = findViewById(R.id.club_title_left);
        mBottomSocialBar = findViewById(R.id.club_social_bar);
        mLlRightBar = findViewById(R.id.club_right_bar);
        mTab = findViewById(R.id.club_right_bar_tab);
        mViewPager = findViewById(R.id.club_right_bar_pager);

        // The empty view is attached to the main layout, and every error, loading and reset state
        // in this activity goes through it.
        mEmptyView = new EmptyView(this, mMainLayout);
        mTitle = findViewById(R.id.club_inside_webview_title);

        mTopLikeBtn = findViewById(R.id.club_top_iv_like);
        mTopCollectBtn = findViewById(R.id.club_top_iv_collect);
        mTopShareBtn = findViewById(R.id.club_top_iv_share);

        mBottomCollectBtn = mBottomSocialBar.findViewById(R.id.club_iv_collect);
        mBottomLikeBtn = mBottomSocialBar.findViewById(R.id.club_iv_like);
        mBottomShareBtn = mBottomSocialBar.findViewById(R.id.club_iv_share);
        mInputArea = mBottomSocialBar.findViewById(R.id.club_reply_tv);
        // Reading the intent may already start presenter work, so the receiver is registered right
        // after. A share broadcast sent before that point would not be stored.
        initViewData();
        registerMyReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mH5ActionReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mH5ActionReceiver);
        }
    }

    @Override
    protected void initListener() {
        // showErrorView passes this field to the empty view, so a tap on its retry action comes
        // back to setOnClickEmptyErrorListener.
        mListener = this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected ZpremierInsideBrowserPresenter getPresenter() {
        // The presenter is kept in a field as well as registered with the base class. That lets
        // the handler and the click methods call it directly.
        mPresenter = new ZpremierInsideBrowserPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colors and dialogs are reapplied first. Then the right bar is shown or hidden again,
        // because the big-screen check can give a different answer after the configuration
        // changes.
        onChangeUiMode();
        onInitView();
    }

    @Override
    public void showWebView() {
        Bundle bundle = new Bundle();
        // The fragment gets the spliced URL as its "key_url" argument. Later page switches reuse
        // this same fragment through loadUrl instead of adding a new one.
        bundle.putString("key_url",  RouterUtil.splicingUrl(mLoadUrl));
        browserFragment = new InsideBrowserFragment();
        browserFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.club_inside_webview, browserFragment).commit();
    }

    private void registerMyReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("loadShareBeanAction");
        LocalBroadcastManager.getInstance(this).registerReceiver(mH5ActionReceiver, intentFilter);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void showReplyOwnerDialog() {
        // The dialog opens with the saved draft in mComment, so text from a dismissed dialog comes
        // back the next time it opens.
        mCustomInputDialog = new CustomInputDialog("楼主", mComment, "");
        mCustomInputDialog.show(getSupportFragmentManager(), null);
        mCustomInputDialog.setDismissDialogListener(new CustomInputDialog.DismissDialogListener() {
            @Override
            public void onDismissDialogListener(String content) {
                mComment = content;
            }

            @Override
            public void onPostDialogListener(String content) {
                // A non-cancelable progress dialog is shown and the input area is disabled. Both
                // are undone in onRepliesSuccess or onRepliesFail, so the user cannot send twice
                // while a request is pending.
                ProgressDialogUtils.showLoading(getBaseActivity(), getString(R.string.club_forumlist_Under_processing), false);
                mInputArea.setEnabled(false);
                mPresenter.sendReplies(mId, 0, content);
            }

        });
    }

    @Override
    public void onInitView() {
        // initViewPager runs at most once while isInitRightBar stays true. A second big-screen
        // configuration only makes the bar visible again.
        if (ScreenUtil.isBigScreen(this)) {
            if (!isInitRightBar) initViewPager();
            mLlRightBar.setVisibility(View.VISIBLE);
        } else {
            mLlRightBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initSocialBar() {
        LinearLayout normalTitleBar = findViewById(R.id.club_title_social_bar);
        mBottomSocialBar.setVisibility(isAllowComment ? View.VISIBLE : View.GONE);
        normalTitleBar.setVisibility(isAllowComment ? View.GONE : View.VISIBLE);
        // throttleFirst passes the first tap and drops further taps for one second. The top and
        // bottom buttons share the same handlers, so both sets act the same way.
        RxView.clicks(mInputArea).
                throttleFirst(1, TimeUnit.SECONDS).subscribe((data) -> onClickCommentArea());
        RxView.clicks(mBottomCollectBtn).
                throttleFirst(1, TimeUnit.SECONDS).subscribe((data) -> onClickCollect());
        RxView.clicks(mBottomLikeBtn).
                throttleFirst(1, TimeUnit.SECONDS).subscribe((data) -> onClickPraise());
        RxView.clicks(mBottomShareBtn).
                throttleFirst(1, TimeUnit.SECONDS).subscribe((data) -> onClickShare());
        RxView.clicks(mTopCollectBtn).
                throttleFirst(1, TimeUnit.SECONDS).subscribe((data) -> onClickCollect());
        RxView.clicks(mTopLikeBtn).
                throttleFirst(1, TimeUnit.SECONDS).subscribe((data) -> onClickPraise());
        RxView.clicks(mTopShareBtn).
                throttleFirst(1, TimeUnit.SECONDS).subscribe((data) -> onClickShare());
    }

    @Override
    public void initTabLayout() {
        // The order of the titles must match the order of the pages added in initViewPager: index
        // 0 is the "hot" list and index 1 is the "last" list.
        String[] tabTitle = {"热门", "最新"};
        for (int i = 0; i < 2; i++) {
            mTab.addTab(mTab.newTab());
            TabLayout.Tab tab = mTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(tabTitle[i]));
            }
        }
        // Selecting a tab is what moves the pager to that page. Only tab selection is wired to the
        // pager here.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    private View getTabView(String s) {
        // The view is inflated with no parent, so the layout parameters from the item's root are
        // not applied. The tab's custom-view container sizes it instead.
        View v = LayoutInflater.from(this).inflate(R.layout.club_zpremier_right_bar_tab_item, null);
        TextView title = v.findViewById(R.id.club_tv_tab_title);
        title.setText(s);
        return v;
    }

    @Override
    public void initViewPager() {
        // On small screens the flag is cleared and no pages are built, so a later switch to a big
        // screen lets onInitView build them.
        if (!ScreenUtil.isBigScreen(this)) {
            isInitRightBar = false;
            return;
        } else {
            isInitRightBar = true;
        }
        // After the activity is recreated, the fragment manager may still hold right-bar
        // fragments. Picking them out by their orderType field reuses them instead of building a
        // second pair.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof ZpremierRightBarFragment) {
                    ZpremierRightBarFragment fragment = (ZpremierRightBarFragment) list.get(i);
                    if (fragment.orderType.equals("hot")) {
                        hotFragment = fragment;
                    } else if (fragment.orderType.equals("last")) {
                        lastFragment = fragment;
                    }
                }
            }

        }
        // For each order type the field is only filled when still null, so a fragment found above
        // or built on an earlier call is kept.
        if (hotFragment == null) hotFragment = new ZpremierRightBarFragment();
        if (lastFragment == null) lastFragment = new ZpremierRightBarFragment();
        Bundle hotBundle = new Bundle();
        hotBundle.putString("orderType", "hot");
        hotFragment.setArguments(hotBundle);
        Bundle lastBundle = new Bundle();
        lastBundle.putString("orderType", "last");
        lastFragment.setArguments(lastBundle);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(hotFragment, "");
        adapter.addFragment(lastFragment, "");
        // A limit of 2 keeps both list pages alive when the other tab is showing, so switching
        // tabs does not reload them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        mEmptyView.showLoadingView();
        // Until setDeepLinkData clears isFromDeepLink, a retry repeats the deep-link fetch. After
        // that it refreshes the lists and the social state instead.
        if (isFromDeepLink) {
            mPresenter.initDataFromDeepLink(mId);
        } else {
            // The two list fragments are only built on big screens, so they are only refreshed
            // there.
            if (ScreenUtil.isBigScreen(this)) {
                lastFragment.toOutSideRefresh();
                hotFragment.toOutSideRefresh();
            }
            initSocialBarStatus();
        }
        if (browserFragment != null) {
            if (browserFragment.mEmptyView != null) {
                browserFragment.mEmptyView.showLoadingView();
            }
            browserFragment.setOnClickEmptyErrorListener(emptyType);
            // The no-network flag is cleared before reload so the fragment treats the retry as a
            // fresh load.
            browserFragment.isNoNetwork = false;
            browserFragment.reload();
        }
    }

    @Override
    public void initTitle() {
        mTitle.setText(mTitleText);
    }

    @Override
    public void initSocialBarStatus() {
        mPresenter.initSocialBar(mId, 1);
    }

    @Override
    public void updateCollectIcon(boolean isCollected) {
        // Called when the collect state is known. It stops the progress dialog and enables both
        // collect buttons again, which showClickCollectLoading had disabled, then gives both
        // buttons the same icon.
        mIsCollected = isCollected;
        ProgressDialogUtils.stopLoading();
        mBottomCollectBtn.setEnabled(true);
        mTopCollectBtn.setEnabled(true);
        mTopCollectBtn.setImageResource(isCollected ? R.mipmap.club_ic_z_collect_selected : R.mipmap.club_ic_z_collect_normal);
        mBottomCollectBtn.setImageResource(isCollected ? R.mipmap.club_ic_z_collect_selected : R.mipmap.club_ic_z_collect_normal);
    }

    @Override
    public void updatePraised(boolean isPraised) {
        // Works the same way for the like state and undoes the disabling done in onClickPraise.
        ProgressDialogUtils.stopLoading();
        mIsPraised = isPraised;
        mTopLikeBtn.setEnabled(true);
        mBottomLikeBtn.setEnabled(true);
        mTopLikeBtn.setImageResource(isPraised ? R.mipmap.club_ic_z_like_selected : R.mipmap.club_ic_z_like_normal);
        mBottomLikeBtn.setImageResource(isPraised ? R.mipmap.club_ic_z_like_selected : R.mipmap.club_ic_z_like_normal);
    }

    public void jumpLogin() {
        ActivityUtils.callupActivity(this, LoginActivity.class);
    }

    @Override
    public void onRepliesSuccess() {
        ProgressDialogUtils.stopLoading();
        mInputArea.setEnabled(true);
        // The draft is cleared only when sending succeeds, so after a failure the next dialog can
        // still show the text.
        mComment = "";
        Intent intent = new Intent();
        intent.putExtra("key_reply_id", "0");
        // The new reply is passed to the fragment as an activity result with request code 3 and
        // reply id "0". This is the same path it would take if another screen had returned with a
        // reply.
        browserFragment.onActivityResult(3, Activity.RESULT_OK, intent);
    }

    @Override
    public void onRepliesFail(String msg) {
        // The input area is enabled again so the user can retry. The draft in mComment is kept.
        ToastUtil.toastS(this, msg);
        ProgressDialogUtils.stopLoading();
        mInputArea.setEnabled(true);
    }


    private void onChangeUiMode() {
        initStatusBar();
        setUiWhenChange();
    }

    private void setUiWhenChange() {
        if (mEmptyView != null) {
            mEmptyView.updateDarkModeUI();
        }

        // An open share dialog is closed and opened again through onClickShare, so it is drawn
        // with the new theme. The certification dialog below is rebuilt in the same way.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
            mShareDialog = null;
            onClickShare();
        }
        if (mCertificationDialog != null && mCertificationDialog.isShowing()) {
            mCertificationDialog.dismiss();
            mCertificationDialog = null;
            showCertificationDialog();
        }

        // Background, text and tint colors are read from resources again so they follow the
        // current light or dark mode.
        mMainLayout.setBackground(getResources().getDrawable(R.color.club_base_background));
        TextView replyText = mBottomSocialBar.findViewById(R.id.club_reply_tv);

        mBottomSocialBar.setBackgroundColor(getResources().getColor(R.color.club_zmes_bottom_color));
        replyText.setBackground(getResources().getDrawable(R.drawable.club_bottom_zpremier_social_bar_bg));
        replyText.setTextColor(getResources().getColor(R.color.club_zmes_input_text_color));

        mBottomLikeBtn.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.club_tint_color)));
        mBottomShareBtn.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.club_tint_color)));
        mBottomCollectBtn.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.club_tint_color)));
    }

    @Override
    public void resetEmptyView() {
        mEmptyView.resetNormalView();
    }

    @Override
    public void showErrorView(String errorMsg) {
        mEmptyView.setEmptyView(mListener, errorMsg, EmptyType.NO_NETWORK);
    }

    private void initViewData() {
        Bundle bundle = getIntent().getExtras();
        // Both paths read the id. A deep link carries no page data, so it shows loading and asks
        // the presenter. Later, setDeepLinkData and the handler messages fill in the page.
        isFromDeepLink = bundle.getBoolean("isFromDeepLink", false);
        mId = bundle.getInt("id");
        mLlTitleBack.setOnClickListener((v) -> {
            this.finish();
        });

        if (isFromDeepLink) {
            mEmptyView.showLoadingView();
            mPresenter.initDataFromDeepLink(mId);
        } else {
            mTitleText = bundle.getString("title");
            // A missing URL falls back to an empty string before it is spliced.
            mLoadUrl = bundle.getString("key_url", "");
            isAllowComment = bundle.getBoolean("isAllowComments");
            mImgUrl = bundle.getString("imgUrl");
            mFoldImgUrl = bundle.getString("imgFoldUrl");
            // The order matters here. The web view is set up first, then the right bar and tabs
            // are built, and the second tab ("last") is selected as the starting list.
            mPresenter.initWebView();
            onInitView();
            initSocialBar();
            initSocialBarStatus();
            initViewPager();
            initTabLayout();
            initTitle();
            mTab.selectTab(mTab.getTabAt(1));
        }
    }

    @Override
    public void setDeepLinkData(ZircleHomeBean1.DeepLinkBean deepLinkData) {
        mTitleText = deepLinkData.getTitle();
        mLoadUrl = deepLinkData.getUrl();
        isAllowComment = deepLinkData.isAllowComments();
        // Clearing the flag means that once deep-link data has arrived, a retry follows the normal
        // refresh path instead of fetching the deep link again.
        isFromDeepLink = false;
        mImgUrl = deepLinkData.getOrdinaryModelImg();
        mFoldImgUrl = deepLinkData.getFoldModelImg();
    }


    private void onClickPraise() {
        if (LoginUtils.isLogin()) {
            // Liking only works one way. If the item is already liked, the user gets a toast and
            // no request is sent.
            if (mIsPraised) {
                com.samsung.android.voc.common.util.ToastUtil.show(this, getString(R.string.club_zmes_priased), 0);
            } else {
                ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.changePraised(mId);
                // Both like buttons stay disabled until updatePraised runs again.
                mBottomLikeBtn.setEnabled(false);
                mTopLikeBtn.setEnabled(false);
            }
        } else {
            loginAndUpdateData();
        }
    }

    private void showCertificationDialog() {
        // A new dialog is built on each call, and the field lets setUiWhenChange find and replace
        // it when the theme changes.
        mCertificationDialog = new CertificationDialog(this, true);
        mCertificationDialog.show();

    }

    private void onClickCollect() {
        if (LoginUtils.isLogin()) {
            // Collecting needs an admin account or a user with fold IMEI authentication. Any other
            // logged-in user sees the certification dialog.
            if(isUserIsAdminOrIsAuthenticationFoldImei()){
                if (!mIsCollected) {
                    // Only the collect path shows progress and disables the buttons here. The
                    // cancel path sends its request directly.
                    showClickCollectLoading();
                    mPresenter.collect(mId, 1);
                } else {
                    mPresenter.cancelCollect(mId, 1);
                }
            }else {
                showCertificationDialog();
            }
        } else {
            loginAndUpdateData();
        }
    }

    private void loginAndUpdateData(){
        // After a successful login only the social state is refreshed. The action that started the
        // login is not repeated, and a failed login does nothing.
        LoginUtils.getInstance().login(this, new LoginUtils.LoginWorkListener() {
            @Override
            public void onSuccess() {
                initSocialBarStatus();
            }

            @Override
            public void onFail() {

            }
        });
    }

    private boolean isUserIsAdminOrIsAuthenticationFoldImei() {
        boolean isUserIsAdmin = false;
        // Returns false when the user is not logged in, when there is no user bean, or when the
        // bean has no user info.
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
            UserInformationBean userinfo = LoginUtils.getmUserBean().getUserinfo();
            if (userinfo != null && (userinfo.isAdmin() ||
                    userinfo.isAuthenticationFoldImei())) {
                isUserIsAdmin = true;
            }
        }
        return isUserIsAdmin;
    }

    @Override
    public void showClickCollectLoading() {
        ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
        mBottomCollectBtn.setEnabled(false);
        mTopCollectBtn.setEnabled(false);
    }

    private void onClickCommentArea() {
        if (LoginUtils.isLogin()) {
            showReplyOwnerDialog();
        } else {
            loginAndUpdateData();
        }
    }

    private void onClickShare() {
        if(mZircleShareBean == null){
            ToastUtil.toastS(this, "分享数据未生成");
            return;
        }
        // The image is picked as follows. If both URLs are present, the fold image is used on big
        // screens and the normal image otherwise. If only the fold image is present, it is used.
        // If only the normal image is present, it is kept. If neither is present, DEFAULT_IMG is
        // used. For example, an empty normal URL with a fold URL present shares the fold URL on
        // any screen.
        String normalImg = mZircleShareBean.getNormalImgUrl();
        String foldImg = mZircleShareBean.getFoldImgUrl();
        if(!TextUtils.isEmpty(foldImg) && !TextUtils.isEmpty(normalImg)){
            if (ScreenUtil.isBigScreen(this)) {
                normalImg = foldImg;
            }
        }else if(TextUtils.isEmpty(normalImg) && TextUtils.isEmpty(foldImg)){
            normalImg = DEFAULT_IMG;
        }else if(!TextUtils.isEmpty(foldImg)){
            normalImg = foldImg;
        }
        mShareDialog = new ShareDialog(this, true);
        ShareBean shareBean;
        // An empty or missing title, content or H5 URL becomes an empty string, so the share bean
        // never gets null text.
        shareBean = new ShareBean(TextUtils.isEmpty(mZircleShareBean.getTitle()) ? "" : mZircleShareBean.getTitle(),
                TextUtils.isEmpty(mZircleShareBean.getContent()) ? "" : mZircleShareBean.getContent(),
                normalImg,
                TextUtils.isEmpty(mZircleShareBean.getH5Url()) ? "" : mZircleShareBean.getH5Url(),
                hasFinishShare -> {
                    // The dialog is closed only when the callback reports the share as finished.
                    if (hasFinishShare) {
                        mShareDialog.dismiss();
                    }

                });
        mShareDialog.setData(shareBean, mZircleShareBean.getpId(), "Post").show();
    }
}
