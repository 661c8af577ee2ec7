/*
 * Routes /osbetatheme/<digits> to the beta theme screen. When the digits equal the signed-in
 * user's uid, it opens the own-theme form with come_from_where 0. Otherwise it opens the friend
 * form, which carries that uid.
 */
package com.samsung.android.voc.club.common.router.regex.osbeta;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.osbeta.mine.theme.OSMyThemeActivity;

/**
 * 会员之家 beta 主题页
 */
public class OsBetaMyThemeRegex extends BaseLoginRegex {

    public OsBetaMyThemeRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {

        return "/osbetatheme/(\\d+)";
    }

    @Override
    public Intent route() {
        if (isMatch()) {

            // This is valid only after isMatch has matched, because the cached matcher holds that
            // match. Group 1 is the digit run, for example 42 for /osbetatheme/42.
            String id = getMatcher().group(1);
            if (id != null && LoginUtils.getmUserBean() != null && id.equals(String.valueOf(LoginUtils.getmUserBean().getUserinfo().getUId()))) {
                return loginRoute();
            }
            // Reached when no user bean exists or the uid differs. A digit run beyond int range
            // makes parseInt throw NumberFormatException.
            Intent intent = new Intent(getContext(), OSMyThemeActivity.class);
            intent.putExtra("seleced_reply", false);
            intent.putExtra("come_from_where", 1);//1来自社区0
            // the theme screen reads the uid as an int
            intent.putExtra("frined_uid", Integer.parseInt(id));
            return intent;

        }
        return null;
    }

    public Intent loginRoute() {
        Intent intent = new Intent(getContext(), OSMyThemeActivity.class);
        intent.putExtra("come_from_where", 0);//1来自社区0
        return intent;
    }
}
