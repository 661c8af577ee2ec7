/*
 * Shows either a sign-in prompt or the signed-in user's header in the beta area. BindData chooses
 * a branch from the payload and the login state, and switches between two sibling layouts so that
 * exactly one is visible. The prompt opens the login screen. The signed-in header shows the name,
 * the avatar and a join-count line whose number is colored; tapping that line opens the user's
 * beta-test list.
 */
package com.samsung.android.voc.club.ui.betaprefecture.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureActivity;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureBean;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.MyBetaTestActivity;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class BetaPrefectureUserHolder extends RecyclerView.ViewHolder {
    private TextView mTvUserName;
    private TextView mTvJoinCount;
    private AvatarView mAvatar;
    private Context mContext;
    /**
     * Two alternative containers; BindData always makes one visible and the other gone.
     */
    private RelativeLayout mLoginRl;
    private RelativeLayout mNoLoginRl;

    public BetaPrefectureUserHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mTvUserName = itemView.findViewById(R.id.club_tv_sign);
        mTvJoinCount = itemView.findViewById(R.id.club_tv_join_beta_count);
        mAvatar = itemView.findViewById(R.id.club_avatar);
        mLoginRl = itemView.findViewById(R.id.rl_login);
        mNoLoginRl = itemView.findViewById(R.id.rl_no_login);
    }

    @SuppressLint("CheckResult")
    public void BindData(BetaPrefectureActivity prefectureActivity, BetaPrefectureBean.UserInfo userInfo) {

        // A missing payload is treated the same as being signed out, so the prompt appears even
        // when a session exists.
        if (userInfo == null || !LoginUtils.isLogin()) {
            mLoginRl.setVisibility(View.GONE);
            mNoLoginRl.setVisibility(View.VISIBLE);
            // A subscription is added on every bind, and throttleFirst lets one tap per second
            // through to start the login activity.
            RxView.clicks(mNoLoginRl)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Exception {
                            prefectureActivity.startActivity(new Intent(prefectureActivity, LoginActivity.class));
                        }
                    });
        } else {
            mLoginRl.setVisibility(View.VISIBLE);
            mNoLoginRl.setVisibility(View.GONE);
            mTvUserName.setText(userInfo.getUserName());
            mAvatar.show(userInfo.getAvatar(), userInfo.getAvatarBg());
            // The formatted string embeds the join count, and the span below colors its digits.
            SpannableString spannableString = new SpannableString(mContext.getString(R.string.club_beta_prefecture_join_count, userInfo.getBetaJoinTimes()));
            // The span starts at index 4 and covers as many characters as the count has digits;
            // for example, a count of 12 colors characters 4 and 5. This matches the number only
            // when the formatted text places it at index 4.
            spannableString.setSpan(
                    new ClickableSpan() {
                        // onClick is empty because the span only restyles the text; taps are
                        // handled by the click listener on the whole TextView.
                        @Override
                        public void onClick(@NonNull View view) {

                        }

                        // Sets the blue color and turns off underline and fake bold, replacing the
                        // default link styling.
                        @Override
                        public void updateDrawState(@NonNull TextPaint textPaint) {
                            textPaint.setColor(ContextCompat.getColor(mContext, R.color.club_color_0381fe));
                            textPaint.setUnderlineText(false);
                            textPaint.setFakeBoldText(false);
                        }
                    }, 4, String.valueOf(userInfo.getBetaJoinTimes()).length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvJoinCount.setText(spannableString);
            // A tap anywhere on the count line opens MyBetaTestActivity, at most once per second.
            RxView.clicks(mTvJoinCount)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Exception {
                            Intent intent = new Intent();
                            intent.setClass(prefectureActivity,MyBetaTestActivity.class);
                            prefectureActivity.startActivity(intent);
                        }
                    });
        }
    }
}
