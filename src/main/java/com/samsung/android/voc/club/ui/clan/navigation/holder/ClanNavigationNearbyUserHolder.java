/*
 * Binds one nearby-user row in the clan navigation list: the avatar, the user name and a follow
 * toggle whose background and label reflect the follow state. Clicks on the toggle and on the row
 * body are throttled and forwarded to the adapter's NearByAction together with the user id and
 * adapter position. The holder does no follow or navigation work itself.
 */
package com.samsung.android.voc.club.ui.clan.navigation.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationAdapter;
import com.samsung.android.voc.club.ui.clan.navigation.bean.CleanNearByUserBean;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import java.util.concurrent.TimeUnit;

/**
 * Looks up its child views once in the constructor, so bindData can rebind a recycled row without
 * further findViewById calls.
 */
public class ClanNavigationNearbyUserHolder extends RecyclerView.ViewHolder {

    private final TextView mTvFollows;
    private final TextView mTvSign;
    private final AvatarView mIvAvatar;
    private Context mContext;
    private LinearLayout mLlContent;

    public ClanNavigationNearbyUserHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mLlContent = itemView.findViewById(R.id.ll_content);
        mIvAvatar = itemView.findViewById(R.id.club_iv_avatar);
        mTvSign = itemView.findViewById(R.id.club_tv_sign);
        mTvFollows = itemView.findViewById(R.id.club_tv_follows);
    }


    /**
     * The Disposables returned by subscribe are discarded, which is what the CheckResult
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    public void bindData(CleanNearByUserBean.Item recommendBean, ClanNavigationAdapter.NearByAction action, int position) {
        // Both strings pass through stringEmpty, so a null avatar or background reaches AvatarView
        // as "" instead of null.
        mIvAvatar.show(stringEmpty(recommendBean.getAvatar()), stringEmpty(recommendBean.getAvatarBg()));
        mTvSign.setText(recommendBean.getUserName());
        if (recommendBean.isHasFollow()) {
            mTvFollows.setBackground(mContext.getDrawable(R.drawable.club_star_has_follows_bg));
            mTvFollows.setText(mContext.getString(R.string.club_star_has_follows));
        } else {
            mTvFollows.setBackground(mContext.getDrawable(R.drawable.club_star_follows_bg));
            mTvFollows.setText(mContext.getString(R.string.club_star_follows));
        }

        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a double tap sends one follow request.
        RxView.clicks(mTvFollows).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // The follow state is read when the click happens, not when the row was bound,
                    // so an updated bean picks the matching action.
                    if (recommendBean.isHasFollow()) {
                        action.cancelFollows(recommendBean.getUserId(), position);
                    } else {
                        action.follows(recommendBean.getUserId(), position);
                    }
                });
        RxView.clicks(mLlContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> action.jumpFriendCommunityAction(recommendBean.getUserId(), position));


    }

    /**
     * Maps null and "" alike to "". Any other value is returned unchanged.
     */
    private String stringEmpty(String avatar) {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

}
