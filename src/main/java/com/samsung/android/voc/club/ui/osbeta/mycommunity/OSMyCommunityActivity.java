/*
 * Shows the signed-in user's OS beta community profile: name, signature, post, fan and follow
 * counts, level icon and avatar. It also offers pull-to-refresh, a link to the user's themes
 * screen and a routed personal-info page. Data flows from OSMyCommunityPresenter.getUserInfo into
 * onUserInfo, or on failure into onError, onNetWorkError or showMsg, each of which ends loading.
 * The first load and retries from the empty view request a visible loading view while
 * pull-to-refresh does not, and that choice decides whether a failure replaces the content or only
 * shows a message.
 */
package com.samsung.android.voc.club.ui.osbeta.mycommunity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.osbeta.mine.theme.OSMyThemeActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.log.SCareLog;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class OSMyCommunityActivity extends BaseMvpActivity<OSMyCommunityPresenter> implements OSMyCommunityContract.IView, OnEmptyClickListener {
    @BindView(R.id.tv_mycommunity_posts)
    TextView mTvPosts;
    @BindView(R.id.trlayout_mycommunity_refresh)
    PtrClassicFrameLayout mTrRefresh;
    @BindView(R.id.iv_mycommunity_head)
    AvatarView mIvHead;
    @BindView(R.id.iv_mycommunity_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_mycommunity_sign)
    TextView mTvSign;
    @BindView(R.id.iv_mycommunity_name)
    TextView mTvName;
    @BindView(R.id.tv_mycommunity_follows)
    TextView mTvFollows;
    @BindView(R.id.tv_mycommunity_fans)
    TextView mTvFans;
    @BindView(R.id.rl_mycommunity_content)
    RelativeLayout mRlContent;
    /**
     * Built in initView over mRlContent. It covers that area with the loading, error or no-network
     * state.
     */
    private EmptyView mEmptyView;
    /**
     * Together with lastClickViewId, records the time of the last tap on the last tapped view;
     * isFastClick reads and updates both.
     */
    private long lastClickTime = 0;
    private static final int MIN_DELAY_TIME = 500;
    private int fanSize = 0;
    private int followSize = 0;
    private int lastClickViewId = 0;

    @Override
    protected OSMyCommunityPresenter getPresenter() {
        return new OSMyCommunityPresenter(this);
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        mHeadTitle.setText(getResources().getString(R.string.club_community_personal_center));
        // EmptyView needs mRlContent, so it must be created after ButterKnife.bind has filled that
        // field.
        mEmptyView = new EmptyView(this, mRlContent);
        setAutoLogin(true);
    }

    @Override
    protected void initData() {
        // Passing true shows the empty view's loading state and makes any failure replace the
        // content area.
        mPresenter.getUserInfo(true);
    }

    @Override
    protected void initListener() {
        mTrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a login the request is skipped and the refresh header is closed at once,
                // so it does not keep spinning.
                if (LoginUtils.isLogin()){
                    // Passing false keeps the current content on screen; failures arrive as a
                    // message through showMsg.
                    mPresenter.getUserInfo(false);
                }else {
                    mTrRefresh.refreshComplete();
                    SCareLog.d("OSMyCommunityActivity->refreshComplete");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_os_activity_community;
    }

    /**
     * Does nothing when no user is logged in.
     */
    private void goToWebView(String url) {
        if (LoginUtils.isLogin()) {
            RouterManager.get(this).routeBy(this, url);
        }
    }

    @OnClick({R.id.llayout_mycommunity_mission,R.id.llayout_mycommunity_info})
    @Override
    public void onClick(View v) {
        // Drops a repeat tap on the same view within 500 ms. ButterKnife's debouncing listener in
        // the binding class also wraps these clicks.
        if (isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.llayout_mycommunity_mission){
            Intent intent = new Intent(this,OSMyThemeActivity.class);
            intent.putExtra("come_from_where", 0);
            startActivity(intent);
        }else if (v.getId() == R.id.llayout_mycommunity_info){
            goToWebView("/mygalaxy/personalinfo/osbeta");
        }
    }

    @Override
    public void hideLoading() {
        // Closes the pull-to-refresh header only if it is open, then hides any progress dialog
        // opened by showLoading(String).
        if (mTrRefresh.isRefreshing()) {
            mTrRefresh.refreshComplete();
        }
        hideProgressLoading();
    }

    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // A retry from the error or no-network view reloads with the full loading view, just like
        // the first load.
        mPresenter.getUserInfo(true);
    }

    @Override
    public void showLoading(String msg) {
        showProgressLoading();
    }

    @Override
    public void onUserInfo(OSMyCommunityUserInfoBean bean) {
        // Skips responses that arrive after the screen has started finishing or was destroyed, so
        // views on a dead activity are not touched.
        if (bean == null || isFinishing() || isDestroyed()) {
            return;
        }
        mEmptyView.resetNormalView();
        mTrRefresh.refreshComplete();
            // Concatenating an empty string turns any value, including null, into text.
            mTvName.setText(bean.getUserName() + "");
            if (bean.getSignature() != null && !bean.getSignature().isEmpty()) {
                mTvSign.setVisibility(View.VISIBLE);
                mTvSign.setText(bean.getSignature());
            } else {
                // INVISIBLE rather than GONE keeps the signature's space, so the layout does not
                // shift.
                mTvSign.setVisibility(View.INVISIBLE);
            }

            fanSize = bean.getFans();
            followSize = bean.getFollows();
            mTvPosts.setText(bean.getPosts() + "");
            mTvFans.setText(bean.getFans() + "");
            mTvFollows.setText(bean.getFollows() + "");
		  if(!TextUtils.isEmpty(bean.getLevelIcon())){
              LinearLayout.LayoutParams levelParams = (LinearLayout.LayoutParams) mIvLevel.getLayoutParams();
              // Sizes the level icon from the screen width at a 3:1 ratio; a 1080-pixel-wide
              // screen gives 216 by 72 pixels. The cast assumes the icon's parent is a
              // LinearLayout.
              levelParams.width= ScreenUtil.getScreenWidth(this)/5;
              levelParams.height=levelParams.width/3;
              levelParams.gravity= Gravity.CENTER_VERTICAL;
              ImageUtils.load(this,bean.getLevelIcon(),mIvLevel);
              // Keeps the cached login user's level icon in step with the server. The step is
              // skipped when no user or user info is cached.
              if(LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null ) {
                  LoginUtils.getmUserBean().getUserinfo().setLevelIcon(bean.getLevelIcon());
              }
          }
		  if(!TextUtils.isEmpty(bean.getAvatar()) && LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
		      LoginUtils.getmUserBean().getUserinfo().setAvatar(bean.getAvatar());
		  }

		  if(!TextUtils.isEmpty(bean.getAvatarBg()) && LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
                    LoginUtils.getmUserBean().getUserinfo().setAvatarBg(bean.getAvatarBg());
                }
            // Runs even when the avatar fields are empty, leaving empty values to AvatarView.
            mIvHead.show(bean.getAvatar(), bean.getAvatarBg());
    }

    @Override
    public void onError(String msg) {
        // An error view replaces the content area, and hideLoading then closes any refresh header
        // or progress dialog.
        mEmptyView.setEmptyView(this,msg, EmptyType.LOAD_ERROR);
        hideLoading();
    }

    @Override
    public void onNetWorkError(String msg) {
        mEmptyView.setEmptyView(this,"",EmptyType.NO_NETWORK);
        hideLoading();
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are not shown, but loading still ends.
        if (!TextUtils.isEmpty(msg)) {
            super.showMsg(msg);
        }
        hideLoading();
    }

    /**
     * Returns true when the same view is tapped again less than 500 ms after its previous tap. The
     * time is updated even on rejected taps, so taps on one view at 0, 300 and 700 ms give false,
     * true, true, since each gap is under 500 ms. A tap on a different view always passes and
     * starts a new timer.
     */
    public boolean isFastClick(int viewId) {
        if (viewId != lastClickViewId) {
            lastClickViewId = viewId;
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFast = false;
        if (currentTimeMillis - lastClickTime < MIN_DELAY_TIME) {
            isFast = true;
        }
        lastClickTime = currentTimeMillis;
        return isFast;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTrRefresh != null) {
            mTrRefresh.destroyDrawingCache();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back pops a fragment first if one is on the back stack, and leaves the activity only
        // when the stack is empty.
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
}
