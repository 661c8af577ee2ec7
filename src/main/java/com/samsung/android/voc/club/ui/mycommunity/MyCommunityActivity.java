/*
 * Renders the community personal center: when logged in it shows the user's name, signature, level
 * icon, post, fan, follow and medal counts, avatar, invite code and rewards points, and when
 * logged out it shows a login prompt. initView and initData choose the logged-in or logged-out
 * layout, and MyCommunityPresenter answers through the IView callbacks. The main callback,
 * onUserInfo, fills the views, copies fields into the cached LoginUtils user, may pop upgrade or
 * task dialogs, and starts a rewards point query whose result reaches the main thread through
 * mHandler. The last bean is kept in mBean and survives recreation, so a restored screen can
 * render without a request. Every click goes through one onClick dispatcher behind a per-view
 * double-tap filter, and most entries route to web paths only after login.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.sdk.rewardssdk.RewardsGetPointListener;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.mycommunity.AvatarUpdateBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityMedalBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyInvitedCodeBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogActivity;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogForIncentivesActivity;
import com.samsung.android.voc.club.ui.mine.MyProductionActivity;
import com.samsung.android.voc.club.ui.mine.NewMyThemeActivity;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.star.receiver.StarReceiver;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ReceiverManager;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ShareDialog;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Serves as the presenter's view, the retry target of its EmptyView and a deep-link opponent, so
 * it owns all screen state that those three roles touch.
 */
public class MyCommunityActivity extends BaseMvpActivity<MyCommunityPresenter> implements MyCommunityContract.IView, OnEmptyClickListener, DeepLinkOpponent {


    private static final String TAG = "MyCommunityActivity";
    private static final int REQUEST_CODE_CHOOSE = 666;
    /**
     * Used only when two clicks hit the same view id; isFastClick never filters clicks on
     * different views, whatever the gap.
     */
    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms
    /**
     * Application id passed to both RewardsSDK.getRewardsPoint calls in getRewardsInfo.
     */
    private static final String APP_ID = "YOUR_REWARDS_APP_ID";

