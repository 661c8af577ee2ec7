/*
 * Binds one recommended-user row: avatar and name, a follow button whose background and label
 * reflect the follow state, and throttled clicks that ask the StarFollowsAction to follow,
 * unfollow or open the user's community page by uid and row position.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import java.util.concurrent.TimeUnit;

public class StarFollowsInterestedHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    /*--info--*/
    private LinearLayout mLlContent;
    private final AvatarView mIvAvatar;
    private final TextView mTvSign;
    private final TextView mTvFollows;

    public StarFollowsInterestedHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
        mLlContent = itemView.findViewById(R.id.ll_content);
        mIvAvatar = itemView.findViewById(R.id.club_iv_avatar);
        mTvSign = itemView.findViewById(R.id.club_tv_sign);
        mTvFollows = itemView.findViewById(R.id.club_tv_follows);
    }


    /**
     * Binds the recommended user, its follow state and click actions.
     */
    @SuppressLint("CheckResult")
    public void bindData(StarFollowsBean.RecommendUsers recommendBean,StarFollowsAction action, int position) {
        mIvAvatar.show(stringEmpty(recommendBean.getAvatar()), stringEmpty(recommendBean.getAvatarBg()));
        mTvSign.setText(recommendBean.getUserName());

        // Each branch sets both background and label, so a reused row never keeps the look of the
        // other state.
        if (recommendBean.isFollowed()) {
            mTvFollows.setBackground(mContext.getDrawable(R.drawable.club_star_has_follows_bg));
            mTvFollows.setText(mContext.getString(R.string.club_star_has_follows));
        } else {
            mTvFollows.setBackground(mContext.getDrawable(R.drawable.club_star_follows_bg));
            mTvFollows.setText(mContext.getString(R.string.club_star_follows));
        }

        RxView.clicks(mTvFollows)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The follow state is read at tap time. The holder never flips it itself, so
                    // the button changes only when the row is bound again.
                    if (recommendBean.isFollowed()){
                      action.cancelFollows(recommendBean.getUid(),position);
                    }else{
                      action.follows(recommendBean.getUid(), position);
                    }
                });

        // A tap anywhere in the content area opens the user's community page, at most once per
        // second.
        RxView.clicks(mLlContent)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                  action.jumpFriendCommunityAction(recommendBean.getUid(), position);
                });
    }

    /**
     * Turns null or empty avatar values into ""; the user name is passed to setText without this
     * step.
     */
    private String stringEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

}
