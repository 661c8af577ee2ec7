/*
 * Routes /osbetafriendgalaxy/<digits> to a community screen. The signed-in user's own uid opens
 * their own community, and any other uid opens the friend community with that id as an int extra.
 * Addresses that don't match give null.
 */
package com.samsung.android.voc.club.common.router.regex.osbeta;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.osbeta.friendcommunity.OSFriendCommunityActivity;
import com.samsung.android.voc.club.ui.osbeta.mycommunity.OSMyCommunityActivity;
import com.samsung.android.voc.common.util.Log;

/**
 * 会员之家 beta 用户个人中心页
 */
public class OsBetaUserProfileRegex extends BaseRegex {

    public OsBetaUserProfileRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {

        return "/osbetafriendgalaxy/(\\d+)";
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Log.error("OsBetaUserProfileRegex------------------------->");
            // This is read from the cached matcher that isMatch just matched, so group 1 is the
            // digit run and is never null here, for example 7 for /osbetafriendgalaxy/7.
            String targetId = getMatcher().group(1);
            Log.error("targetId-->" + targetId);
            Intent intent = new Intent();
            if (targetId != null && LoginUtils.getmUserBean() != null && targetId.equals(String.valueOf(LoginUtils.getmUserBean().getUserinfo().getUId()))) {
                intent.setClass(getContext(), OSMyCommunityActivity.class);
            } else {
                intent.setClass(getContext(), OSFriendCommunityActivity.class);
                // A digit run outside int range makes parseInt throw NumberFormatException.
                intent.putExtra("id", Integer.parseInt(targetId));
            }
            return intent;
        }
        return null;
    }


}
