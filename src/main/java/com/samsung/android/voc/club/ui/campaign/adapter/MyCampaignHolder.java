/*
 * Picks a screen-dependent size for each campaign banner, loads its picture into a single
 * ImageView, and opens the campaign's link when the banner is tapped. The constructor keeps the
 * image view and context. Each call to bindData first resizes the view with setWidth, then loads
 * the image, then registers the click handler.
 */
package com.samsung.android.voc.club.ui.campaign.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.campaign.MyCampaignActivity;
import com.samsung.android.voc.club.ui.campaign.MyCampaignBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.concurrent.TimeUnit;

public class MyCampaignHolder extends RecyclerView.ViewHolder {
    private ImageView mIv;
    private Context mContext;
    /**
     * Measured in dp (16 on each side) and converted to pixels by ScreenUtil.dip2px before being
     * taken off the screen width.
     */
    private final int TOTAL_NORMAL_PADDING = 16 * 2;    //总padding
    private final int IMAGE_NORMAL_WIDTH = 343;
    private final int IMAGE_NORMAL_HEIGHT = 90;
    private final int IMAGE_FOLD_WIDTH = 852;
    private final int IMAGE_FOLD_HEIGHT = 180;

    public MyCampaignHolder(View itemView, Context context) {
        super(itemView);
        mIv = itemView.findViewById(R.id.club_iv_campaign);
        mContext = context;
    }

    /**
     * Width is the screen width minus the padding, in both branches. Height keeps the banner's
     * aspect ratio using integer math: with 984 px of width, a normal screen gives 984*90/343 =
     * 258 and a big screen gives 984*180/852 = 207.
     */
    private void setWidth(Context context,ImageView iv) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (ScreenUtil.isBigScreen(context)) {
            layoutParams.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, TOTAL_NORMAL_PADDING);
            layoutParams.height = layoutParams.width * IMAGE_FOLD_HEIGHT / IMAGE_FOLD_WIDTH;
        } else {
            layoutParams.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, TOTAL_NORMAL_PADDING);
            layoutParams.height = layoutParams.width * IMAGE_NORMAL_HEIGHT / IMAGE_NORMAL_WIDTH;
        }
        iv.setLayoutParams(layoutParams);
    }

    @SuppressLint("CheckResult")
    public void bindData(MyCampaignActivity activity, MyCampaignBean.Activities data) {
        setWidth(mContext,mIv);
        // An empty picture skips loading and shows the default image instead.
        if (!TextUtils.isEmpty(data.getPicture()))
            ImageUtils.loadCornersPic(mContext, data.getPicture(), R.mipmap.club_home_default_1276x360,
                    R.mipmap.club_home_default_1276x360, mIv, 5);
        else
            mIv.setImageResource(R.mipmap.club_home_default_1276x360);
        // throttleFirst lets through only the first tap in each one-second window, so a double tap
        // routes once. The returned subscription is not kept.
        RxView.clicks(mIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The campaign's own URL goes to the router as given. The activity is passed
                    // along with the context.
                    RouterManager.get(mContext).routeAll(mContext,activity,data.getUrl());
                });
    }
}
