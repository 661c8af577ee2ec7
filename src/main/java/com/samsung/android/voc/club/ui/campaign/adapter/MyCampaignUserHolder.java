/*
 * Binds the header row of the campaign page. It shows either a login prompt or the signed-in
 * user's avatar, name, rewards and shortcut links. Each bindData call first runs setViewSize,
 * which scales the background from the screen width and offsets the user block. It then picks the
 * branch from the user data and the current login state. Every tap handler is throttled to one per
 * second. The handlers route through RouterManager, open the login screen, or call back into the
 * owning activity for check-in.
 */
package com.samsung.android.voc.club.ui.campaign.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.campaign.MyCampaignActivity;
import com.samsung.android.voc.club.ui.campaign.MyCampaignBean;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import java.util.concurrent.TimeUnit;

public class MyCampaignUserHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private TextView mTvRewards;
    private TextView mTvRewardsDetail;
    private TextView mTvMyExchange;
    private TextView mTvMission;
    private TextView mTvSign;
    private ImageView mIvBg;
    private AvatarView mAvatar;
    private RelativeLayout mRlNoLogin;
    private RelativeLayout mRlUser;
    private MyCampaignActivity mActivity;

    public MyCampaignUserHolder(View itemView, MyCampaignActivity activity) {
        super(itemView);
        this.mActivity = activity;
        mRlNoLogin = itemView.findViewById(R.id.rl_no_login);
        mIvBg = itemView.findViewById(R.id.club_campaign_bg);
        mRlUser = itemView.findViewById(R.id.rl_user);
        mAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvName = itemView.findViewById(R.id.tv_sign);
        mTvRewards = itemView.findViewById(R.id.club_tv_my_rewards);
        mTvRewardsDetail = itemView.findViewById(R.id.club_tv_rewards_detail);
        mTvMyExchange = itemView.findViewById(R.id.club_tv_my_exchange);
        mTvMission = itemView.findViewById(R.id.club_tv_daily_mission);
        mTvSign = itemView.findViewById(R.id.club_tv_daily_check_in);

    }

    @SuppressLint("CheckResult")
    public void bindData(MyCampaignActivity activity, MyCampaignBean.UserInfo data) {
        setViewSize(activity);
        // The prompt is used both when there is no user data and when the user is logged out. The
        // else branch can therefore dereference data without further checks.
        if (data == null || !LoginUtils.isLogin()) {
            mRlNoLogin.setVisibility(View.VISIBLE);
            RxView.clicks(mRlNoLogin)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> {
                        // Started from the stored activity, not from the activity argument of this
                        // call.
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                    });
        } else {
            mRlNoLogin.setVisibility(View.GONE);
            mAvatar.show(data.getAvatar(), data.getAvatarBg());
            mTvName.setText(data.getUserName());
            mTvRewards.setText(data.getRewards());
            RxView.clicks(mTvRewardsDetail)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> {
                        // The rewards detail goes to an absolute web address. The exchange and
                        // mission links below are in-app paths.
                        RouterManager.get(mActivity).routeBy(mActivity,"https://points.example/public/rewardsfrontprd/index.html#/pointdetail");
                    });
            RxView.clicks(mTvMyExchange)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> {
                        RouterManager.get(mActivity).routeBy(mActivity,"/MyGalaxy/ExchangeGift");
                    });
            RxView.clicks(mTvMission)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> {
                        // The router is looked up with the ClubController context, but the route
                        // still runs against the activity.
                        RouterManager.get(ClubController.getContext()).routeBy(mActivity,"/mygalaxy/MyTask");
                    });
            RxView.clicks(mTvSign)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> {
                        // Login is checked again at tap time, because the state can change after
                        // the row was bound.
                        if (LoginUtils.isLogin()) {
                            mActivity.getSign();
                        }
                    });
            // The label is chosen by data.isSign(): true shows the daily check-in text, and false
            // shows the already-signed text.
            if (data.isSign()) {
                mTvSign.setText(mActivity.getString(R.string.club_my_campaign_daily_check_in));
            } else {
                mTvSign.setText(mActivity.getString(R.string.club_today_signed));
            }
        }
    }

    /**
     * Heights come from fixed reference ratios in integer math. On a normal 1080 px wide screen
     * the height is 1080*271/375 = 780, and the top margin is 780*118/271 = 339. Big screens use
     * 542/884 and 118/542 instead.
     */
    private void setViewSize(MyCampaignActivity activity) {
        ViewGroup.LayoutParams iv = mIvBg.getLayoutParams();
        // The cast requires mRlUser's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mRlUser.getLayoutParams();
        if (ScreenUtil.isBigScreen(activity)) {
            iv.height = ScreenUtil.getScreenWidth(activity) * 542 / 884;
            rl.topMargin =  iv.height * 118 / 542;
            mIvBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            iv.height = ScreenUtil.getScreenWidth(activity) * 271 / 375;
            rl.topMargin =  iv.height * 118 / 271;
            mIvBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        mIvBg.setLayoutParams(iv);
        // The fold-specific background replaces the default only on big screens. The same
        // placeholder is used while loading and on failure.
        int bUrl = R.mipmap.club_iv_my_campaign_bg;
        if (ScreenUtil.isBigScreen(activity)) {
            bUrl = R.mipmap.club_iv_my_campaign_fold_bg;
        }
        ImageUtils.load(activity, bUrl, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIvBg);
    }
}
