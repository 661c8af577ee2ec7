/*
 * Shows the beta-program entry card in the home list and opens its screen through a fixed voc link
 * when the card is tapped.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ItemOSBetaHolder extends RecyclerView.ViewHolder {
    ImageView club_osbeta_img;
    private Context mContext;


    public ItemOSBetaHolder(View view) {
        super(view);
        // The click subscription is made once here, but the link uses mContext, which only
        // bindData sets, so bindData must run before a tap reaches this handler.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LinkCenter.getInstance().performLink(mContext, "voc://view/osBetaMain", (Bundle) null);
                    }
                });
        club_osbeta_img = view.findViewById(R.id.club_osbeta_img);
    }


    public void bindData(Context context, ItemOSBetaHolder holder, final HomeFrament homeFrament) {
        this.mContext = context;
        ViewGroup.LayoutParams layoutParams = holder.club_osbeta_img.getLayoutParams();
        // On a normal 1080 px screen at 3x density the width is 1080 - 168 = 912 px and the height
        // is 912*60/319 = 171 px. Big screens subtract 246 dp instead and use a separate image.
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, ScreenUtil.isBigScreen(mContext)?246:56);
        layoutParams.height = layoutParams.width * 60 / 319;
        holder.club_osbeta_img.setLayoutParams(layoutParams);
        holder.club_osbeta_img.setImageResource(ScreenUtil.isBigScreen(mContext) ? R.mipmap.beta_explore_image_new_fold : R.mipmap.beta_explore_image_new);
    }
}
