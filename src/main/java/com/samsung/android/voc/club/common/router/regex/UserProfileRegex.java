/*
 * Resolves "/friendgalaxy/<uid>" profile addresses. When the uid equals the logged-in user's own
 * id, route() returns loginRoute(), which opens the home screen on its "MINE" tab by class name.
 * Any other uid opens FriendCommunityActivity for that user.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;

public class UserProfileRegex extends BaseLoginRegex {

    public UserProfileRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            // FriendGalaxy/$uid
            String id = getMatcher().group(1);
            // 如果 id 和自己的 id 相同，打开 MyGalaxy
            if (id != null && LoginUtils.getmUserBean() != null && id.equals(String.valueOf(LoginUtils.getmUserBean().getUserinfo().getUId()))) {
                return loginRoute();
            }

            Intent intent = new Intent();
            intent.setClass(getContext(), FriendCommunityActivity.class);
            // The pattern admits only digits, so "/friendgalaxy/1024" passes 1024, and parseInt
            // throws NumberFormatException only for numbers beyond int range.
            intent.putExtra("id", Integer.parseInt(id));
            return intent;
        }

        return null;
    }

    public Intent loginRoute() {
        Intent intent = new Intent();
        intent.setClassName(getContext(), "com.samsung.android.voc.app.home.integration.OneHomeActivity");
        intent.putExtra("tab", "MINE");
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/friendgalaxy/(\\d+)";
    }

}
