/*
 * Maps an address matching the /photoindex pattern to an Intent that opens PhotoActivity with no
 * extras; route() returns null when isMatch() fails, so a null result means this pattern does not
 * apply.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.photo.PhotoActivity;
import com.samsung.android.voc.common.util.Log;

public class PhotoIndexRegex extends BaseRegex{
    public PhotoIndexRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if(isMatch()){
            Log.error("PhotoIndexRegex------------------------->");
            return new Intent(getContext(), PhotoActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        // Fixed path with no capture groups, so route() reads nothing from the matcher.
        return "/photoindex";
    }
}
