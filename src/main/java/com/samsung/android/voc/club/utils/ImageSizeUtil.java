/*
 * Sizes forum list thumbnails as squares whose side is a fixed share of the screen width.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImageSizeUtil {


    public static void setForumListImageSize(Context mContext, ImageView mImageView, int mImgNum) {
        if (mContext == null || mImageView == null) {
            return;
        }
        // The cast requires the image's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();

        if (ScreenUtil.isBigScreen(mContext)) {
            // Big screens use about 15.8% of the width (1080 px gives 171 px), and other screens
            // use 22.4% (1080 px gives 241 px after truncation).
            mLayoutParams.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.1583710407239819);
            mLayoutParams.height = (int) (mLayoutParams.width*(1.0d));
        } else {
            mLayoutParams.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.224d);
            mLayoutParams.height = (int) (mLayoutParams.width*(1.0d));
        }
        mImageView.setLayoutParams(mLayoutParams);
    }

}
