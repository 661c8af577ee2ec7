/*
 * Routes /notificationdetail?id=<n> to NotificationDetailActivity, passing n as the HomeNId int
 * when it is a positive number.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.msg.NotificationDetailActivity;

public class NotificationDetailRegex extends BaseRegex {

    public NotificationDetailRegex(Context context, String url) {
        super(context, url);
    }


    @Override
    public Intent route() {
        Intent intent;
        if(isMatch()){
            // Group 1 may be empty and may hold letters, since the pattern allows both.
            String para = getMatcher().group(1);
            int pageValue = 0;
            if (!TextUtils.isEmpty(para)) {
                try {
                    // A non-numeric id such as abc throws here, and the catch leaves pageValue at
                    // 0.
                    pageValue = Integer.valueOf(para);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Only a positive id opens the activity. For example, ?id=42 gives HomeNId 42, while
            // ?id=, ?id=0 or ?id=abc all return null.
            if (pageValue>0){
                intent = new Intent(getContext(),NotificationDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("HomeNId", pageValue);
                intent.putExtras(bundle);
                return intent;
            }
        }
        return null;
    }


    @Override
    public String getRegexString() {
        return "/notificationdetail\\?id=([A-Za-z0-9]*)";
    }
}
