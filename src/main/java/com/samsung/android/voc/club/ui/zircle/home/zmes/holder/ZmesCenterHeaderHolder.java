/*
 * Binds the header of a user's center list from a ZmesHeaderBean: signature, user name, avatar
 * with its decoration, and level icon. The constructor caps the name's width once, to the screen
 * width minus 120 dp, leaving room beside the name on one line. bindData then only sets content,
 * so rebinding never changes the width.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.JumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesHeaderBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.cross.BaseApplication;

public class ZmesCenterHeaderHolder extends RecyclerView.ViewHolder {
    private final TextView tvZmesHeaderUserSign;
    private final TextView tvZmesHeaderUserName;
    private final AvatarView ivZmesHeaderAvater;
    private final ImageView tvZmesHeaderUserLevel;

    public ZmesCenterHeaderHolder(View itemView) {
        super(itemView);
        ivZmesHeaderAvater = itemView.findViewById(R.id.iv_zmes_header_avatar);
        tvZmesHeaderUserName = itemView.findViewById(R.id.tv_zmes_header_user_name);
        // The cap is computed from ClubController's context when the holder is created, not on
        // each bind.
        tvZmesHeaderUserName.setMaxWidth(ScreenUtil.getScreenWidth(ClubController.getContext()) - ScreenUtil.dip2px(ClubController.getContext(), 120.0F));
        tvZmesHeaderUserSign = itemView.findViewById(R.id.tv_zmes_header_user_sign);
        tvZmesHeaderUserLevel = itemView.findViewById(R.id.tv_zmes_header_user_level);
    }

    public void bindData(ZmesHeaderBean headerBean, JumpUrlAction action) {
        // A null or empty signature or name shows as empty text. The avatar, decoration and level
        // icon values are passed on as they are.
        tvZmesHeaderUserSign.setText(stringEmpty(headerBean.getSignature()));
        tvZmesHeaderUserName.setText(stringEmpty(headerBean.getUserName()));
        ivZmesHeaderAvater.show(headerBean.getHeaderAavater(),headerBean.getDecor());
        ImageUtils.loadZircleImg(BaseApplication.Companion.getInstance(),headerBean.getLevelIcon(),tvZmesHeaderUserLevel);
    }

    private String stringEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
