/*
 * Binds one recommended-user card: avatar, name, up to three thumbnails of the user's posts, and a
 * follow toggle. Each clickable view gets a click stream limited to one event per second, routed
 * to the StarFollowsAction passed in. The follow button requests a follow or unfollow based on the
 * bean's flag and then flips that flag locally.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import java.util.concurrent.TimeUnit;

public class StarNoFollowsHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private final AvatarView mIvAvatar;
    private final TextView mTvSign;
    private final TextView mTvFollows;
    private final ImageView mIV1;
    private final ImageView mIV2;
    private final ImageView mIV3;
    private LinearLayout mLlContent;

    public StarNoFollowsHolder(View convertView, Context context) {
        super(convertView);
        mContext = context;
        mLlContent = convertView.findViewById(R.id.ll_content);
        mIvAvatar = (AvatarView) convertView.findViewById(R.id.club_iv_avatar);
        mTvSign = (TextView) convertView.findViewById(R.id.club_tv_sign);
        mTvFollows = (TextView) convertView.findViewById(R.id.club_tv_follows);
        mIV1 = convertView.findViewById(R.id.iv_recommend_user_img1);
        mIV2 = convertView.findViewById(R.id.iv_recommend_user_img2);
        mIV3 = convertView.findViewById(R.id.iv_recommend_user_img3);
    }


    /**
     * The lint check is suppressed because the Disposables returned by subscribe are not kept.
     */
    @SuppressLint("CheckResult")
    public void bindData(StarFollowsBean.RecommendUsers recommendBean, StarFollowsAction action, int position) {
        ViewGroup.LayoutParams layoutParams = mLlContent.getLayoutParams();
        mLlContent.setLayoutParams(layoutParams);
        // Both avatar fields pass through stringEmpty, so the avatar view receives "" instead of
        // null.
        mIvAvatar.show(stringEmpty(recommendBean.getAvatar()), stringEmpty(recommendBean.getAvatarBg()));
        mTvSign.setText(recommendBean.getUserName());
        // When the content list is null, all three thumbnails are hidden by this bind.
        if (recommendBean.getMyContents() != null) {
            // Thumbnail i is shown only when the list has more than i entries; for example, two
            // contents show the first two thumbnails and hide the third.
            if (recommendBean.getMyContents().size() > 0) {
                mIV1.setVisibility(View.VISIBLE);
                // Only the first thumbnail passes explicit placeholder and error images; the other
                // two use the shorter overload.
                ImageUtils.load(mContext, recommendBean.getMyContents().get(0).getFirstPicture(), R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIV1);
                RxView.clicks(mIV1).throttleFirst(1, TimeUnit.SECONDS).subscribe(next -> {
                    // The post is looked up from the bean when the tap arrives, not captured at
                    // bind time.
                    action.jumpDetail(recommendBean.getMyContents().get(0).getPostUrl());
                });
            } else {
                mIV1.setVisibility(View.GONE);
            }
            if (recommendBean.getMyContents().size() > 1) {
                mIV2.setVisibility(View.VISIBLE);
                ImageUtils.load(mContext, recommendBean.getMyContents().get(1).getFirstPicture(), mIV2);
                RxView.clicks(mIV2).throttleFirst(1, TimeUnit.SECONDS).subscribe(next -> {
                    action.jumpDetail(recommendBean.getMyContents().get(1).getPostUrl());
                });
            } else {
                mIV2.setVisibility(View.GONE);
            }
            if (recommendBean.getMyContents().size() > 2) {
                mIV3.setVisibility(View.VISIBLE);
                ImageUtils.load(mContext, recommendBean.getMyContents().get(2).getFirstPicture(), mIV3);
                RxView.clicks(mIV3).throttleFirst(1, TimeUnit.SECONDS).subscribe(next -> {
                    action.jumpDetail(recommendBean.getMyContents().get(2).getPostUrl());
                });
            } else {
                mIV3.setVisibility(View.GONE);
            }
        } else {
            mIV1.setVisibility(View.GONE);
            mIV2.setVisibility(View.GONE);
            mIV3.setVisibility(View.GONE);
        }

        // The button's look reflects the flag at bind time only.
        if (recommendBean.isFollowed()) {
            mTvFollows.setBackground(mContext.getDrawable(R.drawable.club_star_has_follows_bg));
            mTvFollows.setText(mContext.getString(R.string.club_star_has_follows));
        } else {
            mTvFollows.setBackground(mContext.getDrawable(R.drawable.club_star_follows_bg));
            mTvFollows.setText(mContext.getString(R.string.club_star_follows));
        }
        RxView.clicks(mTvFollows).throttleFirst(1, TimeUnit.SECONDS).subscribe(next -> {
            if (recommendBean.isFollowed()) {
                action.cancelFollows(recommendBean.getUid(), position);
            } else {
                action.follows(recommendBean.getUid(), position);
            }
            // The branch above reads the flag at tap time and then inverts it, so after a follow
            // the next tap, at least a second later, sends cancelFollows. The button's text and
            // background are not changed here, only on the next bind.
            recommendBean.setFollowed(!recommendBean.isFollowed());
        });
        // Tapping the card content opens that user's community, passing uid and position.
        RxView.clicks(mLlContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(next -> {
            action.jumpFriendCommunityAction(recommendBean.getUid(), position);
        });
    }

    /**
     * Returns "" for null or empty input and leaves any other string unchanged.
     */
    private String stringEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }
}
