/*
 * Shows the community profile page of another user, whose integer uid comes from the launching
 * intent's "id" extra. initData reads the uid and asks the presenter to load the profile; the
 * presenter then calls back onFriendUserInfo, onError or onNetWorkError, which either fill the
 * header views or switch the EmptyView overlay into a state. Follow and unfollow taps go through
 * showAttentionDialog to the presenter. The success callbacks flip mIsFollow, swap the visible
 * follow frame and change the displayed fan count by one, without reloading. Every click first
 * passes a per-view 500 ms repeat filter; the reply and theme rows open OSMyThemeActivity, and the
 * info row routes by path.
 */
package com.samsung.android.voc.club.ui.osbeta.friendcommunity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.osbeta.mine.theme.OSMyThemeActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class OSFriendCommunityActivity extends BaseMvpActivity<OSFriendCommunityPresenter> implements OSFriendCommunityContract.IView, OnEmptyClickListener {

    @BindView(R.id.fl_friendcommunity_has_attention)
    FrameLayout mFlHasAttention;
    @BindView(R.id.fl_friendcommunity_attention)
    FrameLayout mFlAttention;
    @BindView(R.id.tv_friendcommunity_attention_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_friendcommunity_fans_count)
    TextView mTvFanCount;
    @BindView(R.id.tv_friendcommunity_post_count)
    TextView mTvPostCount;
    @BindView(R.id.iv_friendcommunity_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_friendcommunity_name)
    TextView mTvName;
    @BindView(R.id.iv_friendcommunity_head)
    AvatarView mIvHead;
    @BindView(R.id.rl_friendcommunity_content)
    RelativeLayout mRlContent;

    /**
     * Overlay over mRlContent that shows the loading, error, no-network and deleted states. It is
     * created in initView, and it must exist before initData, which may use it straight away.
     */
    private EmptyView mEmptyView;
    /**
     * Stays 0 when the intent carries no "id" extra, and 0 is treated as no user. The same uid is
     * reused for retries, follow calls and the outgoing intents.
     */
    private int mUid;
    /**
     * Mirrors the server's follow state. It decides which follow frame is visible and whether a
     * tap unfollows (after a confirm dialog) or follows directly.
     */
    private boolean mIsFollow;
    /**
     * Debounce state for isFastClick: the time of the last accepted or rejected tap and the id of
     * the view it hit.
     */
    private long mLastClickTime = 0;
    /**
     * Window in milliseconds within which a repeated tap on the same view is ignored.
     */
    private static final int MIN_DELAY_TIME = 500;
    private int mLastClickViewId = 0;
    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_os_activity_friend_community;
    }
    @OnClick
    @Override
    public void onClick(View v) {
        // A repeat tap on the same view inside the window is dropped; the first tap on a different
        // view always passes.
        if (isFastClick(v.getId())){
            return;
        }
        // Both follow frames share one path, and showAttentionDialog chooses the action from
        // mIsFollow rather than from which frame was tapped.
        if (v.getId() == R.id.fl_friendcommunity_has_attention || v.getId() == R.id.fl_friendcommunity_attention) {
          showAttentionDialog();
        } else if (v.getId() == R.id.ll_friendcommunity_reply) {
            //回复
            Intent intent = new Intent(this, OSMyThemeActivity.class);
            // The reply branch sends true here, and the theme branch below sends false with the
            // same other extras; the keys are used exactly as spelled.
            intent.putExtra("seleced_reply", true);
            intent.putExtra("come_from_where", 1);
            intent.putExtra("frined_uid", mUid);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_firndcommunity_info) {
            //信息
            RouterManager.get(this).routeBy(this, "/friendgalaxy/personalinfo/osbeta/" + mUid);
        } else if (v.getId() == R.id.ll_friendcommunity_theme) {
            //主题
            Intent intent = new Intent(this, OSMyThemeActivity.class);
            intent.putExtra("seleced_reply", false);
            intent.putExtra("come_from_where", 1);
            intent.putExtra("frined_uid", mUid);
            startActivity(intent);
        }

    }

    @Override
    protected OSFriendCommunityPresenter getPresenter() {
        return new OSFriendCommunityPresenter(this);
    }


    /**
     * When already following, unfollowing needs confirmation and cancelling does nothing. When not
     * following, the follow request is sent at once with no dialog, but only for a logged-in user.
     */
    private void showAttentionDialog() {
        if (mIsFollow) {
            SingleBtnDialog dialog = new SingleBtnDialog(OSFriendCommunityActivity.this, SingleBtnDialog.ALL_TYPE);
            dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    mPresenter.cancelFollow(mUid);
                }

                @Override
                public void doAterCencel() { }
            });
            dialog.setTitle(getResources().getString(R.string.club_community_unfollow));
            dialog.show();
        } else {
            // The login check guards only the follow path; the unfollow path goes straight to the
            // presenter after confirmation.
            if (!LoginUtils.isLogin()) {
                toastS("请登录！");
                return;
            }
            mPresenter.addFollow(mUid);
        }
    }

    @Override
    protected void initView() {
        // Removes the window's background drawable, so only the layout's own backgrounds are
        // drawn.
        getWindow().setBackgroundDrawable(null);
        // Binding must come before the EmptyView is built, because the EmptyView is attached to
        // the bound mRlContent.
        ButterKnife.bind(this);
        mEmptyView = new EmptyView(this, mRlContent);
        setAutoLogin(true);
    }


    @Override
    protected void initData() {
        // Extras can be missing entirely, and mUid then keeps its default of 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUid = bundle.getInt("id", 0);
        }
        // Without a uid, no request is made and the page shows the data-deleted state.
        if (mUid == 0) {
            mEmptyView.setEmptyView(this, "", EmptyType.DATA_DELETED);
            return;
        }
        mPresenter.getFriendUserInfo(mUid);
    }

    @Override
    public void onFriendUserInfo(OSFriendUserInfoBean userInfo) {
        // A null bean is handled like a load error with an empty message.
        if (userInfo == null) {
            onError("");
            return;
        }
        // Clears any loading or error overlay before the real content is filled in.
        mEmptyView.resetNormalView();
        mTvName.setText("" + userInfo.getUserName());
        mIsFollow = userInfo.isFollow();
        mIvHead.show(userInfo.getAvatar(), userInfo.getAvatarBg());
        // The level icon is sized and loaded only when a URL is present. Its width is a fifth of
        // the screen and its height a third of that: 1080 px gives 216 × 72. The cast needs the
        // icon's parent to be a LinearLayout.
        if (!TextUtils.isEmpty(userInfo.getLevelIcon())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvLevel.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(this)/5;
            layoutParams.height = layoutParams.width / 3;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ImageUtils.load(this, userInfo.getLevelIcon(), mIvLevel);
        }
        // Must run after mIsFollow is assigned, because the frame visibility is read from it.
        followStatusChanged();
        mTvFollowCount.setText("" +userInfo.getFollows());
        mTvPostCount.setText("" + userInfo.getPosts());
        mTvFanCount.setText("" + userInfo.getFans());
        // mHeadTitle comes from the base activity; the title is the user name followed by a fixed
        // suffix.
        mHeadTitle.setText(userInfo.getUserName() + "的社区");
    }

    /**
     * Keeps exactly one of the two follow frames visible, matching mIsFollow.
     */
    private void followStatusChanged() {
        if (mIsFollow) {
            mFlHasAttention.setVisibility(View.VISIBLE);
            mFlAttention.setVisibility(View.GONE);
        } else {
            mFlHasAttention.setVisibility(View.GONE);
            mFlAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddFollowSuccess(ResponseData<MyCommunityCommonBean> data) {
        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getMessage())) {
            toastS(data.getData().getMessage());
        }
        mIsFollow = true;
        followStatusChanged();
        // The new fan count is derived from the displayed text rather than from a stored number:
        // "12" becomes "13". This relies on the text still holding the integer that
        // onFriendUserInfo wrote.
        mTvFanCount.setText("" + (Integer.valueOf(mTvFanCount.getText().toString()) + 1));
    }

    @Override
    public void onCancelFollowSuccess(ResponseData<MyCommunityCommonBean> data) {
        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getMessage())) {
            toastS(data.getData().getMessage());
        }
        mIsFollow = false;
        followStatusChanged();
        // Same text-derived update in the other direction: "13" becomes "12".
        mTvFanCount.setText(""+(Integer.valueOf(mTvFanCount.getText().toString())-1));
    }

    /**
     * This no-argument form shows the full-page loading used for the profile load. It is cleared
     * by resetNormalView or setEmptyView, not by hideLoading.
     */
    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        // Hides only the progress loading started by showLoading(String).
        hideProgressLoading();
    }

    @Override
    public void showLoading(String msg) {
        // Used by the follow actions. The message argument is ignored.
        showProgressLoading();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMsg(String msg) {
        // An empty message skips the toast, but loading is hidden either way.
        if (!TextUtils.isEmpty(msg)) {
            super.showMsg(msg);
        }
        hideLoading();
    }

    @Override
    public void onBackPressedSupport() {
        // Pops a fragment first when the back stack holds any; otherwise normal back handling
        // runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.pop();
        } else {
            super.onBackPressedSupport();
        }
    }
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onError(String error) {
        // The error text, possibly empty, is shown in the load-error state, and the progress
        // loading is hidden.
        mEmptyView.setEmptyView(this, error, EmptyType.LOAD_ERROR);
        hideLoading();
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        return AnalyticsData.createByPageView(this, "盖乐世社区:APP:他的社区", null);
    }

    @Override
    public void onNetWorkError() {
        // Does not hide loading itself; the presenter's onFinish callback does that.
        mEmptyView.setEmptyView(this, "", EmptyType.NO_NETWORK);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // A tap on any empty state, whatever its type, retries the profile load for the same uid.
        mPresenter.getFriendUserInfo(mUid);
    }

    /**
     * Trace for one view: a tap at 0 ms passes; a tap at 300 ms is dropped; a tap at 700 ms is
     * also dropped, because the time is updated even on a dropped tap. Steady tapping faster than
     * 500 ms therefore keeps being ignored, while a tap on another view resets the state and
     * passes.
     */
    public boolean isFastClick(int viewId) {
        long currentTime = 0;
        boolean flag = true;
        if (viewId != mLastClickViewId) {
            mLastClickViewId = viewId;
            mLastClickTime = System.currentTimeMillis();
            flag = false;
        } else {
            currentTime = System.currentTimeMillis();
            if ((currentTime - mLastClickTime < MIN_DELAY_TIME)) {
                flag = true;
            } else {
                flag = false;
            }
            mLastClickTime = currentTime;
        }
        return flag;
    }
}
