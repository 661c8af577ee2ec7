/*
 * Claims reply list addresses under "/bbs/replylist" and answers each of them with an empty
 * Intent.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;

public class ReplyRegex extends BaseRegex {
    public ReplyRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {
        return "/bbs/replylist.*";
    }

    @Override
    public Intent route() {
        // The Intent has no component or action, so what happens to it is up to the
        // RouterHandleIntentListener that receives it.
        if (isMatch()) {
            return new Intent();
        }
        return null;
    }

}
