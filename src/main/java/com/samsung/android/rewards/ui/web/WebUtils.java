/*
 * Opens the in-app web activity for one terms document. Subattribute "P" or "T" picks a fixed
 * title resource; any other value uses the detail's own title string. The detail id travels as
 * "web_view_tnc_id".
 */
package com.samsung.android.rewards.ui.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp;
import com.samsung.android.rewards.web.RewardsWebActivity;

public class WebUtils {

    public static void openTerms(Context context, GetTermsInfoResp.Term.Detail detail) {
        Intent intent = new Intent(context, RewardsWebActivity.class);
        int titleResourceId = 0;
        if (TextUtils.equals("P", detail.subattribute)) {
            titleResourceId = R.string.srs_privacy_notice_setting;
        } else if (TextUtils.equals("T", detail.subattribute)) {
            titleResourceId = R.string.srs_tnc;
        }

        if (titleResourceId != 0) {
            intent.putExtra("web_view_title_res", titleResourceId);
        } else {
            intent.putExtra("web_view_title_string", detail.title);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("web_view_tnc_id", detail.id);
        context.startActivity(intent);
    }
}
