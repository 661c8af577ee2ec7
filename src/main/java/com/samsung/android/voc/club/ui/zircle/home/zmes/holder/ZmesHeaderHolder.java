/*
 * Binds the profile header row of a list. For a logged-in user it fills in the name, the avatar
 * with its decoration, the level icon and the signature, and links them to the user's page. For a
 * logged-out user it shows a placeholder avatar and a prompt, and both lead to login. The
 * constructor looks up every view once. bindData switches visibility through setVisible first,
 * then wires the clicks, and only then hands the notice dot to the action, so the action sees the
 * final visibility of the notice frame.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmesJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesHeaderBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.concurrent.TimeUnit;

public class ZmesHeaderHolder extends RecyclerView.ViewHolder {
    private final TextView tvZmesHeaderUserName;
    private final AvatarView ivZmesHeaderAvater;
    private final RelativeLayout rlZmesHeaderRoot;
    private final TextView tvZmesHeaderUserSign;
    private final ImageView tvZmesHeaderUserLevel;
    private final ImageView ivZmesHeaderAvatarNoLogin;
    private final TextView tvZmesHeaderUserNoLogin;
    private final FrameLayout flZmesHeaderUserNotice;
    private final ImageView ivZmesHeaderUserNoticeDot;

    public ZmesHeaderHolder(View itemView) {
        super(itemView);
        this.tvZmesHeaderUserName =  itemView.findViewById(R.id.tv_zmes_header_user_name);
        this.ivZmesHeaderAvater = itemView.findViewById(R.id.iv_zmes_header_avatar);
        // Caps the name width at the screen width minus 120dp, leaving room for the views beside
        // it; on a 1080px screen at density 3 this is about 1080 - 360 = 720px.
        this.tvZmesHeaderUserName.setMaxWidth(ScreenUtil.getScreenWidth(ClubController.getContext())
                -ScreenUtil.dip2px(ClubController.getContext(),120));
        this.rlZmesHeaderRoot= itemView.findViewById(R.id.rl_zmes_header_root);
        this.tvZmesHeaderUserSign= itemView.findViewById(R.id.tv_zmes_header_user_sign);
        this.tvZmesHeaderUserLevel= itemView.findViewById(R.id.tv_zmes_header_user_level);
        this.ivZmesHeaderAvatarNoLogin= itemView.findViewById(R.id.iv_zmes_header_avatar_no_login);
        this.tvZmesHeaderUserNoLogin= itemView.findViewById(R.id.tv_zmes_header_user_no_login);
        this.flZmesHeaderUserNotice = itemView.findViewById(R.id.fl_zmes_header_user_notice);
        this.ivZmesHeaderUserNoticeDot = itemView.findViewById(R.id.iv_zmes_user_notice_dot);
    }

    /**
     * The Disposables returned by the subscribe calls below are not kept, and this annotation
     * keeps lint from flagging that.
     */
    @SuppressLint("CheckResult")
    public void bindData(ZmesHeaderBean user, final ZmesJumpUrlAction action) {
        boolean isLogin = user.isLogin();
        // This must run before the action call at the end, because that call reads the notice
        // frame's visibility set here.
        setVisible(isLogin);
        if (isLogin) {
            ivZmesHeaderAvatarNoLogin.setVisibility(View.GONE);
            ivZmesHeaderAvater.setVisibility(View.VISIBLE);
            tvZmesHeaderUserName.setText(user.getUserName());
            ivZmesHeaderAvater.show(user.getHeaderAavater(),user.getDecor());
            ImageUtils.loadZircleImg(BaseApplication.Companion.getInstance(), user.getLevelIcon(), tvZmesHeaderUserLevel);
            tvZmesHeaderUserSign.setText(stringEmpty(user.getSignature()));

            // throttleFirst lets the first tap through and drops further taps for one second, so a
            // quick double tap fires the jump only once.
            RxView.clicks(ivZmesHeaderAvater).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(aLong -> action.jumpMineAction(user.getUid()));

            RxView.clicks(tvZmesHeaderUserName).throttleFirst(1,TimeUnit.SECONDS).
                    subscribe(aLong -> action.jumpMineAction(user.getUid()));

            RxView.clicks(flZmesHeaderUserNotice).throttleFirst(1,TimeUnit.SECONDS).
                    subscribe(aLong -> action.jumpMsgReminderPage());
        } else {
            ivZmesHeaderAvatarNoLogin.setVisibility(View.VISIBLE);
            ivZmesHeaderAvater.setVisibility(View.GONE);
            RxView.clicks(tvZmesHeaderUserNoLogin).throttleFirst(1,TimeUnit.SECONDS)
                    .subscribe(aLong -> action.jumpLoginAction());
            RxView.clicks(ivZmesHeaderAvatarNoLogin).throttleFirst(1,TimeUnit.SECONDS)
                    .subscribe(aLong -> action.jumpLoginAction());
        }
        // After setVisible, the notice frame is visible exactly when the user is logged in, so the
        // boolean passed here equals isLogin.
        action.backupImgMsgDot( flZmesHeaderUserNotice.getVisibility() == View.VISIBLE,
                ivZmesHeaderUserNoticeDot);
    }

    /**
     * One switch for the logged-in state: the signature, name, level icon and notice frame show
     * when true, and the login prompt shows only when false.
     */
    private void setVisible(boolean visible) {
        tvZmesHeaderUserSign.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvZmesHeaderUserName.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvZmesHeaderUserLevel.setVisibility(visible ? View.VISIBLE : View.GONE);
        flZmesHeaderUserNotice.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvZmesHeaderUserNoLogin.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps null or empty to "", so the signature view always receives a non-null string.
     */
    private String stringEmpty(String conent) {
        return TextUtils.isEmpty(conent) ? "" : conent;
    }
}
