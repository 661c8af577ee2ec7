package com.samsung.android.voc.club.ui.zircle.weidget.atuser;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;

/**
 * A mention (@user) in a post or comment: drawn like a link, opens the user's page when tapped, and
 * is written into the post content as an AtUser paragraph whose link holds the user id after the
 * 14-character "/friendgalaxy/" prefix (which the parsers of the content cut off).
 */
public class AtSpan extends ClickableSpan {
    private static final String USER_URL = "/friendgalaxy/";

    private final Context mContext;
    private final ZPostAtBean.AtUserBean mUser;

    public AtSpan(Context context, ZPostAtBean.AtUserBean user) {
        this.mContext = context;
        this.mUser = user;
    }

    public ZPostAtBean.AtUserBean getUser() {
        return mUser;
    }

    /**
     * The mention as the post content stores it; the user name keeps its "@".
     */
    public String getAt() {
        return "<p class='AtUser' href='" + USER_URL + mUser.getUid() + "'>" + mUser.getUserName() + "</p>";
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new RouterCenter(mContext).setPathParams(USER_URL + mUser.getUid()).route();
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mContext.getResources().getColor(R.color.color_0072DE));
        ds.setUnderlineText(false);
    }
}
