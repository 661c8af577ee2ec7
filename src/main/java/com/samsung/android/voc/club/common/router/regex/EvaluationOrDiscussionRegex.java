/*
 * Routes /bbs/discussion and /bbs/review URLs to EvaluationOrDiscussionActivity and tells it which
 * of the two lists to show.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.EvaluationOrDiscussionActivity;

public class EvaluationOrDiscussionRegex extends BaseRegex {
    public EvaluationOrDiscussionRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intentRegex = null;
        if (isMatch()){
            // Group 1 is exactly discussion or review. Whatever follows is captured by group 2 and
            // ignored, so for /bbs/review?page=2 the KEY_PAGE extra is review.
            String para = getMatcher().group(1);

            intentRegex = new Intent(getContext(), EvaluationOrDiscussionActivity.class);
            intentRegex.putExtra(CommonConfig.FORM,CommonConfig.Forum_list);
            intentRegex.putExtra(CommonConfig.KEY_PAGE,para);
        }
        // Stays null when the URL does not match.
        return intentRegex;
    }

    @Override
    public String getRegexString() {
        return "/bbs/(discussion|review)(.*)";
    }
}
