/*
 * Maps the "/childmodeldescription" route to an intent that opens ChildModelDescriptionActivity.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.childmodel.ChildModelDescriptionActivity;

public class ChildModelDescriptionRegex extends BaseRegex {
    @Override
    public String getRegexString() {
        return "/childmodeldescription";
    }

    @Override
    public Intent route() {
        if (!isMatch())
            return null;
        return new Intent(getContext(), ChildModelDescriptionActivity.class);
    }

    public ChildModelDescriptionRegex(Context context, String url) {
        super(context, url);
    }
}