    /**
     * Logged-in container; initData, onUserInfo, onRestart and logOut always set it opposite to
     * mRlNoLogin.
     */
    @BindView(R.id.rl_my_community_login)
    RelativeLayout mRLLogin;
    @BindView(R.id.av_mycommunity_head)
    AvatarView mIvHead;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_mycommunity_name)
    TextView mTvCommunityName;
    @BindView(R.id.rl_my_community_no_login)
    RelativeLayout mRlNoLogin;
    @BindView(R.id.ptr_frame_mycommunity)
    PtrClassicFrameLayout mPtrRefresh;
    @BindView(R.id.iv_add_sign)
    RelativeLayout mIvAddSign;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_post_count)
    TextView mTvPosts;
    @BindView(R.id.tv_fans_count)
    TextView mTvFans;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollows;
    @BindView(R.id.ll_mycommunity_medals)
    LinearLayout mLlMedals;
    @BindView(R.id.tv_medal_count)
    TextView mTvMedals;
    /**
     * The three account entries (mLlLast, mLlLast1, mLlLast2) and their labels and icons below are
     * updated as a set in every shown method; loggedIn picks the label and icon, and logout or
     * onRestart hide and disable all three.
     */
    @BindView(R.id.ll_last)
    LinearLayout mLlLast;
    @BindView(R.id.ll_last_1)
    LinearLayout mLlLast1;
    @BindView(R.id.ll_last_2)
    LinearLayout mLlLast2;

    @BindView(R.id.tv_last)
    TextView mTvLast;
    @BindView(R.id.tv_last_1)
    TextView mTvLast1;
    @BindView(R.id.tv_last_2)
    TextView mTvLast2;

    @BindView(R.id.iv_last)
    ImageView mIvLast;
    @BindView(R.id.iv_last_1)
    ImageView mIvLast1;
    @BindView(R.id.iv_last_2)
    ImageView mIvLast2;

    /**
     * Either mTvGetCode is shown alone, or mTvInviteCode and mTvShare are shown together,
     * depending on whether an invite code exists.
     */
    @BindView(R.id.tv_mycommunity_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_mycommunity_get_code)
    TextView mTvGetCode;

    /**
     * Filled only by setRewardsCount; while it is still empty, the rewards-history click treats
     * points as not yet loaded.
     */
    @BindView(R.id.tv_mycommunity_rewards)
    TextView mTvRewardsCount;
    @BindView(R.id.tv_mycommunity_share)
    TextView mTvShare;
    @BindView(R.id.tv_mycommunity_rewards_history)
    TextView mTvRewardsHistory;
    @BindView(R.id.rl_mycommunity_content)
    RelativeLayout mRlContent;
    /**
     * Shown only when checkIfAddEnterZmesItem finds an admin or fold-IMEI-authenticated user.
     */
    @BindView(R.id.tv_my_zmes)
    View mMyZmes;

    /**
     * These four views form the exchange-state block; setExchangeLayout chooses which of them are
     * visible.
     */
    @BindView(R.id.ll_mycommunity_not_exchange)
    LinearLayout mLlNotExchange;
    @BindView(R.id.ll_mycommunity_already_exchange)
    LinearLayout mLlAlreadyExchange;
    @BindView(R.id.tv_mycommunity_not_start)
    View mNotStart;
    @BindView(R.id.tv_mycommunity_on_going)
    View mOnGoing;
    @BindView(R.id.tv_mycommunity_done)
    View mDone;


    /**
     * Built lazily on the first showEditDialog and reused afterwards, so its listeners are
     * attached only once.
     */
    private Dialog mEditSignDialog;
    private EditText mEtSign;
    /**
     * Set back to empty after each avatar upload, whether the upload succeeded or failed.
     */
    private String mPath = "";
    /**
     * Current signature, used to prefill the edit dialog and its counter; kept as an empty string
     * rather than null when the user has none.
     */
    private String mSign = "";
    /**
     * Time of the last accepted or rejected tap; isFastClick overwrites it on every call.
     */
    private long mLastClickTime = 0;
    /**
     * Passed as the "size" extra when MyFansActivity is opened from the fans entry; mFollowSize
     * plays the same role for follows.
     */
    private int mFanSize = 0;
    private int mFollowSize = 0;
    private EmptyView mEmptyView;
    /**
     * Id of the last tapped view; a change of id always resets the double-tap window.
     */
    private int mLastClickViewId = 0;
    private StarReceiver mStarReceiver;
    /**
     * True after the rewards SDK reported a real point count, false after a -1 result; the
     * exchange and history clicks branch on it.
     */
    private boolean mIsRegisterRewards = false;
    private ShareDialog mShareDialog;
    /**
     * Avatar-update subscription opened in initView and disposed in onDestroy.
     */
    private Disposable mAvatarDisposable;

    /**
     * Last user info received. It is saved in onSaveInstanceState and restored in onCreate, so
     * initData can render it without a request. Its upgrade and task flags are cleared once their
     * dialogs show, so a restored bean does not show them again.
     */
    private MyCommunityUserInfoBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null mBean restored here makes initData call onUserInfo with the saved data
        // instead of asking the presenter.
        if(savedInstanceState != null){
            mBean = (MyCommunityUserInfoBean) savedInstanceState.getSerializable("bean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored only when present; the key "bean" must match the one read in onCreate.
        if(mBean != null)
            outState.putSerializable("bean",mBean);
    }

    @Override
    public void onBackPressedSupport() {
        // An inner fragment is popped first; the activity handles Back itself only when the
        // fragment back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        // Binding must come before any of the annotated view fields are touched below.
        ButterKnife.bind(this);
        mHeadTitle.setText(getResources().getString(R.string.club_community_personal_center));
        // A logged-out user keeps the three account entries in the layout but invisible; onRestart
        // and logOut later use GONE instead.
        if (LoginUtils.isLogin()) {
            loggedIn();
        } else {
            mLlLast.setVisibility(View.INVISIBLE);
            mLlLast1.setVisibility(View.INVISIBLE);
            mLlLast2.setVisibility(View.INVISIBLE);
        }
        // onUserInfo calls resetNormalView on this EmptyView and the loading and error callbacks
        // use it, so it must exist before any presenter result arrives.
        mEmptyView = new EmptyView(this, mRlContent);
        setAutoLogin(true);
        UsabilityLogger.pageLog("SMP1");
        // The RxBus subscription lives for the activity's whole lifetime.
        setAvatarChange();
    }

    @Override
    protected void initData() {
        if (LoginUtils.isLogin()) {
            // The first fetch passes true; pull-to-refresh, resume, avatar changes and invite-code
            // success all pass false.
            if (mBean == null) mPresenter.getUserInfo(true);
            else onUserInfo(mBean);
        } else {
            mRlNoLogin.setVisibility(View.VISIBLE);
            mRLLogin.setVisibility(View.GONE);
        }
    }

    @Override
    protected MyCommunityPresenter getPresenter() {
        return new MyCommunityPresenter(this);
    }


    @Override
    protected void initListener() {
        mPtrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Logged out, there is nothing to fetch, so the refresh indicator is completed at
                // once.
                if (LoginUtils.isLogin()) {
                    mPresenter.getUserInfo(false);
                } else {
                    mPtrRefresh.refreshComplete();
                }
            }
        });

    }

    @Override
    public void onUserInfo(final MyCommunityUserInfoBean bean) {
        // A null bean or a finishing or destroyed activity stops here, so a late network result
        // never updates a screen that is going away.
        if (bean == null || isFinishing() || isDestroyed()) return;
        mBean = bean;
        mEmptyView.resetNormalView();
        loggedIn();
        mLlLast.setClickable(true);
        mLlLast1.setClickable(true);
        mLlLast2.setClickable(true);
        mRlNoLogin.setVisibility(View.GONE);
        mRLLogin.setVisibility(View.VISIBLE);
        // Ends the pull-to-refresh indicator whether or not a pull started this load.
        mPtrRefresh.refreshComplete();
        if (!TextUtils.isEmpty(bean.getUserName()))
            mTvCommunityName.setText(bean.getUserName() + "");
        if (null != bean.getSignature() && !bean.getSignature().isEmpty()) {
            mSign = bean.getSignature();
            mTvSign.setVisibility(View.VISIBLE);
            // A trailing space is appended so that the edit icon can sit in the last slot. For
            // example, "hi" becomes "hi " with len 3, and setSign puts the icon on index 2.
            SpannableString spannableString = new SpannableString(bean.getSignature() + " ");
            int len = spannableString.length();
            final Drawable imgDrawable = ContextCompat.getDrawable(this, R.mipmap.club_ic_edit_mygalaxy);
            // Icon bounds in dp run from 2 to 18 horizontally and 0 to 17 vertically, which gives
            // a 16dp-wide icon with a 2dp gap before it.
            imgDrawable.setBounds(ScreenUtil.dip2px(this, 2), 0, ScreenUtil.dip2px(this, 18), ScreenUtil.dip2px(this, 17));
            ImageSpan span = new ImageSpan(imgDrawable, ImageSpan.ALIGN_BASELINE);
            // len is capped at 21, which is 20 signature characters plus the icon slot. With a
            // 25-character signature the icon covers character index 20, and the text after it
            // still shows.
            if (len > 21) {
                len = 21;
            }
            if (len == 0) {
                mSign = "";
                mTvSign.setVisibility(View.GONE);
                mIvAddSign.setVisibility(View.VISIBLE);
            } else {
                setSign(spannableString, len, span);
                mIvAddSign.setVisibility(View.GONE);
            }
        } else {
            mSign = "";
            mTvSign.setVisibility(View.GONE);
            mIvAddSign.setVisibility(View.VISIBLE);
        }
        // Cached counts are read later by the fans and follows clicks.
        mFanSize = bean.getFans();
        mFollowSize = bean.getFollows();
        mTvPosts.setText(bean.getPosts() + "");
        mTvFans.setText(bean.getFans() + "");
        mTvFollows.setText(bean.getFollows() + "");
        mTvMedals.setText(bean.getMedalsCount() + "");

        // The level icon box is sized 3:1 before loading: 60dp wide by 20dp tall, converted to
        // pixels.
        if (!TextUtils.isEmpty(bean.getLevelIcon())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvLevel.getLayoutParams();
            int ratio = 3;
            int height = ScreenUtil.dip2px(this, 20);
            params.width = height * ratio;
            params.height = height;
            params.gravity = Gravity.CENTER_VERTICAL;
            ImageUtils.load(this,bean.getLevelIcon(),mIvLevel);
            // The new icon is copied into the shared login user so that other readers of
            // LoginUtils see it.
            if (LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
                LoginUtils.getmUserBean().getUserinfo().setLevelIcon(bean.getLevelIcon());
            }
        }

        // Only non-empty values overwrite the cached login user, so an empty field in the response
        // keeps the previous value.
        if (LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
            if (!TextUtils.isEmpty(bean.getAvatar()))
                LoginUtils.getmUserBean().getUserinfo().setAvatar(bean.getAvatar());
            if (!TextUtils.isEmpty(bean.getAvatarBg()))
                LoginUtils.getmUserBean().getUserinfo().setAvatarBg(bean.getAvatarBg());
            if (!TextUtils.isEmpty(bean.getUserName()))
                LoginUtils.getmUserBean().getUserinfo().setUserName(bean.getUserName());
            if (!TextUtils.isEmpty(bean.getSignature()))
                LoginUtils.getmUserBean().getUserinfo().setSignature(bean.getSignature());
            if (!TextUtils.isEmpty(bean.getZpremierLevelIcon())) {
                LoginUtils.getmUserBean().getUserinfo().setZpremierLevelIcon(bean.getZpremierLevelIcon());
            }
        }
        mIvHead.show(bean.getAvatar(),bean.getAvatarBg());

        // Null avatar, title avatar and title name are passed to the dialog as empty strings.
        if (bean.isUpgrade()) {
            showUpgradeDialog(bean.getAvatar() == null ? "" : bean.getAvatar(), bean.getNewTitleGroupAvatar() == null ? "" : bean.getNewTitleGroupAvatar(), bean.getNewTitleGroupName() == null ? "" : bean.getNewTitleGroupName());
        }

        // The task dialog receives the experience and coin amounts from the bean.
        if (bean.isShowTask()) {
            showTaskFinishDialog(bean.getTaskEmpiric(), bean.getTaskCredit());
        }

        // An empty code shows the "get code" button; otherwise the code and the share button are
        // shown.
        if (TextUtils.isEmpty(bean.getInviteCode())) {
            mTvGetCode.setVisibility(View.VISIBLE);
            mTvShare.setVisibility(View.GONE);
            mTvInviteCode.setVisibility(View.INVISIBLE);
        } else {
            mTvGetCode.setVisibility(View.GONE);
            mTvShare.setVisibility(View.VISIBLE);
            mTvInviteCode.setVisibility(View.VISIBLE);
            mTvInviteCode.setText(bean.getInviteCode() + "");
        }
        // The exchange block and the rewards point query are skipped when the cached user's
        // runtime mode is 1.
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() != 1) {
            mLlAlreadyExchange.setVisibility(View.VISIBLE);
            setExchangeLayout(bean);
            getRewardsInfo();
        }
    }

    /**
     * Shows a bottom sheet announcing a title upgrade with the user's avatar and the new title.
     * The check button dismisses it and routes to the title group page, while the close icon and
     * the dismiss area only close it. After showing, it clears the upgrade flag on mBean so that a
     * recreated activity does not show it again.
     */
    private void showUpgradeDialog(String avatar, String newAvatar, String newTitle) {

        final Dialog upgradeDialog = new Dialog(this, R.style.club_ShareDialog);
        View dialogView = View.inflate(this, R.layout.club_dialog_user_upgrade1, null);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvUsername = dialogView.findViewById(R.id.tv_mycommunity_name);
        TextView tvNewTitle = dialogView.findViewById(R.id.tv_mycommunity_new_title);
        AvatarView newImageView = dialogView.findViewById(R.id.av_mycommunity_new_avatar);
        FrameLayout flCheckTitle = dialogView.findViewById(R.id.fl_mycommunity_check);
        FrameLayout flDismiss = dialogView.findViewById(R.id.fl_mycommunity_dismiss);

        tvNewTitle.setText(newTitle);
        newImageView.show(avatar,newAvatar);
        if (LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
            tvUsername.setText(LoginUtils.getmUserBean().getUserinfo().getUserName() + "");
        }

        flCheckTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
                RouterManager.get(MyCommunityActivity.this).routeBy(MyCommunityActivity.this,"/MyGalaxy/mytitlegroupup");
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
            }
        });
        flDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
            }
        });

        upgradeDialog.setContentView(dialogView);
        Window dialogWindow = upgradeDialog.getWindow();
        // The sheet spans the full width at a fixed height of 350dp.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 350));
        dialogWindow.setGravity(Gravity.BOTTOM);  //显示在下面
        dialogWindow.setWindowAnimations(R.style.club_share_dialogstyle);  //添加动画
        upgradeDialog.show();
        if(mBean != null)mBean.setUpgrade(false);
    }

    /**
     * Shows a bottom sheet with the experience and coins earned for a finished task. Runtime modes
     * 2 and 3 use one coin unit label and every other mode uses another; for example, 10 and 5
     * yield "+10", the experience label, then "+5" and the unit. If the cached login user is
     * missing, the inflated text is left unchanged. The task flag on mBean is then cleared.
     */
    private void showTaskFinishDialog(int empriric, int coin) {
        final Dialog taskFinish = new Dialog(this, R.style.club_ShareDialog);
        View dialogView = View.inflate(this, R.layout.club_dialog_task_finish, null);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvRewards = dialogView.findViewById(R.id.tv_mycommunity_rewards);
        FrameLayout flCheckTask = dialogView.findViewById(R.id.fl_mycommunity_check_task);

        if (LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
            if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 2 || LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 3) {
                tvRewards.setText("+" + empriric + "经验值" + " +" + coin + "星钻");
            } else {
                tvRewards.setText("+" + empriric + "经验值" + " +" + coin + "星币");
            }
        }

        flCheckTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskFinish.dismiss();
                // Routed through goToWebView, so a logged-out user is sent to login instead.
                goToWebView("/mygalaxy/MyTask");
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskFinish.dismiss();
            }
        });
        taskFinish.setContentView(dialogView);
        Window dialogWindow = taskFinish.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);  //显示在下面
        dialogWindow.setWindowAnimations(R.style.club_share_dialogstyle);  //添加动画
        taskFinish.show();
        if(mBean != null)mBean.setShowTask(false);
    }


    /**
     * Rebuilds the medal strip from scratch. Clearing the old images first keeps repeated calls
     * from stacking duplicates, and each medal becomes one image loaded from its icon URL.
     */
    private void showMedals(List<MyCommunityMedalBean> medals) {
        mLlMedals.removeAllViews();
        for (MyCommunityMedalBean medal : medals) {
            ImageView image = new ImageView(MyCommunityActivity.this);
            // The 26dp size is converted to pixels, while the 20 right margin is in raw pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) DeviceUtils.pxFromDp(26), (int) DeviceUtils.pxFromDp(26));
            lp.setMargins(0, 0, 20, 0);
            image.setLayoutParams(lp);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.load(this,medal.getIco(),image);
            mLlMedals.addView(image);
        }
    }


    @Override
    public void onError(String result) {
        mEmptyView.setEmptyView(this, result, EmptyType.LOAD_ERROR);
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_my_community;
    }


    @OnClick
    @Override
    public void onClick(View v) {
        // A repeated tap on the same view within 500ms returns before any branch runs.
        if (isFastClick(v.getId())) return;
        if (v.getId() == R.id.rl_add_sign) {
            showEditDialog();
        } else if (v.getId() == R.id.llayout_mycommunity_fans) {
            // The fans and follows entries open the same screen; "type" is 1 from this fans branch
            // and 2 from the follows branch, and "size" carries the count cached by the last
            // onUserInfo.
            Intent iFans = new Intent(this, MyFansActivity.class);
            Bundle bundleFans = new Bundle();
            bundleFans.putInt("size", mFanSize);
            bundleFans.putInt("type", 1);
            iFans.putExtras(bundleFans);
            startActivity(iFans);
            UsabilityLogger.eventLog("SMP1", "EMP5");
        } else if (v.getId() == R.id.llayout_mycommunity_follows) {
            Intent iFollow = new Intent(this, MyFansActivity.class);
            Bundle bundleFollows = new Bundle();
            bundleFollows.putInt("size", mFollowSize);
            bundleFollows.putInt("type", 2);
            iFollow.putExtras(bundleFollows);
            startActivity(iFollow);
            UsabilityLogger.eventLog("SMP1", "EMP6");
        } else if (v.getId() == R.id.rlayout_mycommunity_photo) {
            chooseImg();
        } else if (v.getId() == R.id.ll_my_theme) {
            Intent intent = new Intent(MyCommunityActivity.this, NewMyThemeActivity.class);
            intent.putExtra("come_from_where", 0);
            startActivity(intent);
            UsabilityLogger.eventLog("SMP1", "EMP3");
        } else if (v.getId() == R.id.llayout_mycommunity_info || v.getId() == R.id.llayout_mycommunity_info1 || v.getId() == R.id.llayout_mycommunity_info2) {//基本信息
            goToWebView("/MyGalaxy/personalinfo/basicdata");
            UsabilityLogger.eventLog("SMP1", "EMPC8");
        } else if (v.getId() == R.id.llayout_mycommunity_address) {//我的地址
            goToWebView("/MyGalaxy/personalinfo/myaddress");
            UsabilityLogger.eventLog("SMP1", "EMPC9");
        } else if (v.getId() == R.id.llayout_mycommunity_product_auth || v.getId() == R.id.llayout_mycommunity_product_auth1 || v.getId() == R.id.llayout_mycommunity_product_auth2) {//用户认证
            goToWebView("/MyGalaxy/UserAuthentication");
            UsabilityLogger.eventLog("SMP1", "EMPC2");
        } else if (v.getId() == R.id.llayout_mycommunity_level || v.getId() == R.id.llayout_mycommunity_level1 || v.getId() == R.id.llayout_mycommunity_level2) {//我的等级
            // Unlike the goToWebView branches, this level entry routes without checking login
            // first.
            RouterManager.get(this).routeBy(this, "/MyGalaxy/Mylevel");
            UsabilityLogger.eventLog("SMP1", "EMPC13");
        } else if (v.getId() == R.id.llayout_mycommunity_title || v.getId() == R.id.llayout_mycommunity_title1 || v.getId() == R.id.llayout_mycommunity_title2) {//我的头衔
            goToWebView("/MyGalaxy/MyGroupTitle");
            UsabilityLogger.eventLog("SMP1", "EMPC11");
        } else if (v.getId() == R.id.llayout_mycommunity_addition || v.getId() == R.id.llayout_mycommunity_addition1 || v.getId() == R.id.llayout_mycommunity_addition2) {//附加形象
            goToWebView("/MyGalaxy/mytitlegroupup");
            UsabilityLogger.eventLog("SMP1", "EMPC12");
        } else if (v.getId() == R.id.llayout_mycommunity_medal) {//我的勋章
            goToWebView("/MyGalaxy/Medal");
            UsabilityLogger.eventLog("SMP1", "EMP8");
        } else if (v.getId() == R.id.llayout_mycommunity_mission || v.getId() == R.id.llayout_mycommunity_mission1 || v.getId() == R.id.llayout_mycommunity_mission2) {//我的任务
            goToWebView("/mygalaxy/MyTask");
            UsabilityLogger.eventLog("SMP1", "EMPC7");
        } else if (v.getId() == R.id.llayout_mycommunity_work || v.getId() == R.id.llayout_mycommunity_work1 || v.getId() == R.id.llayout_mycommunity_work2) {//我的作品
            // This entry checks login itself because it opens a native screen rather than a routed
            // path.
            if (LoginUtils.isLogin()) {
                Intent myProductionIntent = new Intent(this, MyProductionActivity.class);
                myProductionIntent.putExtra("come_from_where", 0);
                startActivity(myProductionIntent);
                UsabilityLogger.eventLog("SMP1", "EMPC6");
            } else {
                login();
            }
        } else if (v.getId() == R.id.llayout_mycommunity_credit) {//我的积分
            goToWebView("/MyGalaxy/Mypoints");
            UsabilityLogger.eventLog("SMP1", "EMPC4");
        } else if (v.getId() == R.id.llayout_mycommunity_gift || v.getId() == R.id.llayout_mycommunity_gift1 || v.getId() == R.id.llayout_mycommunity_gift2) {//我的礼品
            goToWebView("/MyGalaxy/MyGift");
            UsabilityLogger.eventLog("SMP1", "EMPC3");
        } else if (v.getId() == R.id.llayout_mycommunity_exchange_gift || v.getId() == R.id.llayout_mycommunity_exchange_gift1) {//积分兑换
            goToWebView("/MyGalaxy/ExchangeGift");
            UsabilityLogger.eventLog("SMP1", "EMPC10");
        } else if (v.getId() == R.id.llayout_mycommunity_ticket || v.getId() == R.id.llayout_mycommunity_ticket1 || v.getId() == R.id.llayout_mycommunity_ticket2) {//我的活动
            goToWebView("/MyGalaxy/MyTicket");
            UsabilityLogger.eventLog("SMP1", "EMPC14");
        } else if (v.getId() == R.id.llayout_mycommunity_collection || v.getId() == R.id.llayout_mycommunity_collection1 || v.getId() == R.id.llayout_mycommunity_collection2) {//我的收藏
            goToWebView("/MyGalaxy/MyCollection");
            UsabilityLogger.eventLog("SMP1", "EMPC1");
        } else if (v.getId() == R.id.llayout_mycommunity_clan || v.getId() == R.id.llayout_mycommunity_clan1 || v.getId() == R.id.llayout_mycommunity_clan2) {//我的族群
            goToWebView("/mygalaxy/clan/joinedclan");
            UsabilityLogger.eventLog("SMP1", "EMPC5");
        } else if (v.getId() == R.id.llayout_mycommunity_last || v.getId() == R.id.llayout_mycommunity_last1 || v.getId() == R.id.llayout_mycommunity_last2) {//我的账户、退出登录
            // The same entry opens account settings when isSamsungDevice is true and asks to log
            // out otherwise, which matches the label set in loggedIn.
            if (PlatformUtils.isSamsungDevice()) {
                openAccountSetting();
                UsabilityLogger.eventLog("SMP1", "EMPC15");
            } else {
                showLogoutDialog();
            }
        } else if (v.getId() == R.id.lv_mycommunity_no_login) {//未登录登录注册
            login();
        } else if (v.getId() == R.id.tv_mycommunity_share) {
            shareInviteCode();
            UsabilityLogger.eventLog("SMP1", "EMPC29");
        } else if (v.getId() == R.id.tv_mycommunity_get_code) {
            // Requests a code only when logged in; the result comes back through
            // onGetInviteCodeSuccess.
            if ((LoginUtils.isLogin()) && null != mPresenter)
                mPresenter.getInviteCode();
            UsabilityLogger.eventLog("SMP1", "EMPC28");
        } else if (v.getId() == R.id.tv_mycommunity_exchange_rewards) {
            // Once rewards are registered, this button routes to the main screen; before
            // registration it opens the global dialog activity.
            if (mIsRegisterRewards) {
                SCareLog.e("星币兑换页面已关，切换首页");
                LinkCenter.route(this, "voc://view/main");
            } else {
                GlobalDialogActivity.start(ClubController.getContext());
                UsabilityLogger.eventLog("SMP1", "EMPC30");
            }
        } else if (v.getId() == R.id.tv_mycommunity_rewards_history) {
            // An empty count means the SDK has not answered yet, so only a toast is shown.
            if (mTvRewardsCount.getText() == null || mTvRewardsCount.getText().equals(""))
                toastS("数据准备中...");
            else {
                // A registered user on a non-Samsung device gets an informational dialog instead
                // of the rewards page; an unregistered user gets the incentives dialog.
                if (mIsRegisterRewards) {
                    if (PlatformUtils.isSamsungDevice()) {
                        RouterManager.get(this).gotoRewards(this, RewardsSDK.getRewardsUrl("URL_REWARD_PAGE"));
                    } else {
                        SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.CONFIRM_TYPE);
                        dialog.setTitle(getString(R.string.club_tips_login_dialog_title));
                        dialog.setContent(getString(R.string.club_nonsamsung_hint));
                        dialog.show();
                    }
                } else {
                    GlobalDialogForIncentivesActivity.start(ClubController.getContext());
                }
                UsabilityLogger.eventLog("SMP1", "EMPC31");
            }
        } else if (v.getId() == R.id.tv_enter_btn){
            // Opens the user's own dynamic page, addressed by the uid of the cached login user.
            int uid =LoginUtils.getmUserBean().getUserinfo().getUId();
            //跳转到z动态个人界面
            RouterManager.get(this).routeAll(this, this,"/zfriendgalaxy/" + uid);
        }
    }


    /**
     * Returning to the screen refreshes the user info when logged in. Otherwise it forces the
     * logged-out layout and hides and disables the account entries, since the login state may have
     * changed while the screen was away.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (LoginUtils.isLogin()) {
            mPresenter.getUserInfo(false);
        } else {
            mRlNoLogin.setVisibility(View.VISIBLE);
            mRLLogin.setVisibility(View.GONE);
            mLlLast.setVisibility(View.GONE);
            mLlLast1.setVisibility(View.GONE);
            mLlLast2.setVisibility(View.GONE);
            mLlLast.setClickable(false);
            mLlLast1.setClickable(false);
            mLlLast2.setClickable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            if (data != null && null != data.getStringExtra("path")) {
                String path = data.getStringExtra("path");
                UploadImgUtil.uploadImg(this, new UploadImageBean(path), 2, new UploadImgUtil.OnUpLoadListener() {
                    @Override
                    public void uploadSuccess(ArrayList<String> successPath) {
                        ToastUtil.toastS(MyCommunityActivity.this, getString(R.string.club_upload_success));
                        // Only the first name is used, matching the single-image limit set in
                        // chooseImg.
                        String filename = successPath.get(0);
                        mPresenter.updateAvatar(filename);
                        mPath = "";
                    }

                    @Override
                    public void uploadFaile(String errorStr) {
                        ToastUtil.toastS(MyCommunityActivity.this, errorStr);
                        mPath = "";
                    }
                });
            }
        }

    }


    /**
     * Builds the signature edit dialog once, then prefills and shows it on each call. The counter
     * reads "(n/20)"; for example, the signature "hello" starts it at "(5/20)". Cancel only
     * dismisses, and confirm dismisses and submits.
     */
    private void showEditDialog() {
        if (mEditSignDialog == null) {
            View dialogView = View.inflate(this, R.layout.club_dialog_edit_sign, null);  //dialogview
            mEditSignDialog = new Dialog(this, R.style.club_ShareDialog);
            mEtSign = (EditText) dialogView.findViewById(R.id.et_mycommunity_dialog_sign);
            final TextView tv_mycommunity_sign_count = (TextView) dialogView.findViewById(R.id.tv_mycommunity_sign_count);
            tv_mycommunity_sign_count.setText("(" + mSign.length() + "/20)");
            FrameLayout flDialogCancel = dialogView.findViewById(R.id.fl_mycommunity_dialog_cancel);
            FrameLayout flDialogConfirm = dialogView.findViewById(R.id.fl_mycommunity_dialog_confirm);
            flDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditSignDialog.dismiss();
                }
            });
            flDialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 提交修改后的编辑
                    mEditSignDialog.dismiss();
                    // The trimmed text is submitted; the UI changes only when the presenter calls
                    // onEditSignSuccess.
                    mPresenter.editSign(mEtSign.getText().toString().trim());
                }
            });

            mEtSign.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Recounts the text after every edit, so the label follows typing and
                    // deletions.
                    tv_mycommunity_sign_count.setText("(" + mEtSign.getText().toString().length() + "/20)");
                }
            });

            mEditSignDialog.setContentView(dialogView);
            Window dialogWindow = mEditSignDialog.getWindow();
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);  //显示在下面
            dialogWindow.setWindowAnimations(R.style.club_share_dialogstyle);  //添加动画
        }

        try {
            // Each opening discards any unsaved text from the last one and places the cursor at
            // the end. setSelection throws IndexOutOfBoundsException if the index exceeds the text
            // length, and the catch lets the dialog still open.
            mEtSign.setText(mSign + "");
            mEtSign.setSelection(mSign.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mEditSignDialog.show();
        UsabilityLogger.eventLog("SMP1", "EMPC32");
    }

    /**
     * On confirm, shows a success toast and logs out locally; cancel does nothing.
     */
    private void showLogoutDialog() {//提示是否需要退出登录
        SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
        dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                toastS(MyCommunityActivity.this.getString(R.string.club_log_out_success)

                );
                logOut();
            }
            @Override
            public void doAterCencel() {
            }
        });
        dialog.setTitle(getResources().getString(R.string.club_community_ask_logout));
        dialog.show();
    }

    /**
     * Intent action that opens the account settings screen.
     */
    public static final String ACTION_REQUEST_ACCOUNT_SETTING
            = "com.msc.action.samsungaccount.accountsetting";

    public void openAccountSetting() {
        Intent intent = new Intent(ACTION_REQUEST_ACCOUNT_SETTING);
        try {
            // A missing handler for the action is logged rather than thrown, so the tap has no
            // visible effect.
            startActivity(intent);
        } catch (Exception e) {
            Log.e(getClass().getName(), e.getMessage(), e);
        }
    }

    /**
     * Opens the picker for exactly one image; its result arrives in onActivityResult.
     */
    private void chooseImg() {
        ImagePicker.with().setTotalCount(1, "").startForResult(this);
    }


    /**
     * Returns true only for a second tap on the same view id within MIN_DELAY_TIME. Every call
     * stores the new time, so a run of taps 300ms apart keeps being filtered. For example: A at 0
     * is allowed, A at 300 is filtered, A at 900 is allowed (a 600ms gap), and B at 950 is allowed
     * because the id changed.
     */
    public boolean isFastClick(int currentClickId) {
        if (currentClickId != mLastClickViewId) {
            mLastClickViewId = currentClickId;
            mLastClickTime = System.currentTimeMillis();
            return false;
        } else {
            long curClickTime = System.currentTimeMillis();
            boolean isFastClick = (curClickTime - mLastClickTime < MIN_DELAY_TIME);
            mLastClickTime = curClickTime;
            return isFastClick;
        }
    }


    /**
     * Routes to the path when logged in and starts login otherwise. After login the path is not
     * reopened; login success only reloads the user info.
     */
    private void goToWebView(String path) {
        if (LoginUtils.isLogin()) {
            RouterManager.get(MyCommunityActivity.this).routeBy(MyCommunityActivity.this, path);
        }else {
            login();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh layout's drawing cache is released after super.onDestroy.
        if (null != mPtrRefresh) {
            mPtrRefresh.destroyDrawingCache();
        }
        // Unregisters the star receiver and disposes the avatar subscription so that neither calls
        // back into a destroyed activity.
        ReceiverManager.getInstance().unregister(mStarReceiver);
        if (mAvatarDisposable != null && !mAvatarDisposable.isDisposed()) {
            mAvatarDisposable.dispose();
        }

    }

    /**
     * Login success reloads the user info with the first-load flag; failure only shows a toast.
     */
    private void login() {
        LoginUtils.getInstance().login(MyCommunityActivity.this, new LoginUtils.LoginWorkListener() {
            @Override
            public void onSuccess() {
                mPresenter.getUserInfo(true);
            }

            @Override
            public void onFail() {
                toastS(getString(R.string.club_login_fail));
            }
        });
    }




    @Override
    public void showLoading() {
        // Loading covers the content through the EmptyView, unlike showLoading(String), which uses
        // the base progress overlay.
        mEmptyView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        // Completes any pull-to-refresh in progress as well as hiding the progress overlay, so
        // every end path of a request clears both indicators.
        if (mPtrRefresh.isRefreshing()) {
            mPtrRefresh.refreshComplete();
        }
        hideProgressLoading();
    }

    @Override
    public void showLoading(String msg) {
        showProgressLoading();
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are not shown, but loading still ends.
        if (!TextUtils.isEmpty(msg)) {
            super.showMsg(msg);
        }
        hideLoading();
    }


    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Retry from the error or no-network state always reloads with the first-load flag.
        mPresenter.getUserInfo(true);
    }

    @Override
    public void onNetWorkError(String result) {
        // The no-network state is shown with an empty message, and any refresh or progress
        // indicator is cleared.
        mEmptyView.setEmptyView(this, "", EmptyType.NO_NETWORK);
        hideLoading();
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Reports a page view with a fixed page name and no extra data.
        return AnalyticsData.createByPageView(this, "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u4e2a\u4eba\u4e2d\u5fc3", null);
    }

    /**
     * Applies a saved signature. It toasts success and any server message, then stores the
     * signature in mSign, mBean and the cached login user. It redraws the signature with the same
     * trailing icon and 21-character cap as onUserInfo. A null, empty or whitespace-only signature
     * shows the add-signature button instead.
     */
    public void onEditSignSuccess(MyCommunityCommonBean bean, String sign) {
        MyCommunityActivity.this.toastS(MyCommunityActivity.this.getString(R.string.club_edit_sign_success));
        if (null != bean && !TextUtils.isEmpty(bean.getMessage())) {
            toastS(bean.getMessage());
        }
        mSign = sign;
        if (mBean != null) {
            mBean.setSignature(sign);
        }
        if (LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
            LoginUtils.getmUserBean().getUserinfo().setSignature(sign);
        }
        if (null != sign && !sign.trim().isEmpty() && !sign.equals("")) {
            mIvAddSign.setVisibility(View.GONE);
            mTvSign.setVisibility(View.VISIBLE);
            // As in onUserInfo, the appended space gives the icon its slot; "abc" gives len 4,
            // with the icon at index 3.
            SpannableString spannableString = new SpannableString(sign + " ");
            int len = spannableString.length();
            final Drawable imgDrawable = ContextCompat.getDrawable(MyCommunityActivity.this, R.mipmap.club_ic_edit_mygalaxy);
            imgDrawable.setBounds(ScreenUtil.dip2px(MyCommunityActivity.this, 2), 0, ScreenUtil.dip2px(MyCommunityActivity.this, 18), ScreenUtil.dip2px(MyCommunityActivity.this, 17));
            ImageSpan span = new ImageSpan(imgDrawable, ImageSpan.ALIGN_BASELINE);
            if (len > 21) {
                len = 21;
            }
            if (len == 0) {
                mTvSign.setVisibility(View.GONE);
                mIvAddSign.setVisibility(View.VISIBLE);
            } else {
                setSign(spannableString, len, span);
            }
        } else {
            mTvSign.setVisibility(View.GONE);
            mIvAddSign.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rather than applying the avatar locally, it reloads the whole profile so that the avatar
     * view is redrawn by onUserInfo.
     */
    public void onUpdateAvatarSuccess(MyCommunityCommonBean bean) {
        MyCommunityActivity.this.mPresenter.getUserInfo(false);
        if (null != bean && !TextUtils.isEmpty(bean.getMessage())) {
            toastS(bean.getMessage());
        }
    }

    public void onLogoutSuccess() {
    }

    /**
     * Listens for AvatarUpdateBean posts on RxBus. On the main thread, it stores a non-empty URL
     * in mBean only, so the avatar view changes on the next onUserInfo and saved state carries the
     * new URL.
     */
    private void setAvatarChange(){
        mAvatarDisposable = RxBus.getDefault().toObservable(AvatarUpdateBean.class).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<AvatarUpdateBean>() {
            @Override
            public void accept(AvatarUpdateBean avatarUpdateBean) throws Exception {
                // Empty URLs are ignored so that they never overwrite a known avatar.
                if(TextUtils.isEmpty(avatarUpdateBean.getAvatarUrl()))return;
                if (mBean != null) mBean.setAvatar(avatarUpdateBean.getAvatarUrl());
            }
        });
    }

    /**
     * Shares the invite code using the title, text, image and URL from mBean. It needs a live
     * activity, a loaded bean and a logged-in user. The dialog closes itself only when the share
     * callback reports success.
     */
    public void shareInviteCode() {
        if (isDestroyed() || isFinishing() || null == mBean) {
            return;
        }
        if (!LoginUtils.isLogin())return;
        mShareDialog = new ShareDialog(this);

        ShareBean shareBean = new ShareBean(mBean.getInviteCodeShareTitle() + "", mBean.getInviteCodeShareText() + "", mBean.getInviteCodeShareImg() + "", mBean.getInviteCodeShareUrl() + "", new ShareBean.Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    mShareDialog.dismiss();
                }
            }
        });
        mShareDialog.setData(shareBean, -1, "").show();
    }

    /**
     * Shows the new code at once, stores it in mBean, and then reloads the profile so that the
     * remaining fields follow the server.
     */
    public void onGetInviteCodeSuccess(MyInvitedCodeBean myInvitedCodeBean) {
        if (isDestroyed() || isFinishing() || null == myInvitedCodeBean) {
            return;
        }
        toastS(getString(R.string.club_invite_code_success));

        mTvInviteCode.setVisibility(View.VISIBLE);
        mTvInviteCode.setText(myInvitedCodeBean.getInviteCode() + "");
        mTvGetCode.setVisibility(View.GONE);
        mTvShare.setVisibility(View.VISIBLE);
        if (null != mBean) {
            mBean.setInviteCode(myInvitedCodeBean.getInviteCode() + "");
        }
        mPresenter.getUserInfo(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Share callbacks that come back through a new intent are forwarded to ShareUtil, like
        // those in onActivityResult.
        ShareUtil.getInstance().onNewIntent(intent);
    }

    /**
     * Moves rewards results from SDK callbacks onto the thread that built the activity, which is
     * the main thread. Messages arriving after the activity finishes are dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == MyCommunityActivity.this || MyCommunityActivity.this.isFinishing() || isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // obj holds an autoboxed Integer; -1 means not registered, as handled in
                    // setRewardsCount.
                    int rewardsCount = (int) msg.obj;
                    setRewardsCount(rewardsCount);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Queries rewards points: without a token when isSamsungDevice is true, and with the stored
     * access token otherwise. On the first path, any error except one containing SCR0004 shows 0
     * points. On the second path, an error containing SCR0007 logs the user out, and other errors
     * leave the count text empty.
     */
    private void getRewardsInfo() {
        if (PlatformUtils.isSamsungDevice()) {
            RewardsSDK.getRewardsPoint(APP_ID, new RewardsGetPointListener() {
                @Override
                public void onGetPoint(int points) {
                    // Each result is posted as what=1 so that mHandler updates the views on the
                    // main thread.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = points;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onError(String s) {
                    if (!s.contains("SCR0004")) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = 0;
                        mHandler.sendMessage(message);
                    }
                    SCareLog.e(TAG, s);
                }
            });
        } else {
            RewardsSDK.getRewardsPoint(APP_ID, LoginUtils.getSamsungAccessToken(ClubController.getContext()), new RewardsGetPointListener() {
                @Override
                public void onGetPoint(int points) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = points;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onError(String s) {
                    if (s.contains("SCR0007")) {
                        logOut();
                    }
                    SCareLog.e(TAG, s);
                }
            });
        }
    }


    /**
     * Shows the entry to the user's own dynamic page only for a logged-in user whose info marks
     * them as admin or fold-IMEI authenticated; checkAdmin is a 0/1 flag for that result.
     */
    private void checkIfAddEnterZmesItem() {
        int checkAdmin = 0;
        if (LoginUtils.isLogin()) {
            UserInformationBean userinfo = LoginUtils.getmUserBean().getUserinfo();
            if (null != userinfo && (userinfo.isAdmin() || userinfo.isAuthenticationFoldImei())) {

                checkAdmin = 1;
            }
        }
        if (checkAdmin != 0) {
            mMyZmes.setVisibility(View.VISIBLE);
        } else {
            mMyZmes.setVisibility(View.GONE);
        }

    }

    /**
     * Picks one of three exchange states: runtime mode 3 shows only the done view; credits above 0
     * show the not-exchanged block with the not-started view; anything else shows the on-going
     * view. Without a cached login user, the previous visibility stays.
     */
    private void setExchangeLayout(MyCommunityUserInfoBean bean) {
        if (LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
            if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 3) {
                mLlNotExchange.setVisibility(View.GONE);
                mNotStart.setVisibility(View.GONE);
                mOnGoing.setVisibility(View.GONE);
                mDone.setVisibility(View.VISIBLE);
            } else if (bean.getCredits() > 0) {
                mLlNotExchange.setVisibility(View.VISIBLE);
                mDone.setVisibility(View.GONE);
                mOnGoing.setVisibility(View.GONE);
                mNotStart.setVisibility(View.VISIBLE);
            } else {
                mLlNotExchange.setVisibility(View.GONE);
                mDone.setVisibility(View.GONE);
                mNotStart.setVisibility(View.GONE);
                mOnGoing.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * -1 marks an unregistered user: the texts switch to registration prompts and a receiver is
     * armed for the return from the exchange page. Any other count marks the user registered.
     * Counts of 100 or more also show count/100 formatted by the default-locale NumberFormat; for
     * example, 1234 shows 1234 and "12.34", and 250 shows "2.5". Smaller counts use the string
     * with the count only.
     */
    private void setRewardsCount(int rewardsCount) {
        if (rewardsCount == -1) {
            mIsRegisterRewards = false;
            mTvRewardsCount.setText(getString(R.string.club_not_register));
            mTvRewardsHistory.setText(getString(R.string.club_go_to_register));
            registerReceiver();//注册兑换页面返回的广播接受者
        } else {
            mIsRegisterRewards = true;
            String rewardsCountNew = "" + rewardsCount;
            if (rewardsCount >= 100) {
                NumberFormat nf = NumberFormat.getInstance();
                mTvRewardsCount.setText(getString(R.string.club_rewards_detail, rewardsCount, nf.format(Float.valueOf(rewardsCountNew) / 100)));
            } else {
                mTvRewardsCount.setText(getString(R.string.club_rewards_detail_no_exchange, rewardsCount));
            }
            mTvRewardsHistory.setText(getString(R.string.club_rewards_history));
        }
    }

    /**
     * Replaces any earlier receiver so that only one stays registered. On confirm it reloads the
     * user info, which queries the points again.
     */
    private void registerReceiver() {
        if (mStarReceiver != null) {
            ReceiverManager.getInstance().unregister(mStarReceiver);
        }
        mStarReceiver = new StarReceiver(this, new StarReceiver.OnUserClickListener() {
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
     * Clears three stored login keys and the cached user. It posts "logoutSuccess" on RxBus for
     * other listeners, resets this screen to the logged-out layout and invite-code state, and then
     * tells the presenter.
     */
    private void logOut() {
        SharedPreferencesUtils.clearData(this, "user_info", "user_token");
        SharedPreferencesUtils.clearData(this, "user_info", "user_info_bean");
        SharedPreferencesUtils.clearData(this, "user_info", "user_access_token");
        LoginUtils.setmUserBean(null);
        RxBus.getDefault().post("logoutSuccess");
        mRlNoLogin.setVisibility(View.VISIBLE);
        mRLLogin.setVisibility(View.GONE);
        mLlLast.setClickable(false);
        mLlLast1.setClickable(false);
        mLlLast2.setClickable(false);
        mLlLast.setVisibility(View.GONE);
        mLlLast1.setVisibility(View.GONE);
        mLlLast2.setVisibility(View.GONE);
        mTvGetCode.setVisibility(View.VISIBLE);
        mTvShare.setVisibility(View.GONE);
        mTvInviteCode.setVisibility(View.INVISIBLE);
        mPresenter.logout();
    }


    /**
     * Puts both the edit icon and a click span on index len-1, so tapping the icon opens the edit
     * dialog. len must be between 1 and the text length. LinkMovementMethod is required for the
     * ClickableSpan to receive taps.
     */
    private void setSign(SpannableString spannableString, int len, ImageSpan span) {
        spannableString.setSpan(span, len - 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showEditDialog();
            }
        }, len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSign.setText(spannableString);
        mTvSign.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the three account entries. When isSamsungDevice is true, they read as "my account" and
     * the dynamic-page entry is checked; otherwise they read as log out with the logout icon.
     * onClick uses the same device test, so each label matches its action.
     */
    private void loggedIn() {
        mLlLast.setVisibility(View.VISIBLE);
        mLlLast1.setVisibility(View.VISIBLE);
        mLlLast2.setVisibility(View.VISIBLE);
        if (PlatformUtils.isSamsungDevice()) {
            checkIfAddEnterZmesItem();
            mTvLast.setText(getString(R.string.club_my_account));
            mTvLast1.setText(getString(R.string.club_my_account));
            mTvLast2.setText(getString(R.string.club_my_account));
            mIvLast.setImageResource(R.mipmap.club_ic_account_mygalaxy);
            mIvLast1.setImageResource(R.mipmap.club_ic_account_mygalaxy);
            mIvLast2.setImageResource(R.mipmap.club_ic_account_mygalaxy);
        } else {
            mTvLast.setText(getString(R.string.club_log_out));
            mTvLast1.setText(getString(R.string.club_log_out));
            mTvLast2.setText(getString(R.string.club_log_out));
            mIvLast.setImageResource(R.mipmap.club_ic_logout);
            mIvLast1.setImageResource(R.mipmap.club_ic_logout);
            mIvLast2.setImageResource(R.mipmap.club_ic_logout);
        }
    }

}
