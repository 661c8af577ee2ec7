/*
 * Maps an edit-post route carrying a post id and post type to an intent that opens the post editor
 * in edit mode, but only for a logged-in user.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;

public class EditPostRegex extends BaseLoginRegex {
    @Override
    public String getRegexString() {
        return "/club/editpost/pid=(\\d+)/posttype=(\\d+)";
    }

    /**
     * Any parse failure yields null, e.g. an id such as "99999999999" is too large for an int and
     * throws.
     */
    public Intent buildIntent() {
        try {
            int pid = Integer.parseInt(getMatcher().group(1));
            int postType = Integer.parseInt(getMatcher().group(2));
            Intent intent = new Intent(getContext(), PostMainActivity3.class);
            intent.putExtra("pid", pid);
            intent.putExtra("PostType", postType);
            intent.putExtra("isFromEditPost", true);
            intent.putExtra("isFromH5EditPost", true);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Intent route() {
        if (!isMatch() || !LoginUtils.isLogin())
            return null;
        return buildIntent();
    }

    public EditPostRegex(Context context, String url) {
        super(context, url);
    }
}
